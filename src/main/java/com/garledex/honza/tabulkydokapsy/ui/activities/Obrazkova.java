/*
 * Shows a list of fourteen drawable images found by name and lets the user mark this page as a
 * favorite from the toolbar. onCreate builds one Oblazek per image from resource ids looked up at
 * runtime and hands the list to Obradapter for the ListView. Favorite state lives in the default
 * SharedPreferences under the key "105". onCreateOptionsMenu reads that key to choose the star
 * icon, and onOptionsItemSelected flips it. Both rely on onCreate having already set
 * sharedPreferences and favoriteId, which the activity lifecycle ensures.
 */
package com.garledex.honza.tabulkydokapsy.ui.activities;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.garledex.honza.tabulkydokapsy.Oblazek;
import com.garledex.honza.tabulkydokapsy.R;
import com.garledex.honza.tabulkydokapsy.ui.adapter.Obradapter;

import java.util.ArrayList;
import java.util.Random;

public class Obrazkova extends AppCompatActivity  {
    AutoCompleteTextView inputSearch;
    TextView numberField;
    SharedPreferences sharedPreferences;
    ListView listView;
    Obradapter mAdapter;
    Toolbar toolbar;
    String favoriteValue;
    private InterstitialAd mInterstitialAd;
    private AdRequest adRequest;

    Resources res;
    Integer drawableCount;
    Integer unusedCount;
    Integer favoriteId;
    int[] array;
    String[] drawables;
    ImageView imag;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    private Random rand;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_obrazkova);
        inputSearch = findViewById(R.id.hustoty);
        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        numberField = findViewById(R.id.doplnitcislo);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        listView = findViewById(R.id.movies_list);
        ArrayList<Oblazek> list = new ArrayList<>();
        // This count sizes both arrays and bounds the loop, so images roz_0 through roz_13 are
        // loaded; a new image needs this number raised.
        drawableCount = 14;

        // preference key under which this page is stored as a favorite
        favoriteId = 105;
        array = new int[drawableCount];
        drawables = new String[array.length];

        res = getResources();
        // prevadeni Integer na String a připojení drawables

        for (int i = 0; i < drawableCount; i++) {
            drawables[i] = "roz_"+(i);
            // The id is resolved by name, so drawable files must be named roz_ followed by a
            // zero-based index.
            int drawableId = res.getIdentifier(drawables[i], "drawable", getPackageName());
            final Oblazek m = new Oblazek(drawableId);
            list.add(m);}


        mAdapter = new Obradapter(Obrazkova.this, list);
        listView.setAdapter(mAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.favorite,menu);
        MenuItem menuItem = menu.findItem(R.id.favorite);
        // Only the key's presence matters here; a null result means the page is not a favorite.
        favoriteValue = sharedPreferences.getString(favoriteId.toString(),null);
        if (favoriteValue != null) {
            menuItem.setIcon(R.drawable.ic_hvezda_full);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.favorite ) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // The state is read again from preferences instead of reusing the value cached at menu
            // creation.
            favoriteValue = sharedPreferences.getString(favoriteId.toString(),null);
            if (favoriteValue != null){
                item.setIcon(R.drawable.ic_hvezda);
                editor.remove(favoriteId.toString());
                editor.apply();
            }
            else{
                item.setIcon(R.drawable.ic_hvezda_full);
                //nacte titulek ac.toolbar a prevede na string
                String titulek = getSupportActionBar().getTitle().toString();
                // ulozeni jako favorit
                editor.putString(favoriteId.toString(),titulek );
                editor.apply();
            }
            return true;
        }
        // Other items, including the up arrow enabled in onCreate, go to the superclass.
        return super.onOptionsItemSelected(item);
    }



}
