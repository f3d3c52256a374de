/*
 * Signs the player in to Google Play Games along the activity lifecycle: onStart connects quietly
 * and onStop disconnects, while beginUserInitiatedSignIn connects with a flag that lets a failure
 * open the resolution activity. That activity's answer comes back under RC_SIGN_IN, where
 * RESULT_OK connects again and anything else fails. Subclasses hear each outcome through
 * onSignInSucceeded and onSignInFailed.
 */
package com.jaldevo.DoodleGirls;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Signs the player in to Google Play Games: quietly when the activity starts, and through the
 * account chooser when the player asks.
 */
public abstract class BaseGameActivity extends Cocos2dxActivity
		implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

	/**
	 * Request code of the resolution activity; onActivityResult acts only on results that carry
	 * it.
	 */
	private static final int RC_SIGN_IN = 9001;
	private GoogleApiClient mApiClient;
	/**
	 * Cleared after every connection outcome, so a later quiet connect, such as the one in
	 * onStart, does not open the resolution.
	 */
	private boolean mUserInitiatedSignIn = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mApiClient = new GoogleApiClient.Builder(this, this, this).build();
	}

	@Override
	protected void onStart() {
		super.onStart();
		mApiClient.connect();
	}

	@Override
	protected void onStop() {
		super.onStop();
		mApiClient.disconnect();
	}

	public GoogleApiClient getApiClient() {
		return mApiClient;
	}

	public boolean isSignedIn() {
		return mApiClient.isConnected();
	}

	public void beginUserInitiatedSignIn() {
		mUserInitiatedSignIn = true;
		mApiClient.connect();
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		mUserInitiatedSignIn = false;
		onSignInSucceeded();
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		if (mUserInitiatedSignIn && result.hasResolution()) {
			// The chooser's answer comes back through onActivityResult.
			result.startResolutionForResult(this, RC_SIGN_IN);
		} else {
			onSignInFailed();
		}
		mUserInitiatedSignIn = false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (requestCode == RC_SIGN_IN) {
			if (resultCode == RESULT_OK) {
				mApiClient.connect();
			} else {
				onSignInFailed();
			}
		}
	}

	public abstract void onSignInSucceeded();

	public abstract void onSignInFailed();
}
