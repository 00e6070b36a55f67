/*
 * Shows the unit names from the jednotky array in a grid and opens the amper activity with a
 * "Uniqid" extra chosen by which unit word the tapped label contains. onCreate also loads an
 * interstitial ad, which onDestroy may show on leaving, and sets itemKey to 0 for the favorites
 * star. The options menu reads and toggles a SharedPreferences entry under "0" holding the action
 * bar title. Unlike Webtest, no Realm record is written, so the star here changes only
 * preferences.
 */
package com.garledex.honza.tabulkydokapsy;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.Toast;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.garledex.honza.tabulkydokapsy.ui.activities.MainActivity;

import java.util.Random;

public class Zakladnijednotky extends AppCompatActivity {


    GridView gridView;
    Integer bound,number;
    Toolbar toolbar;
    String[] jednotky;
    private Random rng;
    private AdRequest adRequest;
    private InterstitialAd mInterstitialAd;
    String favoriteValue;
    SharedPreferences sharedPreferences;
    Integer itemKey ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same default preferences as sharedPreferences below; this copy is read only for the ad
        // opt-out flag.
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);


        // The second setContentView replaces the first when the system font scale is above 1 (for
        // example 1.15), and the findViewById calls after it search whichever layout is current,
        // so both layouts need gridView1 and tool_bar.
        setContentView(R.layout.activity_zakladnijednotky);
        float fontScale = getResources().getConfiguration().fontScale;
        // Larger system font gets a dedicated layout.
        if (fontScale>1)
            setContentView(R.layout.velke_zakladni);
        gridView = findViewById(R.id.gridView1);


        jednotky = getResources().getStringArray(R.array.jednotky);
        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        Toast.makeText(getApplicationContext(), "Klepnutím na jednotku zobrazíte její definici",
                Toast.LENGTH_LONG).show();



        // Each grid cell shows one jednotky string in the platform simple_list_item_1 layout.
        ArrayAdapter<String> adapter =
                new ArrayAdapter<String>(
                                 this, android.R.layout.simple_list_item_1, jednotky);


        gridView.setAdapter(adapter);
        gridView.setClickable(false);
        gridView.setFocusable(false);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Key "0" is also Webtest's default key, so both screens share one favorite entry when
        // Webtest matches no case.
        itemKey = 0;
        // bound 2 gives a one-in-two chance that onDestroy shows the ad.
        bound =2;
        rng = new Random();
        mInterstitialAd = new InterstitialAd(this);
        // Non-personalized ads when the user has opted out.
        if (defaultSharedPreferences.getBoolean("nechci",false)) {
            Bundle extras = new Bundle();
            extras.putString("npa","1");

            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class,extras).build();

        } else {
            adRequest = new AdRequest.Builder().build();
        }
        // The unit id must be set before loadAd, which the ad SDK needs to issue the request.
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        mInterstitialAd.loadAd(adRequest);

        // Branches are tested top to bottom and the first substring match wins, so a label
        // containing both "metr" and "mol" opens "metr". A label matching none starts nothing. The
        // "ampér" label is sent as the unaccented id "amper".
        gridView.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        if (gridView.getItemAtPosition(position).toString().contains("metr")) {
                            Intent intent = new Intent();
                            intent.setClass(Zakladnijednotky.this, amper.class);
                            intent.putExtra("Uniqid","metr");
                            startActivity(intent);
                        }else if (gridView.getItemAtPosition(position).toString().contains("kilogram")) {
                            Intent intent = new Intent();
                            intent.setClass(Zakladnijednotky.this,amper.class);
                            intent.putExtra("Uniqid","kilogram");
                            startActivity(intent);
                        }else if (gridView.getItemAtPosition(position).toString().contains("sekunda")) {
                            Intent intent = new Intent();
                            intent.setClass(Zakladnijednotky.this,amper.class);
                            intent.putExtra("Uniqid","sekunda");
                            startActivity(intent);
                        }else if (gridView.getItemAtPosition(position).toString().contains("ampér")) {
                            Intent intent = new Intent();
                            intent.setClass(Zakladnijednotky.this,amper.class);
                            intent.putExtra("Uniqid","amper");
                            startActivity(intent);
                        }else if (gridView.getItemAtPosition(position).toString().contains("kelvin")) {
                            Intent intent = new Intent();
                            intent.setClass(Zakladnijednotky.this,amper.class);
                            intent.putExtra("Uniqid","kelvin");
                            startActivity(intent);
                        }else if (gridView.getItemAtPosition(position).toString().contains("kandela")) {
                            Intent intent = new Intent();
                            intent.setClass(Zakladnijednotky.this,amper.class);
                            intent.putExtra("Uniqid","kandela");
                            startActivity(intent);
                        }else if (gridView.getItemAtPosition(position).toString().contains("mol")) {
                            Intent intent = new Intent();
                            intent.setClass(Zakladnijednotky.this,amper.class);
                            intent.putExtra("Uniqid","mol");
                            startActivity(intent);
                        }
                    }
                });
    }
    /**
     * Starts MainActivity on top of the back stack without finishing this activity.
     */
    public void ZpetClick(View view) {
        Intent mIntent = new Intent(this, MainActivity.class);
        Zakladnijednotky.this.startActivity(mIntent);
    }
    // Shows the interstitial on leaving, with a chance of one in "bound".
    @Override
    public void onDestroy(){
        // With bound 2, number is 1 or 2; the ad shows only for 2, only when loaded and not during
        // a configuration change.
        int number = rng.nextInt(bound) + 1;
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
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.favorite, menu);

        MenuItem starMenu = menu.findItem(R.id.favorite);

        // itemKey.toString() yields "0" here; the star is filled only when that entry exists.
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

            // Read before editing, so the branch below acts on the state before this tap: an
            // existing entry is removed and the star emptied, otherwise the current title is
            // stored and the star filled.
            favoriteValue = sharedPreferences.getString(itemKey.toString(), null);

            if(favoriteValue != null){

                item.setIcon(R.drawable.ic_hvezda);
                editor.remove(itemKey.toString());
                editor.apply();

            }else{

                item.setIcon(R.drawable.ic_hvezda_full);
                ActionBar actionBar = getSupportActionBar();
                String tematka = actionBar.getTitle().toString();
                editor.putString(itemKey.toString(), tematka);
                editor.apply();


            }


            return true;

        }
        return super.onOptionsItemSelected(item);

    }
}
