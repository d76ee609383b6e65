/*
 * Tests whether a point lies in a rectangle, edges included: a rectangle at x 10 with width 20
 * takes any x from 10 to 30.
 */
package rfi2d.engine.helper;

import com.badlogic.gdx.math.Rectangle;

public class OverlapTest {

	/**
	 * Edges count as inside, so a point on the right or bottom edge still hits.
	 */
	public static boolean pointInRectangle(Rectangle rect, float x, float y) {
		return rect.x <= x && x <= rect.x + rect.width && rect.y <= y && y <= rect.y + rect.height;
	}
}
