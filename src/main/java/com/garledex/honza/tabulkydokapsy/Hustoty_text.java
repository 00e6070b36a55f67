/*
 * Shows a searchable lookup screen: the user types into an autocomplete box whose suggestions come
 * from the latky string array, and the entry at the same index in hodnoty is shown below it.
 * onCreate builds the views and starts loading an interstitial ad. When the intent extra "Uniqid"
 * is "defin", onCreate also loads both arrays and sets the title; the text watcher then reads
 * those arrays on each edit. A star in the toolbar menu toggles a favorite stored in default
 * shared preferences under favoriteKey. onDestroy may show the loaded ad when the screen is left.
 */
package com.garledex.honza.tabulkydokapsy;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class Hustoty_text extends AppCompatActivity {
    AutoCompleteTextView inputSearch;
    /**
     * Values shown for a match; hodnoty[i] belongs to latky[i], so both arrays must keep the same
     * order and hodnoty must be at least as long as latky.
     */
    private String[] hodnoty;
    /**
     * Search terms: they feed the autocomplete suggestions and are matched by substring against
     * the typed text.
     */
    private String[] latky;
    TextView popi;
    Toolbar toolbar;
    SharedPreferences sharedPreferences;
    Integer number;
    String ring;
    /**
     * Preference key, used as its decimal string, under which this screen's favorite is stored;
     * onCreate sets it to 4.
     */
    Integer favoriteKey;
    String favoriteValue;
    private InterstitialAd mInterstitialAd;
    private AdRequest adRequest;
    private Random rng;
    /**
     * Denominator of the ad chance in onDestroy; with 2 the ad is shown on about one exit in two.
     */
    Integer adChance;



    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hustoty_text);
        inputSearch = findViewById(R.id.hustoty);
        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);





        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        Intent in = getIntent();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);      // − nutno pro přidání zpětné šipky
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        popi = findViewById(R.id.popih);

        inputSearch.addTextChangedListener(hustWatcher);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        favoriteKey = 4;
        adChance = 2;
        rng = new Random();
        mInterstitialAd = new InterstitialAd(this);
        // When the "nechci" preference is true, the request carries the "npa" = "1" network extra,
        // which asks the ad library for non-personalized ads; otherwise a plain request is built.
        Boolean NPA = sharedPref.getBoolean("nechci",false);
        if (NPA) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        }
        else {
            adRequest = new AdRequest.Builder().build();
        }
        mInterstitialAd.setAdUnitId("ca-app-pub-3989298303656905/6387211583");
        // Loading runs in the background; onDestroy shows the ad only if it has finished loading
        // by then.
        mInterstitialAd.loadAd(adRequest);

        // The title and the two arrays are set only for the "defin" extra; the adapter below and
        // the watcher both read latky.
        if ((in != null) && (in.getExtras().getString("Uniqid").equals("defin"))) {
            toolbar.setTitle(R.string.def);
            hodnoty = getResources().getStringArray(R.array.defin);
            latky = getResources().getStringArray(R.array.defin_def);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, latky);
        inputSearch.setAdapter(adapter);

    }

    @Override
    public void onDestroy() {
        // nextInt(2) gives 0 or 1, so ad is 1 or 2, and the ad shows only when ad equals adChance,
        // that is 2.
        int ad = rng.nextInt(adChance)+1;

        // No ad on rotation or another configuration change, where the activity is destroyed only
        // to be recreated at once; every branch still calls super.onDestroy().
        if (mInterstitialAd.isLoaded() && !isChangingConfigurations()) {
            if (ad!=adChance){
                super.onDestroy();
            }
            else {
                mInterstitialAd.show();
                super.onDestroy();
            }
        }
        else{
            super.onDestroy();
        }

    }




    /**
     * The first two callbacks blank the result on every edit, so a stale value disappears when the
     * new text no longer matches anything; afterTextChanged then refills it.
     */
    private final TextWatcher hustWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            popi.setText("");

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            popi.setText("");

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every entry of latky is tested and each match overwrites popi, so the last matching
            // index wins: with "A" at index 0 and "AB" at index 5, typing "AB" shows hodnoty[5].
            int n = latky.length;
            for (int i = 0; i < n; i++) {
                if (s.toString().contains(latky[i])) {
                    popi.setText(hodnoty[i]);
                }
            }
        }

        };


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.favorite, menu);
        MenuItem menuItem = menu.findItem(R.id.favorite);


        // Tady to najde poslednich nastaveny hodnoty
        favoriteValue = sharedPreferences.getString(favoriteKey.toString(), null);
        // Any stored value marks this screen as a favorite and switches to the filled star; with
        // null the icon from the menu resource stays.
        if (favoriteValue != null){
            menuItem.setIcon(R.drawable.ic_hvezda_full);
        }

        return true;
    }

    // Tohle zaridi ze kdyz se klikne na hvezdicku v layoutu pro oblibene udaje
    // tak se ulozi do oblibenych pomoci shared preferences

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.favorite){

            SharedPreferences.Editor editor = sharedPreferences.edit();
            // The stored state is read again here rather than trusting the field, so the toggle
            // follows what is actually in the preferences.
            favoriteValue = sharedPreferences.getString(favoriteKey.toString(), null);
            if (favoriteValue != null){
                item.setIcon(R.drawable.ic_hvezda);
                editor.remove(favoriteKey.toString());
                editor.apply();
            }
            else {
                item.setIcon(R.drawable.ic_hvezda_full);
                // The value saved is the current action-bar title text; unfavoriting removes the
                // key instead of storing an empty value.
                String pridat =  (getSupportActionBar().getTitle()).toString();
                editor.putString(favoriteKey.toString(), pridat);
                editor.apply();
            }

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
