// Stand-in for the Chartboost ad SDK (the ad service is not rebuilt): an interstitial is a plain
// dialog on the activity given to onCreate or onStart.
package com.chartboost.sdk;

import android.app.Activity;
import android.app.Dialog;

public class Chartboost {

	private static final Chartboost shared = new Chartboost();
	private Activity activity;
	private String appId;
	private Dialog interstitial;

	public static Chartboost sharedChartboost() {
		return shared;
	}

	public void onCreate(Activity activity, String appId, String appSignature, Object delegate) {
		this.activity = activity;
		this.appId = appId;
		interstitial = null;
	}

	public void onStart(Activity activity) {
		this.activity = activity;
	}

	public void startSession() {
	}

	public void showInterstitial() {
		if (appId == null || (interstitial != null && interstitial.isShowing())) {
			return;
		}
		interstitial = new Dialog(activity);
		interstitial.setTitle("Chartboost interstitial");
		interstitial.show();
	}

	public boolean onBackPressed() {
		if (interstitial == null || !interstitial.isShowing()) {
			return false;
		}
		interstitial.dismiss();
		return true;
	}

	public void onStop(Activity activity) {
	}

	public void onDestroy(Activity activity) {
	}
}
