/*
 * Keeps a position clamped to 0..1 that presses and drags set from the touch's x and that render
 * turns into the knob's place; setPosition alone never calls ChangeListner.
 */
package rfi2d.engine.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

import rfi2d.engine.ControlBase;
import rfi2d.engine.GameBase;

/**
 * A slider: its knob follows a press or drag along its width. The position runs from 0 at the
 * left edge to 1 at the right, and ChangeListner gets each new value.
 */
public class SliderControl extends ControlBase {
	private final TextureRegion m_Knob;
	private float m_Position = 0f;
	public ControlChange ChangeListner = null;

	public SliderControl(Builder build) {
		super(build.game, build.rect);
		m_Knob = build.region;
	}

	public void setPosition(float value) {
		m_Position = MathUtils.clamp(value, 0f, 1f);
	}

	public float getPosition() {
		return m_Position;
	}

	private boolean follow(int x) {
		// With m_X 100 and width 200, x 150 gives 0.25 and x 300 gives 1; the clamp keeps anything
		// else in range.
		setPosition((x - m_X) / m_Width);
		// Called on every press and drag, even when the value has not changed.
		if (ChangeListner != null)
			ChangeListner.OnChange(this, m_Position);
		return true;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		return follow(x);
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		return follow(x);
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		return true;
	}

	@Override
	public void update(float deltaTime) {
	}

	@Override
	public void render(float deltaTime) {
		// The knob is centred on the position: at 0.5 in that rectangle, a 20-wide knob is drawn
		// from x 190.
		m_Game.draw(m_Knob, m_X + m_Position * m_Width - m_Knob.getRegionWidth() / 2f,
				m_Y + (m_Height - m_Knob.getRegionHeight()) / 2f);
	}

	@Override
	public void dispose() {
	}

	public static final class Builder extends ControlBuilder<Builder> {
		private TextureRegion region;

		public Builder(final GameBase game) {
			super(game);
		}

		public Builder setRegion(final TextureRegion value) {
			region = value;
			return this;
		}

		public SliderControl build() {
			return new SliderControl(this);
		}
	}
}
