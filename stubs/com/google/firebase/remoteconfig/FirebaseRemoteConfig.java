// Stand-in for Firebase Remote Config (Google's servers, not rebuilt here): no value is ever fetched, so every
// key answers the empty string, as the real one does for a key with no default.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public String getString(String key) {
        return "";
    }
}
