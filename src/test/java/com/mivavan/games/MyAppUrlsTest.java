/*
 * Checks the store links that EightBitUrlsFree builds for each BuildType. getUrl always gives a
 * web address. getUri gives an app-scheme link only when the package manager can serve it, and the
 * web address otherwise. The bare Robolectric activity's package manager starts with nothing
 * registered, so the fallback test needs no setup, while the store test registers handlers first.
 */
package com.mivavan.games;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.mivavan.games.urls.EightBitUrlsFree;

import core.eightbit.RoboCase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyAppUrlsTest extends RoboCase {
	private static final String WEB = "https://play.google.com/store/apps/details?id=com.mivavan.eightbit.free";
	/**
	 * Built without being created or started. The tests only register apps on its package manager.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).get();

	private String uri(BuildType type) {
		return new EightBitUrlsFree(activity, type).getUri();
	}

	private String url(BuildType type) {
		return new EightBitUrlsFree(activity, type).getUrl();
	}

	@Test
	public void webLinksForEachBuildType() {
		assertEquals(WEB, url(BuildType.MARKET));
		assertEquals("http://m.slideme.org/application/", url(BuildType.SLIDEME));
		assertEquals("http://getjar.com/mobile/", url(BuildType.GETJAR));
		// AMAZON and PIT get the same Play web link as MARKET.
		assertEquals(WEB, url(BuildType.AMAZON));
		assertEquals(WEB, url(BuildType.PIT));
	}

	@Test
	public void appLinksFallBackToTheWebWithoutAStoreApp() {
		assertEquals(WEB, uri(BuildType.MARKET));
		assertEquals("http://m.slideme.org/application/", uri(BuildType.SLIDEME));
		assertEquals("http://getjar.com/mobile/", uri(BuildType.GETJAR));
		assertEquals(WEB, uri(BuildType.AMAZON));
	}

	@Test
	public void appLinksOpenAnInstalledStoreApp() {
		final ResolveInfo store = new ResolveInfo();
		store.activityInfo = new ActivityInfo();
		store.activityInfo.packageName = "store";
		store.activityInfo.name = "Store";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=foo")), store);
		final PackageInfo sam = new PackageInfo();
		sam.packageName = "com.slideme.sam.manager";
		shadowOf(activity.getPackageManager()).installPackage(sam);

		assertEquals("market://details?id=com.mivavan.eightbit.free", uri(BuildType.MARKET));
		assertEquals("market://details?id=com.mivavan.eightbit.free", uri(BuildType.PIT));
		assertEquals("sam://details?id=com.mivavan.eightbit.free", uri(BuildType.SLIDEME));
	}
}
