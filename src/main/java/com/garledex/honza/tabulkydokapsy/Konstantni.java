/*
 * Lists physical constants with their values, filtered live by the search box. Tapping a row
 * copies the row's numeric value to the clipboard, shows a toast, hides the soft keyboard and
 * opens a calculator app. onCreate also starts loading an interstitial ad, requesting
 * non-personalized ads when the "nechci" preference is true. onDestroy shows that ad, if it has
 * loaded, with a one in adChance chance.
 */
package com.garledex.honza.tabulkydokapsy;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.garledex.honza.tabulkydokapsy.ui.activities.MainActivity;

import java.util.Random;

public class Konstantni extends AppCompatActivity {
    EditText inputSearch;
    ArrayAdapter<String> adapter;
    private ListView lv;
    String main;
    String ring;
    private Random rng;
    /**
     * Odds denominator for showing the interstitial in onDestroy; onCreate sets it to 2, giving a
     * one in two chance.
     */
    Integer adChance;
    Integer adCount;
    private String storedText;
    private InterstitialAd mInterstitialAd;
    private AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_konstantni);

        lv = findViewById(R.id.list_view);
        inputSearch = findViewById(R.id.inputSearch);

        // Each entry is a name, spaces, the value and then the unit, laid out so that split(" ")
        // puts the value at index 3. Two-word names use a double space, whose empty token fills
        // index 2. For example, "Rychlost světla  299792458 ..." splits into "Rychlost", "světla",
        // "", "299792458". Three-word names use one space.
        String[] konstanty = {"Normální tíhové zrychlení 9,80665 m\u00B7s\u207B\u00B2",
                "Gravitační konstanta  6,67430\u00D710\u207B\u00B9\u00B9 N\u00B7m\u00B2\u00B7kg\u207B\u00B2",
                "Avogadrova konstanta  6,02214076\u00D710\u00B2\u00B3 mol\u207B\u00B9",
                "Planckova konstanta  6,62607015\u00D710\u207B\u00B3\u2074 J\u00B7s",
                "Avogadrova konstanta  6,02214076\u00D710\u00B2\u00B3 mol\u207B\u00B9",
                "Molární plynová konstanta 8,314462618 J\u00B7K\u207B\u00B9\u00B7mol\u207B\u00B9",
                "Boltzmanova konstanta  1,380649\u00D710\u207B\u00B2\u00B3 J\u00B7K\u207B\u00B9",
                "Rychlost světla  299792458 m\u00B7s\u207B\u00B9",
                "Klidová hmostnoat neutronu 1,67492750\u00D710\u207B\u00B2\u2077 kg",
                "Rydbergova konstanta  1,0973731568\u00D710\u2077 m\u207B\u00B9",
                "Permitivita vakua  8,8541878128\u00D710\u207B\u00B9\u00B2 F\u00B7m\u207B\u00B9"};

        adapter = new ArrayAdapter<String>(this, R.layout.row_layout, konstanty);
        lv.setAdapter(adapter);
        adChance = 2;
        // The "nechci" flag defaults to false, which gives the plain, personalized request in the
        // else branch.
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(this);

        rng = new Random();
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-3940256099942544/1033173712");
        if (mPrefs.getBoolean("nechci", false)) {
            // Request non-personalized ads
            Bundle extras = new Bundle();
            // Passing "npa" = "1" through the AdMob adapter's network extras is the AdMob way to
            // ask for non-personalized ads.
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();

        } else
            adRequest = new AdRequest.Builder()
                    .build();
        // Loading starts here so an ad can be ready by the time onDestroy checks isLoaded.
        mInterstitialAd.loadAd(adRequest);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // getItem reads the filtered list, so position matches the row actually shown
                // after searching.
                String entry = adapter.getItem(position);
                // Takes token 3 only, so the unit after the value is not copied; see the spacing
                // rule on the array.
                String hodnota = entry.split(" ")[3];
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // "Zkopírováno" is just the clip's label; the pasted text is the value alone.
                ClipData clip = ClipData.newPlainText("Zkopírováno", hodnota);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(Konstantni.this,
                        "Číslo bylo zkopírováno!", Toast.LENGTH_LONG).show();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm.isAcceptingText()) { // verify if the soft keyboard is open
                    imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);                }

                // Open the calculator app
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_APP_CALCULATOR);
                // A new task is needed because the calculator is another app's activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        inputSearch.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // When user changed the Text
                Konstantni.this.adapter.getFilter().filter(cs);
            }

            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {

            }

            public void afterTextChanged(Editable arg0) {
            }
        });

    }
    /**
     * Starts MainActivity on top; this activity is not finished here.
     */
    public void BackClick(View v) {
        Intent intent2 = new Intent(Konstantni.this, MainActivity.class);
        startActivity(intent2);

    }

    @Override
    public void onDestroy() {
        // nextInt(adChance) gives 0 or 1, so this value is 1 or 2. The ad is shown only when it
        // equals adChance, that is, one time in two.
        int ano_nebo_ne = rng.nextInt(adChance) + 1;
        // A configuration change such as rotation also destroys the activity; skipping the ad then
        // keeps it from appearing on every rotation. Both branches still call super.onDestroy.
        if (mInterstitialAd.isLoaded() && !isChangingConfigurations()) {
            if (ano_nebo_ne != adChance) {
            } else {
                mInterstitialAd.show();
            }
            super.onDestroy();
        } else {
            super.onDestroy();
        }


    }
        }
