/*
 * Keeps controls in add order: update runs on all of them, render on the visible ones in order so
 * later controls draw on top, and each touch goes to the topmost visible control under the point.
 * A touch no control takes returns false.
 */
package rfi2d.engine.ui;

import com.badlogic.gdx.utils.Array;

import rfi2d.engine.ControlBase;
import rfi2d.engine.GameBase;
import rfi2d.engine.helper.OverlapTest;

/**
 * Holds a screen's controls: updates and draws them, and hands each touch to the visible control
 * under it. Touches arrive in screen units and are moved into the play area here.
 */
public class GuiManager {
	private final GameBase m_Game;
	private final Array<ControlBase> m_Controls = new Array<ControlBase>();

	public GuiManager(GameBase game) {
		m_Game = game;
	}

	public void AddControl(ControlBase control) {
		m_Controls.add(control);
	}

	public void update(float deltaTime) {
		// Invisible controls are updated too.
		for (ControlBase control : m_Controls) {
			control.update(deltaTime);
		}
	}

	public void render(float deltaTime) {
		for (ControlBase control : m_Controls) {
			if (control.isVisible())
				control.render(deltaTime);
		}
	}

	/**
	 * The last control added lies on top, so it is asked first.
	 */
	private ControlBase controlAt(int x, int y) {
		for (int i = m_Controls.size - 1; i >= 0; i--) {
			final ControlBase control = m_Controls.get(i);
			if (control.isVisible() && OverlapTest.pointInRectangle(control.getRect(), x, y))
				return control;
		}
		return null;
	}

	public boolean touchDown(int x, int y, int pointer, int button) {
		// Screen to play area: with ScreenX 240 and ScreenTopY 120, a touch at (340, 220) becomes
		// (100, 100).
		final int px = x - m_Game.ScreenX, py = y - m_Game.ScreenTopY;
		final ControlBase control = controlAt(px, py);
		return control != null && control.touchDown(px, py, pointer, button);
	}

	public boolean touchUp(int x, int y, int pointer, int button) {
		final int px = x - m_Game.ScreenX, py = y - m_Game.ScreenTopY;
		// The control is found afresh for each event, so a release can reach a different control
		// than the press did.
		final ControlBase control = controlAt(px, py);
		return control != null && control.touchUp(px, py, pointer, button);
	}

	public boolean touchDragged(int x, int y, int pointer) {
		final int px = x - m_Game.ScreenX, py = y - m_Game.ScreenTopY;
		final ControlBase control = controlAt(px, py);
		return control != null && control.touchDragged(px, py, pointer);
	}
}
