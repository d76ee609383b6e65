/*
 * Info screen opened by DroidGame's rate and share actions. onCreate creates the about fragment,
 * and onShowAppAbout shows it in place of the activity's content view.
 */
package com.mivavan.eightbit.free.droid;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.mivavan.info.RFI_InfoBase;

public class GameAbout extends RFI_InfoBase{
	private GameAboutFrag m_FragAbout;
	
	@Override
	public void onShowAppAbout() {
		final FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
		ft.replace(android.R.id.content, m_FragAbout);
		ft.commit();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		m_FragAbout = new GameAboutFrag();
	}
}
