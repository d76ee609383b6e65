/*
 * Hosts the EightBit game view in a full-screen landscape activity and implements the game's
 * PlatformListener callbacks. onCreate works out the store build type and then launchProd builds
 * the layout. launchProd adds the game view and the ad cascade, whose view is added on top when
 * the first ad is ready. The game's showAds calls go through a Handler that fades the ad view in
 * or out. Analytics events go to Flurry. The rate and share callbacks open GameAbout with store
 * links chosen by m_BuildType.
 */
package com.mivavan.eightbit.free.droid;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.flurry.android.FlurryAgent;
import com.mivavan.adcascade.AdServerCascade;
import com.mivavan.adcascade.Util;
import com.mivavan.eightbit.free.R;
import com.mivavan.games.BuildType;
import com.mivavan.games.Compatiblity;
import com.mivavan.games.MyAppUrls;
import com.mivavan.games.MyApps;
import com.mivavan.games.urls.EightBitUrlsFree;

import core.eightbit.EightBit;

import rfi2d.engine.PlatformListener;
import rfi2d.engine.types.DeployType;

public class DroidGame extends AndroidApplication implements PlatformListener {
	
	private static final String APP_NAME = "8 Bit Mahjong";
	private static final String FLURRY_ID = "YOUR_FLURRY_API_KEY";
	private static final String MOBFOX_ID = "YOUR_MOBFOX_PUBLISHER_ID";
	private static final String ADIQUITY_ID = "YOUR_ADIQUITY_SITE_ID";
	private static final String ADMOB_ID = "YOUR_ADMOB_PUBLISHER_ID";
    private static final String APP_SHORT = "eightbit";
    /**
     * Days that must pass after the stored first-launch time before rateCheck returns true; 2 days
     * is 172,800,000 ms.
     */
    private static final int DAYS_UNTIL_PROMPT = 2;
    private BuildType m_BuildType;
    /**
     * Whether the ad view is currently shown, so repeated show or hide messages do not restart the
     * fade.
     */
    private boolean m_ShowInAds = false;
    /**
     * Ensures the ad view is added to the layout only once, on the first onAdReady callback.
     */
    private boolean m_AdReady = false;
    private final MyApps m_AppType = MyApps.EIGHTBIT_FREE;
    private AdServerCascade adCascade;
	protected ViewFlipper adView;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        
		FlurryAgent.setCaptureUncaughtExceptions(false);
		// The Flurry session opened here is closed in onExit.
		FlurryAgent.onStartSession(this, FLURRY_ID);
		Compatiblity.Check(this, APP_NAME, 800, 480, true);
		
		final AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useWakelock = false;
        cfg.useCompass = false;
        cfg.useAccelerometer = false;
        
        // Must be set before launchProd, because the ad cascade constructor and the store links
        // use it.
        m_BuildType = getBuildType();
		
