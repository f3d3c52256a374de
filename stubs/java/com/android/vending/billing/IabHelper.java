// Stand-in for Google Play in-app billing (the billing service is not rebuilt): setup looks for the
// Play Store's billing service on the device; nothing is owned and no purchase is ever started or
// granted, so no activity result is taken.
package com.android.vending.billing;

import android.content.Context;
import android.content.Intent;

public class IabHelper {

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	private final Context context;

	public IabHelper(Context context) {
		this.context = context;
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		Intent service = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
		listener.onIabSetupFinished(context.getPackageManager().queryIntentServices(service, 0).isEmpty()
				? new IabResult("Billing service unavailable on device.")
				: new IabResult("Setup successful."));
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}
}
