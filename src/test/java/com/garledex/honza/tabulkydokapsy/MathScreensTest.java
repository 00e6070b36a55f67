/*
 * Robolectric tests for the math screens that MainMat opens. tapRows taps every MainMat or
 * Favorites row and gathers the started intents in order, and each test builds the screens it
 * needs from those intents. Logika sections are driven by the SECTIONS table. For each term, the
 * test types it, then checks the picture in gh against the drawable named by prefix and index,
 * checks that each listed slot shows some picture, and then exercises the popup and the clear
 * button. Pictures are identified by the resource id Robolectric records for a drawable, so
 * fresh() empties the drawable cache before each load.
 */
package com.garledex.honza.tabulkydokapsy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.garledex.honza.tabulkydokapsy.ui.activities.Favorites;
import com.garledex.honza.tabulkydokapsy.ui.activities.Logika;
import com.garledex.honza.tabulkydokapsy.ui.activities.MainMat;
import com.garledex.honza.tabulkydokapsy.ui.activities.Obrazkova;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class MathScreensTest {

    /** Uniqid → picture prefix of slot 1, number of terms and the picture slots it fills, 0 for 10 (RESOURCES.md §4, §6). */
    private static final String SECTIONS = "logik:logika_:30:123 geom:geom_:30:123 fin:fin_:4:1 kva:kvut_:31:1234567"
            + " duk:duk_:4:1234 kom:kom_:10:12 gon:gon_:7:123456 real:real_:18:1234567 ste:ste_:12:123 sta:stat_:11:1234"
            + " racio:racio_:7:12 proc:proc_:5:123 nek:neko_:6:1 posl:pos_:8:12 pra:prav_:8:1 vla:vl_:6:1234567"
            + " log:log_:9:1234 int:int_:14:1234567890 aritm:aritmetika_:45:123 uv:uv_:28:1234 plan:planio_:51:1234"
            + " komp:komp_:20:134 mocn:mocn_:14:1234";

    /** The image views of picture slots 1 to 9 at their digit, slot 10 at 0. */
    private static final int[] SLOTS = {R.id.gg7, R.id.gh, R.id.hh, R.id.hg, R.id.gg, R.id.gg2, R.id.gg3, R.id.gg4,
            R.id.gg5, R.id.gg6};

    /**
     * Runs every task queued on the main looper up to now.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T open(Class<T> c, String uniqid) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
        if (uniqid != null) i.putExtra("Uniqid", uniqid);
        T a = Robolectric.buildActivity(c, i).setup().get();
        idle();
        return a;
    }

    private static String key(Intent i) {
        // Strips everything up to the last dot of the short class name and appends the Uniqid: an
        // intent for Vektor carrying "an" gives "Vektor:an", and a missing extra gives
        // "Vektor:null".
        return i.getComponent().getShortClassName().replaceAll(".*\\.", "") + ":" + i.getStringExtra("Uniqid");
    }

    /** Taps every row of a MainMat / Favorites list and returns the started intents, row by row. */
    private static List<Intent> tapRows(Activity list) {
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 20000);
        List<Intent> out = new ArrayList<>();
        for (int p = 0; p < rv.getAdapter().getItemCount(); p++) {
            rv.findViewHolderForAdapterPosition(p).itemView.performClick();
            // Drains every intent that one tap started, so a row may add several intents or none,
            // and the list keeps tap order.
            for (Intent i; (i = shadowOf(list).getNextStartedActivity()) != null; ) out.add(i);
        }
        return out;
    }

    private static List<Intent> mainMatIntents() {
        return tapRows(open(MainMat.class, null));
    }

    private static Intent mainMatIntent(Class<?> c) {
        // Every row of a fresh MainMat is tapped, and the first intent aimed at c is returned.
        for (Intent i : mainMatIntents())
            if (i.getComponent().getClassName().equals(c.getName())) return i;
        throw new AssertionError("MainMat opens no " + c.getSimpleName());
    }

    private static MenuItem star(Activity a) {
        Toolbar t = a.findViewById(R.id.tool_bar);
        // Screens use either tool_bar or app_bar as their toolbar; the favorite item is taken from
        // whichever one exists.
        return (t != null ? t : (Toolbar) a.findViewById(R.id.app_bar)).getMenu().findItem(R.id.favorite);
    }

    private static boolean starFull(Activity a) {
        // A filled star is recognised by the resource id its icon drawable was created from.
        return shadowOf(star(a).getIcon()).getCreatedFromResId() == R.drawable.ic_hvezda_full;
    }

    /**
     * Empties the drawable cache: all placeholders of a kind share one file, and a cached copy
     * keeps the id it was first loaded under, so picture() reads the right id only after this.
     */
    private static void fresh(Activity a) {
        // Reaches framework fields by reflection. Passing -1 to onConfigurationChange sets every
        // configuration bit in the change mask, so cached drawables are dropped.
        Object impl = ReflectionHelpers.getField(a.getResources(), "mResourcesImpl");
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(impl, "mDrawableCache"),
                "onConfigurationChange", ReflectionHelpers.ClassParameter.from(int.class, -1));
    }

    /** The resource id of the picture an ImageView shows (0 for none). */
    private static int picture(View v) {
        Drawable d = ((ImageView) v).getDrawable();
        // A view showing no drawable gives 0, which slot checks treat as missing.
        return d == null ? 0 : shadowOf(d).getCreatedFromResId();
    }

    private static int picture(Activity a, int id) {
        return picture(a.findViewById(id));
    }

    private static int drawable(String name) {
        android.content.Context c = RuntimeEnvironment.getApplication();
        return c.getResources().getIdentifier(name, "drawable", c.getPackageName());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Types every term, then picks the last one from the popup, then clears the field. */
    private static void checkSection(Logika a, String uniqid, String prefix, int n, String slots) {
        AutoCompleteTextView field = a.findViewById(R.id.hustoty);
        List<String> terms = new ArrayList<>();
        // The terms are taken in adapter order; the first n are the ones the section table expects
        // to be checked.
        for (int x = 0; x < field.getAdapter().getCount(); x++) terms.add((String) field.getAdapter().getItem(x));
        assertTrue(uniqid, terms.size() >= n);
        String[] fin = a.getResources().getStringArray(R.array.finance);
        String[] kom = a.getResources().getStringArray(R.array.kom);
        String[] gong = a.getResources().getStringArray(R.array.gong);
        for (int x = 0; x < n; x++) {
            String term = terms.get(x);
            // The cache is emptied before each term, so picture() reads the id of this term's
            // drawable.
            fresh(a);
            field.setText(term);
            idle();
            // With prefix "fin_" and x = 2, gh must show the drawable named "fin_2".
            assertEquals(uniqid + " " + term, drawable(prefix + x), picture(a, R.id.gh));
            // Each digit indexes SLOTS: '1' selects gh and '0' selects gg7, slot 10. A slot
            // showing no picture gives 0 and fails.
            for (char k : slots.toCharArray())
                assertNotEquals(uniqid + " " + term + " slot " + k, 0, picture(a, SLOTS[k - '0']));
            // Three sections also fill text from an array: fin and kom put item x into
            // doplnitcislo, and gon puts it into text4.
            if (uniqid.equals("fin")) assertEquals(fin[x], text(a, R.id.doplnitcislo));
            if (uniqid.equals("kom")) assertEquals(kom[x], text(a, R.id.doplnitcislo));
            if (uniqid.equals("gon")) assertEquals(gong[x], text(a, R.id.text4));
            // Slots share one placeholder file, so the name slot 2 was given is read from the screen.
            if (uniqid.equals("gon")) assertEquals(term, "gon_2_" + x, ((String[]) ReflectionHelpers.getField(a, "drawables2"))[x]);
        }
        field.setText("");
        // With the field empty, the button opens the popup, which must list every term, not just
        // the first n.
        a.findViewById(R.id.button).performClick();
        idle();
        ListView popup = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView();
        assertEquals(uniqid, terms.size(), popup.getAdapter().getCount());
        for (int x = 0; x < terms.size(); x++)
            assertEquals(terms.get(x), popup.getAdapter().getItem(x).toString());
        fresh(a);
        // Picks the last checked term, n - 1; the field text and the gh picture must both follow
        // that choice.
        popup.performItemClick(null, n - 1, 0);
        idle();
        assertEquals(terms.get(n - 1), field.getText().toString());
        assertEquals(drawable(prefix + (n - 1)), picture(a, R.id.gh));
        // The clear button is found as the sibling right after the popup button in the same
        // parent, so this depends on layout order.
        View popupButton = a.findViewById(R.id.button);
        ViewGroup row = (ViewGroup) popupButton.getParent();
        row.getChildAt(row.indexOfChild(popupButton) + 1).performClick(); // "Smazat"
        assertEquals("", field.getText().toString());
    }

    // Every Logika section MainMat opens shows a picture in each of its slots (and its texts) for each term.
    @Test
    public void logikaSectionsFromMainMatShowEachTerm() {
        Map<String, String[]> sections = new LinkedHashMap<>();
        // "fin:fin_:4:1" splits into id fin, prefix fin_, 4 terms and slot digits "1"; the whole
        // split entry is kept as the map value.
        for (String s : SECTIONS.split(" ")) sections.put(s.split(":")[0], s.split(":"));
        TreeSet<String> opened = new TreeSet<>();
        for (Intent i : mainMatIntents()) {
            // Only intents aimed at Logika are section checks; other MainMat targets are skipped.
            if (!i.getComponent().getClassName().equals(Logika.class.getName())) continue;
            String id = i.getStringExtra("Uniqid");
            opened.add(id);
            Logika a = Robolectric.buildActivity(Logika.class, i).setup().get();
            idle();
            String[] s = sections.get(id);
            checkSection(a, id, s[1], Integer.parseInt(s[2]), s[3]);
        }
        // Every id in SECTIONS must be opened by at least one MainMat row.
        assertEquals(new TreeSet<>(sections.keySet()), opened);
    }

    // The larger-font layout (velke_log) carries the same views and handlers.
    @Test
    public void logikaLargeFontLayout() {
        // The 1.3 font scale selects the larger layout, in which the hustoty field must stretch to
        // its parent's width.
        RuntimeEnvironment.setFontScale(1.3f);
        Logika a = open(Logika.class, "fin");
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, a.findViewById(R.id.hustoty).getLayoutParams().width);
        assertEquals("Finanční matematika", a.getSupportActionBar().getTitle().toString());
        checkSection(a, "fin", "fin_", 4, "1");
    }

    // The MainMat row opens the wheel, which shows the prime factors.
    @Test
    public void prvocislaWheelFromMainMat() {
        Prvocisla a = Robolectric.buildActivity(Prvocisla.class, mainMatIntent(Prvocisla.class)).setup().get();
        NumberPicker wheel = a.findViewById(R.id.numberpick);
        // Pairs of wheel value and expected text: 360 = 2·2·2·3·3·5, 97 is prime, and both 1 and 0
        // give an empty list.
        String[] expect = {"360", "[2, 2, 2, 3, 3, 5]", "97", "[97]", "1", "[]", "0", "[]"};
        for (int k = 0; k < expect.length; k += 2) {
            int n = Integer.parseInt(expect[k]);
            int old = wheel.getValue();
            wheel.setValue(n);
            // NumberPicker.setValue does not notify the change listener, so the activity's
            // callback is called directly.
            a.onValueChange(wheel, old, n);
            assertEquals(expect[k + 1], text(a, R.id.prvocislo));
        }
    }

    // The two test screens (typed number, wheel).
    @Test
    public void prvocislaTestScreens() {
        prvocislatest t = open(prvocislatest.class, null);
        ((TextView) t.findViewById(R.id.zaklad)).setText("12");
        // Typed 12 must give exponent form "2²*3"; the prime 17 is expected to give "0".
        assertEquals("2²*3", text(t, R.id.prvocislo));
        ((TextView) t.findViewById(R.id.zaklad)).setText("17");
        assertEquals("0", text(t, R.id.prvocislo));

        prvocislatest2 w = open(prvocislatest2.class, null);
        NumberPicker wheel = w.findViewById(R.id.numberpick);
        int[] values = {12, 97, 0};
        // On the wheel screen factors are spaced: 12 gives "2 2 3", and 0 gives nothing.
        String[] expect = {"2 2 3", "97", ""};
        for (int k = 0; k < values.length; k++) {
            wheel.setValue(values[k]);
            w.onValueChange(wheel, 0, values[k]);
            assertEquals(expect[k], text(w, R.id.prvocislo).trim());
        }
    }

    // Degrees, minutes and seconds to radians, Czech decimal comma; blank fields are 0.
    @Test
    @Config(qualifiers = "cs")
    public void prevodyFromMainMat() {
        // The cs qualifier makes the formatter use a decimal comma.
        Prevody a = Robolectric.buildActivity(Prevody.class, mainMatIntent(Prevody.class)).setup().get();
        assertEquals(View.INVISIBLE, a.findViewById(R.id.vvysledek2).getVisibility());
        ((TextView) a.findViewById(R.id.edit)).setText("1");
        ((TextView) a.findViewById(R.id.edit2)).setText("30");
        ((TextView) a.findViewById(R.id.edit3)).setText("0");
        // The calculate button is the fourth child of the parent that holds the degree field.
        View button = ((ViewGroup) a.findViewById(R.id.edit).getParent()).getChildAt(3);
        button.performClick();
        // 1° 30′ 0″ is 1.5°, and 1.5·π/180 ≈ 0.0261799, which is 0,02618 to five places. With
        // minutes and seconds blank, 1° gives 0.0174533, which is 0,01745.
        assertEquals("0,02618", text(a, R.id.vvysledek));
        assertEquals(View.VISIBLE, a.findViewById(R.id.vvysledek2).getVisibility());
        ((TextView) a.findViewById(R.id.edit2)).setText("");
        ((TextView) a.findViewById(R.id.edit3)).setText("");
        button.performClick();
        assertEquals("0,01745", text(a, R.id.vvysledek));
    }

    // The Integral page opens with its title and text; its star stores and removes it.
    @Test
    public void integralFromMainMat() {
        Integral a = Robolectric.buildActivity(Integral.class, mainMatIntent(Integral.class)).setup().get();
        assertEquals("Určitý integrál", a.getSupportActionBar().getTitle().toString());
        ViewGroup page = (ViewGroup) a.findViewById(R.id.tool_bar).getParent();
        // The page text sits in the first child of the second child of the toolbar's parent.
        TextView content = (TextView) ((ViewGroup) page.getChildAt(1)).getChildAt(0);
        assertEquals(a.getText(R.string.urc_int_text).toString(), content.getText().toString());
        android.content.SharedPreferences p = android.preference.PreferenceManager
                .getDefaultSharedPreferences(a);
        // The first star stores the title under key "103" and fills the icon; the second removes
        // the key and empties the icon again.
        a.onOptionsItemSelected(star(a));
        assertEquals("Určitý integrál", p.getString("103", null));
        assertTrue(starFull(a));
        a.onOptionsItemSelected(star(a));
        assertNull(p.getString("103", null));
        assertFalse(starFull(a));
    }

    // The vektor and an tables list their captioned picture pairs; a tap on a picture shows the caption.
    @Test
    public void vektorFromMainMat() {
        // Each case holds the Uniqid, the picture prefix and the expected item count.
        String[][] cases = {{"vektor", "vek_", "28"}, {"an", "an_", "27"}};
        List<Intent> intents = mainMatIntents();
        for (String[] c : cases) {
            Intent in = null;
            // The last intent with a matching key is kept.
            for (Intent i : intents) if (key(i).equals("Vektor:" + c[0])) in = i;
            Vektor a = Robolectric.buildActivity(Vektor.class, in).setup().get();
            RecyclerView rv = a.findViewById(R.id.horizontal_recycler_view);
            int n = Integer.parseInt(c[2]);
            assertEquals(n, rv.getAdapter().getItemCount());
            String[] captions = a.getResources().getStringArray(c[0].equals("an") ? R.array.an : R.array.vek);
            for (int p = 0; p < n; p++) {
                // A holder is created and bound for each position directly through the adapter, so
                // no layout pass is needed.
                RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, 0);
                fresh(a);
                rv.getAdapter().bindViewHolder(h, p);
                // At position 3 with prefix "vek_", the pictures must be "vek_3" and "vek_2_3".
                assertEquals(drawable(c[1] + p), picture(h.itemView.findViewById(R.id.imageview)));
                assertEquals(drawable(c[1] + "2_" + p), picture(h.itemView.findViewById(R.id.imageview2)));
                assertEquals(captions[p], ((TextView) h.itemView.findViewById(R.id.txtview)).getText().toString());
                h.itemView.findViewById(R.id.imageview).performClick();
                // A tap on the first picture must show the caption as a toast.
                assertEquals(captions[p], ShadowToast.getTextOfLatestToast());
            }
        }
    }

    // The fourteen factorisation pictures roz_0 … roz_13 are listed.
    @Test
    public void obrazkovaFromMainMat() {
        Obrazkova a = Robolectric.buildActivity(Obrazkova.class, mainMatIntent(Obrazkova.class)).setup().get();
        ListView list = a.findViewById(R.id.movies_list);
        assertEquals(14, list.getAdapter().getCount());
        for (int p = 0; p < 14; p++) {
            // Each roz_ name must resolve to an existing drawable before the row showing it is
            // compared.
            assertNotEquals(0, drawable("roz_" + p));
            fresh(a);
            assertEquals(drawable("roz_" + p), picture(list.getAdapter().getView(p, null, list)));
        }
    }

    // Each starred screen that MainMat opens is listed in Favorites under a key of its own
    // (Prvocisla, Obrazkova and Logika log, kom, posl each have their own) and reopened there alike.
    @Test
    public void favoritesReopenEveryStarredMathScreen() {
        TreeSet<String> starred = new TreeSet<>();
        for (Intent i : mainMatIntents()) {
            String cls = i.getComponent().getClassName();
            // TestActivity and Prevody targets are not starred; every other MainMat target is
            // built and starred once.
            if (cls.endsWith("TestActivity") || cls.endsWith("Prevody")) continue;
            Activity a = Robolectric.buildActivity(classOf(cls), i).setup().get();
            idle();
            a.onOptionsItemSelected(star(a));
            starred.add(key(i));
        }
        // Keys go into a set, so two rows opening the same class and Uniqid count once; 28
        // distinct keys are required.
        assertEquals(28, starred.size());
        TreeSet<String> reopened = new TreeSet<>();
        List<Intent> again = tapRows(open(Favorites.class, null));
        for (Intent i : again) reopened.add(key(i));
        // Favorites must have exactly one row per starred key, and its rows must reopen the same
        // set of keys.
        assertEquals(starred.size(), again.size());
        assertEquals(starred, reopened);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(String name) {
        // A ClassNotFoundException is rethrown as an AssertionError, so the test fails right at
        // the lookup.
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
