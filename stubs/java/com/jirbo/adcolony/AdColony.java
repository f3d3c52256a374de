// Stand-in for the AdColony video ad SDK (the ad service is not rebuilt): it keeps the configured
// zones and its listeners, and AdColonyV4VCAd plays a video at once in a configured zone.
package com.jirbo.adcolony;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdColony {

	static List<String> zones = new ArrayList<String>();
	static final List<AdColonyV4VCListener> v4vcListeners = new ArrayList<AdColonyV4VCListener>();
	static final List<AdColonyAdAvailabilityListener> availabilityListeners = new ArrayList<AdColonyAdAvailabilityListener>();
	static boolean paused = false;

	/** Starts AdColony for this activity; the listeners hear that each zone is available once this call has returned. */
	public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
		zones = Arrays.asList(zoneIds);
		paused = false;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (AdColonyAdAvailabilityListener listener : availabilityListeners) {
					for (String zone : zones) {
						listener.onAdColonyAdAvailabilityChange(true, zone);
					}
				}
			}
		});
	}

	public static void addV4VCListener(AdColonyV4VCListener listener) {
		v4vcListeners.add(listener);
	}

	public static void addAdAvailabilityListener(AdColonyAdAvailabilityListener listener) {
		availabilityListeners.add(listener);
	}

	public static void removeV4VCListener(AdColonyV4VCListener listener) {
		v4vcListeners.remove(listener);
	}

	public static void removeAdAvailabilityListener(AdColonyAdAvailabilityListener listener) {
		availabilityListeners.remove(listener);
	}

	public static void pause() {
		paused = true;
	}

	public static void resume(Activity activity) {
		paused = false;
	}
}
