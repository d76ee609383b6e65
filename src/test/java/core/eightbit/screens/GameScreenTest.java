/*
 * Plays the first level through the real screens by tapping screen coordinates. It opens the level
 * from the main menu, takes hinted pairs, resets, uses keys, runs a board to the winner screen and
 * works the in-game menu. The board and controller are read from the game screen's private fields
 * once the level opens, and checks use them from then on.
 */
package core.eightbit.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.KeyEvent;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.utils.Array;
import com.mivavan.eightbit.free.droid.GameAbout;

import core.eightbit.GameCase;
import core.eightbit.Settings;
import core.eightbit.battle.GameController;
import core.eightbit.mahjong.MahJongBoard;

import org.junit.Test;

public class GameScreenTest extends GameCase {
	private MahJongBoard board;
	private GameController controller;

	private void openFirstLevel() {
		toMainMenu();
		// Level select from the main menu, then the start button at the centre of level select,
		// opens jump.brd.
		host.tap(355, 210);
		host.tap(400, 270);
		assertTop("GameScreen");
		board = field(host.screen(), "m_MjongBoard");
		controller = field(host.screen(), "m_Controller");
	}

	/** Hint, then the two tiles it marked; Shuffle when it marks none. */
	private void playHintedPair() {
		// This is the hint button. m_Hint stays null when no pair is found, and (97, 27) is then
		// the shuffle button.
		host.tap(157, 27);
		final int[][] hint = field(board, "m_Hint");
		if (hint == null) {
			host.tap(97, 27);
			return;
		}
		tapTile(hint[0]);
		tapTile(hint[1]);
	}

	@Test
	public void playingABoardToTheEndSavesTheBestTime() {
		openFirstLevel();
		assertEquals(20, board.getTilesLeft());
		playHintedPair();
		assertEquals(18, board.getTilesLeft());
		assertTrue(controller.getTime() >= 15);
		// Two tear-down effects are still running, one for each tile just taken.
		final Array<ParticleEffect> effects = field(field(board, "m_Effects"), "m_TearDownEffectList");
		int running = 0;
		for (ParticleEffect effect : effects)
			running += effect.isComplete() ? 0 : 1;
		assertEquals(2, running);

		// (37, 27) resets the board to its 20 tiles. After that, SPACE adds at least 120 to the
		// timer.
		host.tap(37, 27);
		assertEquals(20, board.getTilesLeft());
		final long before = controller.getTime();
		host.key(KeyEvent.KEYCODE_SPACE);
		assertTrue(controller.getTime() >= before + 120);
		host.key(KeyEvent.KEYCODE_ENTER);

		while (board.getTilesLeft() > 0)
			playHintedPair();
		assertTop("WinnerScreen");
		final long time = Settings.getScore("jump.brd");
		assertTrue(time >= 15);

		// Clearing the in-memory table and reloading shows the best time was written out, not only
		// kept in memory.
		Settings.m_HighscoreList.clear();
		Settings.load();
		assertEquals(time, Settings.getScore("jump.brd"));
		host.tap(389, 402);
		assertTop("LevelSelectScreen");
	}

	@Test
	public void inGameMenuResumesResetsAndQuits() {
		openFirstLevel();
		playHintedPair();
		// (44, 450) opens the in-game menu. Its entries are 65 apart from y 112: resume, reset,
		// options, one more that returns to the game, and quit to the main menu.
		host.tap(44, 450);
		assertTop("InGameMenu");
		host.tap(392, 112);
		assertTop("GameScreen");
		// BACK on the game screen opens the menu too, as MENU does below.
		host.key(KeyEvent.KEYCODE_BACK);
		host.tap(392, 177);
		assertTop("GameScreen");
		assertEquals(20, board.getTilesLeft());
		// Reset puts the 20 tiles back and the timer at 0.
		assertEquals(0, controller.getTime());

		host.key(KeyEvent.KEYCODE_MENU);
		host.tap(392, 242);
		assertTop("InGameOptions");
		host.key(KeyEvent.KEYCODE_BACK);
		assertTop("GameScreen");

		host.tap(44, 450);
		host.tap(392, 307);
		assertTop("GameScreen");
		host.tap(44, 450);
		host.tap(392, 372);
		assertTop("MainMenuLiteScreen");
	}

	@Test
	public void winnerScreenOffersTheRatingPageTwoDaysOn() {
		openFirstLevel();
		// Backdating the first launch three days makes the rating due. Calling onBoardClear
		// directly skips playing the board.
		host.activity.getSharedPreferences("eightbit", Context.MODE_PRIVATE).edit()
				.putLong("date_firstlaunch", System.currentTimeMillis() - 3 * 24 * 3600 * 1000L).commit();
		((GameScreen) host.screen()).onBoardClear();
		assertTop("WinnerScreen");
		host.tap(389, 402);
		assertTop("LevelSelectScreen");
		assertEquals(GameAbout.class.getName(),
				shadowOf(host.activity).getNextStartedActivity().getComponent().getClassName());
		// Leaving the winner screen opened GameAbout and set dontshowagain, so the prompt is not
		// offered again.
		assertTrue(host.activity.getSharedPreferences("eightbit", 0).getBoolean("dontshowagain", false));
	}
}
