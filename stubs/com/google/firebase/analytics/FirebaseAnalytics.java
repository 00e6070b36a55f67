// Stand-in for Firebase Analytics: nothing is collected or sent; only the collection switch is
// remembered (SharedPreferences "firebase_analytics", key "collection_enabled").
package com.google.firebase.analytics;

import android.content.Context;
import android.content.SharedPreferences;

public class FirebaseAnalytics {

    private final SharedPreferences mPrefs;

    private FirebaseAnalytics(Context context) {
        mPrefs = context.getSharedPreferences("firebase_analytics", Context.MODE_PRIVATE);
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics(context.getApplicationContext());
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        mPrefs.edit().putBoolean("collection_enabled", enabled).apply();
    }
}
