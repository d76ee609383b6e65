/*
 * Builds store links for the app named by Package according to the build type. getUri prefers a
 * link that opens an installed store app, while getUrl always returns a web link. Empty store
 * entries fall back to Google Play links.
 */
package com.mivavan.games;

import android.app.Activity;

public abstract class MyAppUrls {
	private Activity m_activity;
	private BuildType m_build;
	
	public String Package;
	
	public String Market;
	public String MarketHttp;
	public String SlideMe;
	public String SlideMeHttp; 
	public String GetJar;
	public String Amazon;
	public String Pit;
	
	public MyAppUrls (Activity activity, BuildType build){
		m_activity = activity;
		m_build = build;
		
		MarketHttp = "https://play.google.com/store/apps/details?id=";
		Market = "market://details?id=";
		SlideMe = "sam://details?id=";
		SlideMeHttp = "http://m.slideme.org/application/";
		GetJar = "http://getjar.com/mobile/";
		Amazon = "";
		Pit = "";
	}

	public String getUri(){
		String rtn = MarketHttp + Package;
		
		switch (m_build){
		case AMAZON:
			rtn = Amazon;
			break;
			
		case MARKET:
			if (MarketCheck.checkAndroid(m_activity))
				rtn = Market + Package;
			else
				rtn = MarketHttp + Package;
			break;
		
		case SLIDEME:
			if (MarketCheck.checkSlideME(m_activity))
				rtn = SlideMe + Package;
			else
				rtn = SlideMeHttp;
			break;
			
		case GETJAR:
			rtn = GetJar;
			break;
			
		case PIT:
			rtn = Pit;
			break;
		}
		
		if (rtn == ""){
			if (MarketCheck.checkAndroid(m_activity))
				rtn = Market + Package;
			else
				rtn = MarketHttp + Package;
		}

		return rtn;
	}
	
	public String getUrl(){
		// This default covers build types that have no case below.
		String rtn = MarketHttp + Package;
		
		switch (m_build){
		case AMAZON:
			rtn = Amazon;
			break;
			
		case MARKET:
			rtn = MarketHttp + Package;
			break;
			
		case SLIDEME:
			rtn = SlideMeHttp;
			break;
			
		case GETJAR:
			rtn = GetJar;
			break;
			
		case PIT:
			rtn = Pit;
			break;
		}
		
		// Here an empty entry always falls back to the Play web link.
		if (rtn == "")
			rtn = MarketHttp + Package;

		return rtn;
	}
	
}
