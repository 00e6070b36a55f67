/*
 * Shows a searchable list of chapter titles and opens a detail screen for the title the user taps,
 * while also managing first-launch dialogs, analytics opt-in, ad consent and the banner ad. Titles
 * come from a string-array resource, are wrapped with a rank equal to their position plus one, and
 * are kept sorted by that rank in a SortedListAdapter; each search keystroke re-filters the full
 * list and replaces the adapter contents. Answers to the launch dialogs go into the default
 * SharedPreferences and are read back at the next onCreate to switch analytics and choose a
 * personalized or non-personalized ad request. After setup, a consent status request runs
 * asynchronously and may reload the banner or show the consent form.
 */
package com.garledex.honza.tabulkydokapsy.ui.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.github.wrdlbrnft.sortedlistadapter.SortedListAdapter;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.garledex.honza.tabulkydokapsy.Hustoty_text;
import com.garledex.honza.tabulkydokapsy.Hustotypevlat;
import com.garledex.honza.tabulkydokapsy.Konstantni;
import com.garledex.honza.tabulkydokapsy.O_aplikaci;
import com.garledex.honza.tabulkydokapsy.Periodickatabulka;
import com.garledex.honza.tabulkydokapsy.Prvky;
import com.garledex.honza.tabulkydokapsy.R;
import com.garledex.honza.tabulkydokapsy.TestActivity;
import com.garledex.honza.tabulkydokapsy.Vlnove_delky;
import com.garledex.honza.tabulkydokapsy.Vzorce;
import com.garledex.honza.tabulkydokapsy.Webtest;
import com.garledex.honza.tabulkydokapsy.Zakladnijednotky;
import com.garledex.honza.tabulkydokapsy.databinding.ActivityMainBinding;
import com.garledex.honza.tabulkydokapsy.merne_spalne_teplo;
import com.garledex.honza.tabulkydokapsy.permit;
import com.garledex.honza.tabulkydokapsy.rychlost_zvuku;
import com.garledex.honza.tabulkydokapsy.ui.adapter.ExampleAdapter;
import com.garledex.honza.tabulkydokapsy.ui.models.WordModel;
import com.garledex.honza.tabulkydokapsy.zavislost_teploty;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class MainActivity extends AppCompatActivity implements SearchView.OnQueryTextListener, SortedListAdapter.Callback {
    /**
     * Sorts list items by rank alone, ascending. Ranks here are small positive positions, so the
     * subtraction cannot overflow; for ranks 3 and 7 it gives -4, signum turns that into -1, and
     * rank 3 sorts first.
     */
    private static final Comparator<WordModel> COMPARATOR = new SortedListAdapter.ComparatorBuilder<WordModel>().setOrderForModel(WordModel.class, new Comparator<WordModel>() {
        @Override
        public int compare(final WordModel lhs, final WordModel rhs) {
            return Integer.signum(lhs.getRank() - rhs.getRank());
        }
    }).build();
    /**
     * Log tag for the Log.d calls in the consent code; it evaluates to the runtime class's simple
     * name.
     */
    private String TAG = this.getClass().getSimpleName();
    /**
     * Obtained in onCreate and switched on or off from the stored "firebase" answer.
     */
    private FirebaseAnalytics mFirebaseAnalytics;
    private FirebaseAnalytics firebaseAnalytics;
    /**
     * Data-binding handle for the toolbar, the RecyclerView and the progress bar that fades during
     * list edits.
     */
    private ActivityMainBinding mBinding;
    /**
     * The full, unfiltered list of items. Every search filters this list, not the adapter's
     * current contents, so deleting characters brings items back.
     */
    private List<WordModel> mModels;
    private ExampleAdapter mAdapter;
    /**
     * The single running fade of the edit progress bar; each edit callback cancels the previous
     * one before starting its own, so two fades never fight over the bar's alpha.
     */
    private Animator mAnimator;
    private SharedPreferences prefs;
    Intent intent;
    BottomNavigationView bottomNavigationView;
    Toolbar toolbar;
    /**
     * Banner view found in onCreate; the first ad request is loaded into it there.
     */
    private AdView mAdView;
    private AdView MadView;
    /**
     * The ad request built in onCreate from the stored "nechci" flag.
     */
    private AdRequest adRequest2;
    /**
     * Kept in a field so that showForm, called from the form's load callback, can reach the form
     * built in requestConsent.
     */
    private ConsentForm form;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Inflates the layout through data binding; it must run before any findViewById or
        // mBinding access below, which would otherwise find no views.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        setSupportActionBar(mBinding.toolBar);
        mBinding.toolBar.setPopupTheme(R.style.Popup_konecne);
        mAdView = findViewById(R.id.adView);
        bottomNavigationView = findViewById(R.id.bottom_navigation);
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing "firstTime" key reads as false, so the tips dialog appears on every launch
        // until its button has been pressed once.
        if (!(pref.getBoolean("firstTime", false))) {
            final AlertDialog alert5 = new AlertDialog.Builder(this).create();
            alert5.setTitle("Děkuji za stažení, jen pár tipů do začátku");
            // A touch outside does not close the dialog, so the normal way out is the button that
            // stores the flag.
            alert5.setCanceledOnTouchOutside(false);
            alert5.setMessage(getString(R.string.tipy));
            alert5.setButton(DialogInterface.BUTTON_NEUTRAL, "Děkuji, již nezobrazovat", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    SharedPreferences.Editor edit = pref.edit();
                    edit.putBoolean("firstTime", true);
                    edit.apply();
                }
            });
            alert5.show();
        }
        // These two dialogs are shown without waiting for each other or for the tips dialog;
        // show() does not block, so onCreate carries on at once with the values stored before this
        // launch.
        if (!(pref.getBoolean("secondtime", false))) {
            zeptat();
        }
        if (!(pref.getBoolean("reklama", false))) {
            zeptat2();
        }

        // On a launch where the ad dialog is answered, this still reads the earlier value, so the
        // new answer only reaches this request on a later onCreate or through the consent path in
        // advertcheck.
        if (pref.getBoolean("nechci", false)) {
            Bundle extras = new Bundle();
            // The "npa" extra with value "1" marks the AdMob request as non-personalized; the same
            // bundle is built by getNonPersonalizedAdsBundle.
            extras.putString("npa", "1");
            adRequest2 = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        } else {
            adRequest2 = new AdRequest.Builder().build();
        }
        mAdView.loadAd(adRequest2);
        // Fires for each successful load into this view, including the reloads made by
        // showPersonalizedAds and showNonPersonalizedAds, and makes the bottom navigation visible
        // each time.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                bottomNavigationView.setVisibility(View.VISIBLE);
            }
        });
        // Analytics collection follows the stored answer: on when "firebase" is stored as true,
        // off otherwise.
        mFirebaseAnalytics.setAnalyticsCollectionEnabled(pref.getBoolean("firebase", false));
        // Applies the stored night-mode choice before the list is built.
        zacatek();

        // Each tapped title is routed by substring checks, tested top to bottom, and the first
        // match wins; a title containing two keys goes to the earlier branch. contains is
        // case-sensitive, so "Prvky" does not match "prvky". Most branches open a shared detail
        // activity and tell it which table to show through the "Uniqid" extra. A title that
        // matches no key does nothing.
        mAdapter = new ExampleAdapter(this, COMPARATOR, new ExampleAdapter.Listener() {
            @Override
            public void onExampleModelClicked(final WordModel model) {
                // Several different tables open the same activity class and differ only in the
                // "Uniqid" value, so that value is what the target screen must switch on.
                if (model.getWord().contains("Acidobazické")) {
                    Intent intent = new Intent(MainActivity.this, merne_spalne_teplo.class);
                    intent.putExtra("Uniqid", "acidobaz");
                    startActivity(intent);
                } else if (model.getWord().contains("Hustoty pevných")) {
                    Intent intent = new Intent(MainActivity.this, Hustotypevlat.class);
                    intent.putExtra("Uniqid", "hutot");
                    startActivity(intent);
                } else if (model.getWord().contains("Molární hmotnosti")) {
                    Intent intent = new Intent(MainActivity.this, Hustotypevlat.class);
                    intent.putExtra("Uniqid", "molarni_hmotnosti");
                    startActivity(intent);
                } else if (model.getWord().contains("fyzikální vzorce")) {
                    Intent intent = new Intent(MainActivity.this, Vzorce.class);
                    intent.putExtra("Uniqid", "vzorce");
                    startActivity(intent);
                } else if (model.getWord().contains("Tvrdo")) {
                    Intent intent = new Intent(MainActivity.this, Hustotypevlat.class);
                    intent.putExtra("Uniqid", "tvrdot");
                    startActivity(intent);
                } else if (model.getWord().contains("Měrné spalné")) {
                    Intent intent = new Intent(MainActivity.this, merne_spalne_teplo.class);
                    intent.putExtra("Uniqid", "merne");
                    startActivity(intent);
                } else if (model.getWord().contains("Prvky")) {
                    Intent intent = new Intent(MainActivity.this, Prvky.class);
                    intent.putExtra("Uniqid", "prvky");
                    startActivity(intent);
                } else if (model.getWord().contains("Základní")) {
                    Intent intent = new Intent(MainActivity.this, Zakladnijednotky.class);
                    intent.putExtra("Uniqid", "jine");
                    startActivity(intent);
                } else if (model.getWord().contains("šíření zvuku")) {
                    Intent intent = new Intent(MainActivity.this, rychlost_zvuku.class);
                    intent.putExtra("Uniqid", "rychlo");
                    startActivity(intent);
                } else if (model.getWord().contains("Tepelná vodiv")) {
                    Intent intent = new Intent(MainActivity.this, Hustotypevlat.class);
                    intent.putExtra("Uniqid", "tepelvodpev");
                    startActivity(intent);
                } else if (model.getWord().contains("Součiny rozpustnosti")) {
                    Intent intent = new Intent(MainActivity.this, merne_spalne_teplo.class);
                    intent.putExtra("Uniqid", "rozpustnosti");
                    startActivity(intent);
                } else if (model.getWord().contains("Složení")) {
                    Intent intent = new Intent(MainActivity.this, merne_spalne_teplo.class);
                    intent.putExtra("Uniqid", "Složení");
                    startActivity(intent);
                } else if (model.getWord().contains("Přehled hladin")) {
                    Intent intent = new Intent(MainActivity.this, Webtest.class);
                    intent.putExtra("Uniqid", "hlad");
                    startActivity(intent);
                } else if (model.getWord().contains("Součinitelé")) {
                    Intent intent = new Intent(MainActivity.this, merne_spalne_teplo.class);
                    intent.putExtra("Uniqid", "součinitelé");
                    startActivity(intent);
                } else if (model.getWord().contains("Ramena valivého")) {
                    Intent intent = new Intent(MainActivity.this, rychlost_zvuku.class);
                    intent.putExtra("Uniqid", "ramena");
                    startActivity(intent);
                } else if (model.getWord().contains("odpor vodičů")) {
                    Intent intent = new Intent(MainActivity.this, merne_spalne_teplo.class);
                    intent.putExtra("Uniqid", "odpor vodičů");
                    startActivity(intent);
                } else if (model.getWord().contains("Elektrické vl")) {
                    Intent intent = new Intent(MainActivity.this, merne_spalne_teplo.class);
                    intent.putExtra("Uniqid", "izolant");
                    startActivity(intent);
                } else if (model.getWord().contains("Zákonné")) {
                    Intent intent = new Intent(MainActivity.this, merne_spalne_teplo.class);
                    intent.putExtra("Uniqid", "zákon");
                    startActivity(intent);
                } else if (model.getWord().contains("Definice")) {
                    Intent intent = new Intent(MainActivity.this, Hustoty_text.class);
                    intent.putExtra("Uniqid", "defin");
                    startActivity(intent);
                } else if (model.getWord().contains("Poměrné permitivity")) {
                    Intent intent = new Intent(MainActivity.this, permit.class);
                    intent.putExtra("Uniqid", "permit");
                    startActivity(intent);
                } else if (model.getWord().contains("Stand")) {
                    Intent intent = new Intent(MainActivity.this, permit.class);
                    intent.putExtra("Uniqid", "elektrod_pot");
                    startActivity(intent);
                } else if (model.getWord().contains("Termoelektromotorická napětí")) {
                    Intent intent = new Intent(MainActivity.this, Hustotypevlat.class);
                    intent.putExtra("Uniqid", "termo_el_nap");
                    startActivity(intent);
                } else if (model.getWord().contains("Polovodivé prvky, látky")) {
                    Intent intent = new Intent(MainActivity.this, merne_spalne_teplo.class);
                    intent.putExtra("Uniqid", "polovod");
                    startActivity(intent);
                } else if (model.getWord().contains("Elektrochemické ekvivalenty")) {
                    Intent intent = new Intent(MainActivity.this, Hustotypevlat.class);
                    intent.putExtra("Uniqid", "elektrochem_ekv");
                    startActivity(intent);

                } else if (model.getWord().contains("Země")) {
                    Intent intent = new Intent(MainActivity.this, Webtest.class);
                    intent.putExtra("Uniqid", "elektrochem_ekv");
                    startActivity(intent);
                } else if (model.getWord().contains("Galaxie")) {
                    Intent intent = new Intent(MainActivity.this, Webtest.class);
                    intent.putExtra("Uniqid", "galax");
                    startActivity(intent);
                } else if (model.getWord().contains("Vesmír")) {
                    Intent intent = new Intent(MainActivity.this, Webtest.class);
                    intent.putExtra("Uniqid", "vemir");
                    startActivity(intent);
                } else if (model.getWord().contains("důležité a")) {
                    Intent intent = new Intent(MainActivity.this, Webtest.class);
                    intent.putExtra("Uniqid", "dul_a_kon");
                    startActivity(intent);
                } else if (model.getWord().contains("Doporučená")) {
                    Intent intent = new Intent(MainActivity.this, Webtest.class);
                    intent.putExtra("Uniqid", "dopor");
                    startActivity(intent);
                } else if (model.getWord().contains("Spektrální klasifikace")) {
                    Intent intent = new Intent(MainActivity.this, TestActivity.class);
                    intent.putExtra("Uniqid", "kla_hvezd");
                    startActivity(intent);
                } else if (model.getWord().contains("Mezinárodní teplotní")) {
                    Intent intent = new Intent(MainActivity.this, TestActivity.class);
                    intent.putExtra("Uniqid", "teplota");
                    startActivity(intent);
                } else if (model.getWord().contains("Důležité fyzikální kons")) {
                    Intent intent = new Intent(MainActivity.this, TestActivity.class);
                    intent.putExtra("Uniqid", "dul_kon");
                    startActivity(intent);
                } else if (model.getWord().contains("Násobky")) {
                    Intent intent = new Intent(MainActivity.this, TestActivity.class);
                    intent.putExtra("Uniqid", "nabky");
                    startActivity(intent);
                } else if (model.getWord().contains("Vedlej")) {
                    Intent intent = new Intent(MainActivity.this, TestActivity.class);
                    intent.putExtra("Uniqid", "vedlej");
                    startActivity(intent);
                } else if (model.getWord().contains("Vlnové délky")) {
                    Intent intent = new Intent(MainActivity.this, merne_spalne_teplo.class);
                    intent.putExtra("Uniqid", "vlnove_delky");
                    startActivity(intent);
                } else if (model.getWord().contains("Střední volná")) {
                    Intent intent = new Intent(MainActivity.this, merne_spalne_teplo.class);
                    intent.putExtra("Uniqid", "střední");
                    startActivity(intent);
                } else if (model.getWord().contains("Přehled veličin")) {
                    Intent intent = new Intent(MainActivity.this, Vlnove_delky.class);
                    intent.putExtra("Uniqid", "prehled");
                    startActivity(intent);
                } else if (model.getWord().contains("Závislost teploty")) {
                    Intent intent = new Intent(MainActivity.this, zavislost_teploty.class);
                    intent.putExtra("Uniqid", "prehled");
                    startActivity(intent);
                } else if (model.getWord().contains("prvků")) {
                    // This branch and the next one start their activity without a "Uniqid" extra.
                    Intent intent = new Intent(MainActivity.this, Periodickatabulka.class);
                    startActivity(intent);
                } else if (model.getWord().contains("Konstanty")) {
                    Intent intent = new Intent(MainActivity.this, Konstantni.class);
                    startActivity(intent);
                }
            }
        });
        // Registers this activity for onEditStarted and onEditFinished, which animate the progress
        // bar around every replaceAll commit.
        mAdapter.addCallback(this);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerView.setAdapter(mAdapter);

        mModels = new ArrayList<>();
        final String[] kapitoly = getResources().getStringArray(R.array.kapitoly);
        // Each title gets id i and rank i + 1, so the third entry has id 2 and rank 3. Because the
        // comparator sorts by rank, the list keeps the resource order.
        for (int i = 0; i < kapitoly.length; i++) {
            mModels.add(new WordModel(i, i + 1, kapitoly[i]));
        }
        // replaceAll swaps the adapter's whole content for the given list, and commit applies the
        // edit and triggers the edit callbacks.
        mAdapter.edit().replaceAll(mModels).commit();
        BottomNavigationView navigation = findViewById(R.id.bottom_navigation);
        Menu menu = navigation.getMenu();
        // Marks the first tab as the current one, since this screen is the one that item stands
        // for.
        MenuItem menuItem = menu.getItem(0);
        menuItem.setChecked(true);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                Intent intent;
                // Only the two listed ids start another screen; overridePendingTransition(0, 0)
                // removes the switch animation so the tabs feel like one screen. Any item still
                // returns true and is drawn as selected.
                switch (item.getItemId()) {
                    case R.id.oblibene:
                        intent = new Intent(MainActivity.this, Favorites.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        break;
                    case R.id.favorite:
                        intent = new Intent(MainActivity.this, MainMat.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        break;
                }
                return true;
            }
        });
        // Starts the asynchronous consent check; its result may reload the banner that was already
        // loaded above.
        advertcheck();
    }


    //Asks whether anonymous analytics data may be collected.
    private void zeptat() {
        // Both buttons store "secondtime" as true, so this dialog is no longer shown automatically
        // at launch once either is pressed; the options menu can still call it.
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Tato aplikace používá analytické funkce, aby mohly chyby být rechleji opraveny");
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setMessage(getString(R.string.tipy3));
        // The negative answer stores "firebase" as false; the positive one below stores true.
        // onCreate reads this key on the next launch to set collection.
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Ne, nechci poskytovat anonymní data", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                SharedPreferences.Editor edit = pref.edit();
                edit.putBoolean("firebase", false);
                edit.putBoolean("secondtime", true);
                edit.apply();
            }
        });
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ano, chci poskytovat anonymní data", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                SharedPreferences.Editor edit = pref.edit();
                edit.putBoolean("firebase", true);
                edit.putBoolean("secondtime", true);
                edit.apply();
            }
        });
        alertDialog.show();
    }

    //Asks which kind of ads the user wants to see.
    private void zeptat2() {
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Na ochraně soukromí nám záleží. Tato aplikace je zdarma díky reklamám.");
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setMessage(getString(R.string.tipy2));
        // This button sets "nechci", which onCreate turns into a non-personalized ad request, and
        // "Ano" sets it back to false. All three buttons set "reklama" so that the question is not
        // asked again on launch.
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Ne, chci vidět reklamy, které jsou nejsou personalizované", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                SharedPreferences.Editor edit = pref.edit();
                edit.putBoolean("reklama", true);
                edit.putBoolean("nechci", true);
                edit.apply();
                dialog.dismiss();
            }
        });
        // Stores only "reklama", leaving "nechci" as it was, and then opens the store listing.
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Nechci vidět žádné reklamy. Chci zakoupit verzi bez reklam", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SharedPreferences.Editor edit = pref.edit();
                edit.putBoolean("reklama", true);
                edit.apply();
                dialog.dismiss();
                // The market: URI needs an app that handles it; when none does,
                // ActivityNotFoundException is caught and the same listing opens as a web page
                // instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("market://details?id=com.example.tabulkydokapsy_pro")));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("http://play.google.com/store/apps/details?id=com.example.tabulkydokapsy_pro")));
                }
            }
        });
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ano, chci vidět relevantní reklamy", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SharedPreferences.Editor edit = pref.edit();
                edit.putBoolean("reklama", true);
                edit.putBoolean("nechci", false);
                edit.apply();
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Asks the consent SDK for the user's status for the given publisher id; the listener is
     * called back asynchronously, after onCreate has already loaded the first ad.
     */
    private void advertcheck() {
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        String[] publisherIds = {"pub-0000000000000000"};
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // A known status reloads the banner with the matching kind of request, replacing
                // the ad loaded in onCreate.
                switch (consentStatus) {
                    case PERSONALIZED:
                        Log.d(TAG, "Showing Personalized ads");
                        showPersonalizedAds();
                        break;
                    case NON_PERSONALIZED:
                        Log.d(TAG, "Showing Non-Personalized ads");
                        showNonPersonalizedAds();
                        break;
                    case UNKNOWN:
                        Log.d(TAG, "Requesting Consent");
                        // When the status is unknown, the consent form is shown only for users in
                        // the EEA or with an unknown location. Everyone else gets the ads that
                        // their answer in the app's own dialog ("nechci") asks for.
                        if (ConsentInformation.getInstance(getBaseContext()).isRequestLocationInEeaOrUnknown()) {
                            requestConsent();
                        } else if (PreferenceManager.getDefaultSharedPreferences(MainActivity.this).getBoolean("nechci", false)) {
                            showNonPersonalizedAds();
                        } else {
                            showPersonalizedAds();
                        }
                        break;
                }

            }

            // Nothing happens on failure, so the banner keeps the request built in onCreate from
            // the stored "nechci" flag.
            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // User's consent status failed to update.
            }
        });
    }

    /**
     * Builds the consent form, offering personalized, non-personalized and ad-free choices, and
     * loads it; it shows itself only after loading succeeds, through onConsentFormLoaded calling
     * showForm.
     */
    private void requestConsent() {
        // Starts as null; if the URL could not be parsed, the catch block leaves it null and it is
        // passed to the builder as is.
        URL privacyUrl = null;
        try {
            privacyUrl = new URL("https://www.freeprivacypolicy.com/");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        form = new ConsentForm.Builder(this, privacyUrl)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        // Consent form loaded successfully.
                        Log.d(TAG, "Requesting Consent: onConsentFormLoaded");

                        showForm();
                    }

                    @Override
                    public void onConsentFormOpened() {
                        // Consent form was displayed.
                        Log.d(TAG, "Requesting Consent: onConsentFormOpened");
                    }

                    @Override
                    public void onConsentFormClosed(
                            ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        Log.d(TAG, "Requesting Consent: onConsentFormClosed");
                        // Choosing ad-free only logs here; no new ad request is made, so the
                        // banner keeps whatever it last loaded.
                        if (userPrefersAdFree) {
                            Log.d(TAG, "Requesting Consent: User prefers AdFree");
                        } else {
                            Log.d(TAG, "Requesting Consent: Requesting consent again");
                            switch (consentStatus) {
                                case PERSONALIZED:
                                    showPersonalizedAds();
                                    break;
                                case NON_PERSONALIZED:
                                    showNonPersonalizedAds();
                                    break;
                                // A status still unknown after the form closes is treated as
                                // non-personalized.
                                case UNKNOWN:
                                    showNonPersonalizedAds();
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {
                        Log.d(TAG, "Requesting Consent: onConsentFormError. Error - " + errorDescription);
                        // Consent form error.

                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .withAdFreeOption()
                .build();
        // Loading is asynchronous; the listener above reacts to success or error.
        form.load();
    }

    /**
     * Builds the same "npa" = "1" extras used in onCreate, marking an AdMob request as
     * non-personalized.
     */
    private Bundle getNonPersonalizedAdsBundle() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return extras;
    }

    private void showPersonalizedAds() {
        // This local variable hides the field of the same name but finds the same view, so the new
        // request replaces the banner's current ad.
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    private void showNonPersonalizedAds() {
        AdView mAdView = findViewById(R.id.adView);
        // Same as showPersonalizedAds, except that the request carries the non-personalized extras
        // bundle.
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, getNonPersonalizedAdsBundle())
                .build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Reached from onConsentFormLoaded; the form is shown only when the field is set, and the null
     * case just logs.
     */
    private void showForm() {
        if (form == null) {
            Log.d(TAG, "Consent form is null");
        }
        if (form != null) {
            Log.d(TAG, "Showing consent form");
            form.show();
        } else {
            Log.d(TAG, "Not Showing consent form");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.settings, menu);
        final MenuItem searchItem = menu.findItem(R.id.search);
        // The search item's action view is the SearchView; registering this activity as its
        // listener makes every text change call onQueryTextChange.
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setQueryHint(getResources().getString(R.string.hledat));

        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item opens the about screen.
            startActivity(new Intent(this, O_aplikaci.class));
            return true;

        }
        if (id == R.id.license) {
            // Opens the open-source licence list, with its title taken from a string resource.
            final Intent intent = new Intent(this, OssLicensesMenuActivity.class);
            intent.putExtra("title", getString(R.string.licence));
            startActivity(intent);
            return true;
        }
        // Shows both consent dialogs again on demand; as at launch, the stored answers only take
        // effect when onCreate next reads them.
        if (id == R.id.zeptat) {
            zeptat();
            zeptat2();
            return true;
        }
        if (id == R.id.action_rate_me) {
            // Opens this app's own store page, found from getPackageName(), with the same web
            // fallback as the other store links.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse("market://details?id=" + getPackageName())));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id="
                                + getPackageName())));
            }
            return true;
        }
        // Same store-opening pattern as the neutral button in zeptat2.
        if (id == R.id.buy) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse("market://details?id=com.example.tabulkydokapsy_pro")));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse("http://play.google.com/store/apps/details?id=com.example.tabulkydokapsy_pro")));
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returning false leaves submit to the SearchView's default handling; the list is already
     * filtered on each text change.
     */
    @Override
    public boolean onQueryTextSubmit(String newText) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(final String text) {
        // Filters the full list, so an empty query gives every item back, since every string
        // contains the empty string. The result replaces the adapter contents and the adapter
        // keeps them in rank order.
        final List<WordModel> filteredModelList = filter(mModels, text);
        mAdapter.edit().replaceAll(filteredModelList).commit();
        return true;
    }

    /**
     * Reads the night-mode flag, whose key is a string resource, and sets the app-wide default
     * mode; a missing key means day mode.
     */
    public void zacatek() {
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        if (prefs.getBoolean(getString(R.string.vyber_2), false)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }

    //Here is the search method
    private static List<WordModel> filter(final List<WordModel> models, final String query) {
        final String lowerCaseQuery = query.toLowerCase();

        final List<WordModel> filteredModelList = new ArrayList<>();
        for (final WordModel model : models) {
            final String text = model.getWord().toLowerCase();
            final String number = String.valueOf(model.getRank());
            if (text.contains(lowerCaseQuery) || number.contains(lowerCaseQuery)) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }

    @Override
    public void onEditStarted() {
        // A hidden bar is first made visible at alpha 0 so the fade-in starts from transparent; a
        // bar that is already visible fades on from its current alpha.
        if (mBinding.editProgressBar.getVisibility() != View.VISIBLE) {
            mBinding.editProgressBar.setVisibility(View.VISIBLE);
            mBinding.editProgressBar.setAlpha(0f);
        }

        // Cancels a fade-out still running from onEditFinished, so its end listener sees the
        // cancel and does not hide the bar.
        if (mAnimator != null) {
            mAnimator.cancel();
        }

        mAnimator = ObjectAnimator.ofFloat(mBinding.editProgressBar, View.ALPHA, 1f);
        mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimator.start();
        // Dims the list to half opacity while the edit is in progress; onEditFinished restores it.
        mBinding.recyclerView.animate().alpha(0.5f);
    }

    @Override
    public void onEditFinished() {
        // Jumps back to the top because filtering can remove the rows that were on screen.
        mBinding.recyclerView.scrollToPosition(0);
        mBinding.recyclerView.animate().alpha(1f);

        if (mAnimator != null) {
            mAnimator.cancel();
        }

        mAnimator = ObjectAnimator.ofFloat(mBinding.editProgressBar, View.ALPHA, 0f);
        mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // Android's cancel() calls onAnimationCancel and then onAnimationEnd, so this flag is what
        // tells a real finish from a cancel.
        mAnimator.addListener(new AnimatorListenerAdapter() {

            private boolean mCanceled = false;

            @Override
            public void onAnimationCancel(final Animator animator) {
                super.onAnimationCancel(animator);
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(final Animator animator) {
                super.onAnimationEnd(animator);
                // Only a fade that ran to the end hides the bar. A cancel means onEditStarted
                // began a new fade-in, and hiding the bar then would make it vanish mid-edit.
                if (!mCanceled) {
                    mBinding.editProgressBar.setVisibility(View.GONE);
                }
            }
        });
        mAnimator.start();
    }
}
