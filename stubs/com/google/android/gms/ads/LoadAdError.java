// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): every load answers no fill.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** The code the SDK gives when the request succeeded but no ad was available. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /** Posts a no-fill failure on the main looper, as the SDK answers a load from its own thread. */
    public static void postNoFill(java.util.function.Consumer<LoadAdError> callback) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(
                () -> callback.accept(new LoadAdError(ERROR_CODE_NO_FILL, "No fill.")));
    }
}
