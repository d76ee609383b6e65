/*
 * Shows a long toast when the display is smaller than a required size, comparing the display's
 * long and short sides so the result does not depend on how the device is held at that moment.
 */
package com.mivavan.games;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.widget.Toast;

public class Compatiblity {

	/**
	 * Tells the player, naming the app, when the screen is smaller than width x height in pixels.
	 * With landscape the screen's long side is taken as its width. It says nothing when the
	 * screen is large enough.
	 */
	public static void Check(Activity activity, String appName, int width, int height, boolean landscape) {
		final DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		final int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
		final int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
		// E.g. a 480x800 display needing 800x480 in landscape: long side 800 and short side 480
		// both pass, so no toast appears; without landscape the short side must reach the width
		// instead.
		final boolean fits = landscape ? longSide >= width && shortSide >= height
				: shortSide >= width && longSide >= height;
		if (!fits) {
			Toast.makeText(activity, appName + " needs a screen of at least " + width + "x" + height
					+ ", and may not show in full on this one.", Toast.LENGTH_LONG).show();
		}
	}
}
