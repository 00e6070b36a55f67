/*
 * Shows a lookup screen with a search box that autocompletes over one string array and five text
 * views that show entries from five parallel arrays at the index of the name found in the typed
 * text. onCreate loads the arrays according to the "Uniqid" intent extra, wires up the watcher and
 * the adapter, and starts loading an interstitial ad whose request depends on a stored preference.
 * Each edit first clears the five views, and afterTextChanged then scans the names and writes the
 * values for any match. When the activity is destroyed, a loaded ad may be shown at random.
 */
package com.garledex.honza.tabulkydokapsy;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class Vlnove_delky extends AppCompatActivity{

    /**
     * Searchable names; entry i of each hodnoty array belongs to latky[i], so all six arrays are
     * read with one shared index.
     */
    private String[] latky;
    private String[] hodnoty;
    private String[] hodnoty2;
    private String[] hodnoty3;
    private String[] hodnoty4;
    private String[] hodnoty5;
    TextView dc;
    TextView dc2;
    TextView dc3;
    TextView dc4;
    TextView dc5;
    TextView kate;
    TextView kate2;
    TextView bonu;
    TextView bonu2;
    TextView popi;
    TextView popihtml;
    LinearLayout dalsi;
    AutoCompleteTextView inputSearch;
    Toolbar toolbar;
    private InterstitialAd mInterstitialAd;
    private AdRequest adRequest;
    private Random rng;
    Integer adChance;
    String ring;
    Integer n;

    /**
     * Both early callbacks blank the five result views, so after every edit they stay empty unless
     * afterTextChanged finds a matching name.
     */
    private final TextWatcher hustWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            dc.setText("");
            dc2.setText("");
            dc3.setText("");
            dc4.setText("");
            dc5.setText("");
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            dc.setText("");
            dc2.setText("");
            dc3.setText("");
            dc4.setText("");
            dc5.setText("");
        }
        @Override
        public void afterTextChanged(Editable s) {
            // Matching is by substring and the loop does not stop at a hit, so when the text
            // contains several listed names the highest matching index is what stays shown; typing
            // a name that contains another listed name matches both.
            int n = latky.length;
            for (int i = 0; i < n; i++) {
                if (s.toString().contains(latky[i])) {
                    // Written as plain text, while the other four arrays go through Html.fromHtml
                    // so their markup is rendered.
                    dc.setText(hodnoty[i]);
                    // Any exception here, such as an index beyond the end of a shorter array,
                    // hides the view; no code in this class makes it visible again.
                    try {   dc2.setText(Html.fromHtml(hodnoty2[i]));
                    } catch (Exception e) {
                        dc2.setVisibility(View.GONE);
                    }
                    try {   dc3.setText(Html.fromHtml(hodnoty3[i]));
                    } catch (Exception e){
                        dc3.setVisibility(View.GONE);
                    }
                    try {   dc4.setText(Html.fromHtml(hodnoty4[i]));
                    } catch (Exception e){
                        dc4.setVisibility(View.GONE);
                    }
                    try {   dc5.setText(Html.fromHtml(hodnoty5[i]));
                    } catch (Exception e){
                        dc5.setVisibility(View.GONE);
                    }
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vlnove_delky);
        inputSearch = findViewById(R.id.hustoty);
        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        // Read once here only to choose the form of the ad request below.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        Intent intent = getIntent();
        kate = findViewById(R.id.textView2);
        dalsi = findViewById(R.id.line2);
        kate2 = findViewById(R.id.textView3);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        dc = findViewById(R.id.doplnitcislo);
        dc2 = findViewById(R.id.doplnitcislo2);
        dc3 = findViewById(R.id.doplnitcislo3);
        dc4 = findViewById(R.id.doplnitcislo4);
        dc5 = findViewById(R.id.doplnitcislo5);
        bonu = findViewById(R.id.textView4);
        bonu2 = findViewById(R.id.textView45);
        popi = findViewById(R.id.popih);
        popihtml = findViewById(R.id.popihtml);
        inputSearch.addTextChangedListener(hustWatcher);
        // With adChance at 2, onDestroy shows a loaded ad with a one-in-two chance.
        adChance = 2;
        rng = new Random();
        mInterstitialAd = new InterstitialAd(this);

        // When the "nechci" preference is true, the AdMob "npa" extra is set to "1", which asks
        // for non-personalized ads; otherwise a plain request is built.
        if (sharedPreferences.getBoolean("nechci", false)) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        } else {
            adRequest = new AdRequest.Builder()
                    .build();
        }
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        // Loading starts at creation so the ad can be ready by the time onDestroy checks isLoaded.
        mInterstitialAd.loadAd(adRequest);

        if (intent != null){
            Bundle extras = intent.getExtras();
            String uniqid = extras.getString("Uniqid");
            // Only the "prehled" value loads the name and value arrays, sets the toolbar title,
            // and puts HTML text from a string resource into the description while hiding the
            // second description view.
            if (uniqid.equals("prehled")) {
                latky = getResources().getStringArray(R.array.nazev_vel);
                toolbar.setTitle(R.string.title_4);
                Spanned sm = Html.fromHtml(getString(R.string.tecka));
                popi.setText(sm);
                popihtml.setVisibility(View.GONE);
                hodnoty = getResources().getStringArray(R.array.znacka_vel);
                hodnoty2 = getResources().getStringArray(R.array.vztah_vel);
                hodnoty3 = getResources().getStringArray(R.array.nazev_jed);
                hodnoty4 = getResources().getStringArray(R.array.znacka_jed);
                hodnoty5 = getResources().getStringArray(R.array.rozmer_jed);
            }
        }
        // Choosing a suggestion puts its text into the box, which fires the watcher just as typing
        // does.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, latky);
        inputSearch.setAdapter(adapter);
    }

    @Override
    public void onDestroy(){
        // Show the loaded interstitial with a chance of one in adChance
        int roll = rng.nextInt(adChance) + 1;
        // No ad is shown during a configuration change such as rotation, because the activity is
        // then recreated rather than left; super.onDestroy runs on every path.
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
