/*
 * On creation it immediately starts MainActivity and finishes itself, without setting a layout.
 */
package com.garledex.honza.tabulkydokapsy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.garledex.honza.tabulkydokapsy.ui.activities.MainActivity;

public class Main2Activity extends AppCompatActivity{
    Intent intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing removes this activity from the back stack, so Back from MainActivity does not
        // return here.
        finish();
    }
}
