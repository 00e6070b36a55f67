/*
 * Displays the activity_mocniny layout and stores its ListView with id listacek in a field; no
 * adapter is attached here.
 */
package com.garledex.honza.tabulkydokapsy;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

public class Mocniny extends AppCompatActivity {
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mocniny);
        listView = findViewById(R.id.listacek);


    }
}
