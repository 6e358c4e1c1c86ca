/*
 * Stand-in for the ad SDK's full-screen ad (ad services are not rebuilt here): a load succeeds
 * when an ad unit id is set and fails with code 1 when it is empty; isLoaded() says whether a load
 * succeeded since the last show(), which displays nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
	private String adUnitId = "";
	private AdListener adListener = new AdListener() {};
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
	}

	/**
	 * Answers synchronously inside loadAd; the SDK loads asynchronously and calls the listener
	 * afterwards.
	 */
	public void loadAd(AdRequest request) {
		loaded = !adUnitId.isEmpty();
		if (loaded)
			adListener.onAdLoaded();
		else
			adListener.onAdFailedToLoad(1);
	}
}
