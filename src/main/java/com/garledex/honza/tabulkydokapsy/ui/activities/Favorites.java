/*
 * Shows the user's favourite chapters as a searchable list and opens the matching reference screen
 * when a row is tapped. updateui reads the stored chapter titles from the default shared
 * preferences into mModels and hands them to a SortedListAdapter ordered by rank. The search box
 * filters mModels and replaces the adapter's contents, while the adapter's edit callbacks fade a
 * progress bar in and out. A tap is routed only by substrings of the row's title to an activity
 * plus a "Uniqid" extra. The consent dialogs from the options menu write flags into the same
 * default preferences, and a Realm instance is held open from onCreate until onDestroy.
 */
package com.garledex.honza.tabulkydokapsy.ui.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Toast;

import com.github.wrdlbrnft.sortedlistadapter.SortedListAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.garledex.honza.tabulkydokapsy.Hustoty_text;
import com.garledex.honza.tabulkydokapsy.Hustotypevlat;
import com.garledex.honza.tabulkydokapsy.Integral;
import com.garledex.honza.tabulkydokapsy.O_aplikaci;
import com.garledex.honza.tabulkydokapsy.Oblibene;
import com.garledex.honza.tabulkydokapsy.Prevody;
import com.garledex.honza.tabulkydokapsy.Prvky;
import com.garledex.honza.tabulkydokapsy.Prvocisla;
import com.garledex.honza.tabulkydokapsy.R;
import com.garledex.honza.tabulkydokapsy.TestActivity;
import com.garledex.honza.tabulkydokapsy.Vektor;
import com.garledex.honza.tabulkydokapsy.Vlnove_delky;
import com.garledex.honza.tabulkydokapsy.Vzorce;
import com.garledex.honza.tabulkydokapsy.Webtest;
import com.garledex.honza.tabulkydokapsy.Zakladnijednotky;
import com.garledex.honza.tabulkydokapsy.databinding.ActivityMainBinding;
import com.garledex.honza.tabulkydokapsy.merne_spalne_teplo;
import com.garledex.honza.tabulkydokapsy.permit;
import com.garledex.honza.tabulkydokapsy.rychlost_zvuku;
import com.garledex.honza.tabulkydokapsy.ui.adapter.ExampleAdapter;
import com.garledex.honza.tabulkydokapsy.ui.models.WordModel;
import com.garledex.honza.tabulkydokapsy.zavislost_teploty;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Serves as the search box's query listener and as the adapter's edit callback, so both filtering
 * and the progress animation run through this activity.
 */
public class Favorites extends AppCompatActivity implements SearchView.OnQueryTextListener, SortedListAdapter.Callback {
    SharedPreferences sharedPreferences;
    private ExampleAdapter mAdapter;
    Realm realm;
    Intent intent;
    private String text;
    /**
     * Orders rows by ascending getRank(); Integer.signum clamps the difference to -1, 0 or 1, so
     * ranks 3 and 8 give -1 and the rank-3 row comes first.
     */
    private static final Comparator<WordModel> COMPARATOR = new SortedListAdapter.ComparatorBuilder<WordModel>()
            .setOrderForModel(WordModel.class, new Comparator<WordModel>() {
                @Override
                public int compare(WordModel o1, WordModel o2) {
                    return Integer.signum(o1.getRank() - o2.getRank());
                }
            })
            .build();
    private ActivityMainBinding mBinding;
    /**
     * Full unfiltered list of favourites; updateui replaces it, and onQueryTextChange always
     * filters from it, so clearing the query brings every favourite back.
     */
    private List<WordModel> mModels;
    /**
     * Animator shared by onEditStarted and onEditFinished; each cancels the one still running
     * before starting its own, so only one fade drives the progress bar's alpha at a time.
     */
    private Animator mAnimator;

    private AdRequest adRequest;

