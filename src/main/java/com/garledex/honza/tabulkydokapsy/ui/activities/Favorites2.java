/*
 * Activity that only sets the activity_favorites2 layout when it is created; its code keeps no
 * state and wires up no listeners.
 */
package com.garledex.honza.tabulkydokapsy.ui.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.garledex.honza.tabulkydokapsy.R;

public class Favorites2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites2);
    }
}
