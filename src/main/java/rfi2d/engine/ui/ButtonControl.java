/*
 * Tracks a pressed flag set by touchDown and cleared by touchUp or, through update, once no finger
 * touches the screen; render tints by that flag and sets the tint back to white afterwards.
 */
package rfi2d.engine.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import rfi2d.engine.ControlBase;
import rfi2d.engine.GameBase;

/**
 * A button: its region is drawn centred in its rectangle, darker while pressed. ClickListner is
 * called when a tap is released inside it.
 */
public class ButtonControl extends ControlBase {
	private final TextureRegion m_Region;
	private boolean m_Pressed = false;
	public ControlClick ClickListner = null;

	public ButtonControl(Builder build) {
		super(build.game, build.rect);
		m_Region = build.region;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		m_Pressed = true;
		return true;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		// GuiManager routes each release to the control under it, so a press that began elsewhere
		// but ends here still clicks.
		m_Pressed = false;
		if (ClickListner != null)
			ClickListner.OnClick(this);
		return true;
	}

	/** A finger lifted outside the button leaves it unpressed too. */
	@Override
	public void update(float deltaTime) {
		if (m_Pressed && !Gdx.input.isTouched())
			m_Pressed = false;
	}

	@Override
	public void render(float deltaTime) {
		if (m_Pressed)
			m_Game.getSpriteBatch().setColor(0.6f, 0.6f, 0.6f, 1f);
		// Drawn centred at its own size: a 60-wide region in a 100-wide rectangle starts 20 in
		// from its left.
		m_Game.draw(m_Region, m_X + (m_Width - m_Region.getRegionWidth()) / 2,
				m_Y + (m_Height - m_Region.getRegionHeight()) / 2);
		m_Game.getSpriteBatch().setColor(Color.WHITE);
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

		/**
		 * setRegion must be called first, since render reads the region's size.
		 */
		public ButtonControl build() {
			return new ButtonControl(this);
		}
	}
}
