/*
 * Launches the app the way a device would, from the manifest's launcher intent. The same launcher
 * is what MahjongTest and ReminderTest call in their setup. The start test sends Robolectric's log
 * to standard output, then prints the content view tree depth first, two spaces deeper per level.
 */
package com.garrafen.mahjongsolitairegame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start, with Robolectric as the host: `mvn -B test -Dtest=Start` launches the app and prints
 * its log and what its screen holds. The default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	/** Does the host's part: starts the activity of the manifest's launcher entry, through to resumed. */
	static Activity launch() throws ClassNotFoundException {
		Context app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Class.forName throws if the named class is missing; asSubclass throws ClassCastException
		// if it is not an Activity.
		Class<? extends Activity> activity = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() takes the activity through create, start, postCreate and resume and makes it
		// visible, so its views are attached before anyone looks at them.
		return Robolectric.buildActivity(activity, launcher).setup().get();
	}

	@Test
	public void start() throws ClassNotFoundException {
		// Set before the launch, so the log lines written while launching are printed too.
		ShadowLog.stream = System.out;
		Activity activity = launch();
		System.out.println("Screen of " + activity.getClass().getName() + ":");
		print(activity.findViewById(android.R.id.content), "  ");
	}

	private static void print(View view, String indent) {
		String line = indent + view.getClass().getName();
		if (view instanceof RelativeLayout)
			line += " gravity=0x" + Integer.toHexString(((RelativeLayout) view).getGravity());
		if (view.getVisibility() != View.VISIBLE)
			line += " (hidden)";
		System.out.println(line);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
	}
}
