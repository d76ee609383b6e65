/*
 * Common runner, screen configuration and reflective field reader for every Robolectric test here.
 */
package core.eightbit;

import org.acra.ACRA;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app on an 800x480 landscape screen. Robolectric keeps static state between tests, where a
 * device starts a new process: ACRA's record of its init is cleared after each test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public abstract class RoboCase {

	@After
	public void newProcess() {
		// Nulling the static lets the next test's launch set it afresh, which DroidGameTest
		// checks.
		ReflectionHelpers.setStaticField(ACRA.class, "mApplication", null);
	}

	@SuppressWarnings("unchecked")
	protected static <T> T field(Object owner, String name) {
		// The cast is unchecked. T comes from the assignment target, so a wrong type fails with
		// ClassCastException where the value is used.
		return (T) ReflectionHelpers.getField(owner, name);
	}
}
