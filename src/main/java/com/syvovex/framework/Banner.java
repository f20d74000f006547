/*
 * Creates AdMob ads for callers, which keep the returned objects so they can pause, resume or show
 * them. The banner is added to the given layout and requested right away. The interstitial is only
 * requested, so it can be shown later.
 */
package com.syvovex.framework;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Banner {

	public static AdView setReklamaBanner(Context context, String adUnitID,
			AdSize adSize, boolean isFamily, LinearLayout layoutReclama) {
		AdView adView = new AdView(context);
		adView.setAdUnitId(adUnitID);
		adView.setAdSize(adSize);
		adView.setAddStatesFromChildren(isFamily);
		layoutReclama.addView(adView);
		Bundle extras = new Bundle();
		// The same isFamily flag goes into the AdMob extras bundle and into child-directed tagging
		// on the request.
		extras.putBoolean("is_designed_for_families", isFamily);
		adView.loadAd(new AdRequest.Builder()
				.addNetworkExtrasBundle(AdMobAdapter.class, extras)
				.tagForChildDirectedTreatment(isFamily).build());
		return adView;
	}

	public static InterstitialAd setReklamaBannerFullScreen(Context context,
			String adUnitID) {
		InterstitialAd interstitialAd = new InterstitialAd(context);
		interstitialAd.setAdUnitId(adUnitID);
		// This is a plain request, without the family extras the banner uses.
		interstitialAd.loadAd(new AdRequest.Builder().build());
		return interstitialAd;

	}

}
