/*
 * Shows a static page: the fragment only inflates the rfi_about layout, passing false so the
 * fragment manager attaches the view itself.
 */
package com.mivavan.info;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The "About us" page.
 */
public class RFI_About extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.rfi_about, container, false);
	}
}