    /**
     * Sets up Realm, the toolbar, the adapter, swipe handling and the bottom bar, then fills the
     * list; updateui needs mBinding and mAdapter assigned first, which is why it is called only
     * after the adapter is built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before anything below touches the toolbar, the list or the
        // progress bar.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // Realm.init has to run before any Realm configuration or instance is created.
        Realm.init(this);
        // deleteRealmIfMigrationNeeded drops the stored Realm file instead of migrating it when
        // the schema changes, so saved Oblibene objects are lost on such a change.
        RealmConfiguration config = new RealmConfiguration.Builder()

                .deleteRealmIfMigrationNeeded()
                .build();
        // This instance stays open for the life of the activity and is closed in onDestroy.
        realm = Realm.getInstance(config);

        setSupportActionBar(mBinding.toolBar);
        mBinding.toolBar.setPopupTheme(R.style.Popup_konecne);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        text = getClass().getSimpleName();

        // getSupportActionBar() returns the toolbar's action bar here only because
        // setSupportActionBar ran above.
        getSupportActionBar().setTitle(this.getResources().getString(R.string.obl));

        // Routes a tapped row by case-sensitive substring tests on its title. The first group is
        // one if/else-if chain, so only the first matching test in it fires; a title containing
        // both "Prvky" and "Základní" opens only Prvky, because that test comes earlier. Several
        // targets share one class and differ only by the string put under the "Uniqid" extra. A
        // title that matches none of the tests opens nothing.
        mAdapter = new ExampleAdapter(this, COMPARATOR, new ExampleAdapter.Listener() {
            @Override
            public void onExampleModelClicked(WordModel model) {
                // The "prvočí" branch is the only one in the chain that starts its activity
                // without a "Uniqid" extra.
                if (model.getWord().contains("prvočí")) {
                    Intent intent = new Intent(Favorites.this, Prvocisla.class);
                    startActivity(intent);

                } else if (model.getWord().contains("Acidobazické")) {

                    Intent intent = new Intent(Favorites.this, merne_spalne_teplo.class);
                    intent.putExtra("Uniqid", "acidobaz");
                    startActivity(intent);
                } else if (model.getWord().contains("Hustoty pevných")){
                    Intent intent = new Intent(Favorites.this, Hustotypevlat.class);
                    intent.putExtra("Uniqid", "hutot");
                    startActivity(intent);

                }else if (model.getWord().contains("Molární hmotnosti")){
                    Intent intent = new Intent(Favorites.this, Hustotypevlat.class);
                    intent.putExtra("Uniqid", "molarni_hmotnosti");
                    startActivity(intent);

                }else if (model.getWord().contains("fyzikální vzorce")){
                    Intent intent = new Intent(Favorites.this, Vzorce.class);
                    intent.putExtra("Uniqid", "vzorce");
                    startActivity(intent);

                } else if (model.getWord().contains("Tvrdo")){
                    Intent intent = new Intent(Favorites.this, Hustotypevlat.class);
                    intent.putExtra("Uniqid", "tvrdot");
                    startActivity(intent);

                }else if (model.getWord().contains("Měrné spalné")){
                    Intent intent = new Intent(Favorites.this, merne_spalne_teplo.class);
                    intent.putExtra("Uniqid", "merne");
                    startActivity(intent);

                }else if (model.getWord().contains("Prvky")){
                    Intent intent = new Intent(Favorites.this, Prvky.class);
                    intent.putExtra("Uniqid", "prvky");
                    startActivity(intent);

                }else if (model.getWord().contains("Základní")){
                    Intent intent = new Intent(Favorites.this, Zakladnijednotky.class);
                    intent.putExtra("Uniqid", "jine");
                    startActivity(intent);
                }else if (model.getWord().contains("šíření zvuku")){
                    Intent intent = new Intent(Favorites.this, rychlost_zvuku.class);
                    intent.putExtra("Uniqid", "rychlo");
                    startActivity(intent);
                }else if (model.getWord().contains("Tepelná vodiv")) {
                    Intent intent = new Intent(Favorites.this, Hustotypevlat.class);
                    intent.putExtra("Uniqid", "tepelvodpev");
                    startActivity(intent);
                }else if (model.getWord().contains("Součiny rozpustnosti")) {
                    Intent intent = new Intent(Favorites.this, merne_spalne_teplo.class);
                    intent.putExtra("Uniqid", "rozpustnosti");
                    startActivity(intent);
                }else if (model.getWord().contains("Složení")) {
                    Intent intent = new Intent(Favorites.this, merne_spalne_teplo.class);
                    intent.putExtra("Uniqid", "Složení");
                    startActivity(intent);

                }else if (model.getWord().contains("Přehled hladin")) {
                    Intent intent = new Intent(Favorites.this, Webtest.class);
                    intent.putExtra("Uniqid", "hlad");
                    startActivity(intent);
                }else if (model.getWord().contains("Součinitelé")) {
                    Intent intent = new Intent(Favorites.this, merne_spalne_teplo.class);
                    intent.putExtra("Uniqid", "součinitelé");
                    startActivity(intent);
                }else if (model.getWord().contains("Ramena valivého")) {
                    Intent intent = new Intent(Favorites.this, rychlost_zvuku.class);
                    intent.putExtra("Uniqid", "ramena");
                    startActivity(intent);
                }else if (model.getWord().contains("odpor vodičů")) {
                    Intent intent = new Intent(Favorites.this, merne_spalne_teplo.class);
                    intent.putExtra("Uniqid", "odpor vodičů");
                    startActivity(intent);
                } else if (model.getWord().contains("Elektrické vl")) {
                    Intent intent = new Intent(Favorites.this, merne_spalne_teplo.class);
                    intent.putExtra("Uniqid", "izolant");
                    startActivity(intent);
                }else if (model.getWord().contains("Zákonné")) {
                    Intent intent = new Intent(Favorites.this, merne_spalne_teplo.class);
                    intent.putExtra("Uniqid", "zákon");
                    startActivity(intent);
                }else if (model.getWord().contains("Definice")) {
                    Intent intent = new Intent(Favorites.this, Hustoty_text.class);
                    intent.putExtra("Uniqid", "defin");
                    startActivity(intent);
                } else if (model.getWord().contains("Poměrné permitivity")){
                    Intent intent = new Intent(Favorites.this, permit.class);
                    intent.putExtra("Uniqid", "permit");
                    startActivity(intent);
                } else if (model.getWord().contains("Stand")){
                    Intent intent = new Intent(Favorites.this, permit.class);
                    intent.putExtra("Uniqid", "elektrod_pot");
                    startActivity(intent);
                }else if (model.getWord().contains("Termoelektromotorická napětí")){
                    Intent intent = new Intent(Favorites.this, Hustotypevlat.class);
                    intent.putExtra("Uniqid", "termo_el_nap");
                    startActivity(intent);

                }else if (model.getWord().contains("Polovodivé prvky, látky")){
                    Intent intent = new Intent(Favorites.this, merne_spalne_teplo.class);
                    intent.putExtra("Uniqid", "polovod");
                    startActivity(intent);

                }else if (model.getWord().contains("Elektrochemické ekvivalenty")){
                    Intent intent = new Intent(Favorites.this, Hustotypevlat.class);

                    intent.putExtra("Uniqid", "elektrochem_ekv");
                    startActivity(intent);

                }else if (model.getWord().contains("Země")){
                    Intent intent = new Intent(Favorites.this, Webtest.class);
                    intent.putExtra("Uniqid", "elektrochem_ekv");
                    startActivity(intent);

                }else if (model.getWord().contains("Galaxie")){
                    Intent intent = new Intent(Favorites.this, Webtest.class);
                    intent.putExtra("Uniqid", "galax");
                    startActivity(intent);

                }else if (model.getWord().contains("Vesmír")){
                    Intent intent = new Intent(Favorites.this, Webtest.class);
                    intent.putExtra("Uniqid", "vemir");
                    startActivity(intent);

                }else if (model.getWord().contains("důležité a")){
                    Intent intent = new Intent(Favorites.this, Webtest.class);
                    intent.putExtra("Uniqid", "dul_a_kon");
                    startActivity(intent);

                }else if (model.getWord().contains("Doporučená")){
                    Intent intent = new Intent(Favorites.this, Webtest.class);
                    intent.putExtra("Uniqid", "dopor");
                    startActivity(intent);

                }else if (model.getWord().contains("Spektrální klasifikace")){
                    Intent intent = new Intent(Favorites.this, TestActivity.class);
                    intent.putExtra("Uniqid", "kla_hvezd");
                    startActivity(intent);
                }else if (model.getWord().contains("Mezinárodní teplotní")){
                    Intent intent = new Intent(Favorites.this, TestActivity.class);
                    intent.putExtra("Uniqid", "teplota");
                    startActivity(intent);
                }else if (model.getWord().contains("Důležité fyzikální kons")){
                    Intent intent = new Intent(Favorites.this, TestActivity.class);
                    intent.putExtra("Uniqid", "dul_kon");
                    startActivity(intent);
                }else if (model.getWord().contains("Násobky")){
                    Intent intent = new Intent(Favorites.this, TestActivity.class);
                    intent.putExtra("Uniqid", "nabky");
                    startActivity(intent);
                }else if (model.getWord().contains("Vedlej")){
                    Intent intent = new Intent(Favorites.this, TestActivity.class);
                    intent.putExtra("Uniqid", "vedlej");
                    startActivity(intent);
                }else if (model.getWord().contains("Vlnové délky")){
                    Intent intent = new Intent(Favorites.this, merne_spalne_teplo.class);
                    intent.putExtra("Uniqid", "vlnove_delky");
                    startActivity(intent);
                }else if (model.getWord().contains("Střední volná")){
                    Intent intent = new Intent(Favorites.this, merne_spalne_teplo.class);
                    intent.putExtra("Uniqid", "střední");
                    startActivity(intent);

                } else if (model.getWord().contains("Přehled veličin")){
                    Intent intent = new Intent(Favorites.this, Vlnove_delky.class);
                    intent.putExtra("Uniqid", "prehled");
                    startActivity(intent);

                }else if (model.getWord().contains("Závislost teploty")){
                    Intent intent = new Intent(Favorites.this, zavislost_teploty.class);
                    intent.putExtra("Uniqid", "prehled");
                    startActivity(intent);
                }










                // From here on each test is a separate if, independent of the chain above and of
                // each other. A title matching several substrings, for example both "Vektor" and
                // "geometrie 1", starts one activity per match, in the order the tests appear.
                if (model.getWord().contains("Řecká")) {
                    Intent intent = new Intent(Favorites.this, TestActivity.class);
                    intent.putExtra("Uniqid", "recka");
                    startActivity(intent);
                }
                if (model.getWord().contains("Mocniny")) {
                    Intent intent = new Intent(Favorites.this, Logika.class);
                    intent.putExtra("Uniqid", "mocn");
                    startActivity(intent);
                }
                if (model.getWord().contains("Logika")) {
                    Intent intent = new Intent(Favorites.this, Logika.class);
                    intent.putExtra("Uniqid", "logik");
                    startActivity(intent);

                }
                if (model.getWord().contains("Aritmetika")) {
                    Intent intent = new Intent(Favorites.this, Logika.class);
                    intent.putExtra("Uniqid", "aritm");
                    startActivity(intent);
                }
                if (model.getWord().contains("Geometrie")) {
                    Intent intent = new Intent(Favorites.this, Logika.class);
                    intent.putExtra("Uniqid", "geom");
                    startActivity(intent);
                }
                if (model.getWord().contains("Reálná")) {
                    Intent intent = new Intent(Favorites.this, Logika.class);
                    intent.putExtra("Uniqid", "real");
                    startActivity(intent);

                }
                if (model.getWord().contains("Logar")) {
                    Intent intent = new Intent(Favorites.this, Logika.class);
                    intent.putExtra("Uniqid", "log");
                    startActivity(intent);
                }

                if (model.getWord().contains("Racion")) {
                    Intent intent = new Intent(Favorites.this, Logika.class);
                    intent.putExtra("Uniqid", "racio");
                    startActivity(intent);

                }
                if (model.getWord().contains("Goniom")) {
                    Intent intent = new Intent(Favorites.this, Logika.class);
                    intent.putExtra("Uniqid", "gon");
                    startActivity(intent);
                }
                if (model.getWord().contains("Procenta")) {
                    Intent intent = new Intent(Favorites.this, Logika.class);
                    intent.putExtra("Uniqid", "proc");
                    startActivity(intent);
                }
                // Passes "int", the same key the "Určitý" test below passes, but to Logika rather
                // than Integral.
                if (model.getWord().contains("Diferenciální")) {
                    Intent intent = new Intent(Favorites.this, Logika.class);
                    intent.putExtra("Uniqid", "int");
                    startActivity(intent);
                }
                if (model.getWord().contains("Komplexní")) {
                    Intent intent = new Intent(Favorites.this, Logika.class);
                    intent.putExtra("Uniqid", "komp");
                    startActivity(intent);

                }
                if (model.getWord().contains("Finanční")) {
                    Intent intent = new Intent(Favorites.this, Logika.class);
                    intent.putExtra("Uniqid", "fin");
                    startActivity(intent);
                }
                if (model.getWord().contains("Kombinatorika")) {
                    Intent intent = new Intent(Favorites.this, Logika.class);
                    intent.putExtra("Uniqid", "kom");
                    startActivity(intent);
                }
                if (model.getWord().contains("Nekonečná posloupnost")) {
                    Intent intent = new Intent(Favorites.this, Logika.class);
                    intent.putExtra("Uniqid", "nek");
                    startActivity(intent);
                }
                if (model.getWord().contains("Statistika")) {
                    Intent intent = new Intent(Favorites.this, Logika.class);
                    intent.putExtra("Uniqid", "sta");
                    startActivity(intent);

                }
                if (model.getWord().contains("rozklad")) {
                    Intent intent = new Intent(Favorites.this, Obrazkova.class);
                    intent.putExtra("Uniqid", "sta");
                    startActivity(intent);

                }
                if (model.getWord().contains("Vlastnosti rovnosti")) {
                    Intent intent = new Intent(Favorites.this, Logika.class);
                    intent.putExtra("Uniqid", "vla");
                    startActivity(intent);
                }
                if (model.getWord().contains("Stereometrie")) {
                    Intent intent = new Intent(Favorites.this, Logika.class);
                    intent.putExtra("Uniqid", "ste");
                    startActivity(intent);

                }
                if (model.getWord().contains("Pravděpodobnost")) {
                    Intent intent = new Intent(Favorites.this, Logika.class);
                    intent.putExtra("Uniqid", "pra");
                    startActivity(intent);

                }
                if (model.getWord().contains("Posloupnosti")) {
                    Intent intent = new Intent(Favorites.this, Logika.class);
                    intent.putExtra("Uniqid", "posl");
                    startActivity(intent);
                }
                if (model.getWord().contains("Planiometrie")) {
                    Intent intent = new Intent(Favorites.this, Logika.class);
                    intent.putExtra("Uniqid", "plan");
                    startActivity(intent);
                }
                if (model.getWord().contains("Převody")) {
                    Intent intent = new Intent(Favorites.this, Prevody.class);
                    intent.putExtra("Uniqid", "prev");
                    startActivity(intent);
                }
                if (model.getWord().contains("Určitý")) {
                    Intent intent = new Intent(Favorites.this, Integral.class);
                    intent.putExtra("Uniqid", "int");
                    startActivity(intent);
                }
                if (model.getWord().contains("Kvadratické útvary")) {
                    Intent intent = new Intent(Favorites.this, Logika.class);
                    intent.putExtra("Uniqid", "kva");
                    startActivity(intent);
                }
                if (model.getWord().contains("Důkazy")) {
                    Intent intent = new Intent(Favorites.this, Logika.class);
                    intent.putExtra("Uniqid", "duk");
                    startActivity(intent);
                }
                if (model.getWord().contains("etrie 2")) {
                    Intent intent = new Intent(Favorites.this, Logika.class);
                    intent.putExtra("Uniqid", "uv");
                    startActivity(intent);
                }
                if (model.getWord().contains("Vektor")) {
                    Intent intent = new Intent(Favorites.this, Vektor.class);
                    intent.putExtra("Uniqid", "vektor");
                    startActivity(intent);
                }
                if (model.getWord().contains("geometrie 1")) {
                    Intent intent = new Intent(Favorites.this, Vektor.class);
                    intent.putExtra("Uniqid", "an");
                    startActivity(intent);

                }


            }
        });
        // Registered once here: updateui runs on every start and resume.
        mAdapter.addCallback(this);
        // Must run before the replaceAll below, which reads mModels.
        updateui();

        // Turns off all drag directions and enables only left swipes on the list rows.
        ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Rows never move; returning false reports that no move took place.
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

                // A left swipe only shows a short toast; mModels, the adapter and the preferences
                // stay as they were.
                Toast.makeText(Favorites.this, "Bla, bla", Toast.LENGTH_SHORT).show();

            }

            // The empty override replaces the library's default drawing, which is what translates
            // the row under the finger, so a swiped row is not drawn sliding.
            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

            }

        };
        // Attaching binds this swipe handling to the list view from the binding.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
        itemTouchHelper.attachToRecyclerView(mBinding.recyclerView);

        final BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_navigation);


        Menu menu = bottomNavigationView.getMenu();
        // Index 2 is the third menu item; checking it marks this screen in the bottom bar.
        MenuItem menuItem = menu.getItem(2);
        menuItem.setChecked(true);
        bottomNavigationView.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {


                        // Each handled item opens its screen with overridePendingTransition(0, 0),
                        // so the switch has no enter or exit animation. This activity is not
                        // finished and stays on the back stack.
                        switch (item.getItemId()) {

                            case R.id.home:
                                Intent intent = new Intent(Favorites.this, MainActivity.class);
                                startActivity(intent);
                                Favorites.this.overridePendingTransition(0, 0);

                                break;
                            // The item with id favorite leads to MainMat.
                            case R.id.favorite:


                                Intent intent1 = new Intent(Favorites.this, MainMat.class);
                                startActivity(intent1);
                                Favorites.this.overridePendingTransition(0, 0);
                                break;

                        }


                        // Returning true for every item, handled or not, lets the bar show the
                        // tapped item as selected.
                        return true;
                    }
                });


        // Hands the list built by updateui to the adapter once more; mModels is non-null here only
        // because updateui has already run.
        mAdapter.edit()
                .replaceAll(mModels)
                .commit();
    }

    /**
     * Rebuilds mModels from the preference keys "0" to kapitoly.length - 1, keeping only keys that
     * hold a value, and hands them to the adapter, so a favourite removed on another screen leaves
     * the list when this screen starts or resumes again.
     */
    public void updateui() {

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);


