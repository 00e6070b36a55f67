/*
 * Robolectric tests for look-up screens, where a typed name or a spinner choice fills value
 * fields. Each test opens a list screen (MainActivity or Favorites), taps the first row whose
 * title contains a key and builds the activity from the recorded intent. It then types into the
 * field with id hustoty or picks spinner items, and compares the joined text of the visible value
 * views. shown() skips hidden or empty views, so an expected "" means every value field was
 * cleared or hidden. Favourites are kept in the default shared preferences as a key mapped to a
 * title, and Favorites builds its rows from those entries.
 */
package com.garledex.honza.tabulkydokapsy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.garledex.honza.tabulkydokapsy.ui.activities.Favorites;
import com.garledex.honza.tabulkydokapsy.ui.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Look-up and spinner tables, each opened by a tap in MainActivity or Favorites. */
@RunWith(RobolectricTestRunner.class)
public class LookupTablesTest {
    /**
     * A name expected to be absent from the density-style, definition and quantity tables, so
     * typing it must clear their value fields; the element test types the same word as a real
     * entry.
     */
    private static final String UNKNOWN = "Uran";

    @Before
    public void skipFirstStartDialogs() {
        // commit() writes synchronously, so these flags are stored before any activity in the test
        // is set up.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("firstTime", true).putBoolean("secondtime", true).putBoolean("reklama", true).commit();
    }

