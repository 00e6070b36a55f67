/*
 * Activity that shows details of one element picked by its symbol, passed in the "Uniqid" intent
 * extra. onCreate loads the prvky array, then an if-else chain compares the symbol and fills tv3
 * with that element's string resource and tv2 with the shared hu1 text. Only the H branch differs:
 * it blanks tv and tv2 and takes tv3 from prvky. A symbol that matches no branch leaves every view
 * with its layout text.
 */
package com.garledex.honza.tabulkydokapsy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.Window;
import android.widget.TextView;

public class prveksous extends AppCompatActivity {
    /**
     * tv is written only in the H branch, while tv2 and tv3 are written by every branch that
     * matches.
     */
    TextView tv, tv2, tv3;
    /**
     * Element strings from resources; only index 0 is read.
     */
    String[] prvky;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // requestWindowFeature has to come before setContentView, or the framework throws; here it
        // removes the title bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_prveksous);
        tv = findViewById(R.id.amperhtml);
        tv2 = findViewById(R.id.nazevprvku);
        tv3 = findViewById(R.id.cislohtml);
        // H shows prvky[0] rather than a string of its own.
        prvky = getResources().getStringArray(R.array.prvky);


        if (intent != null) {
            String Uniqid = intent.getExtras().getString("Uniqid");

            // Matching uses equals, so it is exact and case-sensitive: "he", for example, matches
            // no branch. The first branch that matches ends the chain.
            if (Uniqid.equals("H")) {
                // Writes whitespace-only text to tv and tv2, replacing any text the layout gave
                // them.
                tv.setText(Html.fromHtml(" \n"));
                tv2.setText(Html.fromHtml(" \n"));
                tv3.setText(prvky[0]);

            } else if (Uniqid.equals("He")) {
                // From here on, branches set tv3 from a per-element string resource and tv2 from
                // the common hu1 string, and tv keeps its layout text.
                tv3.setText(R.string.He);
                tv2.setText(R.string.hu1);
            } else if (Uniqid.equals("Li")) {
                tv3.setText(R.string.Li);
                tv2.setText(R.string.hu1);
            } else if (Uniqid.equals("Be")) {
                tv3.setText(R.string.Be);
                tv2.setText(R.string.hu1);
            } else if (Uniqid.equals("B")) {
                tv3.setText(R.string.B);
                tv2.setText(R.string.hu1);
            } else if (Uniqid.equals("C")) {
                tv3.setText(R.string.C);
                tv2.setText(R.string.hu1);
            } else if (Uniqid.equals("N")) {
                tv3.setText(R.string.N);
                tv2.setText(R.string.hu1);
            } else if (Uniqid.equals("O")) {
                tv3.setText(R.string.O);
                tv2.setText(R.string.hu1);
            } else if (Uniqid.equals("F")) {
                tv3.setText(R.string.F);
                tv2.setText(R.string.hu1);
            } else if (Uniqid.equals("Ne")) {
                tv3.setText(R.string.Ne);
                tv2.setText(R.string.hu1);
            } else if (Uniqid.equals("Na")) {
                tv3.setText(R.string.Na);
                tv2.setText(R.string.hu1);
            } else if (Uniqid.equals("Mg")) {
                tv3.setText(R.string.Mg);
                tv2.setText(R.string.hu1);
            } else if (Uniqid.equals("Al")) {
                tv3.setText(R.string.Al);
                tv2.setText(R.string.hu1);
            } else if (Uniqid.equals("Si")) {
                tv3.setText(R.string.Si);
                tv2.setText(R.string.hu1);
            } else if (Uniqid.equals("P")) {
                tv3.setText(R.string.P);
                tv2.setText(R.string.hu1);
            } else if (Uniqid.equals("S")) {
                tv3.setText(R.string.S);
                tv2.setText(R.string.hu1);
            } else if (Uniqid.equals("Cl")) {
                tv3.setText(R.string.Cl);
                tv2.setText(R.string.hu1);
            } else if (Uniqid.equals("Ar")) {
                tv3.setText(R.string.Ar);
                tv2.setText(R.string.hu1);
            } else if (Uniqid.equals("K")) {
                tv3.setText(R.string.K);
                tv2.setText(R.string.hu1);
            } else if (Uniqid.equals("Ca")) {
                tv3.setText(R.string.Ca);
                tv2.setText(R.string.hu1);
            } else if (Uniqid.equals("Sc")) {
                tv3.setText(R.string.Sc);
                tv2.setText(R.string.hu1);
            } else if (Uniqid.equals("Ti")) {
                tv3.setText(R.string.Ti);
                tv2.setText(R.string.hu1);
            } else if (Uniqid.equals("V")) {
                tv3.setText(R.string.V);
                tv2.setText(R.string.hu1);
            } else if (Uniqid.equals("Cr")) {
                tv3.setText(R.string.Cr);
                tv2.setText(R.string.hu1);
            } else if (Uniqid.equals("Mn")) {
                tv3.setText(R.string.Mn);
                tv2.setText(R.string.hu1);
            } else if (Uniqid.equals("Fe")) {
                tv3.setText(R.string.Fe);
                tv2.setText(R.string.hu1);
            }else if (Uniqid.equals("Co")) {
                tv3.setText(R.string.Co);
                tv2.setText(R.string.hu1);
            }else if (Uniqid.equals("Ni")) {
                tv3.setText(R.string.Ni);
                tv2.setText(R.string.hu1);
            }else if (Uniqid.equals("Cu")) {
                tv3.setText(R.string.Cu);
                tv2.setText(R.string.hu1);
            }else if (Uniqid.equals("Zn")) {
                tv3.setText(R.string.Zn);
                tv2.setText(R.string.hu1);
            }else if (Uniqid.equals("Ga")) {
                // Ga's text comes from the resource g.
                tv3.setText(R.string.g);
                tv2.setText(R.string.hu1);
            }else if (Uniqid.equals("Ge")) {
                tv3.setText(R.string.Ge);
                tv2.setText(R.string.hu1);
            }else if (Uniqid.equals("As")) {
                tv3.setText(R.string.As);
                tv2.setText(R.string.hu1);
            }else if (Uniqid.equals("Se")) {
                tv3.setText(R.string.Se);
                tv2.setText(R.string.hu1);
            }else if (Uniqid.equals("Br")) {
                tv3.setText(R.string.Br);
                tv2.setText(R.string.hu1);
            }else if (Uniqid.equals("Kr")) {
                // Supporting a new element takes a branch in this chain and a matching string
                // resource; without them the symbol falls through and the screen keeps its layout
                // text.
                tv3.setText(R.string.Kr);
                tv2.setText(R.string.hu1);
            }else if (Uniqid.equals("Kr")) {
                tv3.setText(prvky[0]);
                tv2.setText(R.string.hu1);
            }
        }
    }

}
