/*
 * Sets the camera and margins once in create and pushes the start screen; then each frame it
 * clears to black and updates and draws only the top screen. Screens are disposed as they are
 * popped, and on dispose before the SpriteBatch they draw with. pushScreen and popScreens call
 * init on whichever screen becomes the top, so init may run many times on one screen.
 */
package rfi2d.engine;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

import rfi2d.engine.types.DeployType;

/**
 * The libGDX application: a stack of screens, the top one updated, drawn and given input. The
 * camera has the screen's size in pixels; the 800x480 play area sits in its middle, ScreenX and
 * ScreenTopY being the margins around it. Screens place things in the play area with y growing
 * downwards; the SpriteBatch is y-up, ScreenY being the play area's top in its units.
 */
public abstract class GameBase implements ApplicationListener {
	public static final int PLAY_WIDTH = 800;
	public static final int PLAY_HEIGHT = 480;

	public DeployType m_DeployType;
	public int m_CameraWidth = PLAY_WIDTH;
	public int m_CameraHeight = PLAY_HEIGHT;
	public int ScreenX = 0;
	public int ScreenY = PLAY_HEIGHT;
	public int ScreenTopY = 0;

	private OrthographicCamera m_Camera;
	private SpriteBatch m_SpriteBatch;
	private ApplicationType m_Platform;
	private final ArrayList<ScreenBase> m_Screens = new ArrayList<ScreenBase>();

	@Override
	public void create() {
		// The camera is never smaller than the play area: a 1280x720 display gives ScreenX 240,
		// ScreenTopY 120 and ScreenY 600, while 480x320 gives an 800x480 camera with no margins.
		m_CameraWidth = Math.max(PLAY_WIDTH, Gdx.graphics.getWidth());
		m_CameraHeight = Math.max(PLAY_HEIGHT, Gdx.graphics.getHeight());
		ScreenX = (m_CameraWidth - PLAY_WIDTH) / 2;
		ScreenTopY = (m_CameraHeight - PLAY_HEIGHT) / 2;
		ScreenY = ScreenTopY + PLAY_HEIGHT;

		m_Camera = new OrthographicCamera();
		// y-up, matching the SpriteBatch coordinates that draw() converts into.
		m_Camera.setToOrtho(false, m_CameraWidth, m_CameraHeight);
		m_SpriteBatch = new SpriteBatch();

		// The start screen is on the stack and has run init before ready() is called.
		pushScreen(getStartScreen());
		ready();
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void render() {
		// Nothing is drawn before create or after dispose, while the batch is null.
		if (m_SpriteBatch == null)
			return;
		final float deltaTime = Gdx.graphics.getDeltaTime();
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		m_Camera.update();
		m_SpriteBatch.setProjectionMatrix(m_Camera.combined);

		// The screen may pop itself while updating, so the top is looked up again to draw.
		ScreenBase top = getTopScreen();
		if (top != null)
			top.update(deltaTime);
		top = getTopScreen();
		if (top != null)
			top.render(deltaTime);
	}

	@Override
	public void pause() {
		// Iterates a copy so a screen may push or pop from its callback; the flag is set first so
		// the screen already sees it there.
		for (ScreenBase screen : new ArrayList<ScreenBase>(m_Screens)) {
			screen.m_Paused = true;
			screen.pause();
		}
	}

	@Override
	public void resume() {
		for (ScreenBase screen : new ArrayList<ScreenBase>(m_Screens)) {
			screen.m_Paused = false;
			screen.resume();
		}
	}

	@Override
	public void dispose() {
		popAll();
		if (m_SpriteBatch != null)
			m_SpriteBatch.dispose();
		m_SpriteBatch = null;
	}

	public ScreenBase getTopScreen() {
		return m_Screens.isEmpty() ? null : m_Screens.get(m_Screens.size() - 1);
	}

	/**
	 * The new screen goes on top and takes input in its init().
	 */
	public void pushScreen(ScreenBase screen) {
		// Added before init, so getTopScreen already returns the new screen inside it; the screen
		// below is not told.
		m_Screens.add(screen);
		screen.init();
	}

	public void popScreen() {
		popScreens(1);
	}

	/**
	 * Each popped screen is marked dying and disposed; the screen left on top takes input again.
	 */
	public void popScreens(int count) {
		// Stops early once the stack is empty; a count of 0 pops nothing and skips init.
		for (int i = 0; i < count && !m_Screens.isEmpty(); i++) {
			final ScreenBase screen = m_Screens.remove(m_Screens.size() - 1);
			screen.m_Dying = true;
			screen.dispose();
		}
		final ScreenBase top = getTopScreen();
		if (top != null && count > 0)
			top.init();
	}

	public void popAll() {
		popScreens(m_Screens.size());
	}

	public void setPlatfrom(ApplicationType type) {
		m_Platform = type;
	}

	public SpriteBatch getSpriteBatch() {
		return m_SpriteBatch;
	}

	public int getCameraWidth() {
		return m_CameraWidth;
	}

	public int getCameraHeight() {
		return m_CameraHeight;
	}

	/**
	 * Draws the region at its own size with its top-left corner at x, y of the play area.
	 */
	public void draw(TextureRegion region, float x, float y) {
		draw(region, x, y, region.getRegionWidth(), region.getRegionHeight());
	}

	public void draw(TextureRegion region, float x, float y, float width, float height) {
		// Adds the margins and flips y: on 1280x720, a 50-high region at play-area (10, 100) has
		// its bottom-left corner at batch (250, 450).
		m_SpriteBatch.draw(region, ScreenX + x, ScreenY - y - height, width, height);
	}

	/**
	 * create pushes whatever this returns as the first screen.
	 */
	public abstract ScreenBase getStartScreen();

	public abstract void ready();

	public abstract boolean LoadAssets();

	public abstract void LogEvent(String evt);

	public abstract void rateIt();

	public abstract boolean rateCheck();

	public abstract void shareIt();

	public abstract void ExitGame();

	public abstract void recordAchievement(String achievementID);

	public abstract void recordScore(int LeaderBoardID, long Score, long displayScore);

	public abstract void showAds(boolean show);

	public abstract boolean showHighScore();

	public abstract void showOpenFeint();
}
