// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): every load answers no fill.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoController;

public interface MediaContent {
    VideoController getVideoController();
}
