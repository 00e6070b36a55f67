/*
 * Serves several table screens from one layout: the intent extra "Uniqid" selects which resource
 * arrays feed the search, which labels and help texts are filled, which views are hidden, the
 * toolbar title and the favorite key. Typing into the autocomplete box finds entries of latky
 * contained in the text and fills up to three value fields from arrays that run parallel to latky
 * by index. A toolbar star toggles the favorite in default shared preferences under the chosen
 * key. An interstitial ad loaded in onCreate may be shown, with a one-in-three chance, in
 * onDestroy.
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class Hustotypevlat extends AppCompatActivity {
    AutoCompleteTextView inputSearch;
    /**
     * hodnoty, hodnoty2 and hodnoty3 run parallel to latky by index and fill dc, dc2 and dc3;
     * hodnoty2 is loaded only for "elektrochem_ekv" and "molarni_hmotnosti", hodnoty3 only for
     * "molarni_hmotnosti", and otherwise they stay null.
     */
    private String[] hodnoty;
    private String[] hodnoty2;
    private String[] hodnoty3;
    /**
     * Search terms of the chosen table; they feed the autocomplete list and are matched by
     * substring in the watcher.
     */
    private String[] latky;
    TextView popi;
    TextView bonu;
    TextView bonu2;
    /**
     * dc, dc2 and dc3 show the values of the matched entry; the watcher blanks them on each edit.
     */
    TextView dc;
    TextView dc2;
    TextView dc3;
    /**
     * Container hidden by every branch except "molarni_hmotnosti".
     */
    LinearLayout dalsi;
    TextView kate;
    TextView kate2;
    /**
     * Help-text view filled only for "termo_el_nap", which hides popi instead; every other branch
     * hides popihtml.
     */
    TextView popihtml;
    Toolbar toolbar;
    SharedPreferences sharedPreferences;
    Integer number;
    String ring;
    /**
     * Each Uniqid branch sets its own number here, and branches that load the same arrays share
     * one: 24 for "tepelvodpev" and "termoel", 23 for "tvrdot" and "perme".
     */
    Integer favoriteKey;
    String favoriteValue;
    String fav;
    private Random rng;
    private InterstitialAd mInterstitialAd;
    private AdRequest adRequest;




    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hustotypevlat);

        inputSearch = findViewById(R.id.hustoty);

        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        Intent in = getIntent();
        kate = findViewById(R.id.textView2);
        dalsi = findViewById(R.id.line2);
        kate2 = findViewById(R.id.textView3);


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);      // − nutno pro přidání zpětné šipky
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        dc = findViewById(R.id.doplnitcislo);
        dc2 = findViewById(R.id.doplnitcislo2);
        dc3 = findViewById(R.id.doplnitcislo3);
        bonu = findViewById(R.id.textView4);
        bonu2 = findViewById(R.id.textView45);
        popi = findViewById(R.id.popih);
        popihtml = findViewById(R.id.popihtml);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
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
        mInterstitialAd.setAdUnitId("ca-app-pub-3989298303656905/1732160015");
        // Loading runs in the background; onDestroy shows the ad only if it has finished loading
        // by then.
        mInterstitialAd.loadAd(adRequest);

        inputSearch.addTextChangedListener(hustWatcher);

        // The Uniqid extra selects the table; the arrays, label texts, hidden views, title and
        // favoriteKey all come from the matching branch.
        if ((in != null)) {

            String pom = in.getExtras().getString("Uniqid");

            // No title or label text is set here, so those stay as in the layout; dc2 is not
            // hidden up front, but the watcher hides it on the first match because hodnoty2 is
            // null.
            if (pom.equals("hutot")) {
                latky = getResources().getStringArray(R.array.pevnelat);
                hodnoty = getResources().getStringArray(R.array.hodnoty);
                bonu2.setVisibility(View.GONE);
                dalsi.setVisibility(View.GONE);
                kate2.setVisibility(View.GONE);
                popihtml.setVisibility(View.GONE);
                favoriteKey = 21;
            }

            else if (pom.equals("tepelvodpev")) {
                latky = getResources().getStringArray(R.array.tepl_vod);
                hodnoty = getResources().getStringArray(R.array.tepl_vod_hodn);
                // Text goes through Html.fromHtml so markup in the string resources is rendered
                // rather than shown as tags.
                Spanned text = Html.fromHtml(getString(R.string.tepvodpev));
                bonu.setText(text);
                dalsi.setVisibility(View.GONE);
                text = Html.fromHtml(getString(R.string.tepvodpev1));
                kate.setText(text);
                bonu2.setVisibility(View.GONE);
                kate2.setVisibility(View.GONE);
                popihtml.setVisibility(View.GONE);
                favoriteKey = 24;
                dc2.setVisibility(View.GONE);
                text = Html.fromHtml(getString(R.string.tepvodpevpop));
                popi.setText(text);
                toolbar.setTitle(R.string.tepvodp);
            }

            else if (pom.equals("termoel")) {
                // Same arrays, texts, title, hidden views and favorite key as "tepelvodpev"; only
                // the order of the calls differs, so both extras end in the same screen.
                latky = getResources().getStringArray(R.array.tepl_vod);
                hodnoty = getResources().getStringArray(R.array.tepl_vod_hodn);
                Spanned text = Html.fromHtml(getString(R.string.tepvodpev));
                bonu.setText(text);
                text = Html.fromHtml(getString(R.string.tepvodpev1));
                kate.setText(text);
                bonu2.setVisibility(View.GONE);
                kate2.setVisibility(View.GONE);
                popihtml.setVisibility(View.GONE);
                dalsi.setVisibility(View.GONE);
                favoriteKey = 24;
                dc2.setVisibility(View.GONE);
                text = Html.fromHtml(getString(R.string.tepvodpevpop));
                popi.setText(text);
                toolbar.setTitle(R.string.tepvodp);
            }

            else if (pom.equals("tvrdot")) {
                // One value column only: bonu is hidden as well, and the hint is the literal
                // "Látka".
                latky = getResources().getStringArray(R.array.tvrdost_prvky);
                hodnoty = getResources().getStringArray(R.array.tvrdost_hodnoty);
                Spanned text = Html.fromHtml(getString(R.string.tvrdo_pop));
                popi.setText(text);
                text = Html.fromHtml(getString(R.string.tvrdo_kat));
                kate.setText(text);
                favoriteKey = 23;
                bonu2.setVisibility(View.GONE);
                popihtml.setVisibility(View.GONE);
                dalsi.setVisibility(View.GONE);
                kate2.setVisibility(View.GONE);
                dc2.setVisibility(View.GONE);
                toolbar.setTitle(getString(R.string.tvrdo));
                bonu.setVisibility(View.GONE);
                inputSearch.setHint("Látka");
            }

            else if (pom.equals("perme")) {
                // Loads the same arrays, texts, title, hidden views and key as "tvrdot", so this
                // extra opens the same table.
                latky = getResources().getStringArray(R.array.tvrdost_prvky);
                hodnoty = getResources().getStringArray(R.array.tvrdost_hodnoty);
                Spanned text = Html.fromHtml(getString(R.string.tvrdo_pop));
                popi.setText(text);
                text = Html.fromHtml(getString(R.string.tvrdo_kat));
                kate.setText(text);
                favoriteKey = 23;
                bonu2.setVisibility(View.GONE);
                kate2.setVisibility(View.GONE);
                popihtml.setVisibility(View.GONE);
                dalsi.setVisibility(View.GONE);
                dc2.setVisibility(View.GONE);
                toolbar.setTitle(getString(R.string.tvrdo));
                bonu.setVisibility(View.GONE);
                inputSearch.setHint("Látka");
                // relativnepermeabilita
            }

            else if (pom.equals("rychl")) {
                latky = getResources().getStringArray(R.array.rychl_zvuku);
                hodnoty = getResources().getStringArray(R.array.rych_zvuku_hod);
                Spanned text = Html.fromHtml(getString(R.string.rychl_pop));
                popi.setText(text);
                favoriteKey = 109;
                bonu2.setVisibility(View.GONE);
                kate2.setVisibility(View.GONE);
                dc2.setVisibility(View.GONE);
                popihtml.setVisibility(View.GONE);
                dalsi.setVisibility(View.GONE);

                text = Html.fromHtml(getString(R.string.rychl_kat));
                kate.setText(text);
                toolbar.setTitle(getString(R.string.rychlo_t));
                bonu.setVisibility(View.GONE);

                inputSearch.setHint("Látka");

            }

            else if (pom.equals("termo_el_nap")) {
                // Shows its help text in popihtml and hides popi, the reverse of every other
                // branch; the hint comes from a string resource.
                latky = getResources().getStringArray(R.array.kovy);
                hodnoty = getResources().getStringArray(R.array.termoel_hod);
                Spanned text = Html.fromHtml(getString(R.string.nap_pop));
                popihtml.setText(text);
                bonu2.setVisibility(View.GONE);
                kate2.setVisibility(View.GONE);
                popi.setVisibility(View.GONE);
                dalsi.setVisibility(View.GONE);
                favoriteKey = 46;
                dc2.setVisibility(View.GONE);
                toolbar.setTitle(getString(R.string.termou));
                text = Html.fromHtml(getString(R.string.termoel));
                kate.setText(text);
                bonu.setVisibility(View.GONE);
                inputSearch.setHint(getString(R.string.kov));
            }

            else if (pom.equals("elektrochem_ekv")){
                // Two value columns: hodnoty fills dc and hodnoty2 fills dc2; bonu2 and kate2 are
                // left visible, while dc3 is hidden on the first match because hodnoty3 is null.
                latky = getResources().getStringArray(R.array.elektrohem);
                hodnoty = getResources().getStringArray(R.array.iony);
                hodnoty2 = getResources().getStringArray(R.array.elektro_a_hod);
                Spanned text = Html.fromHtml(getString(R.string.elektro_jak));
                popi.setText(text);
                favoriteKey = 48;
                toolbar.setTitle(getString(R.string.title_50));
                popihtml.setVisibility(View.GONE);
                text = Html.fromHtml(getString(R.string.ion));
                dalsi.setVisibility(View.GONE);
                kate.setText(text);
                bonu.setVisibility(View.GONE);
                inputSearch.setHint(getString(R.string.latka));
            }

            else if (pom.equals("molarni_hmotnosti")){
                // The only branch that loads all three parallel arrays and keeps the dalsi
                // container visible, so dc, dc2 and dc3 can all show values.
                latky = getResources().getStringArray(R.array.latka_vzorec);
                hodnoty = getResources().getStringArray(R.array.molarni_hmot);
                hodnoty2 = getResources().getStringArray(R.array.hustota_pri_tepl);
                hodnoty3 = getResources().getStringArray(R.array.merna_plyn_kon);
                Spanned text = Html.fromHtml(getString(R.string.molar));
                popi.setText(text);
                favoriteKey = 34;
                toolbar.setTitle(getString(R.string.title_35));
                popihtml.setVisibility(View.GONE);
                text = Html.fromHtml(getString(R.string.molarni_hmotnost));
                kate.setText(text);
                text = Html.fromHtml(getString(R.string.molarni_hmotnost2));
                bonu.setText(text);
                inputSearch.setHint(getString(R.string.hint));
            }

        }
        // Relies on a branch above having set latky; the adapter offers its entries as suggestions
        // while typing.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, latky);
        inputSearch.setAdapter(adapter);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.favorite, menu);
        MenuItem menuItem = menu.findItem(R.id.favorite);

        // Tady to najde poslednich nastaveny hodnoty
        favoriteValue = sharedPreferences.getString(favoriteKey.toString(), null);
        // Any stored value marks this table as a favorite and switches to the filled star; with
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



    @Override
    public void onDestroy() {
        // nextInt(3) yields 0 to 2, so ad is 1 to 3 and the ad shows only when it is 3, about one
        // exit in three.
        int ad = rng.nextInt(3)+1;

        // No ad on rotation or another configuration change, where the activity is recreated at
        // once; every branch still calls super.onDestroy().
        if (mInterstitialAd.isLoaded() && !isChangingConfigurations()) {
            if (ad!=3){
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
     * The first two callbacks blank all three value fields on every edit, so stale values
     * disappear when the new text matches nothing; afterTextChanged then refills them.
     */
    private final TextWatcher hustWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            dc.setText("");
            dc2.setText("");
            dc3.setText("");

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            dc.setText("");
            dc2.setText("");
            dc3.setText("");

        }

        @Override
        public void afterTextChanged(Editable s) {
            Spanned text;
            int n = latky.length;
            // Each match overwrites the fields, so the last matching index wins: with "A" at index
            // 0 and "AB" at index 5, typing "AB" shows the values at index 5.
            for (int i = 0; i < n; i++) {
                if (s.toString().contains(latky[i])) {
                    dc.setText(hodnoty[i]);
                    // When hodnoty2 is null or shorter than latky, the array access throws and dc2
                    // is hidden instead; once hidden, nothing in this screen makes it visible
                    // again.
                    try {
                        text = Html.fromHtml(hodnoty2[i]);
                        dc2.setText(text);
                    } catch (Exception e) {
                        dc2.setVisibility(View.GONE);
                    }
                    // Same rule for hodnoty3 and dc3; only "molarni_hmotnosti" loads hodnoty3, so
                    // every other table hides dc3 on its first match.
                    try {
                        text = Html.fromHtml(hodnoty3[i]);
                        dc3.setText(text);
                    } catch (Exception e) {
                        dc3.setVisibility(View.GONE);
                    }

                }
            }
        }

       };


}
