/*
 * Stand-in for the house-ad web service (not rebuilt here): it keeps the settings it is given and
 * answers the activity's package name.
 */
package com.bannerad;

import android.app.Activity;

public class WebServiceBannerSystem {
	private final Activity activity;
	private boolean interstitial;
	private boolean interstitialLandscape;
	private boolean repeat;
	private int repeatTime;

	public WebServiceBannerSystem(Activity activity) {
		this.activity = activity;
	}

	public String getPackageName() {
		return activity.getPackageName();
	}

	public void initInterstitial() {
		interstitial = true;
	}

	public void setInterstitialLandscape() {
		interstitialLandscape = true;
	}

	public void setRepeat(boolean repeat) {
		this.repeat = repeat;
	}

	public void setRepeatTime(int repeatTime) {
		this.repeatTime = repeatTime;
	}
}
