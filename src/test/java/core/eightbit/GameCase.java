/*
 * Base for tests that need a running game. Before each test it resets the static Settings, starts
 * a GameHost and keeps the EightBit listener registered with libGDX. Its helpers reach the main
 * menu, name the top screen and tap a board tile.
 */
package core.eightbit;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Gdx;

import host.GameHost;

import org.junit.Before;

/**
 * Starts the game on the device stand-in, as a player would, for each test.
 */
public abstract class GameCase extends RoboCase {
	protected GameHost host;
	protected EightBit game;

	@Before
	public void startGame() {
		// These Settings fields are static and outlive a test, so they are reset before the new
		// host reads them.
		Settings.m_HighscoreList.clear();
		Settings.SoundEnabled = true;
		Settings.MusicEnabled = true;
		host = new GameHost();
		game = (EightBit) Gdx.app.getApplicationListener();
	}

	/** The splash, assets loaded, then a tap: the main menu. */
	protected void toMainMenu() {
		host.run(0.7f);
		host.tap(400, 240);
		assertTop("MainMenuLiteScreen");
	}

	protected void assertTop(String screen) {
		// Screens are compared by simple class name, so tests name them as strings.
		assertEquals(screen, host.screen().getClass().getSimpleName());
	}

	/** Taps the middle of a tile given as {layer, row, col}. */
	protected void tapTile(int[] tile) {
		// Example: tile {0, 2, 4} is tapped at (302, 205). Each layer up moves the point 9 right
		// and 9 up.
		host.tap(41 + tile[2] * 58 + tile[0] * 9 + 29, 60 + tile[1] * 58 - tile[0] * 9 + 29);
	}
}
