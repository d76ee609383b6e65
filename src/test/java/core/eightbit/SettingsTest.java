/*
 * Checks the best-time table in Settings: a board's score only drops, each board has one entry,
 * and load restores what addScore saved.
 */
package core.eightbit;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SettingsTest extends GameCase {

	@Test
	public void bestTimesKeepTheLowerAndSurviveARestart() {
		Settings.load();
		// load fills 23 entries, one per level listed in MahJongBoardTest.
		assertEquals(23, Settings.m_HighscoreList.size());
		Settings.addScore("ruin.brd", 120);
		// 130 is slower than the 120 already stored, so the entry keeps 120, and the size stays
		// 23.
		Settings.addScore("ruin.brd", 130);
		assertEquals(23, Settings.m_HighscoreList.size());
		Settings.m_HighscoreList.clear();
		Settings.load();
		assertEquals(120, Settings.getScore("ruin.brd"));
		Settings.addScore("ruin.brd", 95);
		assertEquals(95, Settings.getScore("ruin.brd"));
	}
}
