/*
 * Application subclass that starts ACRA crash reporting before running the rest of the
 * application's startup.
 */
package com.mivavan.eightbit.free.droid;

import android.app.Application;

import org.acra.ACRA;
import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(formKey = "YOUR_ACRA_FORM_KEY")
public class DroidCrashReports extends Application {
	@Override
    public void onCreate() {
        ACRA.init(this);
        super.onCreate();
	}
}
