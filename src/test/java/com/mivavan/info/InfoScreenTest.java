/*
 * Opens GameAbout with extras like those the share action sends, then walks its list navigation,
 * its feedback page and its options menu. pageAfter optionally selects an entry, flushes the
 * fragment manager and reads its list of added fragments, so each check sees exactly one page that
 * has a view. viewed takes the next activity Robolectric recorded, requires it to be an
 * ACTION_VIEW and returns its data string.
 */
package com.mivavan.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.Fragment;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.internal.view.menu.ActionMenuItem;
import com.mivavan.eightbit.free.droid.GameAbout;
import com.mivavan.eightbit.free.droid.GameAboutFrag;

import core.eightbit.RoboCase;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

public class InfoScreenTest extends RoboCase {

	private GameAbout open(int buildType) {
		final Intent intent = new Intent().putExtra("uri", "market://details?id=app").putExtra("url", "https://store/app")
				.putExtra("appname", "8 Bit Mahjong").putExtra("buildtype", buildType);
		// setup() runs the activity through create, start and resume, so the action bar and the
		// first page exist before any check.
		return Robolectric.buildActivity(GameAbout.class, intent).setup().get();
	}

	/** The list selects its first entry, Feedback, as the screen opens. */
	private Object pageAfter(GameAbout about, int item) {
		// A negative item skips selection and reads the page chosen when the screen opened.
		if (item >= 0)
			about.onNavigationItemSelected(item, item);
		// Fragment commits are queued. Running them here makes mAdded reflect the selection just
		// made.
		about.getSupportFragmentManager().executePendingTransactions();
		final List<Fragment> shown = field(about.getSupportFragmentManager(), "mAdded");
		assertEquals(1, shown.size());
		assertNotNull(shown.get(0).getView());
		return shown.get(0);
	}

	private String viewed(Activity activity) {
		final Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}

	@Test
	public void navigationShowsEachPageAndLink() {
		final GameAbout about = open(0);
		assertEquals(ActionBar.NAVIGATION_MODE_LIST, about.getSupportActionBar().getNavigationMode());
		assertEquals(4, about.getSupportActionBar().getNavigationItemCount());
		assertTrue(pageAfter(about, -1) instanceof RFI_Feedback);
		assertTrue(pageAfter(about, 1) instanceof GameAboutFrag);
		assertTrue(pageAfter(about, 2) instanceof RFI_About);
		assertTrue(pageAfter(about, 0) instanceof RFI_Feedback);
		pageAfter(about, 3);
		assertEquals("market://search?q=pub:\"Sample Studio\"", viewed(about));

		final GameAbout web = open(1);
		pageAfter(web, 3);
		assertEquals("https://m.slideme.org/user/samplestudio", viewed(web));
	}

	@Test
	public void feedbackOpensTheAppsStorePage() {
		final GameAbout about = open(0);
		final RFI_Feedback feedback = (RFI_Feedback) pageAfter(about, -1);
		// The rate button opens the uri extra, not the url extra.
		feedback.getView().findViewById(R.id.feedback_rate).performClick();
		assertEquals("market://details?id=app", viewed(about));
	}

	@Test
	public void menuItemsShareFacebookAndUp() {
		final GameAbout about = open(0);
		// createShareIntent is private, so it is called reflectively. Its text joins the app name,
		// the device model and the url extra.
		final Intent share = ReflectionHelpers.callInstanceMethod(about, "createShareIntent");
		assertEquals("Playing 8 Bit Mahjong on my " + Build.MODEL + ", https://store/app",
				share.getStringExtra(Intent.EXTRA_TEXT));

		// The item with id 100 opens a fixed profile page.
		about.onOptionsItemSelected(new ActionMenuItem(about, 0, 100, 0, 0, "Facebook"));
		assertEquals("http://www.facebook.com/samplestudio", viewed(about));

		// Home acts as Up: it sets RESULT_OK and finishes the activity.
		about.onOptionsItemSelected(new ActionMenuItem(about, 0, android.R.id.home, 0, 0, "Up"));
		assertEquals(Activity.RESULT_OK, shadowOf(about).getResultCode());
		assertTrue(about.isFinishing());
	}
}
