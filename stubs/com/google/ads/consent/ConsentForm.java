// Stand-in for the ad consent SDK: the consent form is a local dialog with one button per enabled
// option; a personalised or non-personalised choice is stored, the ad-free choice stores nothing.
package com.google.ads.consent;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import java.net.URL;

public class ConsentForm {

    private final Builder mBuilder;

    private ConsentForm(Builder builder) {
        mBuilder = builder;
    }

    public void load() {
        // Always reports loaded, posted to the main thread, and never calls onConsentFormError,
        // whereas the SDK's form loads its page over the network and can fail.
        new Handler(Looper.getMainLooper()).post(() -> mBuilder.listener.onConsentFormLoaded());
    }

    public void show() {
        final ConsentFormListener listener = mBuilder.listener;
        final ConsentInformation info = ConsentInformation.getInstance(mBuilder.context);
        String message = "Aplikace je zdarma díky reklamám. Vyberte, jaké reklamy chcete vidět.";
        if (mBuilder.privacyUrl != null) {
            message += "\n\nZásady ochrany soukromí: " + mBuilder.privacyUrl;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(mBuilder.context)
                .setTitle("Souhlas s reklamami")
                .setMessage(message)
                .setOnCancelListener(d -> listener.onConsentFormClosed(info.getStatus(), false));
        if (mBuilder.personalized) {
            dialog.setPositiveButton("Personalizované reklamy", choice(info, ConsentStatus.PERSONALIZED));
        }
        if (mBuilder.nonPersonalized) {
            dialog.setNegativeButton("Nepersonalizované reklamy", choice(info, ConsentStatus.NON_PERSONALIZED));
        }
        if (mBuilder.adFree) {
            dialog.setNeutralButton("Verze bez reklam", (d, which) -> listener.onConsentFormClosed(info.getStatus(), true));
        }
        dialog.show();
        listener.onConsentFormOpened();
    }

    private DialogInterface.OnClickListener choice(final ConsentInformation info, final ConsentStatus status) {
        return (d, which) -> {
            info.setStatus(status);
            mBuilder.listener.onConsentFormClosed(status, false);
        };
    }

    public static class Builder {

        final Context context;
        final URL privacyUrl;
        ConsentFormListener listener = new ConsentFormListener() {
        };
        boolean personalized;
        boolean nonPersonalized;
        boolean adFree;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            this.privacyUrl = privacyUrl;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            personalized = true;
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            nonPersonalized = true;
            return this;
        }

        public Builder withAdFreeOption() {
            adFree = true;
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
