// Stand-in for the ad service: one plain placeholder ad in a ViewFlipper, reported ready once
// the activity's main thread gets to it. It loads and shows no real ads.
package com.mivavan.adcascade;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.mivavan.games.BuildType;
import com.mivavan.games.MyApps;

public abstract class AdServerCascade {
	private final ViewFlipper m_Flipper;

	public AdServerCascade(MyApps app, BuildType build, Activity activity, String mobfoxId,
			String adiquityId, String admobId) {
		m_Flipper = new ViewFlipper(activity);
		final TextView ad = new TextView(activity);
		ad.setText("Ad");
		ad.setTextColor(Color.BLACK);
		ad.setBackgroundColor(Color.YELLOW);
		ad.setGravity(Gravity.CENTER);
		m_Flipper.addView(ad, new ViewGroup.LayoutParams(320, 50));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				onAdReady();
			}
		});
	}

	public abstract void onAdReady();

	public ViewFlipper getAdCascade() {
		return m_Flipper;
	}

	/** The ad sits at the bottom of the screen, centred. */
	public RelativeLayout.LayoutParams getAdParams() {
		final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		return params;
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}
}
