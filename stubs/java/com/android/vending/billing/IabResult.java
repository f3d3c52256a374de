// Stand-in for Google Play in-app billing's result of a call.
package com.android.vending.billing;

public class IabResult {

	private final String message;

	IabResult(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
