/*
 * Shows one of three two-column tables in a list and lets the user star it as a favourite.
 * onCreate reads the Uniqid extra once and picks the title, the left and right string arrays and
 * the favourite key from it. The list adapter pairs values and values1 by position, and both menu
 * callbacks read and toggle that one key. Favourite state lives only in default shared
 * preferences: a non-null string under the key means the table is starred.
 */
package com.garledex.honza.tabulkydokapsy;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Two-column table chosen by the "Uniqid" extra: "rychlo" the speed of sound in substances,
 * "ramena" the arms of rolling resistance, "prehled" the boiling point of water against pressure.
 * The star stores the title under the table's own favourite key.
 */
public class rychlost_zvuku extends AppCompatActivity {
    Toolbar toolbar;
    SharedPreferences sharedPreferences;
    Integer favoriteKey;
    String[] values;
    String[] values1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nasobky);
        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The extras bundle must be present and carry Uniqid. A missing bundle throws here, and a
        // missing key gives null, which throws at the equals below.
        String req = getIntent().getExtras().getString("Uniqid");
        if (req.equals("ramena")) {
            getSupportActionBar().setTitle(R.string.ramena_t);
            values = getResources().getStringArray(R.array.ramena_valiv);
            values1 = getResources().getStringArray(R.array.ramena_valiv_hod);
            favoriteKey = 110;
        } else if (req.equals("prehled")) {
            getSupportActionBar().setTitle(R.string.zavislost_t);
            values = getResources().getStringArray(R.array.zavislost_tlak);
            values1 = getResources().getStringArray(R.array.zavislost_var);
            favoriteKey = 111;
        } else {
            getSupportActionBar().setTitle(R.string.rychlo_t);
            values = getResources().getStringArray(R.array.rychl_zvuku);
            values1 = getResources().getStringArray(R.array.rych_zvuku_hod);
            favoriteKey = 109;
        }
        ListView listview = findViewById(R.id.listacek);
        // The base ArrayAdapter fills text1 from values and recycles row views. getView then sets
        // text2 from values1 at the same index, so values1 must be at least as long as values or
        // it throws.
        listview.setAdapter(new ArrayAdapter<String>(this, R.layout.list_item1, R.id.text1, values) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View rowView = super.getView(position, convertView, parent);
                ((TextView) rowView.findViewById(R.id.text2)).setText(values1[position]);
                return rowView;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.favorite, menu);
        // favoriteKey is an Integer, so toString gives its decimal text as the preference key. The
        // star starts full only when a title is stored under that key.
        if (sharedPreferences.getString(favoriteKey.toString(), null) != null) {
            menu.findItem(R.id.favorite).setIcon(R.drawable.ic_hvezda_full);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.favorite) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Only the presence of the key decides the state, so each tap flips it: a stored entry
            // is removed and the star empties, while an absent one is stored and the star fills.
            if (sharedPreferences.getString(favoriteKey.toString(), null) != null) {
                item.setIcon(R.drawable.ic_hvezda);
                editor.remove(favoriteKey.toString());
            } else {
                item.setIcon(R.drawable.ic_hvezda_full);
                // The stored value is the toolbar title set in onCreate.
                editor.putString(favoriteKey.toString(), getSupportActionBar().getTitle().toString());
            }
            // apply updates the in-memory preferences at once and writes to disk later, so a menu
            // rebuilt right away already sees the new state.
            editor.apply();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
