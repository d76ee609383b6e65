/*
 * Keeps the app name and store address given to setup, then builds a page whose text names the app
 * and whose rate button opens that address with a view intent.
 */
package com.mivavan.info;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The "Feedback" page: asks the player to rate the app and opens its store page when asked.
 */
public class RFI_Feedback extends Fragment {
	private String m_AppName;
	private String m_AppUri;

	/** The page is the same for every build type. */
	public RFI_Feedback setup(String appName, String appUri, int buildType) {
		m_AppName = appName;
		m_AppUri = appUri;
		return this;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.rfi_feedback, container, false);
		((TextView) view.findViewById(R.id.feedback_text)).setText(getString(R.string.feedback_text, m_AppName));
		view.findViewById(R.id.feedback_rate).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(m_AppUri)));
			}
		});
		return view;
	}
}
