// Stand-in for Google Mobile Ads' AdMob mediation adapter (an ad service, not rebuilt here): only the class is named.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
