/*
 * Builds one banner and one interstitial when constructed and starts loading both. show, hide and
 * showInterstitial only post message codes to AdHandler, which changes the banner's visibility or
 * shows the interstitial. The no-argument Handler binds to the looper of the thread that creates
 * the AdManager, so those view changes run on that thread whatever thread calls show.
 */
package com.callador.games.u48.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.callador.games.u48.U48Activity;

public class AdManager {
	/**
	 * Set by the first showInterstitialOnce call, even when no interstitial was ready at that
	 * point.
	 */
	private boolean adShown;
	private AdView banner;
	private InterstitialAd interstitial; 
	private Handler handler = new AdHandler();

	private U48Activity activity;

	public class AdHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// Code 1 shows the banner, -1 hides it and 2 shows the interstitial; any other code is
			// ignored.
			switch (msg.what) {
			case 1 : {
				banner.setVisibility(View.VISIBLE);
				break;
			}
			case 2 : {
				// If the interstitial has not finished loading, the request is dropped and not
				// retried.
				if (interstitial.isLoaded()) {
					interstitial.show();		
				}
				break;
			}
			case -1 : {
				banner.setVisibility(View.GONE);
				break;
			}
			}
		}
	};

	public AdManager(U48Activity activity) {
		this.activity = activity;
		// Id 1 plus the centre and bottom rules place the banner at the foot of its parent
		// RelativeLayout.
		this.banner = createBanner(activity, 1, RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_BOTTOM);
		this.interstitial = createInterstitial(activity);	
		loadBanner(banner);
		loadInterstitial(interstitial);		
	}

	public AdView getBanner() {
		return banner;
	}

	public void show() {
		handler.sendEmptyMessage(1);
	}

	public void hide() {
		handler.sendEmptyMessage(-1);
	}

	public void showInterstitial() {
		handler.sendEmptyMessage(2);
	}
	
	public void showInterstitialOnce() {
		// Only the first call can show an ad; every later call does nothing.
		if (!adShown)
			showInterstitial();
		adShown = true;
	}

	private AdView createBanner(Context context, int id, int rule, int rule2) {
		AdView ad = new AdView(context);
		ad.setAdSize(AdSize.BANNER);
		ad.setAdUnitId(getAdUnitId(1));
		// Hidden until show posts message 1.
		ad.setVisibility(View.GONE);
		ad.setId(id);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(rule2, RelativeLayout.TRUE);
		params.addRule(rule, RelativeLayout.TRUE);

		ad.setLayoutParams(params);
		ad.setBackgroundColor(Color.TRANSPARENT);
		return ad; 
	}

	private InterstitialAd createInterstitial(Context context) {
		InterstitialAd interstitial = new InterstitialAd(context);
		interstitial.setAdUnitId(getAdUnitId(2));
		return interstitial;
	}
	
	public void loadInterstitial(InterstitialAd interstitial) {
		// This request registers the emulator as a test device, while the banner request does not.
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.build();
		interstitial.loadAd(adRequest);	
	}	

	private void loadBanner(AdView ad) {
		AdRequest adRequest = new AdRequest.Builder()
		.build();
		ad.loadAd(adRequest);
	}

	private String getAdUnitId(int type) {
		// Type 1 is the banner unit and type 2 the interstitial unit; any other type gets the
		// fallback string.
		switch (type) {
			case 1: return "ca-app-pub-0000000000000000/0000000000";
			case 2: return "ca-app-pub-0000000000000000/1111111111";
		}		
		return "YOUR_PUBLISHER_ID";
	}

}
