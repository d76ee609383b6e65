/*
 * Covers the options screen, where each change is applied to Settings, logged as an event and
 * saved. Also covers level select, which cycles through boards with wrap-around and starts the one
 * shown, and the difficulty screen, which returns to the main menu from every button and from
 * BACK.
 */
package core.eightbit.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import core.eightbit.GameCase;
import core.eightbit.Settings;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class OptionsAndLevelsTest extends GameCase {

	private boolean logged(String event) {
		// Events are logged as "event <name>" under the FlurryAgent tag.
		return ShadowLog.getLogsForTag("FlurryAgent").stream().anyMatch(l -> l.msg.equals("event " + event));
	}

	@Test
	public void optionsApplyLogAndSaveEachChange() {
		toMainMenu();
		host.tap(355, 277);
		host.tap(540, 107);
		host.tap(540, 235);
		host.tap(501, 165);
		host.drag(300, 296, 420, 296);
		assertFalse(Settings.SoundEnabled || Settings.MusicEnabled);
		assertEquals(0.8f, Settings.SfxVolume, 0.01f);
		assertEquals(0.5f, Settings.MusicVolume, 0.01f);
		assertTrue(logged("SoundOff") && logged("MusicOff"));

		Settings.SoundEnabled = true;
		Settings.SfxVolume = 0;
		// The in-memory values are changed first, so getting the chosen ones back from load proves
		// each change was saved.
		Settings.load();
		assertFalse(Settings.SoundEnabled);
		assertEquals(0.8f, Settings.SfxVolume, 0.01f);

		host.tap(540, 107);
		assertTrue(Settings.SoundEnabled && logged("SoundOn"));
		// (389, 394) leaves options for the main menu.
		host.tap(389, 394);
		assertTop("MainMenuLiteScreen");
	}

	@Test
	public void levelSelectWrapsAndStartsTheLevelShown() {
		toMainMenu();
		// 3725 s is 3600 + 120 + 5, shown as 01:02:05.
		Settings.addScore("what.brd", 3725);
		host.tap(355, 210);
		// (218, 274) steps back a board, so from the first it wraps to what.brd and shows its
		// time. (618, 274) steps forward, wrapping to the first board, which has no time yet.
		host.tap(218, 274);
		assertEquals("01:02:05", field(host.screen(), "m_BestTime"));
		host.tap(618, 274);
		assertEquals("00:00:00", field(host.screen(), "m_BestTime"));
		host.tap(218, 274);
		host.tap(400, 270);
		assertTop("GameScreen");
		assertEquals("what.brd", field(host.screen(), "m_MapName"));
	}

	@Test
	public void difficultyScreenReturnsFromEachButtonAndBack() {
		toMainMenu();
		// Four buttons down the right and one at the bottom left. Each, and BACK, must leave the
		// difficulty screen for the main menu below it.
		final int[][] buttons = { { 560, 53 }, { 560, 149 }, { 560, 241 }, { 560, 333 }, { 152, 453 } };
		for (int[] button : buttons) {
			game.pushScreen(new DifficultyScreen(game));
			host.tap(button[0], button[1]);
			assertTop("MainMenuLiteScreen");
		}
		game.pushScreen(new DifficultyScreen(game));
		host.key(KeyEvent.KEYCODE_BACK);
		assertTop("MainMenuLiteScreen");
	}
}