    /** Taps the row of the list screen whose title contains key and builds the screen it starts. */
    private static Activity open(Class<? extends Activity> list, String key) throws Exception {
        // The list screen is built without an intent. Only the first row whose word text contains
        // key is clicked, and if no row matches, no intent is recorded.
        Activity a = Robolectric.buildActivity(list).setup().get();
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 20000);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // findViewHolderForAdapterPosition returns a holder only for bound rows; the tall
            // layout above has every row bound.
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) row.findViewById(R.id.word)).getText().toString().contains(key)) {
                row.performClick();
                break;
            }
        }
        Intent next = shadowOf(a).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static String uniqid(Activity a) {
        return a.getIntent().getStringExtra("Uniqid");
    }

    /**
     * These look-up screens take their input from the view with id hustoty. Setting its text fires
     * the watchers, and idling lets any posted update finish.
     */
    private static void type(Activity a, String text) {
        ((TextView) a.findViewById(R.id.hustoty)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void choose(Activity a, int spinnerId, String name) {
        Spinner s = a.findViewById(spinnerId);
        Adapter ad = s.getAdapter();
        int pos = 0;
        while (!ad.getItem(pos).equals(name)) pos++;
        s.setSelection(pos);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Texts of the given views that are on screen and not empty, joined by " | ". */
    private static String shown(Activity a, int... ids) {
        StringBuilder b = new StringBuilder();
        for (int id : ids) {
            TextView v = a.findViewById(id);
            // isShown is false when the view or any ancestor is not visible. Views holding "8960",
            // hidden text and "" produce "8960".
            if (v.isShown() && v.length() > 0) b.append(b.length() > 0 ? " | " : "").append(v.getText());
        }
        return b.toString();
    }

    /**
     * The three value fields of the density-style screens, in the order they are joined.
     */
    private static final int[] HUSTOTY = {R.id.doplnitcislo, R.id.doplnitcislo2, R.id.doplnitcislo3};

    @Test
    public void hustotypevlatTypedNameShowsItsValuesUnknownNameNone() throws Exception {
        String[][] tables = {
                {"Hustoty pevných", "hutot", "Měď", "8960", "Zlato", "19300"},
                {"Tepelná vodiv", "tepelvodpev", "Hliník", "229", "Voda", "0,6"},
                {"Tvrdost", "tvrdot", "Korund", "9", "Platina", "4 až 4,5"},
                {"Termoelektromotorická", "termo_el_nap", "Bismut", "−7,34", "Železo", "+1,98"},
                {"Elektrochemické", "elektrochem_ekv", "Měď", "Cu²⁺ | 0,329 mg·C⁻¹", "Stříbro", "Ag⁺ | 1,118 mg·C⁻¹"},
                {"Molární hmotnosti", "molarni_hmotnosti", "Kyslík O₂", "32,00 | ρ = 1,429 kg·m⁻³ | r = 259,8 J·kg⁻¹·K⁻¹",
                        "Helium He", "4,003 | ρ = 0,178 5 kg·m⁻³ | r = 2 077 J·kg⁻¹·K⁻¹"}};
        // Each row holds the title key, the expected Uniqid, then two names with their joined
        // values. Typing a known name, then another, then UNKNOWN checks that values are replaced
        // and then cleared.
        for (String[] t : tables) {
            Activity a = open(MainActivity.class, t[0]);
            assertEquals(t[1], uniqid(a));
            type(a, t[2]);
            assertEquals(t[1], t[3], shown(a, HUSTOTY));
            type(a, t[4]);
            assertEquals(t[1], t[5], shown(a, HUSTOTY));
            type(a, UNKNOWN);
            assertEquals(t[1], "", shown(a, HUSTOTY));
        }
    }

    // Tables no list opens: each builds its star and stores its title; the sound-speed
    // table has its own title and labels.
    @Test
    public void hustotypevlatUnlistedTablesStoreTheirTitleAsFavourite() {
        android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        AppCompatActivity a = null;
        for (String id : new String[]{"termoel", "perme", "rychl"}) {
            // These Uniqids are reached by building Hustotypevlat directly, because no list row
            // starts them.
            a = Robolectric.buildActivity(Hustotypevlat.class, new Intent(RuntimeEnvironment.getApplication(),
                    Hustotypevlat.class).putExtra("Uniqid", id)).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(a).clickMenuItem(R.id.favorite);
            // Only the value is checked, so the star must store the current toolbar title under
            // some key.
            assertTrue(id, prefs.getAll().containsValue(a.getSupportActionBar().getTitle().toString()));
        }
        // After the loop, a holds the last screen built, the one for "rychl".
        assertEquals(a.getString(R.string.rychlo_t), a.getSupportActionBar().getTitle().toString());
        assertEquals(a.getString(R.string.rychl_kat) + " | " + a.getString(R.string.rychl_pop),
                shown(a, R.id.textView2, R.id.popih));
        type(a, "Voda");
        assertEquals("1480 m·s⁻¹", shown(a, HUSTOTY));
    }

    /**
     * The value fields of the spinner tables, in screen order.
     */
    private static final int[] MERNE = {R.id.doplnitcislo, R.id.pod_popi, R.id.textView45, R.id.textView85,
            R.id.doplnitcislo2, R.id.textView95};

    /** The values shown, in screen order; the first must sit right under the first label (popi1). */
    private static String merneValues(Activity a) {
        ViewGroup g = (ViewGroup) a.findViewById(R.id.popi1).getParent();
        // k starts at the child right after popi1 and skips hidden siblings, so a shown sibling
        // must follow the label.
        int k = g.indexOfChild(a.findViewById(R.id.popi1)) + 1;
        while (!g.getChildAt(k).isShown()) k++;
        String values = shown(a, MERNE);
        // Splitting on " | " gives the first value: "30 MJ·kg⁻¹ | 29 MJ·kg⁻¹" yields "30 MJ·kg⁻¹".
        assertEquals(values.split(" \\| ")[0], ((TextView) g.getChildAt(k)).getText().toString());
        return values;
    }

    @Test
    public void merneSpalneTeploChosenNameFillsItsRow() throws Exception {
        String[][] tables = {
                {"Měrné spalné", "merne", "Koks", "30 MJ·kg⁻¹ | 29 MJ·kg⁻¹", "Vodík", "141,8 MJ·kg⁻¹ | 120,0 MJ·kg⁻¹"},
                {"Součinitelé", "součinitelé", "Ocel – led", "0,014 | 0,027", "Led – led", "0,03 | 0,10"},
                {"Acidobazické", "acidobaz", "Lakmus", "5,0 – 8,0 | červená | modrá | 6,5 | 0,5 g ve 100 ml vody",
                        "Fenolftalein", "8,2 – 10,0 | bezbarvá | červenofialová | 9,4 | 1 g ve 100 ml ethanolu"},
                {"Střední volná", "střední", "Dusík", "16,6 | 0,38 | 59 | 7,8·10⁹", "Helium", "18,7 | 0,22 | 174 | 6,9·10⁹"},
                {"Polovodivé", "polovod", "Germanium Ge", "IV. A (14. skupina) | 0,39 | 0,19 | 938 | 0,66",
                        "Arsenid gallitý GaAs", "AIIIBV | 0,85 | 0,040 | 1 238 | 1,42"},
                {"odpor vodičů", "odpor vodičů", "Měď", "1,7·10⁻⁸ | 4,3·10⁻³", "Rtuť", "96·10⁻⁸ | 0,9·10⁻³"},
                {"Vlnové délky", "vlnove_delky", "Sodík D₁", "589,6 | 5,08·10¹⁴", "Rtuť – zelená", "546,1 | 5,49·10¹⁴"},
                {"Součiny rozpustnosti", "rozpustnosti", "Síran barnatý BaSO₄", "1,1·10⁻¹⁰", "Jodid stříbrný AgI", "8,5·10⁻¹⁷"},
                {"Složení", "Složení", "Invar", "Fe 64 %, Ni 36 % | 8 100 | 1 425",
                        "Dural", "Al 94 %, Cu 4 %, Mg 1 %, Mn 0,5 % | 2 800 | 640"},
                {"Zákonné", "zákon", "Síla", "m·kg·s⁻² | newton | N", "Tlak", "m⁻¹·kg·s⁻² | pascal | Pa"},
                {"Elektrické vl", "izolant", "Slída", "7 | 120 | 2 800", "PVC", "3,5 | 30 | 1 390"}};
        // On these screens hustoty is a spinner. Each row gives the title key, the Uniqid, and two
        // names with their joined values.
        for (String[] t : tables) {
            Activity a = open(MainActivity.class, t[0]);
            assertEquals(t[1], uniqid(a));
            choose(a, R.id.hustoty, t[2]);
            assertEquals(t[1], t[3], merneValues(a));
            choose(a, R.id.hustoty, t[4]);
            assertEquals(t[1], t[5], merneValues(a));
        }
    }

    @Test
    public void stredniAndSoucinitelHaveOwnTitleLabelsAndFavouriteReopeningThem() throws Exception {
        // Each entry holds the title key, the Uniqid, the preference key the star writes, the
        // stored title and the first label text.
        String[][] tables = {{"Střední volná", "střední", "37", "Střední volná dráha molekul plynů", "Dynamická viskozita η (µPa·s)"},
                {"Součinitelé", "součinitelé", "41", "Součinitelé smykového a klidového tření", "Součinitel smykového tření f"}};
        for (String[] t : tables) {
            AppCompatActivity a = (AppCompatActivity) open(MainActivity.class, t[0]);
            assertEquals(t[4], ((TextView) a.findViewById(R.id.popi1)).getText().toString());
            Toolbar bar = a.findViewById(R.id.tool_bar);
            // The favourite is chosen through onOptionsItemSelected with the toolbar's own menu
            // item, as a tap would choose it.
            a.onOptionsItemSelected(bar.getMenu().findItem(R.id.favorite));
            // Each table stores its favourite under its own fixed key ("37" or "41") with the full
            // title as the value.
            assertEquals(t[3], PreferenceManager.getDefaultSharedPreferences(a).getString(t[2], null));
            // Favorites lists the stored title, so the same key finds its row. Both tables must
            // reopen merne_spalne_teplo carrying their own Uniqid.
            Activity again = open(Favorites.class, t[0]);
            assertEquals(merne_spalne_teplo.class, again.getClass());
            assertEquals(t[1], uniqid(again));
        }
    }

    @Test
    public void hustotyTextTypedTermShowsItsDefinition() throws Exception {
        Activity a = open(MainActivity.class, "Definice");
        assertEquals("defin", uniqid(a));
        type(a, "Hustota");
        assertEquals("Hustota ρ je podíl hmotnosti a objemu tělesa: ρ = m/V. Jednotkou je kg·m⁻³.", shown(a, R.id.popih));
        type(a, "Elektrický odpor");
        assertEquals("Elektrický odpor R je podíl napětí na vodiči a proudu ve vodiči: R = U/I. Jednotkou je ohm (Ω).",
                shown(a, R.id.popih));
        type(a, UNKNOWN);
        assertEquals("", shown(a, R.id.popih));
    }

    @Test
    public void vzorceTypedFormulaShowsItsPicture() throws Exception {
        Activity a = open(MainActivity.class, "fyzikální vzorce");
        // For an unknown name gh shows no drawable; a known formula sets a picture from a drawable
        // resource.
        ImageView gh = a.findViewById(R.id.gh);
        type(a, UNKNOWN);
        assertNull(gh.getDrawable());
        type(a, "Průměrná rychlost");
        Drawable picture = gh.getDrawable();
        // The expected id is resolved by name and compared with the resource id the drawable
        // shadow records.
        assertEquals(a.getResources().getIdentifier("vzorce_2", "drawable", a.getPackageName()),
                shadowOf(picture).getCreatedFromResId());
    }

    @Test
    public void prvkyTypedElementFillsNineFields() throws Exception {
        Activity a = open(MainActivity.class, "Prvky a jejich");
        // The nine value fields in the order they are joined.
        int[] fields = {R.id.doplnitcislo, R.id.doplnitcislo3, R.id.doplnitcislo2, R.id.doplnitcisl3, R.id.doplnitcislo8,
                R.id.doplnitcislo7, R.id.doplnitcislo4, R.id.doplnitcislo5, R.id.doplnitcislo48};
        type(a, "Xenon");
        // "Xenon" is expected to be missing from this table, so every field stays empty.
        assertEquals("", shown(a, fields));
        type(a, "Měď");
        assertEquals("Cu | Cuprum | 29 | 63,546 | 1084,6 °C | 2562 °C | 7,73 eV | I, II | starověk", shown(a, fields));
        type(a, "Uran");
        assertEquals("U | Uranium | 92 | 238,03 | 1132 °C | 4131 °C | 6,19 eV | III až VI | 1789", shown(a, fields));
    }

    private static final int[] PERMIT = {R.id.doplnitcislo, R.id.doplnitcislo2, R.id.doplnitcislo3, R.id.doplnitcislo4};

    @Test
    public void permitEachSpinnerChoiceShowsItsValue() throws Exception {
        Activity a = open(MainActivity.class, "Poměrné permitivity");
        assertEquals("permit", uniqid(a));
        choose(a, R.id.material, "Sklo");
        choose(a, R.id.material2, "Glycerol");
        choose(a, R.id.material3, "Vzduch");
        // Each of the three spinners sets only its own value field.
        assertEquals("5 až 10 | 42,5 | 1,00054", shown(a, PERMIT));
        choose(a, R.id.material, "Teflon");
        // Changing the first spinner changes only the first value; the other two keep theirs.
        assertEquals("2,1 | 42,5 | 1,00054", shown(a, PERMIT));

        a = open(MainActivity.class, "Standardní");
        assertEquals("elektrod_pot", uniqid(a));
        choose(a, R.id.material, "Cu²⁺ | Cu");
        choose(a, R.id.material2, "Cl⁻ | AgCl | Ag");
        choose(a, R.id.material3, "Fe³⁺, Fe²⁺ | Pt");
        choose(a, R.id.material4, "Kalomelová, nasycený KCl");
        assertEquals("+0,34 | +0,222 | +0,77 | +0,241", shown(a, PERMIT));
        choose(a, R.id.material, "Zn²⁺ | Zn");
        // As above, only the first of the four values changes.
        assertEquals("−0,76 | +0,222 | +0,77 | +0,241", shown(a, PERMIT));
    }

    @Test
    public void prehledOpenedFromItsRowAndFavouriteShowsTheQuantity() throws Exception {
        // Seeds the favourite directly under key "50", so Favorites shows the row without any star
        // being tapped first.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("50", "Přehled veličin a jednotek").commit();
        Activity a = open(Favorites.class, "Přehled veličin");
        // Both routes must open Vlnove_delky with Uniqid "prehled".
        assertEquals(Vlnove_delky.class, a.getClass());
        assertEquals("prehled", uniqid(a));
        a = open(MainActivity.class, "Přehled veličin");
        assertEquals(Vlnove_delky.class, a.getClass());
        assertEquals("prehled", uniqid(a));
        int[] values = {R.id.doplnitcislo, R.id.doplnitcislo2, R.id.doplnitcislo3, R.id.doplnitcislo4, R.id.doplnitcislo5};
        type(a, "Síla");
        assertEquals("F | F = m·a | newton | N | kg·m·s⁻²", shown(a, values));
        type(a, "Tlak");
        assertEquals("p | p = F/S | pascal | Pa | kg·m⁻¹·s⁻²", shown(a, values));
        type(a, UNKNOWN);
        assertEquals("", shown(a, values));
    }
}
