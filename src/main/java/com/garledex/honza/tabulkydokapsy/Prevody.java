/*
 * Converts an angle given as degrees, arc minutes and arc seconds into radians and shows the
 * result to five decimal places. onCreate binds the three inputs and two text views and hides rad.
 * vypocet, the click handler, reveals rad, parses each field and sums the three converted parts. A
 * blank or unparsable field counts as 0.0.
 */
package com.garledex.honza.tabulkydokapsy;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;

import java.util.Locale;

public class Prevody extends AppCompatActivity{
    TextView vysledek,rad;
    Integer unusedInteger, vysl;
    EditText prevod,prevod1,prevod2;
    /**
     * Each click overwrites all three parsed inputs, so these fields only ever hold the latest
     * values.
     */
    double degrees,arcMinutes,arcSeconds,pi;
    private AdRequest adRequest;
    SharedPreferences sharedPreferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prevody);
        this.vysledek=this.findViewById(R.id.vvysledek);
        this.rad=this.findViewById(R.id.vvysledek2);
        this.prevod=this.findViewById(R.id.edit);
        this.prevod1=this.findViewById(R.id.edit2);
        this.prevod2=this.findViewById(R.id.edit3);
        this.rad.setVisibility(View.INVISIBLE);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
    }
    public void vypocet(View view) {
        this.rad.setVisibility(View.VISIBLE);
        try {
            degrees = Double.parseDouble(prevod.getText().toString());
        } catch (Exception e) {
            degrees = 0.0;
        }
        try {
            arcMinutes = Double.parseDouble(prevod1.getText().toString());
        } catch (Exception e) {
            arcMinutes = 0.0;
        }
        try {
            arcSeconds = Double.parseDouble(prevod2.getText().toString());
        } catch (Exception e) {
            arcSeconds = 0.0;
        }
        pi=Math.PI;
        // Each part is scaled by pi over its number of units per half turn: 180 degrees, 10800
        // minutes or 648000 seconds. For example, 90°30'0" gives 1.570796 + 0.008727, which is
        // 1.57952.
        double c =  (degrees*pi)/180.0+(arcMinutes*pi)/10800.0+(arcSeconds*pi)/648000.0;
        try{
            // Formats using the device locale, so the decimal separator may be a comma.
            vysledek.setText(String.format(Locale.getDefault(), "%.5f", c));
        } catch (Exception e) {
        }
    }
}
