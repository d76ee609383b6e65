/*
 * Drives the free build's Android activity through the host that GameCase starts, and checks
 * several things: the startup wiring, the timing from splash to menu, ad visibility on small and
 * large screens, the rating prompt timed from the "eightbit" preferences, and the share action.
 * Each test starts from a freshly launched game, so checks made before any host.run see the state
 * right after launch. Robolectric's shadows for logs, toasts, the main looper and started
 * activities are read to see the activity's side effects.
 */
package com.mivavan.eightbit.free.droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.mivavan.eightbit.free.R;
import com.mivavan.games.BuildType;

import core.eightbit.GameCase;

import java.util.concurrent.TimeUnit;

import org.acra.ACRA;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class DroidGameTest extends GameCase {
	/**
	 * One day in milliseconds, 86,400,000. The last factor is long, so the product and 2 * DAY
	 * below are computed in long.
	 */
	private static final long DAY = 24 * 3600 * 1000L;

	private View adView() {
		return host.activity.adView;
	}

	@Test
	public void startShowsTheSplashThenTheMainMenuWithAds() {
		// ACRA keeps the application it was initialised with in a static field. RoboCase clears
		// that field after every test, so finding it set here means this launch initialised ACRA
		// again.
		assertSame(RuntimeEnvironment.getApplication(), ReflectionHelpers.getStaticField(ACRA.class, "mApplication"));
		// Analytics calls appear as log lines under the FlurryAgent tag. A line starting "session
		// start" shows the launch opened a session.
		assertTrue(ShadowLog.getLogsForTag("FlurryAgent").stream().anyMatch(l -> l.msg.startsWith("session start")));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, host.activity.getRequestedOrientation());
		assertTrue((host.activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		// The game view must be the top layout's first child and the ad view its second, so the ad
		// is drawn after the game.
		final RelativeLayout layout = host.activity.findViewById(R.id.topLayout);
		assertSame(host.graphics.getView(), layout.getChildAt(0));
		assertSame(adView(), layout.getChildAt(1));
		assertEquals(BuildType.MARKET, field(host.activity, "m_BuildType"));
		assertTop("LogoScreen");
		// No toast yet: the screen-size toast appears only on a display smaller than the one
		// RoboCase configures, as the 640x360 test shows.
		assertNull(ShadowToast.getLatestToast());

		// 5.2 seconds of game time carry the logo screen through to the free main menu, which
		// leaves the ad view visible.
		host.run(5.2f);
		assertTop("MainMenuLiteScreen");
		assertEquals(View.VISIBLE, adView().getVisibility());
	}

	@Test
	public void theMenuRunsWithoutAdsWhenTheCascadeFailed() {
		// With no ad view at all, the switch to the main menu must still complete.
		host.activity.adView = null;
		host.run(5.2f);
		assertTop("MainMenuLiteScreen");
	}

	@Test
	@Config(qualifiers = "w640dp-h360dp-land")
	public void aScreenSmallerThanTheGameIsNamedToThePlayer() {
		// A 640x360 dp landscape screen is under the 800x480 that RoboCase sets, so startup warns
		// the player with a toast naming that minimum.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("8 Bit Mahjong needs a screen of at least 800x480"));
	}

	@Test
	@Config(qualifiers = "+normal")
	public void hiddenAdsFadeOutOnPhones() {
		// On a normal-size screen the ad starts GONE. The changes are posted, not immediate:
		// showAds(true) shows it once the looper has run three seconds, and showAds(false) hides
		// it again after two.
		assertEquals(View.GONE, adView().getVisibility());
		host.activity.showAds(true);
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals(View.VISIBLE, adView().getVisibility());
		host.activity.showAds(false);
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertEquals(View.GONE, adView().getVisibility());
	}

	@Test
	@Config(qualifiers = "+large")
	public void adsStayOnTablets() {
		// On a large screen, hiding does not take effect: the ad is still visible two seconds
		// after showAds(false).
		host.activity.showAds(true);
		host.activity.showAds(false);
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertEquals(View.VISIBLE, adView().getVisibility());
	}

	@Test
	public void rateCheckWaitsTwoDaysFromTheFirstCall() {
		final SharedPreferences prefs = host.activity.getSharedPreferences("eightbit", 0);
		// The first call stores the current time as date_firstlaunch and answers false.
		assertFalse(host.activity.rateCheck());
		assertTrue(prefs.getLong("date_firstlaunch", 0) > 0);
		prefs.edit().putLong("date_firstlaunch", System.currentTimeMillis() - DAY).commit();
		assertFalse(host.activity.rateCheck());
		// Two days and one second back passes the threshold, so the prompt is due. The very next
		// call answers false again, so it fires once for that date.
		prefs.edit().putLong("date_firstlaunch", System.currentTimeMillis() - 2 * DAY - 1000).commit();
		assertTrue(host.activity.rateCheck());
		assertFalse(host.activity.rateCheck());
		// Setting dontshowagain keeps the answer false even with a launch date decades old.
		prefs.edit().putLong("date_firstlaunch", 1).putBoolean("dontshowagain", true).commit();
		assertFalse(host.activity.rateCheck());
	}

	@Test
	public void shareOpensTheInfoScreenWithTheStoreLinks() {
		// Sharing starts GameAbout. Its extras carry the app name, the store web link and the
		// build type, and MARKET travels as 0.
		host.activity.onShareIt();
		final Intent intent = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(GameAbout.class.getName(), intent.getComponent().getClassName());
		assertEquals("8 Bit Mahjong", intent.getStringExtra("appname"));
		assertEquals("https://play.google.com/store/apps/details?id=com.mivavan.eightbit.free", intent.getStringExtra("url"));
		assertEquals(0, intent.getIntExtra("buildtype", -1));
		// Sharing leaves dontshowagain unset. In GameScreenTest, only leaving the winner screen
		// with a rating due sets it.
		assertFalse(host.activity.getSharedPreferences("eightbit", 0).getBoolean("dontshowagain", false));
		assertTrue(ShadowLog.getLogsForTag("FlurryAgent").stream().anyMatch(l -> l.msg.equals("event ShareIt")));
	}
}
