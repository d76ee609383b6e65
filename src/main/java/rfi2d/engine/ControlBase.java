/*
 * Gives every control its rectangle in the play area, a visibility flag and touch handlers that
 * decline by default, so GuiManager reports a touch as untaken unless a subclass overrides one.
 */
package rfi2d.engine;

import com.badlogic.gdx.math.Rectangle;

/**
 * A control placed in the 800x480 play area, y growing downwards. Touches come in the same
 * units; a control answers true when it took the touch.
 */
public abstract class ControlBase extends RenderBase {
	protected final Rectangle m_Rect;
	protected float m_X;
	protected float m_Y;
	protected float m_Width;
	protected float m_Height;
	protected boolean m_Visible = true;

	public ControlBase(GameBase game, Rectangle rect) {
		super(game);
		m_Rect = rect;
		// Copied once: hit tests read m_Rect through getRect while drawing reads these fields, so
		// moving one does not move the other.
		m_X = rect.x;
		m_Y = rect.y;
		m_Width = rect.width;
		m_Height = rect.height;
	}

	public void setVisible(boolean value) {
		m_Visible = value;
	}

	public Rectangle getRect() {
		return m_Rect;
	}

	public boolean isVisible() {
		return m_Visible;
	}

	public boolean touchDown(int x, int y, int pointer, int button) {
		return false;
	}

	public boolean touchUp(int x, int y, int pointer, int button) {
		return false;
	}

	public boolean touchDragged(int x, int y, int pointer) {
		return false;
	}
}
