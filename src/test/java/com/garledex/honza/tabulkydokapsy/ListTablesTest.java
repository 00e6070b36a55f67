/*
 * Robolectric tests that open table screens and compare what their lists, grids and text views
 * show with the app's string-array and string resources. Most screens are built from an explicit
 * intent that carries a "Uniqid" extra, and the main looper is idled after setup so posted work
 * has run. The helpers cols, rows and assertTable turn each list row into the texts of its visible
 * TextViews, then require row i to match item i of every named array after HTML is stripped.
 * Navigation is checked by tapping RecyclerView rows in MainActivity or Favorites and reading the
 * intent Robolectric recorded as the next started activity.
 */
package com.garledex.honza.tabulkydokapsy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.garledex.honza.tabulkydokapsy.ui.activities.Favorites;
import com.garledex.honza.tabulkydokapsy.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Table screens: SI units, two- and multi-column tables, periodic table and constant lists. */
@RunWith(RobolectricTestRunner.class)
public class ListTablesTest {

    /**
     * The application Robolectric creates for each test; every intent, resource lookup and string
     * read here goes through it.
     */
    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * A null uniqid leaves the "Uniqid" extra out of the intent entirely, which is how the list
     * screens are opened.
     */
    private static <T extends Activity> T open(Class<T> c, String uniqid) {
        Intent i = new Intent(app(), c);
        if (uniqid != null) i.putExtra("Uniqid", uniqid);
        return open(c, i);
    }

