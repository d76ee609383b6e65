/*
 * Collects the game and a rectangle for the control a subclass Builder builds; each Builder names
 * itself as B, which is what makes the unchecked cast in self() hold.
 */
package rfi2d.engine.ui;

import com.badlogic.gdx.math.Rectangle;

import rfi2d.engine.GameBase;

/**
 * What every control's Builder sets: the game and the control's rectangle in the play area. Each
 * setter returns the Builder itself, so the calls can be chained.
 */
public abstract class ControlBuilder<B extends ControlBuilder<B>> {
	protected final GameBase game;
	/**
	 * The built control keeps this very Rectangle, so two controls built from one Builder share
	 * it.
	 */
	protected final Rectangle rect = new Rectangle();

	protected ControlBuilder(final GameBase game) {
		this.game = game;
	}

	@SuppressWarnings("unchecked")
	private B self() {
		return (B) this;
	}

	public B setX(final float value) {
		rect.setX(value);
		return self();
	}

	public B setY(final float value) {
		rect.setY(value);
		return self();
	}

	public B setWidth(final float value) {
		rect.setWidth(value);
		return self();
	}

	public B setHeight(final float value) {
		rect.setHeight(value);
		return self();
	}
}
