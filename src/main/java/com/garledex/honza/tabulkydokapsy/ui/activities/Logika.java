/*
 * Shows one section of reference tables, chosen by the caller's "Uniqid" extra. onCreate picks the
 * layout, reads the section's term list, sizes the per-slot name arrays and sets the favorite key,
 * then wires up the search box and loads an interstitial ad. Each edit of the search box, and each
 * pick from the popup of all terms, goes to zobraz. zobraz finds the terms contained in the text
 * and builds drawable names from the section code and term index to fill up to ten image views and
 * a few text views. The star menu item toggles the section as a favorite, kept both as a
 * SharedPreferences entry and as a Realm record of the title, and closing the screen may show the
 * loaded ad and closes the Realm instance opened in onCreate.
 */
package com.garledex.honza.tabulkydokapsy.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.garledex.honza.tabulkydokapsy.Oblibene;
import com.garledex.honza.tabulkydokapsy.R;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.Random;

/**
 * Nearly all state lives in fields set up in onCreate and then reused by the menu, search, popup
 * and lifecycle callbacks, so strdata, array, latky and the drawables arrays have to be filled
 * there before zobraz or popup can run.
 */
public class Logika extends AppCompatActivity {

    private int i;
    /**
     * Only its length is read: it fixes how many entries of latky zobraz scans, so it must not
     * exceed the length of the section's term array.
     */
    int[] array;
    /**
     * Holds the slot 1 drawable name for each entry index and is filled by zobraz when an entry
     * matches; the numbered arrays below hold slots 2 to 10 and are only allocated for the
     * sections whose branch in onCreate creates them.
     */
    String[] drawables; // má sloužit pro odpovídající obrázky k řádku
    String[] drawables2;
    String[] drawables3;
    String[] drawables4;
    String[] drawables5;
    String[] drawables6;
    String[] drawables7;
    String[] drawables8;
    String[] drawables9;
    String[] drawables10;
    /**
     * Opened in onCreate with the configuration built there and closed in onDestroy; every
     * favorite write goes through it inside a transaction.
     */
    Realm realm;
    /**
     * Last value read from SharedPreferences under favoriteKey, where null means the section is
     * not a favorite; onOptionsItemSelected relies on it still holding the value from before the
     * toggle.
     */
    String favoriteValue;
    private InterstitialAd mInterstitialAd;
    /**
     * Search box whose text changes drive zobraz through hustWatcher and whose suggestions come
     * from latky.
     */
    AutoCompleteTextView inputSearch;
    /**
     * Image slots 1 to 10 in order: imag shows the name from drawables, imag_2 the name from
     * drawables2, and so on up to imag_10 from drawables10.
     */
    ImageView imag;
    ImageView imag_2;
    ImageView imag_3;
    ImageView imag_4;
    ImageView imag_5;
    ImageView imag_6;
    ImageView imag_7;
    ImageView imag_8;
    ImageView imag_9;
    ImageView imag_10;
    /**
     * dc, dc2 and bonus carry per-entry or per-section text; most sections hide dc2, and many also
     * hide dc, in onCreate.
     */
    TextView dc;
    TextView bonus;
    TextView dc2;
    TextView font;
    /**
     * Section code from the intent extra; every switch in zobraz branches on it, so a code added
     * in onCreate needs matching cases there.
     */
    String strdata;
    Button button1;
    /**
     * Used only for the ad draw in onDestroy.
     */
    private Random rng;
    Toolbar toolbar;
    /**
     * Starts at 0 and is replaced by a section-specific number; its decimal string, for example
     * "80" for logik, is the SharedPreferences key that marks the section as a favorite.
     */
    Integer favoriteKey;
    /**
     * Loop index of zobraz, kept as a field and boxed on each step.
     */
    Integer x;
    /**
     * Section terms shown as autocomplete suggestions and popup items; zobraz uses their index to
     * build drawable names, so the order of entries must match the numbered drawables.
     */
    String[] latky;
    /**
     * Per-entry texts for fin, kom and gon, indexed like latky; fin and kom put them in dc, gon
     * puts them in bonus.
     */
    String[] financ;
    String[] textova;
    Resources res;
    Integer adChance;
    Integer n;
    /**
     * Built in reklama and passed to the single loadAd call there.
     */
    private AdRequest adRequest;
    /**
     * Default preferences, the same store that holds the "nechci" flag read in reklama; it keeps
     * one entry per favorite section.
     */
    SharedPreferences sharedPreferences;


