/*
 * Shows formula pictures: typing into an autocomplete box whose suggestions come from a string
 * array displays the drawable named after the index of the matched entry. An options-menu star
 * toggles a favorite by storing the toolbar title in default shared preferences under a fixed key.
 * The menu reads the same key to pick the star icon, so the presence of a stored value is the
 * favorite state. An interstitial ad is loaded in onCreate, and onDestroy may show it at random.
 */
package com.garledex.honza.tabulkydokapsy;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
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
import android.widget.ImageView;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class Vzorce extends AppCompatActivity{

    TextView dc;
    ImageView imag;
    AutoCompleteTextView inputSearch;
    String favoriteValue;
    String [] latky;
    String[] drawables;
    /**
     * Only its length is used: it bounds the index loop in the watcher and sizes drawables.
     */
    int[] array;
    Toolbar toolbar;
    SharedPreferences sharedPreferences;
    private InterstitialAd mInterstitialAd;
    private AdRequest adRequest;
    Resources res;
    private Random rng;
    Integer adChance;
    Integer n;
    Integer favoriteKey;
    private int i;

    private final TextWatcher hustWatcher = new TextWatcher() {

        Context context;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The loop reads latky at every index up to array.length, so the string array is
            // expected to hold at least 241 entries; substring matching with no break means the
            // last matching index picks the image.
            String pics[] = new String[array.length];
            res = getResources();
            int n = array.length;
            for (int i = 0; i < n; i++) {
                if (s.toString().contains(latky[i])) {
                    // Example: a match at index 5 looks up the drawable resource "vzorce_5" in
                    // this package; getIdentifier returns 0 when no such resource exists.
                    pics[i] = "vzorce_"+i;
                    int id = res.getIdentifier(pics[i], "drawable", getPackageName());
                    imag.setImageResource(id);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vzorce);
        inputSearch = findViewById(R.id.hustoty);
        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        dc = findViewById(R.id.doplnitcislo);
        // The size 241 sets how many indices the watcher checks, and so which numbered drawables
        // can be reached, from vzorce_0 to vzorce_240.
        array = new int[241];
        drawables = new String[array.length];
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        imag = findViewById(R.id.gh);
        latky = getResources().getStringArray(R.array.vzorce);
        inputSearch.addTextChangedListener(hustWatcher);
        toolbar.setTitle(R.string.vzorce);
        // Selecting a suggestion sets the box text, which runs the watcher and shows the picture
        // for that entry.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, latky);
        inputSearch.setAdapter(adapter);
        adChance = 2;
        // As the string "76", this is the preference key that marks this screen as a favorite.
        favoriteKey = 76;
        rng = new Random();
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        mInterstitialAd = new InterstitialAd(this);

        // When the "nechci" preference is true, the AdMob "npa" extra is set to "1" to ask for
        // non-personalized ads; otherwise a plain request is built.
        if (defaultSharedPreferences.getBoolean("nechci", false)) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        } else {
            adRequest = new AdRequest.Builder()
                    .build();
        }

        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/2222222222");
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate(R.menu.favorite, menu);
        MenuItem item = menu.findItem(R.id.favorite);
        // A non-null value means the screen is already a favorite, so the filled star is set;
        // otherwise the icon from the menu resource stays.
        favoriteValue = sharedPreferences.getString(favoriteKey.toString(), null);
        if (favoriteValue != null) {
            item.setIcon(R.drawable.ic_hvezda_full);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        int id = item.getItemId();
        if (id == R.id.favorite){
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Read fresh from preferences on each tap so the toggle follows the stored state:
            // removing the key unmarks the screen, and otherwise the current toolbar title, set in
            // onCreate from a string resource, is saved as the value.
            favoriteValue = sharedPreferences.getString(favoriteKey.toString(), null);
            if (favoriteValue != null){
                item.setIcon(R.drawable.ic_hvezda);
                editor.remove(favoriteKey.toString());
                editor.apply();
            } else {
                item.setIcon(R.drawable.ic_hvezda_full);
                String title = getSupportActionBar().getTitle().toString();
                editor.putString(favoriteKey.toString(), title);
                editor.apply();
            }
            return true;
        }
        // Any other item goes to the superclass handler.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy(){
        // Show the loaded interstitial with a chance of one in adChance
        int roll = rng.nextInt(adChance) + 1;
        if (mInterstitialAd.isLoaded() && !isChangingConfigurations()) {
            if (roll != adChance) {
                super.onDestroy();
            } else {
                mInterstitialAd.show();
                super.onDestroy();
            }
        } else {
            super.onDestroy();
        }
    }
}
