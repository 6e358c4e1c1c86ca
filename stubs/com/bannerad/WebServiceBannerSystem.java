/*
 * Stand-in for the house-ad web service (not rebuilt here): it takes the settings it is given
 * without using them, and answers the activity's package name.
 */
package com.bannerad;

import android.app.Activity;

public class WebServiceBannerSystem {
	private final Activity activity;

	public WebServiceBannerSystem(Activity activity) {
		this.activity = activity;
	}

	public String getPackageName() {
		return activity.getPackageName();
	}

	public void initInterstitial() {
	}

	public void setInterstitialLandscape() {
	}

	public void setRepeat(boolean repeat) {
	}

	public void setRepeatTime(int repeatTime) {
	}
}
