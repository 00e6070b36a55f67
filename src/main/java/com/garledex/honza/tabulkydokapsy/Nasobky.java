/*
 * Shows a three-column list chosen by the "Uniqid" extra of the starting intent. Both "kla_hvezd"
 * and "me" load the string arrays kla_1, kla_2 and kla_3, set the toolbar title and description
 * text, and bind MySimpleArrayAdapter. That adapter puts the same position of each array into one
 * row. An interstitial ad is loaded as in the constants screen and shown at destroy with a one in
 * two chance.
 */
package com.garledex.honza.tabulkydokapsy;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class Nasobky extends AppCompatActivity  {
    private String[] latky;
    String[] jednotky ;
    Integer adChance;
    Integer adCount;
    ListView listview;
    TextView blbo;
    Toolbar toolbar;
    LinearLayout blbol;
    private InterstitialAd mInterstitialAd;
    private Random rng;
    private AdRequest adRequest;
    String[] values;
    String[] values1;
    String[] values2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nasobky);
        jednotky  = getResources().getStringArray(R.array.hlad);

        toolbar = findViewById(R.id.tool_bar);
        blbo=findViewById(R.id.blbo);
        blbol=findViewById(R.id.blbol);
        // This must run before the getSupportActionBar calls below, which act on this toolbar.
        setSupportActionBar(toolbar);

        listview=findViewById(R.id.listacek);
        Intent intent = getIntent();


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        adChance = 2;
        rng = new Random();

        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        mInterstitialAd = new InterstitialAd(this);
        if (mPrefs.getBoolean("nechci", false)) {
            // Request non-personalized ads
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();

        } else
            adRequest = new AdRequest.Builder()
                    .build();
        mInterstitialAd.setAdUnitId("ca-app-pub-3940256099942544/1033173712");
        mInterstitialAd.loadAd(adRequest);
        // The starting intent must carry a "Uniqid" string. Any value other than the two handled
        // leaves the list without an adapter.
        if (intent != null) {
            String req = intent.getExtras().getString("Uniqid");
            if (req.equals("kla_hvezd")) {
                // Here I populate values for different states
                getSupportActionBar().setTitle(R.string.klasif_t);
                values = getResources().getStringArray(R.array.kla_1);
                values1 = getResources().getStringArray(R.array.kla_2);
                values2 = getResources().getStringArray(R.array.kla_3);
                blbo.setText(R.string.klasif_pop);
                // The adapter gets only values, which sets the row count. values1 and values2 are
                // read from the outer fields in getView, so both must be at least as long as
                // values.
                MySimpleArrayAdapter adapter =
                        new MySimpleArrayAdapter(this, values);
                listview.setAdapter(adapter);
            }
            if (req.equals("me")) {
                // Here I populate values for different states
                getSupportActionBar().setTitle(R.string.klasif_t);
                values = getResources().getStringArray(R.array.kla_1);
                values1 = getResources().getStringArray(R.array.kla_2);
                values2 = getResources().getStringArray(R.array.kla_3);
                blbo.setText(R.string.klasif_pop);
                MySimpleArrayAdapter adapter =
                        new MySimpleArrayAdapter(this, values);
                listview.setAdapter(adapter);
            }
        }
    }
    /**
     * A non-static inner class, so getView can reach the activity's values1 and values2 fields.
     */
    public class MySimpleArrayAdapter extends ArrayAdapter<String> {
        private final Context context;
        private final String[] values;

        public MySimpleArrayAdapter(Context context, String[] values) {
            // list_item1 goes to the superclass, but getView below builds every row from
            // list_item_4 instead.
            super(context, R.layout.list_item1, values);
            this.context = context;
            this.values = values;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated on every call; convertView is not reused.
            View rowView = inflater.inflate(R.layout.list_item_4, parent, false);

            TextView textView = rowView.findViewById(R.id.text1);
            TextView textView2 = rowView.findViewById(R.id.text2);
            TextView textView3 = rowView.findViewById(R.id.text3);



            // Row 0, for example, shows the first items of kla_1, kla_2 and kla_3 in text1, text2
            // and text3.
            textView.setText(values[position]);
            textView2.setText(values1[position]);
            textView3.setText(values2[position]);





            return rowView;

        }
    }
    @Override
    public void onDestroy() {
        // Same rule as the constants screen: with adChance 2 this is 1 or 2, and the ad shows only
        // on 2, never during a configuration change.
        int ano_nebo_ne = rng.nextInt(adChance) + 1;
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
