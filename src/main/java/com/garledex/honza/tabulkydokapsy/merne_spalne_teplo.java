/*
 * Shows one of several reference tables, chosen by the "Uniqid" string extra, as a spinner of
 * names whose selection fills a set of value views. onCreate loads the name array latky, sets
 * favoriteKey, the title and the labels, and hides views the table lacks. onItemSelected reloads
 * the value arrays for the same key and writes element j of each into its view, where j is the
 * chosen name's index in latky. The star menu item saves or removes the action bar title in the
 * default SharedPreferences under favoriteKey. An interstitial ad is requested in onCreate and may
 * be shown in onDestroy.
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
import android.widget.Spinner;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class merne_spalne_teplo extends AppCompatActivity implements Spinner.OnItemSelectedListener {

    /**
     * Names shown as spinner rows. A name's index here is the index read from every value array,
     * so each array used for a table must list its values in the same order as that table's names.
     */
    private String[] latky;
    /**
     * Value arrays for the current table, each feeding one view in onItemSelected: hodnoty to dc,
     * hodnoty1 to vyhr, hodnoty2 to vyhr2, hodnoty3 to dc2, hodnoty4 to vyhr3 and hodnoty5 to
     * pop_popi. An array left null for a table makes its view hidden on the first selection.
     */
    private String[] hodnoty;
    private String[] hodnoty1;
    private String[] hodnoty2;
    private String[] hodnoty3;
    private String[] hodnoty4;
    private String[] hodnoty5;
    /**
     * Filled only for "polovod", from getTextArray, so dc shows it as it is. For every other table
     * it stays null, and dc falls back to hodnoty.
     */
    private CharSequence[] hodnotychar;
    Toolbar toolbar;
    TextView dc;
    TextView zaklad;
    TextView vyhr;
    TextView dc2;
    TextView vyhr2;
    TextView vyhr3;
    TextView popi;
    TextView popi2;
    TextView popi3;
    TextView popi4;
    TextView popi5;
    TextView bonu;
    TextView bonu2;
    TextView blbo;
    /**
     * Per-table number whose string form is the SharedPreferences key of the favourite; it stays
     * null when the intent key matches no table.
     */
    Integer favoriteKey;
    private Random rng;
    Integer n;
    Integer adChance;
    private InterstitialAd mInterstitialAd;
    private AdRequest adRequest;
    SharedPreferences sharedPreferences;
    /**
     * Last value read for favoriteKey in onCreateOptionsMenu or onOptionsItemSelected; null means
     * no favourite is saved.
     */
    String favoriteValue;
    TextView html;
    TextView html_nouveau;
    TextView pop_popi;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Ziskam intent prijaty ze strany main side
        Intent intent = getIntent();

        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.activity_merne_spalne_teplo);
        Spinner spin = findViewById(R.id.hustoty);
        // A Spinner reports its first item to this listener once an adapter is set, so
        // onItemSelected runs for row 0 without user input and relies on latky being filled
        // further down.
        spin.setOnItemSelectedListener(this);
        toolbar = findViewById(R.id.tool_bar);
        // getSupportActionBar returns the bar backed by this toolbar only after this call; the
        // title that is later saved as a favourite is also read through it.
        setSupportActionBar(toolbar);
        //Zobrazeni tlacitka zpet na toolbaru
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        dc = findViewById(R.id.doplnitcislo);
        zaklad = findViewById(R.id.zaklad);
        dc2 = findViewById(R.id.doplnitcislo2);
        vyhr = findViewById(R.id.textView45);
        popi2 = findViewById(R.id.popi2);
        pop_popi = findViewById(R.id.pod_popi);
        // Same default preferences file as sharedPreferences below. This handle is read only for
        // the ad choice, and the other one stores favourites.
        SharedPreferences rsharedPreferences = PreferenceManager.getDefaultSharedPreferences(merne_spalne_teplo.this);
        vyhr2 = findViewById(R.id.textView85);
        popi3 = findViewById(R.id.popi3);
        //Pravdepodobnost nahodneho jevu
        //Pravdepodobnost zobrazeni inter reklamy bude 50%
        adChance = 2;
        // onDestroy draws rng.nextInt(adChance) + 1, a value from 1 to adChance, and shows the ad
        // only when it equals adChance, so the chance is 1/adChance; with 2 that is 50%.
        rng = new Random();
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        //Inicializace ad networky dana na aktivite v ktere chci zobracovat reklamu.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // When the "nechci" preference is true, the request carries the AdMob "npa" extra set to
        // "1", which asks for non-personalized ads. A missing preference counts as false.
        boolean nechci = rsharedPreferences.getBoolean("nechci", false);
        if (nechci) {
            Bundle bundle = new Bundle();
            bundle.putString("npa", "1");
            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle).build();
        }
        else {
            adRequest = new AdRequest.Builder().build();
        }
        // Loading finishes later, in the background; onDestroy shows the ad only if isLoaded()
        // reports it ready by then.
        mInterstitialAd.loadAd(adRequest);
        vyhr3 = findViewById(R.id.textView95);
        popi4 = findViewById(R.id.popi4);
        popi5 = findViewById(R.id.popi48);
        html = findViewById(R.id.blbohtml);
        html_nouveau = findViewById(R.id.html_nouveau);
        bonu = findViewById(R.id.bonu1);
        bonu2 = findViewById(R.id.bonu2);
        popi = findViewById(R.id.popi1);
        blbo = findViewById(R.id.blbo);


        // Each branch sets latky, the favoriteKey, the title and labels, and hides views the
        // table has no column for. A view set to GONE here or in onItemSelected is never made
        // visible again.
        if (intent != null){
            Bundle extras = intent.getExtras();
            // The key is compared with equals, and the same comparisons are repeated in
            // onItemSelected, so the key spellings in both methods must be identical.
            String zozn = extras.getString("Uniqid");
            // "merne" sets no toolbar title, so the title the bar already has is what the star
            // saves for this table.
            if (zozn.equals("merne")){
                latky = getResources().getStringArray(R.array.paliva);
                vyhr2.setVisibility(View.GONE);
                html_nouveau.setVisibility(View.GONE);
                popi3.setVisibility(View.GONE);
                pop_popi.setVisibility(View.GONE);
                popi4.setVisibility(View.GONE);
                // The eleven favoriteKey values set in these branches all differ, so each table's
                // favourite has its own preferences entry.
                favoriteKey = 27;
                popi5.setVisibility(View.GONE);
                html.setVisibility(View.GONE);
            }
            else if (zozn.equals("součinitelé")){
                latky = getResources().getStringArray(R.array.součinitelé);
                vyhr2.setVisibility(View.GONE);
                popi5.setVisibility(View.GONE);
                favoriteKey = 41;
                // The title set here on the toolbar is read back through getSupportActionBar()
                // when the star is pressed and stored as the favourite's text.
                toolbar.setTitle(R.string.ouc);
                popi.setText(getResources().getString(R.string.sou));
                blbo.setText(getResources().getString(R.string.cini2));
                popi2.setText(getResources().getString(R.string.cinitel));
                html_nouveau.setVisibility(View.GONE);
                popi3.setVisibility(View.GONE);
                pop_popi.setVisibility(View.GONE);
                bonu.setVisibility(View.GONE);
                bonu2.setVisibility(View.GONE);
                popi4.setVisibility(View.GONE);
                html.setVisibility(View.GONE);
            }
            else if (zozn.equals("acidobaz")) {
                // Five arrays, hodnoty to hodnoty4, fill dc, vyhr, vyhr2, dc2 and vyhr3 for this
                // table. No hodnoty5 is loaded, so pop_popi is hidden here as well.
                latky = getResources().getStringArray(R.array.acidobazind);
                toolbar.setTitle(R.string.adido_title);
                // Resource texts holding markup go through Html.fromHtml so the view shows them
                // styled rather than as raw tags.
                Spanned text = Html.fromHtml(getString(R.string.acidopop));
                html.setText(text);
                pop_popi.setVisibility(View.GONE);
                zaklad.setText(getResources().getString(R.string.zaklad_aci));
                bonu.setText(getResources().getString(R.string.bonu_aci));
                favoriteKey = 9;
                popi.setText(getResources().getString(R.string.popi_aci));
                popi2.setText(getResources().getString(R.string.kys_for));
                popi3.setText(getResources().getString(R.string.zas_for));
                popi4.setText(getResources().getString(R.string.pouz_roz));
                html_nouveau.setVisibility(View.GONE);
                blbo.setVisibility(View.GONE);
                bonu2.setVisibility(View.GONE);
                popi5.setVisibility(View.GONE);
            }
            else if (zozn.equals("střední")) {
                // This table loads hodnoty, hodnoty1, hodnoty2 and hodnoty4 but no hodnoty3, so
                // dc2 is hidden on the first selection while dc, vyhr, vyhr2 and vyhr3 show
                // values.
                latky = getResources().getStringArray(R.array.stredni_volna_plyny);
                toolbar.setTitle(R.string.title_str);
                Spanned text = Html.fromHtml(getString(R.string.str_pop));
                html.setText(text);
                favoriteKey = 37;
                pop_popi.setVisibility(View.GONE);
                zaklad.setText(getResources().getString(R.string.str_zaklad));
                bonu.setVisibility(View.GONE);
                popi5.setVisibility(View.GONE);
                popi.setText(getResources().getString(R.string.str_visk));
                popi2.setText(getResources().getString(R.string.str_prumer));
                popi3.setText(getResources().getString(R.string.str_draha));
                popi4.setText(getResources().getString(R.string.str_srazky));
                html_nouveau.setVisibility(View.GONE);
                blbo.setVisibility(View.GONE);
                bonu2.setVisibility(View.GONE);
            }
            else if (zozn.equals("polovod")) {
                // This is the only table where html_nouveau shows the explanatory text and html is
                // hidden; dc is filled from the styled array hodnotychar.
                latky = getResources().getStringArray(R.array.polovod_prvky);
                toolbar.setTitle(R.string.title_49);
                Spanned text = Html.fromHtml(getString(R.string.polopravda));
                html_nouveau.setText(text);
                favoriteKey = 47;
                pop_popi.setVisibility(View.GONE);
                zaklad.setText(getResources().getString(R.string.polpr));
                Spanned teplot = Html.fromHtml(getResources().getString(R.string.tepl_t));
                bonu.setText(teplot);
                popi5.setVisibility(View.GONE);
                Spanned kup = Html.fromHtml(getResources().getString(R.string.kup));
                popi.setText(kup);
                Spanned pohh = Html.fromHtml(getResources().getString(R.string.poh));
                popi2.setText(pohh);
                Spanned dff = Html.fromHtml(getResources().getString(R.string.poh_d));
                popi3.setText(dff);
                Spanned rkk = Html.fromHtml(getResources().getString(R.string.rka));
                popi4.setText(rkk);
                blbo.setVisibility(View.GONE);
                html.setVisibility(View.GONE);
                bonu2.setVisibility(View.GONE);
            }
            else if (zozn.equals("odpor vodičů")) {
                // Like "součinitelé" and "vlnove_delky", this table loads only hodnoty and
                // hodnoty1, so just dc and vyhr get values; vyhr2 is hidden up front.
                latky = getResources().getStringArray(R.array.mern_el_odp);
                vyhr2.setVisibility(View.GONE);
                toolbar.setTitle(R.string.title_46);
                popi.setText(getResources().getString(R.string.mern_el_odp));
                favoriteKey = 43;
                blbo.setText(getResources().getString(R.string.mern_el_odp12));
                html_nouveau.setVisibility(View.GONE);
                popi2.setText(getResources().getString(R.string.mern_el_odp1));
                popi3.setVisibility(View.GONE);
                pop_popi.setVisibility(View.GONE);
                bonu.setVisibility(View.GONE);
                popi5.setVisibility(View.GONE);
                bonu2.setVisibility(View.GONE);
                popi4.setVisibility(View.GONE);
                html.setVisibility(View.GONE);
            }
            else  if (zozn.equals("vlnove_delky")) {
                latky = getResources().getStringArray(R.array.prvek_vl);
                vyhr2.setVisibility(View.GONE);
                toolbar.setTitle(R.string.title_58);
                favoriteKey = 56;
                popi.setText(getResources().getString(R.string.lambda));
                popi5.setVisibility(View.GONE);
                blbo.setText(Html.fromHtml(getResources().getString(R.string.vlnovky)));
                html_nouveau.setVisibility(View.GONE);
                zaklad.setText(getResources().getString(R.string.prv));
                popi2.setText(getResources().getString(R.string.frek));
                popi3.setVisibility(View.GONE);
                pop_popi.setVisibility(View.GONE);
                bonu.setVisibility(View.GONE);
                bonu2.setVisibility(View.GONE);
                popi4.setVisibility(View.GONE);
                html.setVisibility(View.GONE);
            }
            else if (zozn.equals("rozpustnosti")) {
                // Only hodnoty is loaded for this table, so dc is the only value view filled.
                // vyhr, vyhr2, dc2 and vyhr3 are hidden on the first selection.
                latky = getResources().getStringArray(R.array.latka_25);

                Spanned rozpuu = Html.fromHtml(getString(R.string.rozpubo));
                bonu.setText(rozpuu);
                favoriteKey = 11;
                pop_popi.setVisibility(View.GONE);
                html_nouveau.setVisibility(View.GONE);
                toolbar.setTitle(R.string.title3);
                popi.setText(getResources().getString(R.string.rozpu));
                blbo.setVisibility(View.GONE);
                popi2.setVisibility(View.GONE);
                popi3.setVisibility(View.GONE);
                popi4.setVisibility(View.GONE);
                popi5.setVisibility(View.GONE);
                bonu2.setVisibility(View.GONE);
                Spanned rozpup = Html.fromHtml(getString(R.string.rozpupop));
                html.setText(rozpup);
            }
            else if (zozn.equals("Složení")) {
                // onItemSelected loads hodnoty2, hodnoty4 and hodnoty5 but neither hodnoty nor
                // hodnotychar, so dc is hidden and the values appear in vyhr2, vyhr3 and pop_popi.
                // As in the "zákon" and "izolant" branches, pop_popi is left visible here.
                latky = getResources().getStringArray(R.array.slitiny);
                toolbar.setTitle(R.string.title_slit);
                html_nouveau.setVisibility(View.GONE);
                Spanned itpo4 = Html.fromHtml(getString(R.string.it_pop));
                html.setText(itpo4);
                favoriteKey = 25;
                zaklad.setText(getResources().getString(R.string.nazev_it));

                bonu.setVisibility(View.GONE);
                popi.setText(getResources().getString(R.string.popi_aci2));
                popi2.setVisibility(View.GONE);
                Spanned hust = Html.fromHtml(getString(R.string.hustota1));
                popi3.setText(hust);
                popi5.setVisibility(View.GONE);
                Spanned teplotk = Html.fromHtml(getString(R.string.teplott));
                popi4.setText(teplotk);
                blbo.setVisibility(View.GONE);
                bonu2.setVisibility(View.GONE);
            }
            else if (zozn.equals("zákon")) {
                latky = getResources().getStringArray(R.array.zak_jed);
                toolbar.setTitle(R.string.title_zak);
                html_nouveau.setVisibility(View.GONE);
                html.setVisibility(View.GONE);
                favoriteKey = 3;
                zaklad.setText(getResources().getString(R.string.nazev));
                bonu.setVisibility(View.GONE);
                popi.setText(getResources().getString(R.string.rozmer));
                popi2.setVisibility(View.GONE);
                Spanned hust = Html.fromHtml(getString(R.string.nazev));
                popi3.setText(hust);
                Spanned teplotk = Html.fromHtml(getString(R.string.znacka));
                popi4.setText(teplotk);
                popi5.setVisibility(View.GONE);
                blbo.setVisibility(View.GONE);
                bonu2.setVisibility(View.GONE);
            }
            else if (zozn.equals("izolant")) {
                latky = getResources().getStringArray(R.array.izolanty);
                toolbar.setTitle(R.string.title_47);
                Spanned text = Html.fromHtml(getString(R.string.html_izol));
                html.setText(text);
                favoriteKey = 44;
                popi5.setVisibility(View.GONE);
                html_nouveau.setVisibility(View.GONE);
                zaklad.setText(getResources().getString(R.string.zakl_izol));
                bonu.setVisibility(View.GONE);
                Spanned text2 = Html.fromHtml(getString(R.string.popi_izol));
                popi.setText(text2);
                popi2.setVisibility(View.GONE);
                Spanned text3 = Html.fromHtml(getString(R.string.popi2_izol));
                popi3.setText(text3);
                Spanned text4 = Html.fromHtml(getString(R.string.popi3_izol));
                popi4.setText(text4);
                blbo.setVisibility(View.GONE);
                bonu2.setVisibility(View.GONE);
            }
            // Rows keep latky's order, so a row's position is also its index in latky and in the
            // value arrays.
            ArrayAdapter<String> adapter = new ArrayAdapter<> (this,
                    android.R.layout.simple_spinner_item,latky);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spin.setAdapter(adapter);
        }


    }


    /**
     * Shows a full star when an entry for favoriteKey is already saved.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.favorite,menu);
        // The item is looked up by id in the menu just inflated, so this must follow inflate.
        MenuItem favoriteItem = menu.findItem(R.id.favorite);
        //overeni zda položka byla již uložena
        try {
            // favoriteKey.toString() throws when no table matched; the catch then treats the item
            // as not saved, so the star stays empty.
            favoriteValue = sharedPreferences.getString(favoriteKey.toString(),null);
        }
        catch (Exception e){
            favoriteValue = null;
        }

        // With no saved entry, the icon from R.menu.favorite stays unchanged.
        if (favoriteValue != null) {
            //pokud ji našel, nastav barvu hvězdy plnou
            favoriteItem.setIcon(R.drawable.ic_hvezda_full);
        }
        // Returning true lets the menu be displayed.
        return true;
    }
    //Co se stane, kdyz uzivatel klikne na hvezdicku
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //Je li vybrana prave hvezditka ano:
        if (id == R.id.favorite) {
            // The stored entry, not the icon, decides the toggle: present means remove, absent
            // means save the current action bar title under favoriteKey. commit writes
            // synchronously before returning.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Reading again instead of reusing the value from onCreateOptionsMenu keeps the toggle
            // in step with the preferences file across repeated clicks.
            favoriteValue = sharedPreferences.getString(favoriteKey.toString(), null);
            if (favoriteValue != null) {
                item.setIcon(R.drawable.ic_hvezda);
                editor.remove(favoriteKey.toString());
                editor.commit();
            } else {
                item.setIcon(R.drawable.ic_hvezda_full);
                // The saved string is the title currently shown, for most tables the one set by
                // toolbar.setTitle in onCreate, so the favourite records a name under its numeric
                // key.
                String nazev = getSupportActionBar().getTitle().toString();
                editor.putString(favoriteKey.toString(), nazev);
                editor.commit();
            }
            return true;
        }
        // Other ids, such as the Up arrow enabled in onCreate, go to the superclass handling.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The key is read again and the arrays are reloaded on each selection; for a given table
        // every call loads the same arrays.
        Intent intent = getIntent();
        if (intent != null){
            Bundle extras = intent.getExtras();
            String zozn = extras.getString("Uniqid");
            if (zozn.equals("merne")){
                // hodnoty fills dc and hodnoty1 fills vyhr. The other four arrays stay null, so
                // vyhr2, dc2, vyhr3 and pop_popi are hidden.
                hodnoty = getResources().getStringArray(R.array.merneteplo);
                hodnoty1 = getResources().getStringArray(R.array.vyhrevn);
            }
            else  if (zozn.equals("acidobaz")) {
                // Choosing the third row gives j = 2. hodnotychar is null and throws, so dc shows
                // acidoph[2]; vyhr shows zbarveniky[2], vyhr2 zbarveniza[2], dc2 acidopk[2] and
                // vyhr3 pouzroz[2]. hodnoty5 is null, so pop_popi is hidden.
                hodnoty = getResources().getStringArray(R.array.acidoph);
                hodnoty1 = getResources().getStringArray(R.array.zbarveniky);
                hodnoty2 = getResources().getStringArray(R.array.zbarveniza);
                hodnoty3 = getResources().getStringArray(R.array.acidopk);
                hodnoty4 = getResources().getStringArray(R.array.pouzroz);
            }
            else if (zozn.equals("střední")) {
                hodnoty = getResources().getStringArray(R.array.dynamicka_viskozita);
                hodnoty1 = getResources().getStringArray(R.array.prumer_molekuly);
                hodnoty2 = getResources().getStringArray(R.array.stredni_volna_draha);
                hodnoty4 = getResources().getStringArray(R.array.pocet_srazek);
            }
            else if (zozn.equals("polovod")) {
                // getTextArray returns CharSequence values that keep the resource's styling,
                // whereas the other arrays are plain strings parsed with Html.fromHtml.
                hodnotychar = getResources().getTextArray(R.array.skupina);
                hodnoty3 = getResources().getStringArray(R.array.teplota_tani);
                hodnoty1 = getResources().getStringArray(R.array.pohyblivost);
                hodnoty2 = getResources().getStringArray(R.array.pohyblivost_der);
                hodnoty4 = getResources().getStringArray(R.array.sirka_zak);
            }
            else if (zozn.equals("Složení")) {
                // These three tables fill pop_popi from hodnoty5. With no hodnoty, hodnotychar or
                // hodnoty3 loaded, dc and dc2 are hidden for them.
                hodnoty5 = getResources().getStringArray(R.array.složení_slitin);
                hodnoty4 = getResources().getStringArray(R.array.teplota_tani_slitin);
                hodnoty2 = getResources().getStringArray(R.array.shustota_slitin);
            }
            else if (zozn.equals("zákon")) {
                hodnoty5 = getResources().getStringArray(R.array.zak_jed2);
                hodnoty4 = getResources().getStringArray(R.array.zak_jed4);
                hodnoty2 = getResources().getStringArray(R.array.zak_jed3);
            }
            else if (zozn.equals("izolant")) {
                hodnoty5 = getResources().getStringArray(R.array.izolanty_pev);
                hodnoty4 = getResources().getStringArray(R.array.izolanty_hustota);
                hodnoty2 = getResources().getStringArray(R.array.izolanty_el_pev);
            }
            else if (zozn.equals("rozpustnosti")) {
                hodnoty = getResources().getStringArray(R.array.latka_25_K);
            }
            // These last three tests are separate ifs rather than part of the else-if chain; since
            // all keys differ, at most one branch still loads arrays.
            if (zozn.equals("součinitelé")) {
                hodnoty = getResources().getStringArray(R.array.součinitelé_f);
                hodnoty1 = getResources().getStringArray(R.array.součinitelé_f0);
            }
            if (zozn.equals("odpor vodičů")) {
                hodnoty = getResources().getStringArray(R.array.mern_el_odp1);
                hodnoty1 = getResources().getStringArray(R.array.mern_el_odp2);
            }
            if  (zozn.equals("vlnove_delky")) {
                hodnoty = getResources().getStringArray(R.array.vl);
                hodnoty1 = getResources().getStringArray(R.array.frekv);
            }
        }
        // Every name is tested against the chosen one; only an equal name fills the views, so a
        // shorter name inside the chosen one ("Cu" in "CuO") does not overwrite its values.
        String item = parent.getItemAtPosition(position).toString();
        // When latky holds the same name twice, every equal index runs the block, and the values
        // of the last one stay shown.
        for (int j = 0, l = latky.length; j < l; j++ ) {
            if (item.equals(latky[j])) {
                try {
                    // Each value view has its own try, so a null array or an index past an array's
                    // end hides only that view while the others still get their values.
                    dc.setText(hodnotychar[j]);
                }
                catch (Exception e) {
                    // Second choice for dc is the plain array hodnoty, parsed as HTML; if that
                    // also throws, dc is hidden.
                    try {
                        dc.setText(Html.fromHtml(hodnoty[j]));
                    }
                    catch (Exception f) {
                        dc.setVisibility(View.GONE);
                    }
                }
                try {
                    vyhr.setText(Html.fromHtml(hodnoty1[j]));
                }
                catch (Exception e) {
                    vyhr.setVisibility(View.GONE);
                }
                try {
                    vyhr2.setText(Html.fromHtml(hodnoty2[j]));
                }
                catch (Exception e) {
                    vyhr2.setVisibility(View.GONE);
                }
                try {
                    dc2.setText(Html.fromHtml(hodnoty3[j]));
                }
                catch (Exception e) {
                    dc2.setVisibility(View.GONE);
                }
                try {
                    vyhr3.setText(Html.fromHtml(hodnoty4[j]));
                }
                catch (Exception e) {
                    vyhr3.setVisibility(View.GONE);
                }
                try {
                    pop_popi.setText(Html.fromHtml(hodnoty5[j]));
                }
                catch (Exception g) {
                    pop_popi.setVisibility(View.GONE);
                }
            }}
    }

    /**
     * Left empty, so the views keep the values of the last selected row.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * super.onDestroy() is reached on every path; the interstitial is shown first only when it is
     * loaded, the screen is left rather than recreated (as on a rotation), and the draw equals
     * adChance.
     */
    @Override
    public void onDestroy() {
        //Vybere cislo z intervalu 1-2
        int random = rng.nextInt(adChance) + 1;
        //Overi zda reklama je pripravena
        if (mInterstitialAd.isLoaded() && !isChangingConfigurations()) {
            if (random != adChance) {
                super.onDestroy();
            } else {
                mInterstitialAd.show();
                super.onDestroy();
            }
        }
        else {
            super.onDestroy();}
    }
}