    /**
     * Order matters here: the layout must be set before any findViewById, setSupportActionBar
     * before getSupportActionBar, and Realm.init before Realm.getInstance.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // activity_logika is set first; with a system font scale above 1.0 the next call replaces
        // the whole view tree with velke_log, so that layout must define every id looked up below.
        setContentView(R.layout.activity_logika);
//Nastavení toolbaru a buttonu
        if (getResources().getConfiguration().fontScale > 1.0f) {
            setContentView(R.layout.velke_log);
        }

        // Looked up after the final setContentView, so it refers to the view in whichever layout
        // is active.
        inputSearch = findViewById(R.id.hustoty);
        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        // Anchor view for the popup of terms built in popup.
        button1 = findViewById(R.id.button);


        // getSupportActionBar only returns the toolbar after setSupportActionBar above; these two
        // calls show the home arrow, whose press goes to the superclass in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

// Nastavení Textů v obrazovce
        dc = findViewById(R.id.doplnitcislo);
        dc2 = findViewById(R.id.text2);
        bonus = findViewById(R.id.text4);
        font = findViewById(R.id.text5);

// Nastavení hodnot
        favoriteKey = 0;

        // Realm has to be initialised with a context before any configuration or instance is
        // built.
        Realm.init(this);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        // With deleteRealmIfMigrationNeeded, a change to the stored schema drops the existing
        // favorite records instead of failing to open.
        RealmConfiguration config = new RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().build();
        realm = Realm.getInstance(config);
// Start stránky Switch
        Intent intent = getIntent();
        if (intent != null) {
            // getExtras returns null when the intent carries no extras, so the caller has to pass
            // the "Uniqid" extra.
            Bundle extra = intent.getExtras();
            String data = extra.getString("Uniqid");
            // Kept in a field so zobraz can pick name prefixes after onCreate returns.
            strdata = data;

            // The caller is expected to pass one of the codes tested below. Each matching branch
            // sets the entry count, title, term array and favorite key, and the codes are
            // distinct, so at most one branch runs. If none matches, array and latky stay null.
            if (data.equals("logik")) {
                // Only drawables to drawables3 are allocated: zobraz writes no higher slot for
                // logik, and the lookups for slots 4 to 10 run inside try blocks.
                array = new int[30];
                drawables = new String[array.length];
                drawables2 = new String[array.length];
                drawables3 = new String[array.length];
                toolbar.setTitle(R.string.logika);
                latky = getResources().getStringArray(R.array.logika); // Jsou to ty hlavní pojmy oblasti
                favoriteKey = 80;
            }

            if (data.equals("geom")) {
                array = new int[30];
                drawables = new String[array.length];
                drawables2 = new String[array.length];
                drawables3 = new String[array.length];
                toolbar.setTitle(R.string.geom);
                latky = getResources().getStringArray(R.array.geom); // Jsou to ty hlavní pojmy oblasti
                favoriteKey = 82;
            }
            if (data.equals("fin")) {
                // Four entries; dc2 is hidden and dc shows the entry text from financ, so financ
                // needs at least four items for every entry to get its text.
                array = new int[4];
                drawables = new String[array.length];
                drawables2 = new String[array.length];
                drawables3 = new String[array.length];
                toolbar.setTitle(R.string.fin);
                dc2.setVisibility(View.GONE);
                latky = getResources().getStringArray(R.array.financ); // Jsou to ty hlavní pojmy oblasti
                financ = getResources().getStringArray(R.array.finance);
                favoriteKey = 91;
            }
            if (data.equals("kva")) {
                // Slots up to seven are allocated because zobraz fills drawables4 to drawables7
                // for kva in a switch outside any try, where a missing array would throw.
                array = new int[31];
                drawables = new String[array.length];
                drawables2 = new String[array.length];
                drawables3 = new String[array.length];
                drawables4 = new String[array.length];
                drawables5 = new String[array.length];
                drawables6 = new String[array.length];
                drawables7 = new String[array.length];
                toolbar.setTitle(R.string.kvu);
                dc2.setVisibility(View.GONE);
                dc.setVisibility(View.GONE);
                latky = getResources().getStringArray(R.array.kvut); // Jsou to ty hlavní pojmy oblasti
                favoriteKey = 118;
            }
            if (data.equals("duk")) {
                // Four entries; zobraz writes image names for duk only up to drawables4.
                array = new int[4];
                drawables = new String[array.length];
                drawables2 = new String[array.length];
                drawables3 = new String[array.length];
                drawables4 = new String[array.length];
                drawables5 = new String[array.length];
                drawables6 = new String[array.length];
                drawables7 = new String[array.length];
                toolbar.setTitle(R.string.duk);
                dc2.setVisibility(View.GONE);
                dc.setVisibility(View.GONE);
                latky = getResources().getStringArray(R.array.duk); // Jsou to ty hlavní pojmy oblasti
                favoriteKey = 119;
            }
            if (data.equals("kom")) {
                // Ten entries; financ gives dc its text for each, read in zobraz's slot 3 block.
                array = new int[10];
                drawables = new String[array.length];
                drawables2 = new String[array.length];
                drawables3 = new String[array.length];
                toolbar.setTitle(R.string.kombin);
                dc2.setVisibility(View.GONE);
                latky = getResources().getStringArray(R.array.komb); // Jsou to ty hlavní pojmy oblasti
                financ = getResources().getStringArray(R.array.kom);
                favoriteKey = 90;
            }
            if (data.equals("gon")) {
                // Allocates through drawables6, the highest slot that zobraz writes for gon;
                // financ supplies the per-entry bonus text.
                array = new int[7];
                drawables = new String[array.length];
                drawables2 = new String[array.length];
                drawables3 = new String[array.length];
                drawables4 = new String[array.length];
                drawables5 = new String[array.length];
                drawables6 = new String[array.length];
                toolbar.setTitle(R.string.gon);
                dc2.setVisibility(View.GONE);
                dc.setVisibility(View.GONE);
                latky = getResources().getStringArray(R.array.gon); // Jsou to ty hlavní pojmy oblasti
                financ = getResources().getStringArray(R.array.gong);
                favoriteKey = 112;
            }
            if (data.equals("real")) {
                array = new int[18];
                drawables = new String[array.length];
                drawables2 = new String[array.length];
                drawables3 = new String[array.length];
                drawables4 = new String[array.length];
                drawables5 = new String[array.length];
                drawables6 = new String[array.length];
                drawables7 = new String[array.length];
                toolbar.setTitle(R.string.real);
                dc2.setVisibility(View.GONE);
                dc.setVisibility(View.GONE);
                latky = getResources().getStringArray(R.array.reálná); // Jsou to ty hlavní pojmy oblasti
                favoriteKey = 86;
            }
            if (data.equals("ste")) {
                array = new int[12];
                drawables = new String[array.length];
                drawables2 = new String[array.length];
                drawables3 = new String[array.length];
                drawables4 = new String[array.length];
                drawables5 = new String[array.length];
                drawables6 = new String[array.length];
                drawables7 = new String[array.length];
                toolbar.setTitle(R.string.ste);
                dc2.setVisibility(View.GONE);
                dc.setVisibility(View.GONE);
                latky = getResources().getStringArray(R.array.ster); // Jsou to ty hlavní pojmy oblasti
                // ste and log set a fixed bonus text here, whereas gon and plan change bonus per
                // entry in zobraz.
                bonus.setText(R.string.stereom);
                favoriteKey = 107;
            }
            if (data.equals("sta")) {
                array = new int[11];
                drawables = new String[array.length];
                drawables2 = new String[array.length];
                drawables3 = new String[array.length];
                drawables4 = new String[array.length];
                drawables5 = new String[array.length];
                drawables6 = new String[array.length];
                drawables7 = new String[array.length];
                toolbar.setTitle(R.string.sta);
                dc2.setVisibility(View.GONE);
                dc.setVisibility(View.GONE);
                latky = getResources().getStringArray(R.array.stat); // Jsou to ty hlavní pojmy oblasti
                favoriteKey = 93;
            }
            if (data.equals("racio")) {
                array = new int[7];
                drawables = new String[array.length];
                drawables2 = new String[array.length];
                drawables3 = new String[array.length];
                drawables4 = new String[array.length];
                drawables5 = new String[array.length];
                drawables6 = new String[array.length];
                drawables7 = new String[array.length];
                toolbar.setTitle(R.string.racio);
                dc2.setVisibility(View.GONE);
                dc.setVisibility(View.GONE);
                latky = getResources().getStringArray(R.array.racion); // Jsou to ty hlavní pojmy oblasti
                favoriteKey = 87;
            }
            if (data.equals("proc")) {
                array = new int[5];
                drawables = new String[array.length];
                drawables2 = new String[array.length];
                drawables3 = new String[array.length];
                drawables4 = new String[array.length];
                drawables5 = new String[array.length];
                drawables6 = new String[array.length];
                drawables7 = new String[array.length];
                toolbar.setTitle(R.string.proc);
                dc2.setVisibility(View.GONE);
                dc.setVisibility(View.GONE);
                latky = getResources().getStringArray(R.array.procen); // Jsou to ty hlavní pojmy oblasti
                favoriteKey = 94;
            }
            if (data.equals("nek")) {
                array = new int[6];
                drawables = new String[array.length];
                drawables2 = new String[array.length];
                drawables3 = new String[array.length];
                drawables4 = new String[array.length];
                drawables5 = new String[array.length];
                drawables6 = new String[array.length];
                drawables7 = new String[array.length];
                toolbar.setTitle(R.string.neko);
                dc2.setVisibility(View.GONE);
                dc.setVisibility(View.GONE);
                latky = getResources().getStringArray(R.array.nek); // Jsou to ty hlavní pojmy oblasti
                favoriteKey = 115;
            }
            if (data.equals("posl")) {
                array = new int[8];
                drawables = new String[array.length];
                drawables2 = new String[array.length];
                drawables3 = new String[array.length];
                drawables4 = new String[array.length];
                drawables5 = new String[array.length];
                drawables6 = new String[array.length];
                drawables7 = new String[array.length];
                toolbar.setTitle(R.string.posl);
                dc2.setVisibility(View.GONE);
                dc.setVisibility(View.GONE);
                latky = getResources().getStringArray(R.array.poslo); // Jsou to ty hlavní pojmy oblasti
                favoriteKey = 108;
            }
            if (data.equals("pra")) {
                array = new int[8];
                drawables = new String[array.length];
                drawables2 = new String[array.length];
                drawables3 = new String[array.length];
                drawables4 = new String[array.length];
                drawables5 = new String[array.length];
                drawables6 = new String[array.length];
                drawables7 = new String[array.length];
                toolbar.setTitle(R.string.pra);
                dc2.setVisibility(View.GONE);
                dc.setVisibility(View.GONE);
                latky = getResources().getStringArray(R.array.prav); // Jsou to ty hlavní pojmy oblasti
                favoriteKey = 95;
            }
            if (data.equals("vla")) {
                array = new int[6];
                drawables = new String[array.length];
                drawables2 = new String[array.length];
                drawables3 = new String[array.length];
                drawables4 = new String[array.length];
                drawables5 = new String[array.length];
                drawables6 = new String[array.length];
                drawables7 = new String[array.length];
                toolbar.setTitle(R.string.vla);
                dc2.setVisibility(View.GONE);
                dc.setVisibility(View.GONE);
                latky = getResources().getStringArray(R.array.vlas); // Jsou to ty hlavní pojmy oblasti
                favoriteKey = 116;
            }
            if (data.equals("log")) {
                // Nine entries with up to four image slots and a fixed bonus text set below.
                array = new int[9];
                drawables = new String[array.length];
                drawables2 = new String[array.length];
                drawables3 = new String[array.length];
                drawables4 = new String[array.length];
                drawables5 = new String[array.length];
                drawables6 = new String[array.length];
                drawables7 = new String[array.length];
                toolbar.setTitle(R.string.log);
                dc2.setVisibility(View.GONE);
                dc.setVisibility(View.GONE);
                latky = getResources().getStringArray(R.array.logar); // Jsou to ty hlavní pojmy oblasti
                bonus.setText(R.string.log_bon);
                favoriteKey = 106;
            }
            if (data.equals("int")) {
                // The only section that allocates all ten slots; zobraz writes drawables4 to
                // drawables10 for it.
                array = new int[14];
                drawables = new String[array.length];
                drawables2 = new String[array.length];
                drawables3 = new String[array.length];
                drawables4 = new String[array.length];
                drawables5 = new String[array.length];
                drawables6 = new String[array.length];
                drawables7 = new String[array.length];
                drawables8 = new String[array.length];
                drawables9 = new String[array.length];
                drawables10 = new String[array.length];
                toolbar.setTitle(R.string.inte);
                dc2.setVisibility(View.GONE);
                dc.setVisibility(View.GONE);
                latky = getResources().getStringArray(R.array.inte); // Jsou to ty hlavní pojmy oblasti
                favoriteKey = 101;
            }
            if (data.equals("aritm")) {
                array = new int[45];
                drawables = new String[array.length];
                drawables2 = new String[array.length];
                drawables3 = new String[array.length];
                toolbar.setTitle(R.string.aritm);
                latky = getResources().getStringArray(R.array.aritmetika); // Jsou to ty hlavní pojmy oblasti
                favoriteKey = 113;
            }
            if (data.equals("uv")) {
                array = new int[28];
                drawables = new String[array.length];
                drawables2 = new String[array.length];
                drawables3 = new String[array.length];
                drawables4 = new String[array.length];
                toolbar.setTitle(R.string.uv);
                latky = getResources().getStringArray(R.array.uv); // Jsou to ty hlavní pojmy oblasti
                favoriteKey = 120;
            }
            if (data.equals("plan")) {
                // 51 entries with four slots; zobraz also changes bonus, dc and dc2 for entries 6,
                // 10 and 11.
                array = new int[51];
                drawables = new String[array.length];
                drawables2 = new String[array.length];
                drawables3 = new String[array.length];
                drawables4 = new String[array.length];
                toolbar.setTitle(R.string.plan);
                latky = getResources().getStringArray(R.array.planio); // Jsou to ty hlavní pojmy oblasti
                favoriteKey = 97;
            }
            if (data.equals("komp")) {
                // komp has no case in zobraz's slot 2 switch, so no slot 2 name is stored for it;
                // its slot 4 name is written in the switch outside any try, which is why
                // drawables4 is allocated.
                array = new int[20];
                drawables = new String[array.length];
                drawables2 = new String[array.length];
                drawables3 = new String[array.length];
                drawables4 = new String[array.length];
                toolbar.setTitle(R.string.kompe);
                latky = getResources().getStringArray(R.array.komp); // Jsou to ty hlavní pojmy oblasti
                favoriteKey = 114;
            }
            if (data.equals("mocn")) {
                array = new int[14];
                drawables = new String[array.length];
                drawables2 = new String[array.length];
                drawables3 = new String[array.length];
                drawables4 = new String[array.length];
                toolbar.setTitle(R.string.mocn);
                latky = getResources().getStringArray(R.array.mocn); // Jsou to ty hlavní pojmy oblasti
                favoriteKey = 88;
            }
        }
        // Looked up after the section branches, from whichever layout setContentView chose.
        imag = findViewById(R.id.gh);
        imag_2 = findViewById(R.id.hh);
        imag_3 = findViewById(R.id.hg);
        imag_4 = findViewById(R.id.gg);
        imag_5 = findViewById(R.id.gg2);
        imag_6 = findViewById(R.id.gg3);
        imag_7 = findViewById(R.id.gg4);
        imag_8 = findViewById(R.id.gg5);
        imag_9 = findViewById(R.id.gg6);
        imag_10 = findViewById(R.id.gg7);

// Nastavení adapteru aneb co dávat do našeptávače
        inputSearch.addTextChangedListener(hustWatcher); // propojení s ... TextWatherem

//Nastavení autoComplet adapter propojujících jednoznačný klíč EditTextu

        ArrayAdapter<String> adapter =
                new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, latky);
        // The adapter wraps latky, so the suggestions are the same terms zobraz matches against;
        // picking a suggestion sets the text and fires hustWatcher.
        inputSearch.setAdapter(adapter);
        // adChance is the upper bound of the random draw in onDestroy. With 2, a loaded
        // interstitial is shown on about every second close.
        adChance = 2;
        // A new generator per screen instance.
        rng = new Random();
        // Created here and loaded in reklama so that an ad may be ready by the time onDestroy
        // checks isLoaded.
        mInterstitialAd = new InterstitialAd(this);
        reklama();

    } // Konec onCreate

    /**
     * Reads the "nechci" preference each time it runs. When it is true, the request carries the
     * AdMob network extra npa set to "1", which asks for non-personalized ads; otherwise a plain
     * request is built. The ad unit id is set before loadAd, which needs it.
     */
    private void reklama() {
        Boolean nechci = PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("nechci",false);
        if(nechci){
            Bundle extras = new Bundle();
            extras.putString("npa", "1");

            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        }else{
            adRequest = new AdRequest.Builder().build();
        }
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // Loading runs in the background; isLoaded in onDestroy tells whether it finished.
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Runs after onCreate, so favoriteKey already holds the section key; the filled star only
     * appears when a value is stored under it, otherwise the icon from the menu resource stays.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate(R.menu.favorite, menu);
        // The favorite item from the menu resource; its icon reflects the stored state.
        final MenuItem menuItem = menu.findItem(R.id.favorite);
        // A section counts as a favorite when its favoriteKey exists in SharedPreferences. The
        // stored value is the toolbar title.
        favoriteValue = sharedPreferences.getString(favoriteKey.toString(), null);

        if (favoriteValue != null){
            menuItem.setIcon(R.drawable.ic_hvezda_full);
        }

        return true;
    }

