package com.mivavan.games;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

public class MarketCheck {

	public static boolean checkAndroid(Activity activity){
		boolean rtn = false;
		
		// The search term does not matter; only whether some activity resolves the intent counts.
		final Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=foo"));
		final List<ResolveInfo> list = activity.getPackageManager().queryIntentActivities(market, 0);
		if (!list.isEmpty()) { 
			rtn = true;
		}
		
		return rtn;
	}
	
	public static boolean checkSlideME(Activity activity){
		boolean found = false;
		final String packageName = "com.slideme.sam.manager"; 
		List<PackageInfo> packages = activity.getPackageManager().getInstalledPackages(0);

		if (packages != null && packageName != null) {
			for (PackageInfo info: packages){
				if (packageName.equals(info.packageName)) {
					found = true;
					break;
				}
			}
		}
		return found;
	}
	
}
