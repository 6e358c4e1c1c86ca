/*
 * Stand-in for the ad SDK's listener (ad services are not rebuilt here): the callbacks that the
 * stand-in ads make.
 */
package com.google.android.gms.ads;

/**
 * The SDK's listener also has open and close callbacks.
 */
public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
