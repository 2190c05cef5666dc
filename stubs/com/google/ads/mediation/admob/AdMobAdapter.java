/* Stand-in for Google Mobile Ads (an ad service, not rebuilt): only what the plug-in calls. */
package com.google.ads.mediation.admob;

/** Names the AdMob network in AdRequest.Builder.addNetworkExtrasBundle. */
public final class AdMobAdapter {
}
