/*
 * Gives MyAppUrls the free app's package name, set in the inherited Package field after the
 * superclass constructor has run.
 */
package com.mivavan.games.urls;

import android.app.Activity;

import com.mivavan.games.BuildType;
import com.mivavan.games.MyAppUrls;

/**
 * The free app's store entry.
 */
public class EightBitUrlsFree extends MyAppUrls {

	public EightBitUrlsFree(Activity activity, BuildType build) {
		super(activity, build);
		Package = "com.mivavan.eightbit.free";
	}
}
