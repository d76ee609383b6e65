/*
 * Builds the about page by inflating the gameabout layout and filling its version text from the
 * package manager's record of this app; if that lookup fails, the stack trace is printed and the
 * version formats as an empty string.
 */
package com.mivavan.eightbit.free.droid;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivavan.eightbit.free.R;

/**
 * The app's own page: its name and version.
 */
public class GameAboutFrag extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.gameabout, container, false);
		String version = "";
		try {
			version = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		((TextView) view.findViewById(R.id.about_app_version)).setText(getString(R.string.version, version));
		return view;
	}
}
