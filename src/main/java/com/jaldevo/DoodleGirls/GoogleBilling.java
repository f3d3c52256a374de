package com.jaldevo.DoodleGirls;

import android.app.Activity;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.util.Log;

import com.android.vending.billing.IabHelper;
import com.android.vending.billing.IabResult;

/**
 * Google Play in-app billing for the game. DoodleGirls sets it up in onCreate and hands it every
 * activity result; the billing connection takes only the results of its own purchases.
 */
public class GoogleBilling {

	private static IabHelper mHelper;

	public static void setup(Activity activity, GLSurfaceView glView) {
		mHelper = new IabHelper(activity);
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			@Override
			public void onIabSetupFinished(IabResult result) {
				Log.d("GoogleBilling", "Billing setup finished: " + result.getMessage());
			}
		});
	}

	public static boolean activityResultAction(int requestCode, int resultCode, Intent intent) {
		return mHelper.handleActivityResult(requestCode, resultCode, intent);
	}
}
