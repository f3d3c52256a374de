// Stand-in for Google Play services' client (the sign-in service is not rebuilt): connect() signs
// in with the device's first Google account, or fails with the account chooser as its resolution.
package com.google.android.gms.common.api;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {

	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	public static class Builder {
		private final Context context;
		private final ConnectionCallbacks callbacks;
		private final OnConnectionFailedListener failedListener;

		public Builder(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
			this.context = context;
			this.callbacks = callbacks;
			this.failedListener = failedListener;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(this);
		}
	}

	private static final String GOOGLE = "com.google";
	private final Builder builder;
	private Account account;

	private GoogleApiClient(Builder builder) {
		this.builder = builder;
	}

	public void connect() {
		Account[] accounts = AccountManager.get(builder.context.getApplicationContext()).getAccountsByType(GOOGLE);
		if (accounts.length > 0) {
			account = accounts[0];
			builder.callbacks.onConnected(null);
		} else {
			builder.failedListener.onConnectionFailed(new ConnectionResult(AccountManager.newChooseAccountIntent(
					null, null, new String[] { GOOGLE }, null, null, null, null)));
		}
	}

	public void disconnect() {
		account = null;
	}

	public boolean isConnected() {
		return account != null;
	}

	/** The signed-in player's account name, or null; Games keeps each player's data under it. */
	public String getAccountName() {
		return account == null ? null : account.name;
	}
}
