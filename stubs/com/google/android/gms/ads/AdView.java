// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): every load answers no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner view that stays empty: loadAd answers no fill to its listener. */
public class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void destroy() {
        adListener = null;
    }

    public void loadAd(AdRequest adRequest) {
        LoadAdError.postNoFill(error -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(error);
            }
        });
    }
}