    /**
     * The star toggles the favorite; any other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        int itemID = item.getItemId();

        if (itemID == R.id.favorite){

            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Read fresh on each press, so the toggle follows what is stored now and not what was
            // stored when the menu was built.
            favoriteValue = sharedPreferences.getString(favoriteKey.toString(), null);
            if (favoriteValue != null){
                item.setIcon(R.drawable.ic_hvezda);
                // Removing the key is what makes onCreateOptionsMenu and this handler treat the
                // section as not a favorite.
                editor.remove(favoriteKey.toString());
                editor.apply();
            } else {
                item.setIcon(R.drawable.ic_hvezda_full);
                // The stored value is the toolbar title, the same string written to the Realm
                // record below, so a later removal can find that record by name.
                String nadpis = this.getSupportActionBar().getTitle().toString();

                editor.putString(favoriteKey.toString(), nadpis);
                editor.apply();
            }
            // favoriteValue still holds the value read before the toggle. It is null when the
            // favorite was just added, and then a record of the title is stored; when it was just
            // removed, the record of the old title is deleted.
            Oblibene oblibene = new Oblibene();
            // The record name is the current title, matching the value the else branch above
            // stores under favoriteKey.
            oblibene.setName(this.getSupportActionBar().getTitle().toString());
            // The insert or delete has to happen between beginTransaction and commitTransaction,
            // because Realm rejects writes outside a transaction.
            realm.beginTransaction();
            if (favoriteValue == null) {
                // copyToRealm stores a managed copy of the new record.
                realm.copyToRealm(oblibene);
            } else {
                // Deletes every record whose name equals the previously stored title, so duplicate
                // records for the section all go.
                realm.where(Oblibene.class).equalTo("name", favoriteValue).findAll().deleteAllFromRealm();
            }
            realm.commitTransaction();


            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Scans entries 0 to array.length - 1 and runs the body for every entry whose term occurs
     * anywhere in s. With several matches, the views end up showing the last one wherever it sets
     * them: if s contains terms 2 and 5, entry 5 wins. Each slot name is the section prefix, an
     * optional slot number and the index, such as "geom_3" for slot 1 and "geom_2_3" for slot 2 at
     * index 3, resolved with getIdentifier. When s contains no term, no view changes.
     */
    public void zobraz(String s) { //podle jednoznačného klíče autocomplet textu a hustWatherem nahledne do array pole
        String drawableName;
        int value;
        // Fetched on each call and used for every lookup below.
        res = getResources();
        int count = array.length;

        for (x = 0; x < count; x++) {
            // This is a substring test, not equality, so text that embeds a term also matches;
            // latky must have at least array.length items or this index throws.
            if (s.contains(latky[x])) {

                // Slot 1 prefixes do not always equal the section code (sta uses stat_, nek neko_,
                // posl pos_, pra prav_, vla vl_, kva kvut_), so drawable file names have to follow
                // these prefixes. Every section code tested in onCreate has a case here, so
                // drawables[x] is always set before the lookup below, which is not inside any try.
                switch (strdata){
                    case "logik": drawables[x] = "logika_" + x; break;
                    case "geom": drawables[x] = "geom_" + x; break;
                    case "fin": drawables[x] = "fin_" + x; break;
                    case "kom": drawables[x] = "kom_" + x; break;
                    case "gon": drawables[x] = "gon_" + x; break;
                    case "real": drawables[x] = "real_" + x; break;
                    case "ste": drawables[x] = "ste_" + x; break;
                    case "sta": drawables[x] = "stat_" + x; break;
                    case "racio": drawables[x] = "racio_" + x; break;
                    case "proc": drawables[x] = "proc_" + x; break;
                    case "nek": drawables[x] = "neko_" + x; break;
                    case "posl": drawables[x] = "pos_" + x; break;
                    case "pra": drawables[x] = "prav_" + x; break;
                    case "vla": drawables[x] = "vl_" + x; break;
                    case "log": drawables[x] = "log_" + x; break;
                    case "int": drawables[x] = "int_" + x; break;
                    case "aritm": drawables[x] = "aritmetika_" + x; break;
                    case "uv": drawables[x] = "uv_" + x; break;
                    // For plan, index 6 changes bonus, index 10 hides dc and dc2, and index 11
                    // hides dc2; INVISIBLE keeps their space in the layout. zobraz never sets them
                    // visible again, so they stay hidden for later matches on this screen.
                    case "plan": drawables[x] = "planio_" + x;
                        if (x == 6){
                            bonus.setText(R.string.bonu_pla);
                        }
                        if (x == 10){
                            dc.setVisibility(View.INVISIBLE);
                            dc2.setVisibility(View.INVISIBLE);
                        }
                        if (x == 11){
                            dc2.setVisibility(View.INVISIBLE);
                        } break;
                    case "komp": drawables[x] = "komp_" + x; break;
                    case "mocn": drawables[x] = "mocn_" + x; break;
                    case "kva": drawables[x] = "kvut_" + x; break;
                    case "duk": drawables[x] = "duk_" + x; break;
                }
                // drawableName is reused for every slot; it only holds the name currently being
                // resolved.
                drawableName = drawables[x];
                // getIdentifier resolves the name among this app's drawable resources and returns
                // 0 when no such resource exists.
                value = res.getIdentifier(drawableName, "drawable", getPackageName());
                imag.setImageResource(value);
                // Each optional slot runs in a try with an empty catch, so a missing array or an
                // index past the end of a text array skips that slot while the loop and the later
                // slots carry on.
                try {
                    switch (strdata){
                        case "fin": dc.setText(financ[x]); break;
                        case "kom": drawables2[x] = "kom_2_" + x; break;
                        // Because the bonus text and the slot 2 name share one try, a financ
                        // shorter than the entry count also leaves imag_2 unchanged for gon.
                        case "gon": bonus.setText(financ[x]);
                        drawables2[x] = "gon_2_" + x; break;
                        case "ste": drawables2[x] = "ste_2_" + x; break;
                        case "sta": drawables2[x] = "stat_2_" + x; break;
                        case "proc": drawables2[x] = "proc_2_" + x; break;
                        case "posl": drawables2[x] = "pos_2_" + x; break;
                        case "vla": drawables2[x] = "vl_2_" + x; break;
                        case "log": drawables2[x] = "log_2_" + x; break;
                        case "racio": drawables2[x] = "racio_2_" + x; break;
                        case "int": drawables2[x] = "int_2_" + x; break;
                        case "real": drawables2[x] = "real_2_" + x; break;
                        case "mocn": drawables2[x] = "mocn_2_" + x; break;
                        case "geom": drawables2[x] = "geom_2_" + x; break;
                        case "logik": drawables2[x] = "logika_2_" + x; break;
                        case "plan": drawables2[x] = "planio_2_" + x; break;
                        case "aritm": drawables2[x] = "aritmetika_2_" + x; break;
                        case "uv": drawables2[x] = "uv_2_" + x; break;
                        case "kva": drawables2[x] = "kvut_2_" + x; break;
                        case "duk": drawables2[x] = "duk_2_" + x; break;
                    }
                    drawableName = drawables2[x];
                    value = res.getIdentifier(drawableName, "drawable", getPackageName());
                    imag_2.setImageResource(value);

                } catch (Exception ignored) {
                }
                try {
                    switch (strdata){
                        // For kom this block only sets dc's text and stores no slot 3 name.
                        case "kom": dc.setText(financ[x]); break;
                        case "gon": drawables3[x] = "gon_3_" + x; break;
                        case "komp": drawables3[x] = "komp_3_" + x; break;
                        case "mocn": drawables3[x] = "mocn_3_" + x; break;
                        case "real": drawables3[x] = "real_3_" + x; break;
                        case "proc": drawables3[x] = "proc_3_" + x; break;
                        case "ste": drawables3[x] = "ste_3_" + x; break;
                        case "sta": drawables3[x] = "stat_3_" + x; break;
                        case "duk": drawables3[x] = "duk_3_" + x; break;
                        case "vla": drawables3[x] = "vl_3_" + x; break;
                        case "log": drawables3[x] = "log_3_" + x; break;
                        case "int": drawables3[x] = "int_3_" + x; break;
                        case "logik": drawables3[x] = "logika_3_" + x; break;
                        case "plan": drawables3[x] = "planio_3_" + x; break;
                        case "geom": drawables3[x] = "geom_3_" + x; break;
                        case "aritm": drawables3[x] = "aritmetika_3_" + x; break;
                        case "uv": drawables3[x] = "uv_3_" + x; break;
                        case "kva": drawables3[x] = "kvut_3_" + x; break;
                    }
                    drawableName = drawables3[x];
                    value = res.getIdentifier(drawableName, "drawable", getPackageName());
                    imag_3.setImageResource(value);

                } catch (Exception ignored) {
                }
                // This switch is outside any try, so every array it writes has to be allocated in
                // onCreate for that section; real, kva, vla, gon and int also fill slot 5 and
                // higher here.
                switch (strdata){
                    case "mocn": drawables4[x] = "mocn_4_" + x; break;
                    case "uv": drawables4[x] = "uv_4_" + x; break;
                    case "log": drawables4[x] = "log_4_" + x; break;
                    case "komp": drawables4[x] = "komp_4_" + x; break;
                    case "duk": drawables4[x] = "duk_4_" + x; break;
                    case "plan": drawables4[x] = "planio_4_" + x; break;
                    case "sta": drawables4[x] = "stat_4_" + x; break;
                    case "real": drawables4[x] = "real_4_" + x;
                        drawables5[x] = "real_5_" + x;
                        drawables6[x] = "real_6_" + x;
                        drawables7[x] = "real_7_" + x; break;
                    case "kva": drawables4[x] = "kvut_4_" + x;
                        drawables5[x] = "kvut_5_" + x;
                        drawables6[x] = "kvut_6_" + x;
                        drawables7[x] = "kvut_7_" + x; break;
                    case "vla": drawables4[x] = "vl_4_" + x;
                        drawables5[x] = "vl_5_" + x;
                        drawables6[x] = "vl_6_" + x;
                        drawables7[x] = "vl_7_" + x; break;
                    case "gon": drawables4[x] = "gon_4_" + x;
                        drawables5[x] = "gon_5_" + x;
                        drawables6[x] = "gon_6_" + x; break;
                    case "int": drawables4[x] = "int_4_" + x;
                        drawables5[x] = "int_5_" + x;
                        drawables6[x] = "int_6_" + x;
                        drawables7[x] = "int_7_" + x;
                        drawables8[x] = "int_8_" + x;
                        drawables9[x] = "int_9_" + x;
                        drawables10[x] = "int_10_" + x; break;
                }

                try {
                    // drawables4 is null for the sections that allocate only three arrays (logik,
                    // geom, fin, kom, aritm), and the try covers that case.
                    drawableName = drawables4[x];
                    value = res.getIdentifier(drawableName, "drawable", getPackageName());
                    imag_4.setImageResource(value);

                } catch (Exception ignored) {
                }

                // dc2 takes its text from textova at the same index; any exception is dropped, as
                // it is for the image slots.
                try {
                    drawableName = textova[x];
                    dc2.setText(drawableName);

                } catch (Exception ignored) {
                }

                // Slots 5 to 9 share one try, so the first failure stops the rest. For real, slots
                // 5 to 7 are set and the missing drawables8 stops slots 8 and 9; for a section
                // without drawables5, none of them change.
                try {
                    drawableName = drawables5[x];
                    value = res.getIdentifier(drawableName, "drawable", getPackageName());
                    imag_5.setImageResource(value);
                    drawableName = drawables6[x];
                    value = res.getIdentifier(drawableName, "drawable", getPackageName());
                    imag_6.setImageResource(value);
                    drawableName = drawables7[x];
                    value = res.getIdentifier(drawableName, "drawable", getPackageName());
                    imag_7.setImageResource(value);
                    drawableName = drawables8[x];
                    value = res.getIdentifier(drawableName, "drawable", getPackageName());
                    imag_8.setImageResource(value);
                    drawableName = drawables9[x];
                    value = res.getIdentifier(drawableName, "drawable", getPackageName());
                    imag_9.setImageResource(value);

                } catch (Exception ignored) {
                }

                // Slot 10 has its own try, so it does not depend on slots 5 to 9 succeeding.
                try {
                    drawableName = drawables10[x];
                    value = res.getIdentifier(drawableName, "drawable", getPackageName());
                    imag_10.setImageResource(value);

                } catch (Exception ignored) {
                }

            }
        }
    }


