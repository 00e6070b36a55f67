/*
 * Drives the app's screens under Robolectric. It builds activities from intents, clicks list rows,
 * dialog buttons and menu items, and checks the intents they start, the default shared preferences
 * and the ad request each banner sends. Shadows replace banner loading, up navigation and the EEA
 * check, and they keep what they record in static fields. later() marks the first-start questions
 * answered, and start() idles the main looper after setup, so posted work has run before any
 * assert.
 */
package com.garledex.honza.tabulkydokapsy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garledex.honza.tabulkydokapsy.ui.activities.Favorites;
import com.garledex.honza.tabulkydokapsy.ui.activities.Logika;
import com.garledex.honza.tabulkydokapsy.ui.activities.MainActivity;
import com.garledex.honza.tabulkydokapsy.ui.activities.MainMat;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/** First start, the three list screens, favourites, options menu, settings, consent, about. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ChapterListsTest.ShadowAdView.class, ChapterListsTest.ShadowNavUtils.class, ChapterListsTest.ShadowConsentInformation.class},
        instrumentedPackages = {"com.google.android.gms.ads", "com.google.ads.consent"})
public class ChapterListsTest {

    /** Records the request each banner load sends, then loads as the stand-in does. */
    @Implements(AdView.class)
    public static class ShadowAdView extends ShadowView {
        /**
         * Static so a test can read it after the activity has loaded. It holds only the latest
         * request.
         */
        static AdRequest last;

        @Implementation
        protected void loadAd(AdRequest request) {
            last = request;
            // The @Direct reflector calls the real loadAd, so the banner still runs its own
            // loading after the request is recorded.
            reflector(AdViewReflector.class, realView).loadAd(request);
        }
    }

    @ForType(AdView.class)
    interface AdViewReflector {
        @Direct
        void loadAd(AdRequest request);
    }

    /** Puts the user outside the EEA, which the stand-in, offline, cannot tell. */
    @Implements(ConsentInformation.class)
    public static class ShadowConsentInformation {
        /**
         * While this is false, the check reports the user inside the EEA or unknown.
         */
        static boolean outsideEea;

        @Implementation
        protected boolean isRequestLocationInEeaOrUnknown() {
            return !outsideEea;
        }
    }

    // One entry per row of the physics list, in row order, written as SimpleClassName|Uniqid. A
    // |null entry means the row starts its screen without a Uniqid extra. checkList compares these
    // with what each row click opens.
    private static final String PHYSICS = "merne_spalne_teplo|acidobaz,Hustotypevlat|hutot,Hustotypevlat|molarni_hmotnosti"
            + ",Vzorce|vzorce,Hustotypevlat|tvrdot,merne_spalne_teplo|merne,Prvky|prvky,Zakladnijednotky|jine,rychlost_zvuku|rychlo"
            + ",Hustotypevlat|tepelvodpev,merne_spalne_teplo|rozpustnosti,merne_spalne_teplo|Složení,Webtest|hlad"
            + ",merne_spalne_teplo|součinitelé,rychlost_zvuku|ramena,merne_spalne_teplo|odpor vodičů,merne_spalne_teplo|izolant"
            + ",merne_spalne_teplo|zákon,Hustoty_text|defin,permit|permit,permit|elektrod_pot,Hustotypevlat|termo_el_nap"
            + ",merne_spalne_teplo|polovod,Hustotypevlat|elektrochem_ekv,Webtest|elektrochem_ekv,Webtest|galax,Webtest|vemir"
            + ",Webtest|dul_a_kon,Webtest|dopor,TestActivity|kla_hvezd,TestActivity|teplota,TestActivity|dul_kon,TestActivity|nabky"
            + ",TestActivity|vedlej,merne_spalne_teplo|vlnove_delky,merne_spalne_teplo|střední,Vlnove_delky|prehled"
            + ",zavislost_teploty|prehled,Periodickatabulka|null,Konstantni|null";
    // The same route format, one entry per row of the math list.
    private static final String MATH = "Prvocisla|null,TestActivity|recka,Logika|mocn,Logika|logik,Logika|aritm,Logika|geom"
            + ",Logika|real,Logika|log,Logika|racio,Logika|proc,Logika|int,Logika|komp,Logika|fin,Logika|kom,Logika|nek,Logika|sta"
            + ",Obrazkova|sta,Logika|vla,Logika|ste,Logika|pra,Logika|posl,Logika|plan,Logika|kva,Logika|gon,Logika|duk,Logika|uv"
            + ",Prevody|prev,Integral|int,Vektor|vektor,Vektor|an";

    // Shadow fields are static and survive from test to test in one run, so each test starts with
    // no recorded request and inside the EEA.
    @Before
    public void reset() {
        ShadowAdView.last = null;
        ShadowConsentInformation.outsideEea = false;
    }

    @Test
    public void firstStartAsksOnceAndStoresAnswers() {
        // With empty preferences MainActivity asks the first-start questions. press clicks a
        // button and idles the looper, so the following question is already showing when the next
        // press looks for it.
        start(MainActivity.class);
        press("Děkuji, již nezobrazovat");
        press("Ano, chci poskytovat anonymní data");
        press("Ne, chci vidět reklamy, které jsou nejsou personalizované");
        // All five answers must be stored as true after this sequence.
        assertTrue(prefs().getBoolean("firstTime", false) && prefs().getBoolean("secondtime", false)
                && prefs().getBoolean("firebase", false) && prefs().getBoolean("reklama", false) && prefs().getBoolean("nechci", false));

        // Forgets the first run's dialogs, so dialog() only sees what the second start shows.
        ShadowDialog.reset();
        start(MainActivity.class);
        for (String gone : new String[]{"Děkuji, již nezobrazovat", "Ano, chci poskytovat anonymní data", "Ano, chci vidět relevantní reklamy"}) {
            assertNull(gone, dialog(gone));
        }
        // The stored consent to data collection must reach the analytics collection flag.
        assertTrue(collecting());
        // The stored answer makes the banner on both list screens carry AdMob's npa extra set to
        // "1".
        assertEquals("1", ShadowAdView.last.getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
        start(MainMat.class);
        assertEquals("1", ShadowAdView.last.getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
    }

    @Test
    public void answersChangedThroughTheMenuTakeEffectAtTheNextStart() {
        later();
        // Consent to collection and the npa answer are preset, so the first start shows they are
        // on before the menu reverses them.
        prefs().edit().putBoolean("firebase", true).putBoolean("nechci", true).commit();
        Activity list = start(MainActivity.class);
        assertTrue(collecting());
        // zeptat asks both questions again. The new answers are checked only after a fresh
        // MainActivity has started.
        list.onOptionsItemSelected(toolbar(list).getMenu().findItem(R.id.zeptat));
        press("Ne, nechci poskytovat anonymní data");
        press("Ano, chci vidět relevantní reklamy");
        start(MainActivity.class);
        assertFalse(collecting());
        // A request without any AdMob extras bundle has no npa flag at all.
        assertNull(ShadowAdView.last.getNetworkExtrasBundle(AdMobAdapter.class));
    }

    private static boolean collecting() {
        // Reads the flag straight from the named preference file. It gives false when the flag was
        // never written.
        return RuntimeEnvironment.getApplication().getSharedPreferences("firebase_analytics", 0).getBoolean("collection_enabled", false);
    }

    @Test
    public void physicsRowsFilterAndOpenTheirTables() {
        String[] titles = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.kapitoly);
        // After the screen and routes come pairs of query and row indexes: "hust" must leave
        // titles[1], and "1" must leave the thirteen titles listed.
        checkList(MainActivity.class, titles, PHYSICS, "hust", new int[]{1}, "1", new int[]{0, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 20, 30});
    }

    @Test
    public void mathRowsFilterAndOpenTheirSections() {
        String[] titles = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.chapter);
        checkList(MainMat.class, titles, MATH, "log", new int[]{3, 7}, "1", new int[]{0, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 20, 29});
    }

    // Checks one list screen in order. The rows must equal titles, each query must filter to its
    // expected rows, and an empty query must restore all rows. Then each row click must start
    // exactly one activity whose route matches routes, in order. searches is flat: a String query,
    // then an int[] of indexes into titles.
    private void checkList(Class<? extends Activity> screen, String[] titles, String routes, Object... searches) {
        later();
        Activity list = start(screen);
        assertEquals(Arrays.asList(titles), rows(list));
        SearchView search = (SearchView) toolbar(list).getMenu().findItem(R.id.search).getActionView();
        for (int s = 0; s < searches.length; s += 2) {
            search.setQuery((String) searches[s], false);
            List<String> expected = new ArrayList<>();
            for (int i : (int[]) searches[s + 1]) {
                expected.add(titles[i]);
            }
            // The query is the assert message, so a failure names the filter that broke.
            assertEquals((String) searches[s], expected, rows(list));
        }
        search.setQuery("", false);
        assertEquals(Arrays.asList(titles), rows(list));
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            // recycler() lays the list out tall enough that every position has a view holder; a
            // row outside the laid-out area would have none, and this would throw.
            recycler(list).findViewHolderForAdapterPosition(i).itemView.performClick();
            Intent intent = next(list);
            // A second started intent would mean one click opened two screens.
            assertNull(titles[i], shadowOf(list).getNextStartedActivity());
            opened.add(route(intent));
            // Each target is also built and set up, so a screen whose onCreate fails on the extras
            // it receives fails the test.
            Robolectric.buildActivity(target(intent), intent).setup();
        }
        assertEquals(Arrays.asList(routes.split(",")), opened);
    }

    @Test
    public void bottomNavigationOpensTheOtherTabsAndMarksItsOwn() {
        later();
        List<Class<? extends Activity>> tabs = Arrays.asList(MainActivity.class, MainMat.class, Favorites.class);
        int[] ids = {R.id.home, R.id.favorite, R.id.oblibene};
        // For each tab screen, the bar is visible and only its own item is checked. Selecting each
        // other item must start that tab's activity, with ids[t] matching tabs.get(t).
        for (int own = 0; own < 3; own++) {
            Activity screen = start(tabs.get(own));
            BottomNavigationView nav = screen.findViewById(R.id.bottom_navigation);
            assertEquals(View.VISIBLE, nav.getVisibility());
            for (int t = 0; t < 3; t++) {
                assertEquals(t == own, nav.getMenu().getItem(t).isChecked());
            }
            for (int t = 0; t < 3; t++) {
                if (t != own) {
                    // next() takes the intent off the queue, so the following check sees only the
                    // intent of its own selection.
                    nav.setSelectedItemId(ids[t]);
                    assertEquals(tabs.get(t).getName(), next(screen).getComponent().getClassName());
                }
            }
        }
    }

    @Test
    public void starredTablesAreListedReopenedAndRemoved() {
        later();
        // A physics table, a Webtest table, a Logika section, two screens whose keys once collided, and Vektor.
        Object[][] screens = {{Hustotypevlat.class, "hutot"}, {Webtest.class, "galax"}, {Logika.class, "logik"},
                {Prvky.class, "prvky"}, {Logika.class, "ste"}, {Vektor.class, "vektor"}};
        List<String> titles = new ArrayList<>();
        for (Object[] s : screens) {
            // Opens each screen with its Uniqid, records its title and taps the star. A full-star
            // icon shows the tap stored it.
            AppCompatActivity table = start(open((Class<?>) s[0], (String) s[1]));
            titles.add(table.getSupportActionBar().getTitle().toString());
            assertEquals(R.drawable.ic_hvezda_full, tapStar(table));
        }
        ActivityController<Favorites> favorites = Robolectric.buildActivity(Favorites.class).setup();
        // Compared as sets, because the test does not fix the order of favourites.
        assertEquals(new HashSet<>(titles), new HashSet<>(rows(favorites.get())));
        // Webtest, Logika and Vektor also leave an Oblibene record of their title, which a new Realm reads back.
        assertEquals(Arrays.asList(titles.get(1), titles.get(2), titles.get(4), titles.get(5)), oblibene());
        SearchView search = (SearchView) toolbar(favorites.get()).getMenu().findItem(R.id.search).getActionView();
        // Of the six starred titles, only the logik section's may remain after this query.
        search.setQuery("log", false);
        assertEquals(Arrays.asList(titles.get(2)), rows(favorites.get()));
        search.setQuery("", false);
        for (int i = 0; i < screens.length; i++) {
            // Rows are found by title, because their order is not fixed.
            recycler(favorites.get()).findViewHolderForAdapterPosition(rows(favorites.get()).indexOf(titles.get(i))).itemView.performClick();
            Intent intent = next(favorites.get());
            assertNull(titles.get(i), shadowOf(favorites.get()).getNextStartedActivity());
            // The intent from Favorites must carry the same class and Uniqid that first opened the
            // table.
            assertEquals(((Class<?>) screens[i][0]).getSimpleName() + "|" + screens[i][1], route(intent));
            AppCompatActivity table = start(intent);
            assertEquals(titles.get(i), table.getSupportActionBar().getTitle().toString());
            // Tapping the star on the reopened table unstars it, so the icon turns empty.
            assertEquals(R.drawable.ic_hvezda, tapStar(table));
        }
        // After the lifecycle cycle the list shown must be empty, and no Oblibene record may
        // remain.
        favorites.pause().stop().restart().resume();
        assertEquals(new ArrayList<String>(), rows(favorites.get()));
        assertEquals(new ArrayList<String>(), oblibene());
    }

    private static List<String> oblibene() {
        // A new Realm on the default configuration. deleteRealmIfMigrationNeeded lets it open even
        // if the stored schema differs.
        Realm realm = Realm.getInstance(new RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().build());
        List<String> names = new ArrayList<>();
        // copyFromRealm returns detached objects, so the names are read in query order from plain
        // copies.
        for (Oblibene o : realm.copyFromRealm(realm.where(Oblibene.class).findAll())) {
            names.add(o.getName());
        }
        return names;
    }

    /** Robolectric does not carry out the framework's navigateUpTo: this records the screen that up asks for. */
    @Implements(NavUtils.class)
    public static class ShadowNavUtils {
        /**
         * reset() does not clear this, so the test that reads it nulls it before each screen.
         */
        static Intent up;

        @Implementation
        protected static void navigateUpTo(Activity from, Intent upIntent) {
            // Only records the intent; no screen is started.
            up = upIntent;
        }
    }

    @Test
    public void upArrowLeadsToTheScreenThatOpensIt() {
        later();
        // Each pair is the intent that opens a screen and the class its up arrow must lead to.
        Object[][] screens = {{open(Webtest.class, "galax"), MainActivity.class}, {open(Logika.class, "logik"), MainMat.class},
                {new Intent(RuntimeEnvironment.getApplication(), O_aplikaci.class), MainActivity.class}};
        for (Object[] s : screens) {
            ShadowNavUtils.up = null;
            AppCompatActivity screen = start((Intent) s[0]);
            // Clicks every ImageButton in the toolbar's tree, which includes the up arrow.
            for (View v : views(toolbar(screen))) {
                if (v instanceof ImageButton) {
                    v.performClick();
                }
            }
            // If up was never called, the field is still null and this throws, which fails the
            // test.
            assertEquals(((Class<?>) s[1]).getName(), ShadowNavUtils.up.getComponent().getClassName());
        }
    }

    @Test
    public void optionsMenuOfTheThreeLists() {
        later();
        String licence = RuntimeEnvironment.getApplication().getString(R.string.licence);
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // With checkActivities on, startActivity throws for an intent that no registered activity
        // resolves. The first loop registers only the web addresses, so the rate and buy items
        // must end on those.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        resolve("http://play.google.com/store/apps/details?id=" + pkg);
        resolve("http://play.google.com/store/apps/details?id=com.example.tabulkydokapsy_pro");
        for (Class<? extends Activity> screen : Arrays.asList(MainActivity.class, MainMat.class, Favorites.class)) {
            Activity list = start(screen);
            Menu menu = toolbar(list).getMenu();
            list.onOptionsItemSelected(menu.findItem(R.id.action_settings));
            assertEquals(O_aplikaci.class.getName(), next(list).getComponent().getClassName());
            list.onOptionsItemSelected(menu.findItem(R.id.license));
            Intent licences = next(list);
            assertEquals(OssLicensesMenuActivity.class.getName(), licences.getComponent().getClassName());
            assertEquals(licence, licences.getStringExtra("title"));
            // No store app: the web addresses.
            list.onOptionsItemSelected(menu.findItem(R.id.action_rate_me));
            assertEquals("http://play.google.com/store/apps/details?id=" + pkg, next(list).getDataString());
            list.onOptionsItemSelected(menu.findItem(R.id.buy));
            assertEquals("http://play.google.com/store/apps/details?id=com.example.tabulkydokapsy_pro", next(list).getDataString());
            // Both questions again; the other answers store what they say.
            prefs().edit().clear().commit();
            list.onOptionsItemSelected(menu.findItem(R.id.zeptat));
            press("Ne, nechci poskytovat anonymní data");
            press("Ano, chci vidět relevantní reklamy");
            // TreeMap sorts the keys, so the text does not depend on map order. firstTime is
            // absent because the clear removed it and these answers do not write it.
            assertEquals("{firebase=false, nechci=false, reklama=true, secondtime=true}", new java.util.TreeMap<>(prefs().getAll()).toString());
            list.onOptionsItemSelected(menu.findItem(R.id.zeptat));
            // This answer opens the paid app's page and leaves the data question showing.
            press("Nechci vidět žádné reklamy. Chci zakoupit verzi bez reklam");
            assertEquals("http://play.google.com/store/apps/details?id=com.example.tabulkydokapsy_pro", next(list).getDataString());
            assertNotNull(dialog("Ano, chci poskytovat anonymní data"));
            // Clears the dialogs and restores the flags the clear removed, so the next screen
            // starts like the first one.
            ShadowDialog.reset();
            later();
        }
        // With a store app: the market addresses.
        resolve("market://details?id=" + pkg);
        resolve("market://details?id=com.example.tabulkydokapsy_pro");
        // Both address kinds now resolve, and the asserts require the market one.
        for (Class<? extends Activity> screen : Arrays.asList(MainActivity.class, MainMat.class, Favorites.class)) {
            Activity list = start(screen);
            list.onOptionsItemSelected(toolbar(list).getMenu().findItem(R.id.action_rate_me));
            assertEquals("market://details?id=" + pkg, next(list).getDataString());
            list.onOptionsItemSelected(toolbar(list).getMenu().findItem(R.id.buy));
            assertEquals("market://details?id=com.example.tabulkydokapsy_pro", next(list).getDataString());
        }
    }

    @Test
    public void nightModeSwitchAppliesOnNextStart() {
        later();
        String key = RuntimeEnvironment.getApplication().getString(R.string.vyber_2);
        O_aplikaci about = start(O_aplikaci.class);
        PreferenceFragmentCompat settings = (PreferenceFragmentCompat) about.getSupportFragmentManager().findFragmentById(R.id.nastaveni);
        RecyclerView switches = settings.getListView();
        // The settings list is a RecyclerView. It must be laid out before position 0 has a view
        // holder to click.
        layout(switches);
        switches.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The default false in the getter proves true was written.
        assertTrue(prefs().getBoolean(key, false));
        start(MainActivity.class);
        // The switch only takes effect when the next MainActivity starts and sets the process-wide
        // default night mode.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        switches.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The default true proves false was written.
        assertFalse(prefs().getBoolean(key, true));
        start(MainActivity.class);
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void consentFormAnswerLoadsItsAdAndIsReadBack() {
        later();
        start(MainActivity.class);
        // Inside the EEA, with only the later() flags set, MainActivity shows a consent dialog
        // with these buttons. Until an answer is given, the banner request carries no extras.
        assertNotNull(dialog("Personalizované reklamy"));
        assertNotNull(dialog("Verze bez reklam"));
        assertNull(ShadowAdView.last.getNetworkExtrasBundle(AdMobAdapter.class));
        press("Nepersonalizované reklamy");
        // The answer reloads the banner at once with npa set to "1".
        assertEquals("1", ShadowAdView.last.getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));

        ShadowDialog.reset();
        ShadowAdView.last = null;
        start(MainActivity.class);
        // The second start neither asks again nor loses the stored answer.
        assertNull(dialog("Nepersonalizované reklamy"));
        assertEquals("1", ShadowAdView.last.getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
    }

    @Test
    public void outsideTheEeaTheStoredAnswerDecidesTheAds() {
        later();
        // Outside the EEA no consent dialog appears, and the nechci preference alone turns npa on
        // or off from one start to the next.
        ShadowConsentInformation.outsideEea = true;
        prefs().edit().putBoolean("nechci", true).commit();
        start(MainActivity.class);
        assertNull(dialog("Nepersonalizované reklamy"));
        assertEquals("1", ShadowAdView.last.getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
        prefs().edit().putBoolean("nechci", false).commit();
        start(MainActivity.class);
        assertNull(ShadowAdView.last.getNetworkExtrasBundle(AdMobAdapter.class));
    }

    @Test
    public void aboutOpensTheLicencesWithTheirTitle() {
        later();
        Activity list = start(MainActivity.class);
        list.onOptionsItemSelected(toolbar(list).getMenu().findItem(R.id.action_settings));
        Activity about = start(next(list));
        // Searches the whole decor tree for the Licence button by its text.
        for (View v : views(about.getWindow().getDecorView())) {
            if (v instanceof Button && "Licence".contentEquals(((Button) v).getText())) {
                v.performClick();
            }
        }
        // The licences screen must keep its action bar and show the licence string as its title.
        ActionBar bar = ((AppCompatActivity) start(next(about))).getSupportActionBar();
        assertTrue(bar.isShowing());
        assertEquals(about.getString(R.string.licence), bar.getTitle().toString());
    }

    // ---- helpers ----

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** A later start: the first-start questions were answered. */
    private static void later() {
        // firebase and nechci stay unset, so they read false unless a test writes them.
        prefs().edit().putBoolean("firstTime", true).putBoolean("secondtime", true).putBoolean("reklama", true).commit();
    }

    private static Intent open(Class<?> screen, String uniqid) {
        // Builds the same intent a list row sends: the target class plus the Uniqid extra.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("Uniqid", uniqid);
    }

    private static <T extends Activity> T start(Class<T> screen) {
        return start(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T start(Intent intent) {
        // setup runs the activity through create, start and resume. Idling the main looper then
        // runs whatever was posted during those steps.
        T activity = (T) Robolectric.buildActivity(target(intent), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> target(Intent intent) {
        try {
            // Loads the class named in the intent, so an intent captured from the app can be built
            // as an activity. An unknown name fails the test.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static String route(Intent intent) {
        String name = intent.getComponent().getClassName();
        // For an intent to a.b.Logika carrying Uniqid "log" this gives "Logika|log". A missing
        // extra becomes the text null through string concatenation, which matches the |null
        // entries.
        return name.substring(name.lastIndexOf('.') + 1) + "|" + intent.getStringExtra("Uniqid");
    }

    private static Intent next(Activity activity) {
        // Removes and returns the next started intent, and fails if the activity started none.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /** Makes the store address, or the web address, one some installed app opens. */
    private static void resolve(String uri) {
        // The package and activity names only have to be present; the entry matters because it
        // matches a VIEW intent for this exact URI.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "store";
        info.activityInfo.name = "store.View";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), info);
    }

    private static int tapStar(AppCompatActivity table) {
        MenuItem star = toolbar(table).getMenu().findItem(R.id.favorite);
        table.onOptionsItemSelected(star);
        // Returns the drawable resource id the star icon was created from, read through
        // Robolectric's drawable shadow.
        return shadowOf(star.getIcon()).getCreatedFromResId();
    }

    private static RecyclerView recycler(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        layout(list);
        return list;
    }

    private static void layout(RecyclerView list) {
        // An exact 480 by 20000 pixel size is tall enough that every row of these lists is laid
        // out and bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
    }

    private static List<String> rows(Activity activity) {
        RecyclerView list = recycler(activity);
        List<String> rows = new ArrayList<>();
        // Reads each row's word TextView. If a position was not laid out it has no view holder and
        // this throws.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.word)).getText().toString());
        }
        return rows;
    }

    private static Toolbar toolbar(Activity activity) {
        // Returns the first Toolbar met in breadth-first order from the decor view.
        for (View v : views(activity.getWindow().getDecorView())) {
            if (v instanceof Toolbar) {
                return (Toolbar) v;
            }
        }
        throw new AssertionError("no toolbar");
    }

    private static List<View> views(View root) {
        List<View> all = new ArrayList<>();
        all.add(root);
        // Breadth-first walk: the list grows while it is read, so the loop bound is read again
        // each pass, and each view is added once with the root first.
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) all.get(i);
                for (int c = 0; c < group.getChildCount(); c++) {
                    all.add(group.getChildAt(c));
                }
            }
        }
        return all;
    }

    /** The showing dialog with a button of this text, or null. */
    private static Button dialog(String button) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Shown dialogs stay in ShadowDialog's list until reset, so isShowing skips those
            // already dismissed.
            if (d.isShowing() && d instanceof AlertDialog) {
                for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL}) {
                    Button b = ((AlertDialog) d).getButton(which);
                    // A dialog button that is absent or unset is skipped; the text must match
                    // exactly.
                    if (b != null && button.contentEquals(b.getText())) {
                        return b;
                    }
                }
            }
        }
        return null;
    }

    private static void press(String button) {
        Button b = dialog(button);
        // A missing button fails the test with its text as the message.
        assertNotNull(button, b);
        b.performClick();
        // Idling runs what the click posted, such as the dialog that follows.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
