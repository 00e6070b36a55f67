/*
 * Activity that shows the prime factorization of a number typed into an EditText, taken from a
 * fixed table instead of computed. A TextWatcher, attached in onCreate, runs after each edit and
 * writes the result into the prvocislo view.
 */
package com.garledex.honza.tabulkydokapsy;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

public class prvocislatest extends AppCompatActivity {

    TextView prvocislo;
    EditText zaklad;
    /**
     * The watcher is created together with the activity, but prvocislo is assigned only in
     * onCreate; the watcher is attached after that assignment, so it never writes to a null view.
     */
    private final TextWatcher prvoWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            // Compares the whole text exactly. "12" gives "2²*3", and 1 through 16 each have an
            // entry, while empty text, "012", " 5" or any number from 17 up fall to the last
            // branch and show "0".
            if (s.toString().equals("1")) {
                prvocislo.setText("1");
            } else if (s.toString().equals("2")) {
                prvocislo.setText("2");
            } else if (s.toString().equals("3")) {
                prvocislo.setText("3");
            } else if (s.toString().equals("4")) {
                prvocislo.setText("2²");
            } else if (s.toString().equals("5")) {
                prvocislo.setText("5");
            } else if (s.toString().equals("6")) {
                prvocislo.setText("2*3");
            } else if (s.toString().equals("7")) {
                prvocislo.setText("7");
            } else if (s.toString().equals("8")) {
                prvocislo.setText("2³");
            } else if (s.toString().equals("9")) {
                prvocislo.setText("3²");
            } else if (s.toString().equals("10")) {
                prvocislo.setText("2*5");
            } else if (s.toString().equals("11")) {
                prvocislo.setText("11");
            } else if (s.toString().equals("12")) {
                prvocislo.setText("2²*3");
            } else if (s.toString().equals("13")) {
                prvocislo.setText("13");
            } else if (s.toString().equals("14")) {
                prvocislo.setText("2*7");
            } else if (s.toString().equals("15")) {
                prvocislo.setText("3*5");
            } else if (s.toString().equals("16")) {
                prvocislo.setText("2⁴");
            } else if (s.toString().equals("16")) {
                prvocislo.setText("2⁴");
            } else {
                prvocislo.setText("0");
            }


        }

        // Only the after-change hook does work; the other two are required by the interface.
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prvocisla);

        prvocislo = findViewById(R.id.prvocislo);
        zaklad = findViewById(R.id.zaklad);
        zaklad.addTextChangedListener(prvoWatcher);


    }

}
