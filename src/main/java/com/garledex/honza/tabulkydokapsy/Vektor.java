/*
 * Shows a vertical RecyclerView of captioned image pairs for one of two tables, chosen by whether
 * the "Uniqid" extra contains "vektor" or "an". onCreate sets count, the favorite id and the
 * caption array. fill_with_data then builds one Tabulka per index by composing drawable names from
 * a table prefix and the index and resolving them to resource ids. The favorite star toggles a
 * SharedPreferences entry and also adds or deletes a matching Oblibene record in Realm, both keyed
 * by the toolbar title. An interstitial ad is loaded at creation, may be shown on destruction, and
 * Realm is then closed.
 */
package com.garledex.honza.tabulkydokapsy;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class Vektor extends AppCompatActivity {

    Toolbar toolbar;
    VerticalAdapter verticalAdapter;
    RecyclerView horizontal_recycler_view;
    private List<Tabulka> data;
    /**
     * Number of rows to build. It must not exceed the length of veci, which fill_with_data indexes
     * up to count - 1.
     */
    int count;
    String[] veci;
    String strdata;
    int[] deci; // deci se rovná count
    Resources res;
    /**
     * Per-row drawable names for the first and second image of each row, filled by fill_with_data.
     */
    String[] drawables;
    String[] drawables2;
    Integer favoriteKey;
    SharedPreferences sharedPreferences;
    String favoriteValue;
    private InterstitialAd mInterstitialAd;
    private Random rng;
    Integer adChance;
    AdRequest adRequest;
    /**
     * Realm instance opened in onCreate and closed in onDestroy. It is used only for the favorite
     * toggle.
     */
    Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vektor);

        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        horizontal_recycler_view = findViewById(R.id.horizontal_recycler_view);

        // Realm.init must run before Realm.getInstance below.
        io.realm.Realm.init(this);

        adChance = 2;
        rng = new Random();
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        // With deleteRealmIfMigrationNeeded, a schema change that would need a migration deletes
        // the stored data, including saved Oblibene records, instead of migrating it.
        RealmConfiguration config = new RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().build();
        realm = Realm.getInstance(config);

        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            strdata = extras.getString("Uniqid");
            // contains is used here, while fill_with_data matches the exact strings "vektor" and
            // "an" in its switch.
            if (strdata.contains("vektor")) {
                count = 28;
                favoriteKey = 99;
                deci = new int[count];
                toolbar.setTitle(R.string.vek);
                veci = getResources().getStringArray(R.array.vek);
            }
            if (strdata.contains("an")) {
                count = 27;
                favoriteKey = 100;
                deci = new int[count];
                toolbar.setTitle(R.string.an);
                veci = getResources().getStringArray(R.array.an);
            }
        }

        // Both name arrays are sized by the caption array, so count must stay within veci.length.
        drawables = new String[veci.length];
        drawables2 = new String[veci.length];

        // This call depends on strdata, count, veci and the drawables arrays already being set
        // above.
        data = fill_with_data();

        mInterstitialAd = new InterstitialAd(this);

        // mInterstitialAd must be constructed before reklama, which sets its unit id and starts
        // loading.
        reklama();

        verticalAdapter = new VerticalAdapter(data, getApplication());


        LinearLayoutManager layoutManager
                = new LinearLayoutManager(Vektor.this, LinearLayoutManager.VERTICAL, false);
        horizontal_recycler_view.setLayoutManager(layoutManager);
        horizontal_recycler_view.setAdapter(verticalAdapter);


    }

    public List<Tabulka> fill_with_data() {


        List<Tabulka> data = new ArrayList<>();

        for (int i = 0; i < count; i++) {

            res = getResources();

            // For "vektor" and i = 3, the names become "vek_3" and "vek_2_3". For a strdata that
            // matches neither case, both names stay null.
            switch (strdata) {
                case "vektor":
                    try {
                        drawables[i] = "vek_" + i;
                        drawables2[i] = "vek_2_" + i;
                    } catch (Exception e) {
                    }
                    break;
                case "an":
                    try {
                        drawables[i] = "an_" + i;
                        drawables2[i] = "an_2_" + i;
                    } catch (Exception e) {
                    }
                    break;
            }


            // getIdentifier returns 0 when no drawable with that name exists in this package.
            int res2 = res.getIdentifier(drawables[i], "drawable", getPackageName());
            int res3 = res.getIdentifier(drawables2[i], "drawable", getPackageName());

            data.add(new Tabulka(veci[i], res2, res3));
        }
        return data;
    }

    /**
     * Builds the ad request, honoring the "nechci" preference with the npa=1 network extra, then
     * starts loading the interstitial.
     */
    private void reklama() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        Boolean nechci = prefs.getBoolean("nechci", false);
        if (nechci) {

            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

        } else {

            adRequest = new AdRequest.Builder().build();
        }
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.favorite, menu);

        MenuItem item = menu.findItem(R.id.favorite);

        // The star starts filled if a title is already stored under this table's key.
        favoriteValue = sharedPreferences.getString(favoriteKey.toString(), null);
        if (favoriteValue != null) {
            item.setIcon(R.drawable.ic_hvezda_full);
        }
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.favorite) {
            SharedPreferences.Editor edit = sharedPreferences.edit();

            // The preference is read again here, so the toggle reflects the current stored state
            // rather than the value cached when the menu was built.
            favoriteValue = sharedPreferences.getString(favoriteKey.toString(), null);
            if (favoriteValue != null) {
                item.setIcon(R.drawable.ic_hvezda);
                edit.remove(favoriteKey.toString());
                edit.apply();
            } else {
                item.setIcon(R.drawable.ic_hvezda_full);
                String nadpis = getSupportActionBar().getTitle().toString();
                edit.putString(favoriteKey.toString(), nadpis);

                edit.apply();
            }

            // favoriteValue still holds the value read before the toggle: adding stores an Oblibene
            // record of the title, removing deletes it.
            Oblibene drzak = new Oblibene();
            drzak.setName(getSupportActionBar().getTitle().toString());

            // The insert and delete must run inside a Realm write transaction. The delete matches
            // every Oblibene record whose name equals the previously stored title.
            realm.beginTransaction();
            if (favoriteValue == null) {
                realm.copyToRealm(drzak);
            } else {
                realm.where(Oblibene.class).equalTo("name", favoriteValue).findAll().deleteAllFromRealm();
            }
            realm.commitTransaction();

            return true;

        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onDestroy() {

        // n is 1 or 2, so with adChance 2 a loaded ad is shown about half the time, and never
        // during a configuration change.
        int n = rng.nextInt(adChance) + 1;
        if (mInterstitialAd.isLoaded() && !isChangingConfigurations() && n == adChance) {
            mInterstitialAd.show();
            super.onDestroy();
        } else {
            super.onDestroy();
        }
        // Realm is closed after super.onDestroy(). The favorite toggle needs this instance open
        // until the activity ends.
        realm.close();
    }

    public class VerticalAdapter extends RecyclerView.Adapter<VerticalAdapter.MyViewHolder> {
        /**
         * Placeholder list, always replaced by the constructor argument.
         */
        List<Tabulka> rows = Collections.emptyList();
        Context context;

        public VerticalAdapter(List<Tabulka> rows, Context context) {
            this.rows = rows;
            this.context = context;

        }

        @Override
        public MyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.vektor, parent, false);


            return new MyViewHolder(v);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {


            // image and image2 are the resource ids from getIdentifier, and caption is the string
            // from veci.
            holder.imageView.setImageResource(rows.get(position).image);
            holder.imageView2.setImageResource(rows.get(position).image2);
            holder.txtview.setText(rows.get(position).caption);
            // A new listener is set on each bind. It captures the bound position and shows that
            // row's caption as a short toast.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String x = rows.get(position).caption.toString();
                    Toast.makeText(Vektor.this, x, Toast.LENGTH_SHORT).show();
                }
            });

        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            ImageView imageView2;
            TextView txtview;

            public MyViewHolder(View itemView) {
                super(itemView);


                imageView = itemView.findViewById(R.id.imageview);
                imageView2 = itemView.findViewById(R.id.imageview2);
                txtview = itemView.findViewById(R.id.txtview);
            }
        }
    }
}
