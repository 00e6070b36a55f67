/*
 * Activity that only shows the activity_rozklad_mnoho layout and adds no behavior of its own.
 */
package com.garledex.honza.tabulkydokapsy;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class rozklad_mnoho extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rozklad_mnoho);
    }
}
