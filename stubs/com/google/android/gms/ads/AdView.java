/*
 * Stand-in for the ad SDK's banner (ad services are not rebuilt here): a plain View whose load
 * tells its listener onAdLoaded() when an ad unit id is set, and onAdFailedToLoad(1) when it is empty.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private String adUnitId = "";
	private AdListener adListener = new AdListener() {};

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/**
	 * Answers at once, inside loadAd; the SDK calls its listener later, after an asynchronous
	 * load.
	 */
	public void loadAd(AdRequest request) {
		if (adUnitId.isEmpty())
			adListener.onAdFailedToLoad(1);
		else
			adListener.onAdLoaded();
	}
}