        // A new LinearLayoutManager and the same adapter are set on every call, so each rebuild
        // replaces the list's layout manager.
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        mBinding.recyclerView.setAdapter(mAdapter);
        // A fresh list is built each time, so the adapter shows every favourite again even if the
        // search box still holds a query.
        mModels = new ArrayList<>();
        //tady zase checknu realm databazi jestli shodou nemam neco za oblibené
        RealmResults<Oblibene> oblibeneResults = realm.where(Oblibene.class).findAll();
        List<Oblibene> oblibene = realm.copyFromRealm(oblibeneResults);
        // Only the array's length is used here, as the upper bound of the key range; its entries
        // are not read.
        String[] kapitoly = getResources().getStringArray(R.array.kapitoly_vse_ne);

        // favourite chapters are stored in the preferences under their index
        for (Integer y = 0; y < kapitoly.length; y++) {

            try {
                // getString throws ClassCastException when the key holds a non-string value; the
                // empty catch below skips that key and the loop goes on. For example, with a
                // 40-entry array and a string at key "5", the loop adds WordModel(5, 6,
                // thatString) and never looks at keys "40" and above.
                text = sharedPreferences.getString(y.toString(), null);
                // A missing key yields null and is skipped, so gaps in the key range simply leave
                // no row.
                if (text != null) {
                    mModels.add(new WordModel(y, y + 1, text));
                }
            } catch (Exception e) {

            }

        }
        // Replacing everything lets the adapter work out the change from its previous contents,
        // and the commit reaches onEditStarted and onEditFinished through the callback registered
        // in onCreate.
        mAdapter.edit().replaceAll(mModels).commit();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.settings, menu);

        MenuItem item = menu.findItem(R.id.search);
        // The search item's action view is the SearchView; typing in it calls onQueryTextChange on
        // this activity.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
        searchView.setQueryHint(getResources().getString(R.string.hledat));
        //setting up a listener for the searchView
        searchView.setOnQueryTextListener(this);
        // Returning true lets the menu be displayed.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //handle item selection
        switch (item.getItemId()) {
            case R.id.action_settings:

                Intent intent = new Intent(this, O_aplikaci.class);
                startActivity(intent);
                return true;

            case R.id.license:

                Intent intent1 = new Intent(Favorites.this, OssLicensesMenuActivity.class);
                intent1.putExtra("title", getString(R.string.licence));
                startActivity(intent1);
                return true;

            // Both consent dialogs are created and shown at once, because show() does not wait.
            // The one from zeptat2 is shown last and sits on top, and the one from zeptat is
            // revealed when the top one closes.
            case R.id.zeptat:

                zeptat();

                zeptat2();

                return true;


            case R.id.action_rate_me:
                // The market: link opens the store app. When no activity handles it, startActivity
                // throws ActivityNotFoundException and the same page is opened as a web address
                // instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                return true;


            // Uses the same store-then-web fallback as above, but for a fixed package id rather
            // than this app's own.
            case R.id.buy:
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.tabulkydokapsy_pro")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.tabulkydokapsy_pro")));
                }
                return true;

            default:
                // Items not handled here are passed on to the superclass.
                return super.onOptionsItemSelected(item);


        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submission to the SearchView's own handling; the list is already
        // filtered as each character is typed.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Filters from the full mModels, never from what the adapter shows, so deleting characters
        // widens the result again. An empty query keeps every row, because every string contains
        // "".
        List<WordModel> filteredModelList = filter(mModels, newText);
        mAdapter.edit()
                .replaceAll(filteredModelList)
                .commit();


        return true;
    }

    private void zeptat() {
        final SharedPreferences prefes = PreferenceManager.getDefaultSharedPreferences(this);
        // create() builds the dialog without showing it, so the title, message and buttons can be
        // set before show() below.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setTitle("Tato aplikace používá analytické funkce, aby mohly chyby být rechleji opraveny");
        // Touching outside does not close it, but the back button can still cancel it, and
        // cancelling writes no preference.
        dialog.setCanceledOnTouchOutside(false);

        dialog.setMessage(getString(R.string.tipy3));

        dialog.setButton(dialog.BUTTON_NEGATIVE, "Ne, nechci poskytovat anonymní data", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {

                dialog.dismiss();
                // Declining stores "firebase" as false and "secondtime".
                SharedPreferences.Editor editor = prefes.edit();
                editor.putBoolean("firebase", false);
                editor.putBoolean("secondtime", true);
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so later reads in this process see the new values immediately.
                editor.apply();
            }
        });

        // Accepting stores "firebase" as true and, like declining, sets "secondtime".
        dialog.setButton(dialog.BUTTON_POSITIVE, "Ano, chci poskytovat anonymní data", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {

                dialog.dismiss();
                SharedPreferences.Editor editor = prefes.edit();
                editor.putBoolean("firebase", true);
                editor.putBoolean("secondtime", true);

                editor.apply();


            }
        });


        dialog.show();

    }

    private void zeptat2() {
        final SharedPreferences prefes = PreferenceManager.getDefaultSharedPreferences(this);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setTitle("Na ochraně soukromí nám záleží. Tato aplikace je zdarma díky reklamám.");
        // As in zeptat, only the back button closes this dialog without a choice, and that leaves
        // "reklama" and "nechci" unchanged.
        dialog.setCanceledOnTouchOutside(false);

        dialog.setMessage(getString(R.string.tipy2));

        dialog.setButton(dialog.BUTTON_NEGATIVE, "Ne, chci vidět reklamy, které jsou nejsou personalizované", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {

                SharedPreferences.Editor editor = prefes.edit();
                // Every button in this dialog sets "reklama"; this one sets "nechci", "Ano" clears it.
                editor.putBoolean("reklama", true);
                editor.putBoolean("nechci", true);
                editor.apply();


                dialog.dismiss();


            }
        });

        // This button sets "reklama" but leaves "nechci" as it was, then dismisses the dialog and
        // opens the same store page as the buy menu item, with the same web fallback.
        dialog.setButton(dialog.BUTTON_NEUTRAL, "Nechci vidět žádné reklamy. Chci zakoupit verzi bez reklam", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {

                SharedPreferences.Editor editor = prefes.edit();
                editor.putBoolean("reklama", true);
                editor.apply();
                dialog.dismiss();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.tabulkydokapsy_pro")));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.tabulkydokapsy_pro")));
                }


            }
        });

        dialog.setButton(dialog.BUTTON_POSITIVE, "Ano, chci vidět relevantní reklamy", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                SharedPreferences.Editor editor = prefes.edit();
                editor.putBoolean("reklama", true);
                editor.putBoolean("nechci", false);
                editor.apply();


                dialog.dismiss();
            }
        });


        dialog.show();
    }


    //rychle hledani
    private static List<WordModel> filter(List<WordModel> models, String query) {
        // toLowerCase() uses the default locale, and both the query and each title are lowered, so
        // matching ignores case; "PRV" matches a title containing "prv".
        final String lowerCaseQuery = query.toLowerCase();

        // Returns a new list, and the order of its entries follows models; the adapter sorts them
        // again by COMPARATOR.
        final List<WordModel> filteredModelList = new ArrayList<>();
        for (WordModel model : models) {
            final String text = model.getWord().toLowerCase();
            // The rank is matched as decimal text, so the query "1" keeps ranks 1, 10 and 21 as
            // well as any title that contains "1".
            final String rank = String.valueOf(model.getRank());
            if (text.contains(lowerCaseQuery) || rank.contains(lowerCaseQuery)) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }

    @Override
    protected void onResume() {
        // The list is rebuilt both before and after super.onResume(), so favourites changed on
        // another screen show up when the user returns here.
        updateui();

        super.onResume();
        updateui();
    }

    @Override
    protected void onStart() {
        // Same rebuild as in onResume. On a fresh launch, onCreate, onStart and onResume together
        // run updateui five times, each ending in a replaceAll on the adapter.
        updateui();

        super.onStart();
        updateui();

    }

    @Override
    protected void onDestroy() {
        // Closes the instance opened in onCreate; realm must not be used after this point.
        realm.close();
        super.onDestroy();
    }

    @Override
    public void onEditStarted() {

        // A hidden bar is first made visible at alpha 0, so the fade below starts from transparent
        // instead of popping in. A bar that is already visible fades from its current alpha.
        if (mBinding.editProgressBar.getVisibility() != View.VISIBLE) {
            mBinding.editProgressBar.setVisibility(View.VISIBLE);
            mBinding.editProgressBar.setAlpha(0);
        }

        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // ofFloat with a single value animates from the bar's current alpha up to 1.
        mAnimator = ObjectAnimator.ofFloat(mBinding.editProgressBar, View.ALPHA, 1);
        mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimator.start();

        // Dims the list to half opacity while the adapter applies the edit; onEditFinished brings
        // it back to full.
        mBinding.recyclerView.animate().alpha(0.5f);
    }

    @Override
    public void onEditFinished() {
        // Scrolls to the top so the first rows of the new contents are in view.
        mBinding.recyclerView.scrollToPosition(0);
        mBinding.recyclerView.animate().alpha(1f);

        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ObjectAnimator.ofFloat(mBinding.editProgressBar, View.ALPHA, 0);
        mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // The hiding listener is added to this fade-out animator before start(), so it sees how
        // the fade ends.
        hideBarWhenFadedOut();
        mAnimator.start();
    }

    /**
     * Hides the progress bar once the fade-out finishes, but only if it ran to the end.
     * Animator.cancel() calls onAnimationCancel and then onAnimationEnd, so without mCanceled a
     * fade-out cut short by onEditStarted would still set the bar to GONE while a new edit is
     * showing it.
     */
    private void hideBarWhenFadedOut() {
        mAnimator.addListener(new AnimatorListenerAdapter() {
            // Each listener has its own flag, so every fade-out tracks only its own cancellation.
            private boolean mCanceled = false;

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!mCanceled) {
                    mBinding.editProgressBar.setVisibility(View.GONE);
                }
            }
        });
    }
}
