/*
 * Activity that finds prime factors by trial division each time a number picker, limited to 0
 * through 1000, changes value, and writes them separated by spaces into the prvocislo view.
 */
package com.garledex.honza.tabulkydokapsy;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

public class prvocislatest2 extends AppCompatActivity implements NumberPicker.OnValueChangeListener {

    TextView primefactor;
    NumberPicker np;
    EditText usernumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prvocisla);

        primefactor = findViewById(R.id.prvocislo);

        NumberPicker np = findViewById(R.id.numberpick);
        np.setMinValue(0);
        np.setMaxValue(1000);
        np.setWrapSelectorWheel(true);
        np.setOnValueChangedListener(this);

    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        int n = newVal;
        primefactor.setText("");
        while (n != 0 && n % 2 == 0) { // 0 would loop forever
            primefactor.append("2 ");
            n /= 2;
        }
        int i;
        // Tries odd divisors up to the square root of what remains; any remainder above 2 is
        // itself prime. Example, 360: 2 2 2 leaves 45, then 3 3 leaves 5, and 5 is appended; 0 and
        // 1 give empty text.
        for (i = 3; i <= Math.sqrt(n); i += 2) {
            while (n % i == 0) {
                primefactor.append(i + " ");
                n /= i;
            }
        }
        if (n > 2)
            primefactor.append(String.valueOf(n));


    }
}
