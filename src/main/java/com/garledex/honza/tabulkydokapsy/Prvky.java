/*
 * Shows a chemical element's data: after each edit in the autocomplete search box, the watcher
 * looks for any element name from a string-array resource inside the typed text and fills nine
 * text views from parallel resource arrays at that name's index. The screen also loads an
 * interstitial ad in onCreate and, when the activity is destroyed, may show it at random. A star
 * menu item toggles a favourite flag, stored in default shared preferences under favoriteKey's
 * string form. Search intents received at launch or through onNewIntent go to showResults.
 */
package com.garledex.honza.tabulkydokapsy;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class Prvky extends AppCompatActivity {

    private InterstitialAd mInterstitialAd;
    private AdRequest adRequest;
    String ring;
    private Toolbar toolbar;
    Integer n;
    SharedPreferences sharedPreferences;
    TextView znacka, latin_naz, oxidc, rokobj, protonc, relathmot;
    TextView ioener, teplov, teplot;
    String favoriteValue;
    /**
     * Its string form ("12") is this screen's key in default shared preferences; Prvocisla uses
     * 104 in the same file, so each screen needs a distinct number.
     */
    Integer favoriteKey;

    AutoCompleteTextView inputSearch;

    /**
     * The ad is shown on roughly one destroy in adChance; onCreate sets it to 2, giving about a
     * one-in-two chance.
     */
    Integer adChance;
    private Random rng;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prvky);
        toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);


        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        znacka = Prvky.this.findViewById(R.id.doplnitcislo);
        latin_naz = findViewById(R.id.doplnitcislo3);
        oxidc = findViewById(R.id.doplnitcislo5);
        rokobj = findViewById(R.id.doplnitcislo48);
        protonc = findViewById(R.id.doplnitcislo2);
        relathmot = findViewById(R.id.doplnitcisl3);
        teplov = findViewById(R.id.doplnitcislo7);
        teplot = findViewById(R.id.doplnitcislo8);
        ioener = findViewById(R.id.doplnitcislo4);


        adChance = 2;
        rng = new Random();
        // This is the same default preferences file as prefs above; the favourite menu methods
        // read and write through this field.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        favoriteKey = 12;
        mInterstitialAd = new InterstitialAd(this);
        //AdMob
        if (prefs.getBoolean("nechci", false)) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");

            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        } else {
            adRequest = new AdRequest.Builder().build();
        }
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // The load starts here so the ad may be ready by onDestroy; if it has not finished loading
        // by then, nothing is shown.
        mInterstitialAd.loadAd(adRequest);

        ActionBar actionbar = getSupportActionBar();
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setDisplayShowHomeEnabled(true);
        inputSearch = findViewById(R.id.hustoty);
        inputSearch.addTextChangedListener(hustWatcher);

        // The watcher reads this same array again, and its index positions must line up with every
        // value array used there.
        String[] nazvy = getResources().getStringArray(R.array.nazvy_prvku);

        ArrayAdapter<String> adapter =
                new ArrayAdapter<>(this,
                        android.R.layout.simple_list_item_1, nazvy);
        inputSearch.setAdapter(adapter);


        // Get the intent, verify the action and get the query
        Intent intent = getIntent();
        // Handles the intent that started the activity; onNewIntent covers intents delivered to an
        // instance that already exists.
        handleIntent(intent);


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {

        // Only ACTION_SEARCH intents are handled, and their SearchManager.QUERY extra is passed
        // on; intents with any other action are ignored.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            showResults(query);
        }

    }

    private void showResults(String query) {


    }

    private final TextWatcher hustWatcher = new TextWatcher() {

        public void afterTextChanged(Editable s) {
            // Every array is read from resources again on each edit, and each value array must be
            // at least as long as nazvy, or indexing it throws.
            String[] nazvy = getResources().getStringArray(
                    R.array.nazvy_prvku);

            String[] hodnoty1 = getResources().getStringArray(
                    R.array.prot_c);
            String[] hodnoty2 = getResources().getStringArray(
                    R.array.relat_h);
            String[] hodnoty3 = getResources().getStringArray(
                    R.array.teplov);
            String[] hodnoty4 = getResources().getStringArray(
                    R.array.teplot);
            String[] hodnoty5 = getResources().getStringArray(
                    R.array.ionenr);
            String[] hodnoty6 = getResources().getStringArray(
                    R.array.znacky_prvku);
            String[] hodnoty7 = getResources().getStringArray(
                    R.array.oxidac_ci);
            String[] hodnoty8 = getResources().getStringArray(
                    R.array.rok_obj);
            String[] hodnoty9 = getResources().getStringArray(
                    R.array.latin_naz);
            // Because afterTextChanged runs on every edit, the soft keyboard toggle also runs on
            // each keystroke and on each pick from the dropdown.
            InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            mgr.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                    InputMethodManager.HIDE_IMPLICIT_ONLY | InputMethodManager.HIDE_NOT_ALWAYS);

            // fill in the details of every element whose name appears in the input
            int words = nazvy.length;
            for (int i = 0; i <= words - 1; i++) {
                // The match is a substring test, so several names can match one input, and the
                // highest matching index is written last. For example, if index 3 holds a name
                // that is also contained in the name at index 7, typing the longer name fills the
                // views from index 7. Text that contains no name leaves the views unchanged.
                if (s.toString().contains(nazvy[i])) {
                    protonc.setText(hodnoty1[i]);
                    relathmot.setText(hodnoty2[i]);
                    teplov.setText(hodnoty3[i]);
                    teplot.setText(hodnoty4[i]);
                    ioener.setText(hodnoty5[i]);
                    latin_naz.setText(hodnoty9[i]);
                    znacka.setText(hodnoty6[i]);
                    oxidc.setText(hodnoty7[i]);
                    rokobj.setText(hodnoty8[i]);
                }

            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }
    };

    // reklama
    @Override
    public void onDestroy() {

        // nextInt(adChance) gives 0 to adChance-1, so n falls between 1 and adChance; with
        // adChance 2 it is 1 or 2.
        int n = rng.nextInt(adChance) + 1;
        // isChangingConfigurations() is true when the activity is being recreated, for example on
        // rotation, so no ad appears in that case.
        if (mInterstitialAd.isLoaded() && !isChangingConfigurations()) {

            // With adChance 2, n = 1 skips the ad and n = 2 shows it. super.onDestroy() is called
            // in every branch.
            if (n != adChance) {
                super.onDestroy();
                // nezobrazit reklamu
            } else {
                mInterstitialAd.show();
                super.onDestroy();
            }
        } else
            super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.favorite, menu);
        MenuItem itemIcon = menu.findItem(R.id.favorite);
        // The star starts filled only when a value is stored under the key; its default icon comes
        // from the menu resource.
        favoriteValue = sharedPreferences.getString(favoriteKey.toString(), null);
        if (favoriteValue != null) {
            itemIcon.setIcon(R.drawable.ic_hvezda_full);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.favorite) {
            // Code for favourite starts
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // The stored state is read again on each click, so the toggle follows what is actually
            // saved rather than the state when the menu was built.
            favoriteValue = sharedPreferences.getString(favoriteKey.toString(), null);

            if (favoriteValue != null) {

                item.setIcon(R.drawable.ic_hvezda);
                // apply() writes asynchronously, so the removal is visible in memory at once but
                // reaches disk later.
                editor.remove(favoriteKey.toString());
                editor.apply();

            } else {
                item.setIcon(R.drawable.ic_hvezda_full);
                // The stored value is the toolbar title at the time of the click; only the key's
                // presence decides whether the screen counts as a favourite.
                String nadpis = getSupportActionBar().getTitle().toString();
                editor.putString(favoriteKey.toString(), nadpis);
                editor.apply();

            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
