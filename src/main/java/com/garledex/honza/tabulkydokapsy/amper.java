/*
 * Shows the text for one entry chosen by the "Uniqid" string extra of the launching intent.
 * onCreate compares that key with a fixed set of names and puts the matching string resources into
 * the scrollable view tv, and for two keys also into tv2. A key that matches none of them leaves
 * both views with their layout content.
 */
package com.garledex.honza.tabulkydokapsy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.view.Window;
import android.widget.TextView;

public class amper extends AppCompatActivity {
    TextView tv;
    TextView tv2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Ziskam intent prijaty ze strany main side
        Intent intent = getIntent();
         //Strana bude bez titulku
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The window feature has to be requested before setContentView adds content, so these two
        // calls must stay in this order.
        setContentView(R.layout.activity_amper);
        tv = findViewById(R.id.amperhtml);
        tv2 = findViewById(R.id.cislohtml);
        tv.setMovementMethod(new ScrollingMovementMethod());
        if (intent != null){
            Bundle extras = intent.getExtras();
            String zozn = extras.getString("Uniqid");
            // "metr" and "mol" are the only keys that also fill tv2.
            if  (zozn.equals("metr")) {
                Spanned text = Html.fromHtml(getString(R.string.metrdef));
                Spanned text1 = Html.fromHtml(getString(R.string.metrshtmlkem));
                tv.setText(text);
                tv2.setText(text1);
            }
            else if (zozn.equals("kilogram")) {
                // These two keys pass the resource id straight to setText without going through
                // Html.fromHtml.
                tv.setText(R.string.kilodef);
            }
            else if (zozn.equals("sekunda")){
                tv.setText(R.string.sekdef);
            }
            else if (zozn.equals("amper")){
                Spanned text = Html.fromHtml(getString(R.string.ampdef));
                tv.setText(text);
            }
            else if (zozn.equals("kelvin")){
                Spanned text = Html.fromHtml(getString(R.string.kelvdef));
                tv.setText(text);
            }
            else if (zozn.equals("kandela")){
                Spanned text = Html.fromHtml(getString(R.string.kanddef));
                tv.setText(text);
            }
            else if (zozn.equals("mol")){
                Spanned text = Html.fromHtml(getString(R.string.moldef));
                tv.setText(text);
                tv2.setText(R.string.moldef2);
            }
        }
    }
}
