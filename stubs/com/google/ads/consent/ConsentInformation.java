// Stand-in for the ad consent SDK, with no server: the status is the one stored on the device
// (SharedPreferences "ads_consent", key "consent_status"), UNKNOWN until the form was answered.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {

    private final SharedPreferences mPrefs;

    private ConsentInformation(Context context) {
        mPrefs = context.getSharedPreferences("ads_consent", Context.MODE_PRIVATE);
    }

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context.getApplicationContext());
    }

    public void requestConsentInfoUpdate(String[] publisherIds, final ConsentInfoUpdateListener listener) {
        final ConsentStatus status = getStatus();
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentInfoUpdated(status));
    }

    // Offline the location cannot be known.
    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }

    ConsentStatus getStatus() {
        return ConsentStatus.valueOf(mPrefs.getString("consent_status", ConsentStatus.UNKNOWN.name()));
    }

    void setStatus(ConsentStatus status) {
        mPrefs.edit().putString("consent_status", status.name()).apply();
    }
}
