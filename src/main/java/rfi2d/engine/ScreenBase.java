/*
 * Gives each screen a GuiManager and hands touches to it unchanged; the manager moves them into
 * the play area and finds the control. Keys, mouse moves and scrolling are declined. GameBase sets
 * m_Dying before dispose and m_Paused before pause or resume, so a screen can read either flag
 * inside those calls.
 */
package rfi2d.engine;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import rfi2d.engine.ui.GuiManager;

/**
 * One screen on the game's stack. The screen on top takes input in init(); the touches it does
 * not take itself go to its controls.
 */
public abstract class ScreenBase implements InputProcessor {
	protected final GameBase m_Game;
	protected final GuiManager m_guimanager;
	protected TextureRegion m_Borders;
	public boolean m_Dying = false;
	public boolean m_Paused = false;
	public boolean AcceptInput = true;

	public ScreenBase(GameBase game) {
		m_Game = game;
		m_guimanager = new GuiManager(game);
	}

	/**
	 * Called on every push and each time the screen returns to the top, so running it again must
	 * be harmless.
	 */
	public abstract void init();

	public abstract void dispose();

	public abstract void pause();

	public abstract void resume();

	public abstract void update(float deltaTime);

	public abstract void render(float deltaTime);

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		return m_guimanager.touchDown(x, y, pointer, button);
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		return m_guimanager.touchUp(x, y, pointer, button);
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		return m_guimanager.touchDragged(x, y, pointer);
	}

	@Override
	public boolean mouseMoved(int x, int y) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}
}
