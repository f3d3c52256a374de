// Stand-in for AdColony's ad: the outcome of one attempt to show it.
package com.jirbo.adcolony;

public class AdColonyAd {

	boolean shown = false;
	boolean noFill = false;

	public boolean notShown() {
		return !shown;
	}

	public boolean skipped() {
		return false;
	}

	public boolean canceled() {
		return false;
	}

	public boolean noFill() {
		return noFill;
	}
}
