// Stand-in for Google's mobile-ads banner. No ad server is reachable: it is a plain, empty View
// whose visibility AdManager sets; a loaded ad never comes.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
		// No ad server: nothing arrives.
	}
}
