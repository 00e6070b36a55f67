/*
 * Shows a searchable list of constant names and opens a different screen for each one. Text typed
 * in the search box filters the list through the adapter's built-in filter. A tap maps the
 * displayed row back to its index in konstanty, and a switch on that index starts TestActivity,
 * MainActivity or Webtest, or does nothing. BackClick, which takes a View the way a click handler
 * does, starts MainActivity.
 */
package com.garledex.honza.tabulkydokapsy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.garledex.honza.tabulkydokapsy.ui.activities.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class KonstantActivity extends Activity {
    private ListView lv;

    /**
     * Eleven names at indices 0 to 10, matching the switch cases below. The same name appears at
     * both index 2 and index 4, so a tapped row's text alone cannot tell which case to run.
     */
    String[] konstanty = {"Normální tíhové zrychlení","Gravitační konstanta","Avogadrova konstanta","Planckova konstanta","Avogadrova konstanta",
            "Molární plynová konstanta","Boltzmanova konstanta","Rychlost světla","Klidová hmostnoat neutronu","Rydbergova konstanta",
            "Permitivita vakua"};
    ArrayAdapter<String> adapter;
    EditText inputSearch;
    ArrayList<HashMap<String, String>> konstantList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_konstant);
        lv = findViewById(R.id.list_view);
        inputSearch = findViewById(R.id.inputSearch);

        // Adding items to listview
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, konstanty);
        lv.setAdapter(adapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // Position counts rows as they are currently displayed, after any filtering by the
                // search box. The shown rows keep the order of konstanty, so walking it row by row
                // finds the index of the tapped one, also for the repeated name.
                int index = -1;
                // Worked example: with the filter "Avog" the rows shown are the two Avogadro
                // entries. For position 1, the pass for shown 0 advances index to 2 and the pass
                // for shown 1 advances it to 4, so Webtest opens. Each displayed item must occur
                // in konstanty after the previous match, otherwise index runs past the array.
                for (int shown = 0; shown <= position; shown++) {
                    do index++; while (!konstanty[index].equals(adapter.getItem(shown)));
                }
                // Indices 0, 2, 5, 7 and 9 open TestActivity with "Uniqid" set to "dul_kon".
                // Indices 1, 6, 8 and 10 open MainActivity without extras. Index 4 opens Webtest
                // with "dul_a_kon", and index 3 does nothing.
                switch (index) {
                    case 0:
                        Intent intent0 = new Intent(KonstantActivity.this, TestActivity.class);
                        intent0.putExtra("Uniqid", "dul_kon");
                        startActivity(intent0);
                        break;
                    case 1:
                        Intent intent = new Intent(KonstantActivity.this, MainActivity.class);
                        startActivity(intent);
                        break;
                    case 2:
                        Intent intent2 = new Intent(KonstantActivity.this, TestActivity.class);
                        intent2.putExtra("Uniqid", "dul_kon");
                        startActivity(intent2);
                        break;
                    case 3:
                        break;
                    case 4:
                        Intent intent4 = new Intent(KonstantActivity.this, Webtest.class);
                        intent4.putExtra("Uniqid", "dul_a_kon");
                        startActivity(intent4);
                        break;
                    case 5:
                        Intent intent5 = new Intent(KonstantActivity.this, TestActivity.class);
                        intent5.putExtra("Uniqid", "dul_kon");
                        startActivity(intent5);
                        break;
                    case 6:
                        Intent intent6 = new Intent(KonstantActivity.this, MainActivity.class);
                        startActivity(intent6);
                        break;
                    case 7:
                        Intent intent7 = new Intent(KonstantActivity.this, TestActivity.class);
                        intent7.putExtra("Uniqid", "dul_kon");
                        startActivity(intent7);
                        break;
                    case 8:
                        Intent intent8 = new Intent(KonstantActivity.this, MainActivity.class);
                        startActivity(intent8);
                        break;
                    case 9:
                        Intent intent9 = new Intent(KonstantActivity.this, TestActivity.class);
                        intent9.putExtra("Uniqid", "dul_kon");
                        startActivity(intent9);
                        break;
                    case 10:
                        Intent intent10 = new Intent(KonstantActivity.this, MainActivity.class);
                        startActivity(intent10);
                        break;

                }
            }
        });

        /*
         * Enabling Search Filter
         * */

        inputSearch.addTextChangedListener(new TextWatcher() {

            // ArrayAdapter filters asynchronously. It keeps rows whose text, or any
            // space-separated word of it, starts with the typed text, ignoring case, and an empty
            // box restores the full list.
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // When user changed the Text
                KonstantActivity.this.adapter.getFilter().filter(cs);
            }

            // Only onTextChanged drives the filter; TextWatcher requires this callback and
            // afterTextChanged, which do nothing here.
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {

            }

            public void afterTextChanged(Editable arg0) {
            }
        });

    }

    /**
     * Starts MainActivity without finishing this activity, so this one stays on the back stack
     * beneath it.
     */
    public void BackClick(View v) {
        Intent intent2 = new Intent(KonstantActivity.this, MainActivity.class);
        startActivity(intent2);

    }
}
