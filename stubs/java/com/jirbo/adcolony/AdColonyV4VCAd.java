// Stand-in for AdColony's rewarded video: show() plays it at once in a configured zone while
// AdColony is resumed and rewards each V4VC listener; no confirmation or results dialog is drawn.
package com.jirbo.adcolony;

public class AdColonyV4VCAd extends AdColonyAd {

	private final String zoneId;
	private AdColonyAdListener listener;

	public AdColonyV4VCAd(String zoneId) {
		this.zoneId = zoneId;
	}

	public AdColonyV4VCAd withConfirmationDialog() {
		return this;
	}

	public AdColonyV4VCAd withResultsDialog() {
		return this;
	}

	public AdColonyV4VCAd withListener(AdColonyAdListener listener) {
		this.listener = listener;
		return this;
	}

	public void show() {
		noFill = !AdColony.zones.contains(zoneId);
		shown = !noFill && !AdColony.paused;
		if (shown) {
			if (listener != null) {
				listener.onAdColonyAdStarted(this);
			}
			for (AdColonyV4VCListener v4vcListener : AdColony.v4vcListeners) {
				v4vcListener.onAdColonyV4VCReward(new AdColonyV4VCReward(true));
			}
		}
		if (listener != null) {
			listener.onAdColonyAdAttemptFinished(this);
		}
	}
}