		launchProd(cfg);
	}
	
	private void launchProd(AndroidApplicationConfiguration cfg) {
		// Android requires window features to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		setContentView(R.layout.game);
		final RelativeLayout layout = (RelativeLayout) findViewById(R.id.topLayout);
		final EightBit mGame = new EightBit(this, DeployType.FREE);
        View gameView = initializeForView(mGame, cfg);
		// The game view goes into topLayout first, so the ad view added later in onAdReady sits
		// above it.
		layout.addView(gameView);
		try {
			// If building the cascade fails, the error is only logged and adCascade and adView stay
			// null. That is why the lifecycle methods and the ads handler null-check them.
			adCascade = new AdServerCascade(m_AppType, m_BuildType, this, MOBFOX_ID, ADIQUITY_ID, ADMOB_ID){
				@Override
				public void onAdReady() {
					if (m_AdReady == false) {
						m_AdReady = true;
						// Adding a view that already has a parent throws, which is why the
						// m_AdReady guard is needed.
						layout.addView(DroidGame.this.adView, getAdParams());
					}
				}
			};
				
			adView = adCascade.getAdCascade();
			// The ad view stays hidden until showAds(true) fades it in.
			adView.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Derives the build type from the last character of versionName; for example "1.3s" gives
	 * SLIDEME. Any other suffix, or a failed package lookup, leaves MARKET.
	 */
	private BuildType getBuildType(){
		BuildType rtn = BuildType.MARKET;
        try {
 		   PackageInfo pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
 		   String version = pInfo.versionName;
 		   if (version.endsWith("m"))
 			   rtn = BuildType.MARKET;
 		   else if (version.endsWith("s"))
 			   rtn = BuildType.SLIDEME;
 		   else if (version.endsWith("g"))
 			   rtn = BuildType.GETJAR;
 		   else if (version.endsWith("p"))
 			   rtn = BuildType.PIT;
 		   else if (version.endsWith("a"))
 			   rtn = BuildType.AMAZON;
 	   } catch (PackageManager.NameNotFoundException e1) {
 		   e1.printStackTrace();
 	   }
        
        return rtn;
	}
	
	@Override
	public void onExit() {
		FlurryAgent.onEndSession(DroidGame.this);
		finish();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (adCascade != null)
			adCascade.onDestroy();
		// Ends the whole process after the ad cascade has been told to clean up.
		System.exit(0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (adCascade != null)
			adCascade.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();	
		if (adCascade != null)
			adCascade.onPause();
	}

	@Override
	public void onReady() {
		
	}
	
	@Override
	public void onEvent(String id) {
		FlurryAgent.onEvent(id);

	}

	/**
	 * The Handler binds to the thread that constructs the activity, so view changes run there
	 * whatever thread calls showAds.
	 */
	private Handler AdsHandler = new Handler(){
	    @Override
	    public void handleMessage(Message msg) {
	    	// Without a cascade there is no ad view to show or hide.
	    	if (adView == null)
	    		return;
	    	// arg1 1 means show; any other value means hide.
	    	if (msg.arg1 == 1){// show
	    		
	    		if (m_ShowInAds == false){
		    		m_ShowInAds = true;
		        	adView.setVisibility(View.VISIBLE);
		        	
					final AlphaAnimation fade = new AlphaAnimation(0.0f, 1.0f);
					// Fade-in takes 2 s and fade-out takes 1 s.
					fade.setDuration(2000);
					adView.startAnimation(fade);
	    		}
	    	} else { // hide
	    		if (m_ShowInAds == true){
	    			m_ShowInAds = false;
					final AlphaAnimation fade = new AlphaAnimation(1.0f, 0.0f);
					fade.setDuration(1000);
					fade.setAnimationListener(new Animation.AnimationListener() {
						public void onAnimationEnd(Animation animation) {
							// GONE is set only when the fade-out ends, so the animation stays
							// visible while it runs.
							adView.setVisibility(View.GONE);				
						}						
						public void onAnimationRepeat(Animation animation) {}
						public void onAnimationStart(Animation animation) {}});
					adView.startAnimation(fade);
	    		}
	    	}
	    }
	};

	@Override
	public void showAds(boolean show) {
		final Message msg = new Message();
		
		msg.arg1 = 1; // show
		// On tablets every request becomes a show: showAds(false) hides ads on a phone but leaves
		// them visible on a tablet.
		if (show == false && Util.isTabletDevice(this) == false)
			msg.arg1 = 0; // hide
		AdsHandler.sendMessage(msg);	
	}



	@Override
	public void recordAchievement(String id) {
		
	}

	@Override
	public void onShowOpenFeint() {
		
	}

	@Override
	public boolean onShowHighScore() {
		return false;
	}

	@Override
	public void recordScore(int id, long score, long time) {
		
	}
	
	/**
	 * Returns true at most once per DAYS_UNTIL_PROMPT interval and never after onRateIt. For
	 * example, with a first call at time T, a call at T+1 day returns false, and a call at T+2
	 * days returns true and moves the stored time to now.
	 */
	@Override
	public boolean rateCheck() {

		boolean rtn = false;
		// Read the first-launch date from preferences
	    final SharedPreferences prefs = getSharedPreferences(APP_SHORT, 0);

	    if (prefs.getBoolean("dontshowagain", false)) { 
	        return false ;
	    }

	    final SharedPreferences.Editor editor = prefs.edit();

	    Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
	    // 0 means no first-launch time has been stored yet.
	    if (date_firstLaunch == 0L) {
	        date_firstLaunch = System.currentTimeMillis();
	        editor.putLong("date_firstlaunch", date_firstLaunch);
	    }

	    // Wait at least n days before opening
	    if (System.currentTimeMillis() >= date_firstLaunch + (DAYS_UNTIL_PROMPT * 24L * 60L * 60L * 1000L)) {
	    	rtn = true;
	        editor.putLong("date_firstlaunch", System.currentTimeMillis());
	    }

	    // One commit persists whichever timestamp writes were made above.
	    editor.commit();

	    return rtn;
	}
	
	@Override
	public void onRateIt() {
		final SharedPreferences prefs = getSharedPreferences(APP_SHORT, 0);
	    final SharedPreferences.Editor editor = prefs.edit();
        // Makes every later rateCheck return false.
        editor.putBoolean("dontshowagain", true);
        editor.commit();
        
        final MyAppUrls urls = new EightBitUrlsFree(this,m_BuildType);
        final Intent intent = new Intent();
        intent.setClass(this, GameAbout.class);
        intent.putExtra("url", urls.getUrl());
        intent.putExtra("uri", urls.getUri());
		intent.putExtra("appname", APP_NAME);
	    // GameAbout receives 0 for Market builds and 1 for every other store.
	    if (m_BuildType == BuildType.MARKET)
	    	intent.putExtra("buildtype", 0);
	    else
	    	intent.putExtra("buildtype", 1);
	    startActivity(intent);
	    // Recorded as a Flurry event through onEvent.
	    onEvent("RateIt");
	}
	
	@Override
	public void onShareIt() {
		// Builds the same intent as onRateIt but does not set dontshowagain and logs "ShareIt"
		// instead.
		final MyAppUrls urls = new EightBitUrlsFree(this,m_BuildType);
        final Intent intent = new Intent();
        intent.setClass(this, GameAbout.class);
        intent.putExtra("url", urls.getUrl());
        intent.putExtra("uri", urls.getUri());
		intent.putExtra("appname", APP_NAME);
	    if (m_BuildType == BuildType.MARKET)
	    	intent.putExtra("buildtype", 0);
	    else
	    	intent.putExtra("buildtype", 1);
	    startActivity(intent);
	    onEvent("ShareIt");
	}
}
