/*
 * Activity that shows four rows, each with a spinner of names and the value that belongs to the
 * chosen name, in one of two modes picked by the "Uniqid" intent extra. onCreate loads the name
 * arrays for the mode and builds the spinner adapters. Each spinner selection calls
 * onItemSelected, which loads the matching value arrays and writes the value of any name found in
 * the chosen text. A star menu item adds or removes a shared-preference entry keyed by the mode's
 * number, and onDestroy may show an interstitial ad that was loaded in onCreate.
 */
package com.garledex.honza.tabulkydokapsy;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

/**
 * Set as the selection listener of all four spinners, so one onItemSelected serves every row.
 */
public class permit extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    TextView popi, popi2, blbo, popi4, popi3;
    LinearLayout bonu;
    Toolbar toolbar;
    TextView dc, dc2, dc3, dc4;
    /**
     * favoriteKey is 45 in "permit" mode and 49 in "elektrod_pot" mode; its string form is the
     * preference key under which the favorite title is stored.
     */
    Integer favoriteKey, spareCount;
    SharedPreferences sharedPreferences;
    String favoriteValue;
    TextView mat1, mat2, mat3, mat4;
    /**
     * Value arrays, each lined up by index with a name array on the next line: hodnoty with latky,
     * hodnoty1 with latkyk, hodnoty2 with latkyp, and hodnoty3 with latkyd.
     */
    private String[] hodnoty, hodnoty1, hodnoty3, hodnoty2;
    private String[] latky, latkyk, latkyp, latkyd;
    private InterstitialAd mInterstitialAd;
    private Random rng;
    /**
     * Odds for the interstitial in onDestroy: with 2, the ad shows on about one exit in two.
     */
    Integer adChance;
    private AdRequest adRequest;
    private AdView mAdView;
    /**
     * Holds the length of latkyd, or 0 when latkyd was never loaded, which makes the fourth lookup
     * loop run zero times.
     */
    private int latkydCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        setContentView(R.layout.activity_permit);

        final Spinner spinnerZ = findViewById(R.id.material);
        final Spinner spinnerK = findViewById(R.id.material2);
        final Spinner spinnerP = findViewById(R.id.material3);
        final Spinner spinnerPOT = findViewById(R.id.material4);
        dc = findViewById(R.id.doplnitcislo);
        blbo = findViewById(R.id.blbo);
        mat1 = findViewById(R.id.zaklad);
        mat2 = findViewById(R.id.mat2);
        mat3 = findViewById(R.id.mat3);

        // Reads the same default preferences as the sharedPreferences field below; this local is
        // used only for the ad flag.
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        mat4 = findViewById(R.id.mat4);
        dc2 = findViewById(R.id.doplnitcislo2);
        dc3 = findViewById(R.id.doplnitcislo3);
        dc4 = findViewById(R.id.doplnitcislo4);
        spinnerZ.setOnItemSelectedListener(this);
        spinnerK.setOnItemSelectedListener(this);
        spinnerP.setOnItemSelectedListener(this);
        spinnerPOT.setOnItemSelectedListener(this);
        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setTitle(R.string.pomer_per);

        popi = findViewById(R.id.popi1);
        popi2 = findViewById(R.id.popi2);
        popi3 = findViewById(R.id.popi3);
        popi4 = findViewById(R.id.popi4);
        // Default description, given to the first three rows; the "elektrod_pot" branch replaces
        // it on all four rows.
        Spanned spanned = Html.fromHtml(getString(R.string.popi_izol));

        adChance = 2;
        rng = new Random();
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        mInterstitialAd = new InterstitialAd(this);


        // "nechci" set: request non-personalized ads only
        if (defaultSharedPreferences.getBoolean("nechci", false)) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        } else {
            adRequest = new AdRequest.Builder().build();
        }
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // The ad is requested here so it can already be loaded when onDestroy checks isLoaded.
        mInterstitialAd.loadAd(adRequest);


        popi.setText(spanned);
        popi2.setText(spanned);
        popi3.setText(spanned);


        if (intent != null) {
            // Both mode checks below compare this value exactly, and the adapters after this block
            // are built from the name arrays that one of them loads.
            String Uniqid = intent.getExtras().getString("Uniqid");

            if (Uniqid.equals("permit")) {

                latky = getResources().getStringArray(R.array.pev_lat);
                latkyk = getResources().getStringArray(R.array.kap);
                latkyp = getResources().getStringArray(R.array.plyn);
                bonu = findViewById(R.id.hustoty4);
                // "permit" mode has only three lists, so the fourth row's value, description,
                // label and spinner are hidden and latkyd stays null.
                dc4.setVisibility(View.GONE);
                popi4.setVisibility(View.GONE);
                favoriteKey = 45;
                mat4.setVisibility(View.GONE);
                spinnerPOT.setVisibility(View.GONE);
            }
            if (Uniqid.equals("elektrod_pot")) {
                toolbar.setTitle(R.string.title_51);
                blbo.setText(R.string.title_51);
                mat1.setText(R.string.vyhrevnost1);
                mat2.setText(R.string.vyhrevnost2);
                mat3.setText(R.string.vyhrevnost3);
                mat4.setText(R.string.vyhrevnost4);
                Spanned spanned1 = Html.fromHtml(getString(R.string.elektro_po));
                popi.setText(spanned1);
                popi2.setText(spanned1);
                favoriteKey = 49;
                popi3.setText(spanned1);
                popi4.setText(spanned1);
                latky = getResources().getStringArray(R.array.elektrody_pr);
                latkyk = getResources().getStringArray(R.array.elektrody_dr);
                latkyp = getResources().getStringArray(R.array.elektrody_ox_red);
                latkyd = getResources().getStringArray(R.array.pot_sr);
                // Only this mode gives spinnerPOT an adapter; in "permit" mode that spinner has
                // none and is hidden.
                ArrayAdapter<String> dataAdapterPOT = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, latkyd);
                dataAdapterPOT.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnerPOT.setAdapter(dataAdapterPOT);
            }
        }


        // Each spinner gets its adapter here, after its listener was set above, so the first
        // item's selection can reach onItemSelected and fill that row.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, latky);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerZ.setAdapter(dataAdapter);

        ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, latkyk);
        dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerK.setAdapter(dataAdapter2);

        ArrayAdapter<String> dataAdapter3 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, latkyp);
        dataAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerP.setAdapter(dataAdapter3);


    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The value arrays are loaded again from resources on each selection, using the same mode
        // test as onCreate, so they line up with that mode's name arrays.
        Intent intent = getIntent();

        if (intent != null) {
            String Uniqid = intent.getExtras().getString("Uniqid");

            if (Uniqid.equals("permit")) {
                hodnoty = getResources().getStringArray(R.array.pev_hodn);
                hodnoty1 = getResources().getStringArray(R.array.kap_hod);
                hodnoty2 = getResources().getStringArray(R.array.ply_hod);
            }
            if (Uniqid.equals("elektrod_pot")) {
                hodnoty = getResources().getStringArray(R.array.elektrody_pr_hod);
                hodnoty1 = getResources().getStringArray(R.array.elektrody_dr_hod);
                hodnoty2 = getResources().getStringArray(R.array.elektrody_ox_red_hod);
                hodnoty3 = getResources().getStringArray(R.array.pot_sr_hod);

            }

        }

        // Text of the item chosen in whichever spinner fired; it is tested against all four name
        // lists, not only the list of that spinner.
        String item = parent.getItemAtPosition(position).toString();

        int latkyCount = latky.length;
        int latkykCount = latkyk.length;
        int latkypCount = latkyp.length;
        // latkyd is only loaded for "elektrod_pot"
        try {
            latkydCount = latkyd.length;
        } catch (Exception e) {
            latkydCount = 0;
        }

        {
            // Matching is by substring, so every name contained in the item text writes its value,
            // and when several match, the last index wins because each setText overwrites the one
            // before. Example: with names "a" at 0 and "ab" at 1, choosing "ab" sets dc to
            // hodnoty[0] and then to hodnoty[1].
            for (int i = 0; i < latkyCount; i++) {

                if (item.contains(latky[i])) {
                    try {
                        // A value array that is shorter than its name array, or is null, lands in
                        // the catch and shows "--".
                        dc.setText(hodnoty[i]);
                    } catch (Exception e) {
                        dc.setText("--");
                    }
                }
            }

            for (int i = 0; i < latkykCount; i++) {

                if (item.contains(latkyk[i])) {
                    try {
                        dc2.setText(hodnoty1[i]);
                    } catch (Exception e) {
                        dc2.setText("--");
                    }

                }
            }

            for (int i = 0; i < latkypCount; i++) {

                if (item.contains(latkyp[i])) {
                    try {
                        dc3.setText(hodnoty2[i]);
                    } catch (Exception e) {
                        dc3.setText("--");
                    }
                }
            }
            // Runs zero times in "permit" mode, where latkydCount is 0, so dc4 keeps whatever the
            // layout gave it.
            for (int i = 0; i < latkydCount; i++) {

                if (item.contains(latkyd[i])) {
                    try {
                        dc4.setText(hodnoty3[i]);
                    } catch (Exception e) {
                        dc4.setText("--");
                    }

                }
            }


        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onDestroy() {
        // nextInt(adChance) + 1 gives a number from 1 to adChance, and the ad shows only when it
        // equals adChance; with 2, the results 1 and 2 give a one-in-two chance.
        int decision = rng.nextInt(adChance) + 1;
        // No ad shows when none has loaded, or when the activity is only being rebuilt for a
        // configuration change such as rotation.
        if (mInterstitialAd.isLoaded() && !isChangingConfigurations()) {
            if (decision != adChance) {
                super.onDestroy();
            } else {
                mInterstitialAd.show();
                super.onDestroy();
            }
        } else {
            super.onDestroy();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.favorite, menu);

        MenuItem item = menu.findItem(R.id.favorite);
        // A non-null value stored under the mode's key marks this screen as a favorite, so the
        // star starts filled.
        favoriteValue = sharedPreferences.getString(favoriteKey.toString(), null);

        if (favoriteValue != null) {

            item.setIcon(R.drawable.ic_hvezda_full);
        }

        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.favorite) {


            SharedPreferences.Editor editor = sharedPreferences.edit();

            // Reads the preference again instead of relying on the icon, then toggles: an existing
            // entry is removed and the star emptied; otherwise the title is saved under the key
            // and the star filled.
            favoriteValue = sharedPreferences.getString(favoriteKey.toString(), null);
            if (favoriteValue != null) {
                item.setIcon(R.drawable.ic_hvezda);
                editor.remove(favoriteKey.toString());
                editor.apply();
            } else {
                item.setIcon(R.drawable.ic_hvezda_full);
                // The saved value is the action bar's current title, which onCreate set according
                // to the mode.
                String name = getSupportActionBar().getTitle().toString();
                editor.putString(favoriteKey.toString(), name);
                editor.apply();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


}
