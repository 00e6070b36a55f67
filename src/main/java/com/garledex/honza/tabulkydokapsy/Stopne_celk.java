/*
 * Shows a screen whose content is only the activity_stopne_celk layout, with no logic added.
 */
package com.garledex.honza.tabulkydokapsy;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class Stopne_celk extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stopne_celk);
    }
}
