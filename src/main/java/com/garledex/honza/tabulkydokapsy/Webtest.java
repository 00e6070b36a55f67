/*
 * Shows a two-column reference table whose content is chosen by the "Uniqid" extra of the
 * launching intent. onCreate sets up views, Realm, preferences and an interstitial ad. It then
 * matches the extra to pick the title, header texts, the values/values1 string arrays, a row
 * adapter and itemKey. The spinner, filled from the planety array last, drives onItemSelected,
 * which can swap both arrays and rebuild the list. The options-menu star toggles a
 * SharedPreferences entry keyed by itemKey and mirrors it as an Oblibene record in Realm.
 * onDestroy may show the loaded interstitial and closes the Realm opened in onCreate.
 */
package com.garledex.honza.tabulkydokapsy;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.Random;

public class Webtest extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Holds the last favorite title read for itemKey; onOptionsItemSelected uses it to choose both
     * the preference change and the Realm change.
     */
    String favoriteValue;
    SharedPreferences sharedPreferences;
    private InterstitialAd mInterstitialAd;
    private String strdata;
    private String[] latky;
    ListView listview;
    Spinner spinner;
    LinearLayout blbol;
    /**
     * values holds the first-column labels and values1 the second column; the adapters read
     * values1 from this field at draw time, so replacing it changes rows drawn afterwards.
     */
    String[] values;
    String[] values1;
    /**
     * itemKey is the preference key, as a decimal string (71 becomes "71"), under which this
     * table's favorite is stored; bound sets the ad odds in onDestroy.
     */
    Integer itemKey,bound,number;
    private static final String KEY = "nevim";
    TextView blbo, blbo1,blbo2;
    Toolbar toolbar;
    private Random rng;
    /**
     * Row adapter for list_item_10: each row shows values[position] from its own copy and
     * values1[position] from the activity, so values1 needs at least as many entries as values or
     * getView throws ArrayIndexOutOfBoundsException.
     */
    public class MySimpleArrayAdapter3 extends ArrayAdapter<String> {
        private final Context context;
        private final String[] values;


        public MySimpleArrayAdapter3(Context context, String[] values) {
            super(context,R.layout.list_item_10, values);
            this.context = context;
            this.values = values;

        }

        @Override
        public View getView(int position,  View convertView,  ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent and without reusing convertView, so every call builds a
            // fresh row.
            View rowView = inflater.inflate(R.layout.list_item_10, null);
            TextView textView1 = rowView.findViewById(R.id.text1);
            TextView textView2 = rowView.findViewById(R.id.text2);
            textView1.setText(values[position]);
            textView2.setText(values1[position]);

            return rowView;
        }

    }
    /**
     * Default two-column adapter used by most tables and by onItemSelected; it has the same length
     * rule between values and values1 as the other adapters.
     */
    public class MySimpleArrayAdapter extends ArrayAdapter<String> {
        private final Context context;
        private final String[] values;


        public MySimpleArrayAdapter(Context context, String[] values) {
            super(context, R.layout.list_item1, values);
            this.context = context;
            this.values = values;

        }



        public View getView(int position,  View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Passing parent with attachToRoot false lets the row keep list_item1's layout
            // parameters while ListView adds it itself.
            View rowView = inflater.inflate(R.layout.list_item1, parent, false);
            TextView textView = rowView.findViewById(R.id.text1);
            TextView textView1 = rowView.findViewById(R.id.text2);

            textView.setText(values[position]);
            textView1.setText(values1[position]);
            return rowView;
        }

    }
    /**
     * Chosen only for the "hlad" table in onItemSelected; its rows are inflated from list_item1,
     * like MySimpleArrayAdapter.
     */
    public class MySimpleArrayAdapter2 extends ArrayAdapter<String> {
        private final Context context;
        private final String[] values;


        public MySimpleArrayAdapter2(Context context, String[] values) {
            super(context, R.layout.list_item_8, values);
            this.context = context;
            this.values = values;

        }

        @Override
        public View getView(int position,  View convertView,  ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context
                   .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.list_item1, parent, false);
           TextView textView1 = rowView.findViewById(R.id.text1);
            TextView textView2 = rowView.findViewById(R.id.text2);
            textView1.setText(values[position]);
           textView2.setText(values1[position]);

            return rowView;
        }

    }
    /**
     * Opened in onCreate and closed in onDestroy; every favorite write goes through it inside one
     * transaction.
     */
    private Realm realm;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

       setContentView(R.layout.activity_planckova);
        listview = findViewById(R.id.listacek);

        spinner = findViewById(R.id.spinner2);
        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        blbo = findViewById(R.id.blbo);
        blbo1 = findViewById(R.id.blbo1);
        blbo2 = findViewById(R.id.blbo2);
        blbol = findViewById(R.id.blbol);
        spinner.setOnItemSelectedListener(Webtest.this);
        Intent intent = getIntent();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Both columns start as the Země array; these are the arrays used if onItemSelected runs
        // before a case below replaces them.
        values = getResources().getStringArray(R.array.Země);
        values1 = getResources().getStringArray(R.array.Země);
        latky = getResources().getStringArray(R.array.planety);
        // Realm.init must come before building the configuration and calling getInstance;
        // deleteRealmIfMigrationNeeded wipes the stored Oblibene records instead of throwing when
        // the schema changes.
        Realm.init(this);
        RealmConfiguration config = new RealmConfiguration.Builder()
                .deleteRealmIfMigrationNeeded()
                .build();
        realm = Realm.getInstance(config);


        // bound 2 gives a one-in-two ad chance in onDestroy; itemKey 0 stays the favorite key when
        // no case matches the extra.
        bound =2;itemKey =0;
        rng = new Random();
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);




        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest;
        // When the "nechci" preference is true, the request carries an AdMob network extras
        // bundle; otherwise a plain request is built. Loading starts here so the ad can be ready
        // by onDestroy.
        if (sharedPreferences.getBoolean("nechci", false)) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        } else
            adRequest = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(adRequest);
        if (intent !=null) {

            // Requires the intent to carry extras with a "Uniqid" string; if getExtras() returns
            // null or the key is absent, this line or the equals calls below throw
            // NullPointerException.
            String unic_id=intent.getExtras().getString("Uniqid");

            // This case keeps the spinner and sets no adapter: the list is filled by
            // onItemSelected once the spinner reports its selection from the planety array.
            if (unic_id.equals("elektrochem_ekv")) {
                toolbar.setTitle(R.string.plan_t);
                getSupportActionBar().setTitle(R.string.plan_t);
                blbol.setVisibility(View.GONE);
                blbo.setVisibility(View.GONE);
                // Each case gives its own itemKey; two screens with the same number would share
                // one favorite entry and star state.
                itemKey = 62;

            }


            // The cases are separate ifs, but each compares against a different literal, so at
            // most one runs.
            if (unic_id.equals("galax")) {
                getSupportActionBar().setTitle(R.string.gal_t);
                spinner.setVisibility(View.GONE);
                blbol.setVisibility(View.GONE);
                values = getResources().getStringArray(R.array.galaxie);
                values1 = getResources().getStringArray(R.array.galaxie1);
                blbo.setText(R.string.gal_pop);
                Webtest.MySimpleArrayAdapter adapter = new Webtest.MySimpleArrayAdapter(this, values);
                listview.setAdapter(adapter);
                itemKey = 71;

            }
            if (unic_id.equals("vemir")) {
                getSupportActionBar().setTitle(R.string.vem_t);
                spinner.setVisibility(View.GONE);
                blbol.setVisibility(View.GONE);
                values = getResources().getStringArray(R.array.vemir);
                values1 = getResources().getStringArray(R.array.vemir1);
                blbo.setText(R.string.vem_pop);
                Webtest.MySimpleArrayAdapter3 adapter = new Webtest.MySimpleArrayAdapter3(this, values);
                listview.setAdapter(adapter);
                itemKey = 73;

            }

            if (unic_id.equals("dul_a_kon")) {
                getSupportActionBar().setTitle(R.string.a_kon_t);
                spinner.setVisibility(View.GONE);
                blbol.setVisibility(View.GONE);
                values = getResources().getStringArray(R.array.a_kon);
                values1 = getResources().getStringArray(R.array.a_kon1);
                blbo.setText(R.string.a_kon_pop);
                Webtest.MySimpleArrayAdapter adapter = new Webtest.MySimpleArrayAdapter(this, values);
                listview.setAdapter(adapter);
                itemKey = 74;

            }
            // Unlike the cases above, this one keeps blbol visible and fills all three header
            // texts, and its title is a literal string rather than a resource.
            if (unic_id.equals("dopor")) {
                getSupportActionBar().setTitle("Doporučená osvětlení");
                spinner.setVisibility(View.GONE);

                values = getResources().getStringArray(R.array.dopor);
                values1 = getResources().getStringArray(R.array.dopor1);
                blbo.setText(R.string.dop_pop);
                blbo1.setText(R.string.dop_pro);
                blbo2.setText(R.string.dop_E);
                Webtest.MySimpleArrayAdapter adapter = new Webtest.MySimpleArrayAdapter(this, values);
                listview.setAdapter(adapter);
                itemKey = 55;

            }
            if (unic_id.equals("hlad")) {
                getSupportActionBar().setTitle(R.string.hladiny_ak_tl);
                spinner.setVisibility(View.GONE);

                values = getResources().getStringArray(R.array.hlad);
                values1 = getResources().getStringArray(R.array.hlad1);
                blbo.setText(R.string.hladiny);
                blbo1.setText(R.string.navim);
               blbo2.setText(R.string.nevim);
                Webtest.MySimpleArrayAdapter adapter = new Webtest.MySimpleArrayAdapter(this, values);
                listview.setAdapter(adapter);

                // In onItemSelected this table is switched to MySimpleArrayAdapter2.
                itemKey = 40;

            }

    }
        // Set after the listener was attached, so the spinner's selection reaches onItemSelected
        // with the arrays already chosen by the cases above.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, latky);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.favorite, menu);

        MenuItem starMenu = menu.findItem(R.id.favorite);

        // The star is filled only when an entry exists under this key; with no entry the menu
        // keeps its default icon.
        favoriteValue = sharedPreferences.getString(itemKey.toString(), null);

        if(favoriteValue != null){

            starMenu.setIcon(R.drawable.ic_hvezda_full);
        }



        return true;

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if(item.getItemId() == R.id.favorite){

            SharedPreferences.Editor editor = sharedPreferences.edit();

            // Reading before editing means favoriteValue holds the state before this tap, and the
            // Realm branch below uses that same state.
            favoriteValue = sharedPreferences.getString(itemKey.toString(), null);

            if(favoriteValue != null){

                item.setIcon(R.drawable.ic_hvezda);
                editor.remove(itemKey.toString());
                editor.apply();

            }else{

                // Adding stores the current action bar title as the value, and removal later finds
                // the Realm record by that stored title, not the current one. Example: on the
                // "galax" screen with no "71" entry, a tap stores the title under "71" and copies
                // an Oblibene with that name; the next tap removes "71" and deletes every Oblibene
                // whose name equals the stored title.
                item.setIcon(R.drawable.ic_hvezda_full);
                ActionBar actionBar = getSupportActionBar();
                String tematka = actionBar.getTitle().toString();
                editor.putString(itemKey.toString(), tematka);
                editor.apply();


            }
            // Built on every tap but saved only in the add branch below.
            Oblibene oblibene = new Oblibene();
            oblibene.setName(getSupportActionBar().getTitle().toString());
            // copyToRealm must run inside a write transaction, so the begin and commit calls must
            // stay around it. Adding stores the title; removing deletes its record.
            realm.beginTransaction();
            if (favoriteValue == null) {
                realm.copyToRealm(oblibene);
            } else {
                realm.where(Oblibene.class).equalTo("name", favoriteValue).findAll().deleteAllFromRealm();
            }
            realm.commitTransaction();
            return true;

        }
        return super.onOptionsItemSelected(item);

    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = getIntent();

        String text = parent.getItemAtPosition(position).toString();
        if (intent != null) {
            String unic_id=intent.getExtras().getString("Uniqid");
            if (unic_id.equals("elektrochem_ekv")){
                // Checked in order, so "Mě" is tested only on labels without "Země", and a label
                // matching none keeps the previous arrays.
                if (text.contains("Země")){
                    values = getResources().getStringArray(R.array.Země);
                    values1 = getResources().getStringArray(R.array.Země_z);
                }
                else if (text.contains("Mě")){
                    values = getResources().getStringArray(R.array.Měsíc_);
                    values1 = getResources().getStringArray(R.array.Měsíc_z);
                }
                else if (text.contains("Slunce")){
                    values = getResources().getStringArray(R.array.Slunce);
                    values1 = getResources().getStringArray(R.array.Slunce_z);
                }

            }else if (unic_id.equals("galax")) {
                values = getResources().getStringArray(R.array.galaxie);
                values1 = getResources().getStringArray(R.array.galaxie1);
            }
        }
        // A new adapter replaces the list's adapter on every selection, so the rows reflect the
        // current values and values1.
        Webtest.MySimpleArrayAdapter adapter = new Webtest.MySimpleArrayAdapter(this, values);
        Webtest.MySimpleArrayAdapter2 adapter2 = new Webtest.MySimpleArrayAdapter2(this, values);
        listview.setAdapter(adapter);
        // For "hlad" the adapter just set is replaced by MySimpleArrayAdapter2.
        if ( intent.getExtras().getString("Uniqid").equals("hlad")){
            listview.setAdapter(adapter2);
        }

        }


    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        // Nothing changes when the selection clears; the list keeps its last adapter.
        return;
    }


    // Shows the interstitial on leaving, with a chance of one in "bound".
    @Override
    public void onDestroy(){
        // number falls in 1..bound; with bound 2 it is 1 or 2, and only 2 shows the ad.
        int number = rng.nextInt(bound) + 1;
        // Skipped during rotation and other configuration changes, where the activity is
        // recreated.
        if (mInterstitialAd.isLoaded() && !isChangingConfigurations()) {
            if (number != bound) {
                super.onDestroy();  // Always call the superclass
            }
            else{
                mInterstitialAd.show();
                super.onDestroy();  // Always call the superclass

            }

        } else {
            super.onDestroy();  // Always call the superclass
        }
        // Closed after super.onDestroy in every branch, matching the getInstance call in onCreate.
        realm.close();
    }
}
