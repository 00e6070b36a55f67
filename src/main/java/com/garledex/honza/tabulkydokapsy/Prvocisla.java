/*
 * Shows the prime factorization of a number chosen on a NumberPicker ranging from 0 to 1000,
 * recomputing it on every value change. The star menu item toggles a favourite flag, stored in
 * default shared preferences under the key "104" with the toolbar title as its value. BackClick
 * opens MainActivity.
 */
package com.garledex.honza.tabulkydokapsy;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.garledex.honza.tabulkydokapsy.ui.activities.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class Prvocisla extends AppCompatActivity implements NumberPicker.OnValueChangeListener {

    TextView primefactor;
    EditText usernumber;
    Toolbar toolbar;
    NumberPicker np;
    private AdRequest adRequest;
    SharedPreferences sharedPreferences;
    String favoriteValue;
    TextView primenumber;
    Integer favoriteKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prvocisla);
        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        ActionBar actionbar = getSupportActionBar();
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setDisplayShowHomeEnabled(true);
        primefactor = findViewById(R.id.prvocislo);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // This is the preference key for this screen; it must differ from the number used by other
        // screens sharing default preferences, such as 12 in Prvky.
        favoriteKey = 104;
        NumberPicker picker = findViewById(R.id.numberpick);
        picker.setMinValue(0);
        picker.setMaxValue(1000);
        // With wrapping, scrolling past 1000 goes back to 0, and the listener fires for that value
        // like any other.
        picker.setWrapSelectorWheel(true);
        picker.setOnValueChangedListener(this);
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // prime factorization of the newly picked value
        List<Integer> primeFactors = new ArrayList<Integer>();
        int a = newVal;
        int divisor = 2;
        // Trial division runs only while divisor² ≤ a, tested as divisor <= a / divisor. For 360
        // it takes out 2 three times (a = 45), then 3 twice (a = 5); at divisor 4, 5 / 4 = 1, so
        // the loop stops.
        while (divisor <= a / divisor) {
            while (a % divisor == 0) {
                primeFactors.add(divisor);
                a /= divisor;
            }
            divisor++;
        }

        // Whatever remains above 1 is a prime with no factor at or below its square root. In the
        // 360 example that is 5, which gives [2, 2, 2, 3, 3, 5]. For 0 or 1 the list stays empty
        // and shows as "[]".
        if (a > 1) {
            primeFactors.add(a);
        }
        // String.valueOf on the list uses the collection's toString, which produces a bracketed,
        // comma-separated text.
        primefactor.setText(String.valueOf(primeFactors));
    }

    public void BackClick(View view) {
        // A new MainActivity is started without calling finish(), so this screen stays on the back
        // stack beneath it.
        Intent intent = new Intent(this, MainActivity.class);
        Prvocisla.this.startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.favorite, menu);
        MenuItem itemIcon = menu.findItem(R.id.favorite);
        favoriteValue = sharedPreferences.getString(favoriteKey.toString(), null);
        if (favoriteValue != null) {
            itemIcon.setIcon(R.drawable.ic_hvezda_full);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.favorite) {
            // Code for favourite starts
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // The saved state is read again on each click; a key that is present means favourite,
            // so the click removes it, and a missing key is written.
            favoriteValue = sharedPreferences.getString(favoriteKey.toString(), null);

            if (favoriteValue != null) {

                item.setIcon(R.drawable.ic_hvezda);
                editor.remove(favoriteKey.toString());
                editor.apply();

            } else {
                item.setIcon(R.drawable.ic_hvezda_full);
                String nadpis = getSupportActionBar().getTitle().toString();
                editor.putString(favoriteKey.toString(), nadpis);
                editor.apply();

            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
