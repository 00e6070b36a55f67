/*
 * Displays the activity_integral layout under the urc_int title, with a favorite star in the
 * toolbar. onCreate must set favoriteKey and sharedPreferences before the menu is built.
 * onCreateOptionsMenu reads the value stored under key "103" to pick the star icon, and
 * onOptionsItemSelected adds or removes that value.
 */
package com.garledex.honza.tabulkydokapsy;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.ads.AdRequest;

public class Integral extends AppCompatActivity {

    Toolbar toolbar;
    SharedPreferences sharedPreferences;
    Integer favoriteKey;
    String favoriteValue;
    private AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral);
        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);      // − nutno pro přidání zpětné šipky
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setTitle(R.string.urc_int);
        // Used as the string "103" in the shared favorites preferences; any screen using the same
        // number would share this star.
        favoriteKey = 103;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.favorite, menu);
        MenuItem menuItem = menu.findItem(R.id.favorite);

        // Tady to najde poslednich nastaveny hodnoty
        favoriteValue = sharedPreferences.getString(favoriteKey.toString(), null);
        // Any stored value means favorite and gives the filled star; with null the icon from the
        // menu resource stays.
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
            // The stored state is read again here, so the toggle follows the preferences rather
            // than the value cached when the menu was built.
            favoriteValue = sharedPreferences.getString(favoriteKey.toString(), null);
            if (favoriteValue != null){
                item.setIcon(R.drawable.ic_hvezda);
                editor.remove(favoriteKey.toString());
                editor.apply();
            }
            else {
                item.setIcon(R.drawable.ic_hvezda_full);
                // Stores the title set in onCreate; unfavoriting removes the key instead of
                // storing an empty value.
                String pridat =  (getSupportActionBar().getTitle()).toString();
                editor.putString(favoriteKey.toString(), pridat);
                editor.apply();
            }

            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
