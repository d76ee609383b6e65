/*
 * Draws one of two regions, picked by Checked, stretched over its rectangle; touchDown only claims
 * the press, and the flip and the callback happen on release.
 */
package rfi2d.engine.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import rfi2d.engine.ControlBase;
import rfi2d.engine.GameBase;

/**
 * A check box: a tap released inside it flips Checked, then calls ClickListner.
 */
public class CheckControl extends ControlBase {
	private final TextureRegion m_OnRegion;
	private final TextureRegion m_OffRegion;
	public boolean Checked = false;
	public ControlClick ClickListner = null;

	public CheckControl(Builder build) {
		super(build.game, build.rect);
		m_OnRegion = build.onRegion;
		m_OffRegion = build.offRegion;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		return true;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		// Flipped before the listener runs, so the listener reads the new state.
		Checked = !Checked;
		if (ClickListner != null)
			ClickListner.OnClick(this);
		return true;
	}

	@Override
	public void update(float deltaTime) {
	}

	@Override
	public void render(float deltaTime) {
		// Unlike ButtonControl, the region is scaled to fill the rectangle rather than centred.
		m_Game.draw(Checked ? m_OnRegion : m_OffRegion, m_X, m_Y, m_Width, m_Height);
	}

	@Override
	public void dispose() {
	}

	public static final class Builder extends ControlBuilder<Builder> {
		private TextureRegion onRegion;
		private TextureRegion offRegion;

		public Builder(final GameBase game) {
			super(game);
		}

		public Builder setOnRegion(final TextureRegion value) {
			onRegion = value;
			return this;
		}

		public Builder setOffRegion(final TextureRegion value) {
			offRegion = value;
			return this;
		}

		/**
		 * Both regions must be set, since render draws whichever one Checked picks.
		 */
		public CheckControl build() {
			return new CheckControl(this);
		}
	}
}