    /**
     * setup() runs the activity through create, start and resume; idling the main looper
     * afterwards runs posted work such as adapter fills, so the returned screen is populated.
     */
    private static <T extends Activity> T open(Class<T> c, Intent i) {
        T a = Robolectric.buildActivity(c, i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /**
     * Resolves the array by name at run time. getIdentifier returns 0 for an unknown name, so the
     * assert fails with that name as its message before getStringArray is reached.
     */
    private static String[] arr(String name) {
        int id = app().getResources().getIdentifier(name, "array", app().getPackageName());
        assertTrue(name, id != 0);
        return app().getResources().getStringArray(id);
    }

    private static String str(int id) {
        return app().getString(id);
    }

    /**
     * Assumes the view with this id is a TextView or a subclass of it, such as EditText.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Texts of the visible TextViews of a row, left to right. */
    private static List<String> cols(View v) {
        List<String> out = new ArrayList<>();
        // An invisible or gone view adds nothing, and because recursion stops here its children
        // add nothing either.
        if (v.getVisibility() != View.VISIBLE) return out;
        // Depth-first, left-to-right order: a row holding a label and then a layout with two texts
        // yields [label, text1, text2].
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(cols(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** Rows the list shows (footers left out), each as its columns. */
    private static List<List<String>> rows(ListView lv) {
        ListAdapter ad = lv.getAdapter();
        List<List<String>> out = new ArrayList<>();
        // Footer views are counted by the adapter, so subtracting them leaves only data rows. Each
        // row view is created fresh with a null convertView.
        for (int i = 0; i < ad.getCount() - lv.getFooterViewsCount(); i++) out.add(cols(ad.getView(i, null, lv)));
        return out;
    }

    /** Each row i shows column[k][i] of the given arrays, and nothing else. */
    private static void assertTable(ListView lv, String... arrays) {
        List<List<String>> rows = rows(lv);
        // The first array fixes the expected row count: an array of 7 items requires exactly 7
        // rows. The other arrays are indexed by the same i, so each must be at least that long.
        assertEquals(arrays[0], arr(arrays[0]).length, rows.size());
        for (int i = 0; i < rows.size(); i++) {
            List<String> want = new ArrayList<>();
            // Array items may hold HTML markup, so each is rendered to plain text and trimmed, the
            // form in which the screen shows it.
            for (String n : arrays) want.add(Html.fromHtml(arr(n)[i]).toString().trim());
            List<String> got = new ArrayList<>();
            for (String s : rows.get(i)) got.add(s.trim());
            assertEquals(arrays[0] + " row " + i, want, got);
            // Because an empty array item would also match an empty cell, this check makes every
            // shown column carry text.
            assertTrue(arrays[0] + " row " + i, !got.contains(""));
        }
    }

    private static Intent next(Activity a) {
        // Robolectric queues started intents; each call consumes the oldest one, so it pairs with
        // exactly one earlier start.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull(i);
        return i;
    }

    private static void type(EditText e, String s) {
        // Idling lets text watchers and filters that post to the looper finish before the list
        // count is read.
        e.setText(s);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View viewWithText(View v, String t) {
        // Depth-first search that returns the first TextView whose whole text equals t, or null
        // when none does.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(t)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = viewWithText(((ViewGroup) v).getChildAt(i), t);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Taps the row of a list screen (MainActivity, Favorites) that shows this title; the intent it starts. */
    private static Intent tapRow(Activity list, String title) {
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        // RecyclerView creates row views only after measure and layout. An exact 480 by 20000
        // pixel box is tall enough for every row of these lists to be bound at once.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 20000);
        View row = viewWithText(rv, title);
        assertNotNull(title, row);
        while (row.getParent() != rv) row = (View) row.getParent();
        row.performClick();
        return next(list);
    }

    /** The screen that a tap on this MainActivity row opens. */
    private static Activity fromMainActivity(String title) throws ClassNotFoundException {
        Intent in = tapRow(open(MainActivity.class, (String) null), title);
        // The started intent is passed on unchanged, so its extras reach the screen; the class is
        // whichever one the intent names.
        return open(Class.forName(in.getComponent().getClassName()).asSubclass(Activity.class), in);
    }

    private static void star(AppCompatActivity a) {
        // Goes through the activity shadow's menu click, the same path a toolbar tap takes.
        shadowOf(a).clickMenuItem(R.id.favorite);
    }

    // Every grid cell opens amper with the definition of its own unit, in both layouts.
    @Test
    public void zakladniJednotkyOpensEachUnitDefinition() {
        // The loop runs once at normal font scale and once at 1.3; the grid must have two columns
        // at the first and one at the second.
        for (float scale : new float[]{1f, 1.3f}) {
            RuntimeEnvironment.setFontScale(scale);
            Zakladnijednotky z = open(Zakladnijednotky.class, "jine");
            GridView grid = z.findViewById(R.id.gridView1);
            assertEquals(scale > 1 ? 1 : 2, grid.getNumColumns());
            String[] units = arr("jednotky");
            assertEquals(units.length, grid.getCount());
            assertEquals(7, units.length);
            List<String> seen = new ArrayList<>();
            for (int i = 0; i < units.length; i++) {
                // Position and id are both i. Each click must start amper, and the test consumes
                // that intent before the next click.
                grid.performItemClick(grid.getChildAt(i), i, i);
                Intent in = next(z);
                assertEquals(amper.class.getName(), in.getComponent().getClassName());
                amper a = open(amper.class, in);
                String def = text(a, R.id.amperhtml);
                // "ampér (A)" opens "Ampér (A) je jednotka ..."
                assertTrue(units[i] + " -> " + def, def.toLowerCase().startsWith(units[i].toLowerCase()));
                // No two units may open the same definition text.
                assertTrue(!seen.contains(def));
                seen.add(def);
            }
        }
    }

    // Each table is shown in full, and its star stores a title Favorites routes back.
    @Test
    public void rychlostZvukuAndZavislostTeplotyShowTablesAndRouteBackFromFavorites() {
        // Each case holds the activity class, its Uniqid, a fragment of the expected title, then
        // the arrays for the left and right columns.
        Object[][] cases = {
                {rychlost_zvuku.class, "rychlo", "šíření zvuku", "rychl_zvuku", "rych_zvuku_hod"},
                {rychlost_zvuku.class, "ramena", "Ramena valivého", "ramena_valiv", "ramena_valiv_hod"},
                {zavislost_teploty.class, "prehled", "Závislost teploty", "zavislost_tlak", "zavislost_var"}};
        for (Object[] c : cases) {
            Class<? extends AppCompatActivity> cls = (Class<? extends AppCompatActivity>) c[0];
            AppCompatActivity a = open(cls, (String) c[1]);
            String title = a.getSupportActionBar().getTitle().toString();
            assertTrue(title, title.contains((String) c[2]));
            assertTable(a.findViewById(R.id.listacek), (String) c[3], (String) c[4]);
            star(a);
            // The stored title must show up as a Favorites row, and tapping that row must start
            // the same class with the same Uniqid.
            Intent back = tapRow(open(Favorites.class, (String) null), title);
            assertEquals(cls.getName(), back.getComponent().getClassName());
            assertEquals(c[1], back.getStringExtra("Uniqid"));
            // Unstar, so the next table is the only favourite.
            AppCompatActivity again = open(cls, back);
            // Reopening from the Favorites intent must give the same title, which shows that the
            // extra leads back to the same table.
            assertEquals(title, again.getSupportActionBar().getTitle().toString());
            star(again);
        }
    }

    // The planet spinner switches both columns; the fixed tables show their pairs.
    @Test
    public void webtestShowsTwoColumnTables() {
        // This Uniqid is expected to open the screen titled plan_t, which has the spinner.
        Webtest w = open(Webtest.class, "elektrochem_ekv");
        assertEquals(str(R.string.plan_t), w.getSupportActionBar().getTitle().toString());
        Spinner sp = w.findViewById(R.id.spinner2);
        // Left and right array names for spinner positions 0, 1 and 2.
        String[][] planets = {{"Země", "Země_z"}, {"Měsíc_", "Měsíc_z"}, {"Slunce", "Slunce_z"}};
        // Starting at 1 and ending at 0 means every setSelection moves away from the current
        // position, so the selection listener runs each time, including the return to the initial
        // 0.
        for (int i : new int[]{1, 2, 0}) {
            sp.setSelection(i);
            shadowOf(Looper.getMainLooper()).idle();
            assertTable(w.findViewById(R.id.listacek), planets[i]);
        }
        // Each entry holds the Uniqid, the left array name (the right one is the same name plus
        // "1") and a title fragment.
        String[][] fixed = {{"galax", "galaxie", "Galaxie"}, {"vemir", "vemir", "Vesmír"},
                {"dul_a_kon", "a_kon", "důležité a"}, {"dopor", "dopor", "Doporučená"}, {"hlad", "hlad", "Přehled hladin"}};
        for (String[] c : fixed) {
            w = open(Webtest.class, c[0]);
            assertTrue(c[0], w.getSupportActionBar().getTitle().toString().contains(c[2]));
            assertTable(w.findViewById(R.id.listacek), c[1], c[1] + "1");
        }
    }

    // Every row of each TestActivity table shows all its columns.
    @Test
    public void testActivityShowsEveryColumn() {
        // The first item is the Uniqid; the rest are the column arrays in screen order.
        String[][] cases = {{"kla_hvezd", "kla_1", "kla_2", "kla_3"}, {"teplota", "te", "tepl", "te90"},
                {"dul_kon", "konstant", "znacka_", "znacka_pul", "cislo"}, {"nabky", "naze", "znack", "nasobek", "nantou"},
                {"vedlej", "vel", "nazi", "znaci", "vztahy"}, {"recka", "reck", "naz", "cesk"}};
        for (String[] c : cases) {
            TestActivity t = open(TestActivity.class, c[0]);
            String[] cols = new String[c.length - 1];
            // Drops the Uniqid so that only the column array names reach assertTable.
            System.arraycopy(c, 1, cols, 0, cols.length);
            assertTable(t.findViewById(R.id.listacek), cols);
        }
    }

    // The MainActivity row opens the table; element buttons open prveksous with their symbol;
    // H, He, Li, Be, B, C and Fe show their page.
    @Test
    public void periodicTableOpensElementPages() throws Exception {
        Periodickatabulka p = (Periodickatabulka) fromMainActivity("Periodická tabulka prvků");
        View root = p.findViewById(android.R.id.content);
        // Each element button must start an intent whose Uniqid is its own symbol, including the
        // rarely used ones further down the table.
        for (String sym : new String[]{"He", "Ru", "Uuo", "Mo", "Rf", "Sg"}) {
            viewWithText(root, sym).performClick();
            assertEquals(sym, next(p).getStringExtra("Uniqid"));
        }
        // Each entry holds the symbol, the expected cislohtml text and the expected name text; for
        // H these are the first prvky item and an empty name.
        String[][] pages = {{"H", app().getResources().getStringArray(R.array.prvky)[0], ""},
                {"He", str(R.string.He), str(R.string.hu1)}, {"Li", str(R.string.Li), str(R.string.hu1)},
                {"Be", str(R.string.Be), str(R.string.hu1)}, {"C", str(R.string.C), str(R.string.hu1)},
                {"B", str(R.string.B), str(R.string.hu1)}, {"Fe", str(R.string.Fe), str(R.string.hu1)}};
        for (String[] c : pages) {
            viewWithText(root, c[0]).performClick();
            Intent in = next(p);
            assertEquals(prveksous.class.getName(), in.getComponent().getClassName());
            prveksous e = open(prveksous.class, in);
            assertEquals(c[1], text(e, R.id.cislohtml));
            assertEquals(c[2], text(e, R.id.nazevprvku).trim());
        }
    }

    // The MainActivity row opens the list; the search filters; a tap copies the row's value
    // and opens the calculator.
    @Test
    public void konstantniFiltersAndCopiesValue() throws Exception {
        Konstantni k = (Konstantni) fromMainActivity("Konstanty do kalkulačky");
        ListView lv = k.findViewById(R.id.list_view);
        EditText search = k.findViewById(R.id.inputSearch);
        ClipboardManager cb = (ClipboardManager) k.getSystemService(Context.CLIPBOARD_SERVICE);
        // The search filters through the field's watcher once the looper idles. "avogadrova" must
        // match two rows, and a phrase found nowhere must match none.
        type(search, "avogadrova");
        assertEquals(2, lv.getCount());
        type(search, "nic takového");
        assertEquals(0, lv.getCount());
        // Each search leaves exactly one row, and a tap on position 0 must put exactly that value
        // string on the clipboard.
        for (String[] c : new String[][]{{"normální", "9,80665"}, {"gravitační", "6,67430×10⁻¹¹"}}) {
            type(search, c[0]);
            assertEquals(1, lv.getCount());
            lv.performItemClick(null, 0, 0);
            assertEquals(c[1], cb.getPrimaryClip().getItemAt(0).getText().toString());
        }
        type(search, "");
        // An empty search must bring back all 11 rows.
        assertEquals(11, lv.getCount());
        for (int i = 0; i < lv.getCount(); i++) {
            String row = cols(lv.getAdapter().getView(i, null, lv)).get(0);
            lv.performItemClick(null, i, i);
            String copied = cb.getPrimaryClip().getItemAt(0).getText().toString();
            // The copied value must be non-empty, must appear inside the row's first column and
            // must start with a digit, so it is a bare number that can be pasted.
            assertTrue(row, !copied.isEmpty() && row.contains(copied) && copied.matches("[0-9].*"));
            Intent calc = next(k);
            assertTrue(calc.hasCategory(Intent.CATEGORY_APP_CALCULATOR));
        }
    }

    // The filter works and each tap asks for its screen and table, filtered or not.
    @Test
    public void konstantActivityFiltersAndOpensScreens() {
        KonstantActivity k = open(KonstantActivity.class, (String) null);
        ListView lv = k.findViewById(R.id.list_view);
        type((EditText) k.findViewById(R.id.inputSearch), "planck");
        assertEquals(1, lv.getCount());
        type((EditText) k.findViewById(R.id.inputSearch), "avogadrova");
        // Position 1 counts within the filtered list, so the tap must reach the filtered row's
        // table rather than the row at index 1 of the full list.
        lv.performItemClick(null, 1, 1);
        assertEquals("dul_a_kon", next(k).getStringExtra("Uniqid"));
        type((EditText) k.findViewById(R.id.inputSearch), "");
        assertEquals(11, lv.getCount());
        for (int i = 0; i < lv.getCount(); i++) {
            lv.performItemClick(null, i, i);
            Intent in = shadowOf(k).getNextStartedActivity();
            // Position 3 must start nothing. For the other rows the target class decides which
            // Uniqid is required, and any other target must be MainActivity.
            if (i == 3) {
                assertNull(in);
            } else if (in.getComponent().getClassName().equals(TestActivity.class.getName())) {
                assertEquals("dul_kon", in.getStringExtra("Uniqid"));
            } else if (in.getComponent().getClassName().equals(Webtest.class.getName())) {
                assertEquals("dul_a_kon", in.getStringExtra("Uniqid"));
            } else {
                assertEquals("com.garledex.honza.tabulkydokapsy.ui.activities.MainActivity", in.getComponent().getClassName());
            }
        }
    }

    // Both extras show the spectral classes, three columns a row; others show no list.
    @Test
    public void nasobkyShowsThreeColumns() {
        // Both Uniqids must give the same title, description and three-column table.
        for (String id : new String[]{"kla_hvezd", "me"}) {
            Nasobky n = open(Nasobky.class, id);
            assertEquals(str(R.string.klasif_t), n.getSupportActionBar().getTitle().toString());
            assertEquals(str(R.string.klasif_pop), text(n, R.id.blbo));
            assertTable(n.findViewById(R.id.listacek), "kla_1", "kla_2", "kla_3");
        }
        // Any other Uniqid leaves the list with no adapter at all.
        assertNull(((ListView) open(Nasobky.class, "jine").findViewById(R.id.listacek)).getAdapter());
    }
}
