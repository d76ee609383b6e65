// Stand-in for the ad service library's helper.
package com.mivavan.adcascade;

import android.content.Context;
import android.content.res.Configuration;

public final class Util {
	private Util() {
	}

	/** A large or extra large screen counts as a tablet. */
	public static boolean isTabletDevice(Context context) {
		final int size = context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK;
		return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
}
