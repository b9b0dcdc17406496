// Stand-in for Google's full-screen mobile ad. No ad server is reachable, so an ad never loads:
// isLoaded() stays false and show() shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
		// No ad server: nothing arrives.
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
