// Stand-in for AdMob's interstitial, only as the type that DoodleGirls declares.
package com.google.android.gms.ads;

public class InterstitialAd {
}
