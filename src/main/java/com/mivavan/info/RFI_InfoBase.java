/*
 * Serves as a base activity for an info screen whose action bar dropdown switches between a
 * feedback fragment, an app-specific page, an about fragment and an external store link. onCreate
 * applies the theme and layout, then init reads the launching intent's extras into the m_App
 * fields. init also builds both fragments and the Facebook intent, and installs the four-entry
 * list with this activity as its listener. onNavigationItemSelected maps each list position to one
 * of those targets. The options menu adds a Facebook item that opens the intent built in init,
 * plus a share action whose text carries the app name and URL; subclasses supply only
 * onShowAppAbout.
 */
package com.mivavan.info;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.ShareActionProvider;

//----------------------------------------------------------
public abstract class RFI_InfoBase extends SherlockFragmentActivity implements
		ActionBar.OnNavigationListener {

	// ----------------------------------------------------------------------
	// Members
	// ----------------------------------------------------------------------
	private RFI_About m_FragAbout;
	/**
	 * Built once in init with the app name, the app URI and 0, and reused every time list entry 0
	 * is chosen.
	 */
	private RFI_Feedback m_FragFeedBack;
	/**
	 * Chosen once in init, so the Facebook menu item opens the same target for the life of the
	 * activity.
	 */
	private Intent m_FBIntent;
	protected String m_AppName;
	protected String m_AppURI;
	protected String m_AppURL;
	protected int m_AppBuildType;

	// ----------------------------------------------------------------------
	// method: init
	// ----------------------------------------------------------------------
	private void init() {
		// getExtras() returns null when the launching intent has no extras, so callers must always
		// pass a bundle; a missing "buildtype" reads as 0.
		m_AppURI = getIntent().getExtras().getString("uri");
		m_AppURL = getIntent().getExtras().getString("url");
		m_AppName = getIntent().getExtras().getString("appname");
		m_AppBuildType = getIntent().getExtras().getInt("buildtype");

		m_FragAbout = new RFI_About();
		m_FragFeedBack = new RFI_Feedback().setup(m_AppName, m_AppURI,0);

		// Built here so that onOptionsItemSelected can start it without repeating the package
		// lookup.
		m_FBIntent = createFacebookIntent();
		Context context = getSupportActionBar().getThemedContext();
		final ArrayAdapter<CharSequence> list = new ArrayAdapter<CharSequence>(
				context, R.layout.sherlock_spinner_item);
		// The order of these four adds fixes the positions 0 to 3 that onNavigationItemSelected
		// switches on; reordering or inserting entries means changing its cases too.
		list.add("Feedback");
		list.add(m_AppName);
		list.add("About us");
		list.add("Find more of our Games");
		list.setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item);

		// List mode with the title hidden lets the dropdown take the title's place; home-as-up
		// shows the back affordance that onOptionsItemSelected handles as android.R.id.home.
		getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		getSupportActionBar().setListNavigationCallbacks(list, this);
	}

	// ----------------------------------------------------------------------
	// method: onCreate
	// ----------------------------------------------------------------------
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.Theme_Sherlock);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.infobase);

		init();
	}

	// ----------------------------------------------------------------------
	// method: onShowAppAbout
	// ----------------------------------------------------------------------
	public abstract void onShowAppAbout();

	// ----------------------------------------------------------------------
	// method: onNavigationItemSelected
	// ----------------------------------------------------------------------
	@Override
	public boolean onNavigationItemSelected(int itemPosition, long itemId) {
		// The g_main group from the infobase layout is emptied on every selection before the new
		// target is shown, so anything a previous entry placed there is dropped.
		ViewGroup vg = (ViewGroup) findViewById(R.id.g_main);
		vg.removeAllViews();
		switch (itemPosition) {
		case 0:// feedback
			// The same fragment instances created in init are swapped into the root content view
			// on each selection.
			getSupportFragmentManager().beginTransaction()
					.replace(android.R.id.content, m_FragFeedBack).commit();
			break;
		case 1:// app
			onShowAppAbout();
			break;
		case 2:// about us
			getSupportFragmentManager().beginTransaction()
					.replace(android.R.id.content, m_FragAbout).commit();
			break;
		case 3:// more games
			String uri = "";
			// Build type 0 opens a store search through the market scheme; any other value opens a
			// web page instead.
			if (m_AppBuildType == 0)
				uri = "market://search?q=pub:\"Sample Studio\"";
			else
				uri = "https://m.slideme.org/user/samplestudio";

			Intent goToMarket = new Intent(Intent.ACTION_VIEW)
					.setData(Uri.parse(uri));
			// If no installed app handles the URI, nothing opens.
			try {
				startActivity(goToMarket);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
			break;
		}
		// Returns false for every position, including any the switch does not match.
		return false;
	}

	// ----------------------------------------------------------------------
	// method: onOptionsItemSelected
	// ----------------------------------------------------------------------
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// rtn stays true for the two ids handled here; other ids take the superclass result.
		boolean rtn = true;
		switch (item.getItemId()) {
		// 100 is the id given to the Facebook item in onCreateOptionsMenu, so both must change
		// together.
		case 100:
			startActivity(m_FBIntent);
			break;
		case android.R.id.home:
			// Up/home ends the activity with RESULT_OK and no data intent.
			setResult(RESULT_OK, null);
			finish();
			break;
		default:
			rtn = super.onOptionsItemSelected(item);
		}
		return rtn;
	}

	// ----------------------------------------------------------------------
	// method: onCreateOptionsMenu
	// ----------------------------------------------------------------------
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Added in code before the XML menu is inflated, so the Facebook item is placed ahead of
		// the share item.
		menu.add(Menu.NONE, 100, Menu.NONE, "Facebook")
				.setIcon(R.drawable.facebook)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

		MenuInflater menuInflater = getSupportMenuInflater();
		menuInflater.inflate(R.menu.share_action_provider, menu);
		MenuItem shareItem = menu
				.findItem(R.id.menu_item_share_action_provider_action_bar);
		// The cast assumes the inflated item declares a ShareActionProvider; the provider keeps
		// its history in the named file and offers the intent from createShareIntent.
		ShareActionProvider mShareActionProvider = (ShareActionProvider) shareItem
				.getActionProvider();
		mShareActionProvider.setShareHistoryFileName("share_history.xml");
		mShareActionProvider.setShareIntent(createShareIntent());

		return true;
	}

	// ----------------------------------------------------------------------
	// method: createShareIntent
	// ----------------------------------------------------------------------
	private Intent createShareIntent() {
		String appname = getIntent().getExtras().getString("appname");
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		// For app name "Tetra" on model "X1" with URL u, the shared text reads "Playing Tetra on
		// my X1, u".
		shareIntent.putExtra(Intent.EXTRA_TEXT, "Playing " + appname
				+ " on my " + Build.MODEL + ", " + m_AppURL);
		return shareIntent;
	}

	// ----------------------------------------------------------------------
	// method: createFacebookIntent
	// ----------------------------------------------------------------------
	private Intent createFacebookIntent() {
		// The web profile page is used whenever any exception occurs, not only when the package is
		// missing.
		Intent FBIntent = new Intent();
		try {
			// throws if the Facebook app is not installed
			Context context = getSupportActionBar().getThemedContext();
			PackageManager packageManager = context.getPackageManager();
			packageManager.getPackageInfo("com.facebook.katana", 0);
			// The native fb scheme is used only when the package lookup succeeds.
			FBIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("fb://profile/PROFILE_ID"));
		} catch (Exception e) {
			FBIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://www.facebook.com/samplestudio"));
		}
		return FBIntent;
	}
}