    /**
     * Setting the text also fires hustWatcher, so zobraz runs on the cleared text; views only
     * change for text that contains a term, so the last images stay on screen.
     */
    public void zrusit(View view) { // při zrušení přepíše EditText na prázdný řetězec
        inputSearch.setText("");
    }

    /**
     * Hides the soft keyboard of the focused view first, then lists every term of latky after the
     * items from the popup menu resource, anchored to button1 rather than to the view passed in.
     */
    public void popup(View view) { // Popup menu se všemi pojmy oblasti u buttonu
        PopupMenu popupMenu = new PopupMenu(this, button1);
        View view1 = this.getCurrentFocus();
        if (view1 != null) {
            // The window token of the focused view lets the input method close the keyboard it
            // opened for that view.
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view1.getWindowToken(), 0);
        }
        popupMenu.getMenuInflater().inflate(R.menu.popup,popupMenu.getMenu());

        // Item titles are the plain terms, so onMenuItemClick hands zobraz text that contains
        // exactly that term.
        for (String pojem : latky) {
            popupMenu.getMenu().add(pojem);
        }

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                String z = item.getTitle().toString();
                // zobraz is called directly, and setText then fires hustWatcher, which runs zobraz
                // once more with the same text and the same result.
                zobraz(z);
                inputSearch.setText(z);
                return true;
            }
        });
        popupMenu.show();
    }


    /**
     * Built as a field initializer, so it exists before onCreate registers it; only
     * afterTextChanged acts, so every edit reruns the full scan in zobraz.
     */
    private final TextWatcher hustWatcher = new TextWatcher() {
        Context context;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { // Když zmákne písmeno

        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) { // Předtím, než zmákne písmeno

        }

        // s.toString gives the whole current text, not only the change.
        public void afterTextChanged(Editable s) { // po zmáklém písmenu
            zobraz(s.toString());
        }
    };

    /**
     * The ad is only considered when one has loaded and the activity is not being recreated for a
     * configuration change; every branch calls super.onDestroy, and the Realm instance from
     * onCreate is closed last.
     */
    @Override
    public void onDestroy() {
        // nextInt(adChance) yields 0 to adChance-1, and adding 1 gives 1 to adChance. With 2, r is 1
        // or 2, and the ad is shown only when r equals adChance.
        int r = rng.nextInt(adChance) + 1; //Tady randomizujeme jak často se bude zobrazovat reklama při zavírání stránky
        // isChangingConfigurations is true when the activity is destroyed only to be recreated,
        // for example on rotation, so no ad appears then.
        if (mInterstitialAd.isLoaded() && !isChangingConfigurations()){
            // With adChance set to 2, this branch skips the ad on about half of the closes where
            // one is loaded.
            if (r != adChance) {
                super.onDestroy();
            } else {
                mInterstitialAd.show();
                super.onDestroy();
            }
        }else {
            super.onDestroy();
        }
        // Releases the Realm instance opened in onCreate; it runs after super.onDestroy on every
        // path.
        realm.close();
    }

}
