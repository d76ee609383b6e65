// Stand-in for the Flurry analytics service: it only logs the session and each event it is given.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {
	public static final String TAG = "FlurryAgent";

	private FlurryAgent() {
	}

	public static void setCaptureUncaughtExceptions(boolean capture) {
		Log.i(TAG, "captureUncaughtExceptions " + capture);
	}

	/**
	 * The API key goes unused; the real agent reports under it.
	 */
	public static void onStartSession(Context context, String apiKey) {
		Log.i(TAG, "session start " + context.getPackageName());
	}

	public static void onEndSession(Context context) {
		Log.i(TAG, "session end " + context.getPackageName());
	}

	public static void onEvent(String eventId) {
		Log.i(TAG, "event " + eventId);
	}
}
