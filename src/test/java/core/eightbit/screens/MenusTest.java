/*
 * Drives the main menu by taps and keys: the screen behind each button, BACK and ESCAPE as ways
 * back, the mute toggle with its saved setting and event, and the two ways to finish the activity.
 */
package core.eightbit.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import com.mivavan.eightbit.free.droid.GameAbout;

import core.eightbit.GameCase;
import core.eightbit.Settings;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class MenusTest extends GameCase {

	@Test
	public void mainMenuOpensEachScreen() {
		toMainMenu();
		host.tap(355, 210);
		assertTop("LevelSelectScreen");
		host.key(KeyEvent.KEYCODE_BACK);
		assertTop("MainMenuLiteScreen");

		host.tap(355, 277);
		assertTop("OptionsScreen");
		host.key(KeyEvent.KEYCODE_ESCAPE);
		assertTop("MainMenuLiteScreen");

		// (72, 72) starts GameAbout instead of switching game screens.
		host.tap(72, 72);
		assertEquals(GameAbout.class.getName(),
				shadowOf(host.activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void muteSwitchesAndSavesSoundAndMusicTogether() {
		toMainMenu();
		Settings.MusicEnabled = false;
		// With sound on and music off, one tap turns both off. The toggle sets both from a single
		// state rather than flipping each.
		host.tap(72, 152);
		assertFalse(Settings.SoundEnabled || Settings.MusicEnabled);
		Settings.SoundEnabled = true;
		// load brings back the saved off state over the in-memory SoundEnabled.
		Settings.load();
		assertFalse(Settings.SoundEnabled || Settings.MusicEnabled);
		host.tap(72, 152);
		assertTrue(Settings.SoundEnabled && Settings.MusicEnabled);
		// Both taps log the same SoundNo event, so it occurs twice.
		assertEquals(2, ShadowLog.getLogsForTag("FlurryAgent").stream()
				.filter(l -> l.msg.equals("event SoundNo")).count());
	}

	@Test
	public void exitFinishesTheActivity() {
		toMainMenu();
		host.tap(355, 345);
		assertTrue(host.activity.isFinishing());
	}

	@Test
	public void backOnTheMainMenuFinishesTheActivity() {
		toMainMenu();
		host.key(KeyEvent.KEYCODE_BACK);
		assertTrue(host.activity.isFinishing());
		// BACK on the main menu also ends the analytics session.
		assertTrue(ShadowLog.getLogsForTag("FlurryAgent").stream().anyMatch(l -> l.msg.startsWith("session end")));
	}
}
