/*
 * Checks PopupMsg's opening animation and its protection time. Tweens on the given TweenManager
 * grow m_Size from 0 to 1. Releases are refused until update has run past the time given to
 * protect. After that, a release inside the rectangle fires ClickListner once and one outside does
 * nothing.
 */
package core.eightbit.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import aurelienribon.tweenengine.TweenManager;

import core.eightbit.GameCase;

import org.junit.Test;

public class PopupMsgTest extends GameCase {
	private int clicks = 0;

	@Test
	public void growsIntoItsRectangleThenTakesTapsOnceUnprotected() {
		final TweenManager tweens = new TweenManager();
		final PopupMsg popup = new PopupMsg.Builder(game, tweens).setX(100).setY(200).setWidth(80).setHeight(60).build();
		popup.ClickListner = sender -> clicks++;
		// protect(1f) refuses taps for one second of update time, and setVisible starts the grow
		// at size 0.
		popup.protect(1f).setVisible(true);
		assertEquals(0f, (Float) field(popup, "m_Size"), 0f);
		// 250 takes the size past half but not to full, and another 300 completes it.
		tweens.update(250);
		final float half = field(popup, "m_Size");
		assertTrue(half > 0.5f && half < 1f);
		tweens.update(300);
		assertEquals(1f, (Float) field(popup, "m_Size"), 0f);
		assertEquals(100f, (Float) field(popup, "m_PosX"), 0f);
		assertEquals(200f, (Float) field(popup, "m_PosY"), 0f);

		// Inside the rectangle but still protected, so it is refused with no click.
		assertTrue(!popup.touchUp(120, 220, 0, 0));
		// 1.1 s of updates runs past the one-second protection.
		popup.update(1.1f);
		assertTrue(popup.touchUp(120, 220, 0, 0));
		// x = 300 is beyond 100 + 80 = 180, so the release misses and clicks stays at 1.
		assertFalse(popup.touchUp(300, 220, 0, 0));
		assertEquals(1, clicks);
	}
}
