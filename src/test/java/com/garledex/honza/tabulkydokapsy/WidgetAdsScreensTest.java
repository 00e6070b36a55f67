/*
 * Robolectric tests covering the home-screen widget's list, ad loading on every table screen, the
 * forwarding start activity, screens that only show a layout, and the menu adapter that opens
 * screens. ShadowAd replaces InterstitialAd for the whole class and keeps its state in static
 * fields that all tests share. Only the table-screen test resets that state. idle() is called
 * after setup and after teardown so that posted main-looper work finishes before the tests assert.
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
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garledex.honza.tabulkydokapsy.ui.activities.Favorites2;
import com.garledex.honza.tabulkydokapsy.ui.activities.Logika;
import com.garledex.honza.tabulkydokapsy.ui.activities.MainActivity;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Instrumenting the ads package is what lets ShadowAd take over InterstitialAd, which is not an
 * Android SDK class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.google.android.gms.ads", shadows = WidgetAdsScreensTest.ShadowAd.class)
public class WidgetAdsScreensTest {

    /** Records the request each interstitial loads (then loads it as the stand-in does) and counts shows. */
    @Implements(value = InterstitialAd.class, isInAndroidSdk = false)
    public static class ShadowAd {
        /**
         * Static, so it holds the request of whichever interstitial loaded most recently in any
         * test, and stays null until one loads.
         */
        static AdRequest last;
        static int shows;
        /**
         * The InterstitialAd instance this shadow is attached to.
         */
        @RealObject InterstitialAd real;

        @Implementation
        protected void loadAd(AdRequest request) {
            last = request;
            // The reflector call runs the class's own loadAd instead of this shadow, so the ad
            // still loads and only the request is recorded.
            reflector(AdReflector.class, real).loadAd(request);
        }

        @Implementation
        protected void show() {
            // Only counts the call; nothing is displayed.
            shows++;
        }
    }

    @ForType(InterstitialAd.class)
    interface AdReflector {
        @Direct void loadAd(AdRequest request);
    }

    private final Context app = RuntimeEnvironment.getApplication();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void widgetListsConstantsInBlackThroughItsService() {
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // Registers a widget instance that uses the given layout and returns its id, which the
        // broadcast and getViewFor use below.
        int id = shadowOf(manager).createWidget(WidgetProvider.class, R.layout.widget);
        // Hosted as the launcher hosts it; a remote adapter is applied only inside an AppWidgetHostView.
        new AppWidgetHostView(app).addView(shadowOf(manager).getViewFor(id));
        // The update broadcast for this id makes the provider fill the widget; idle() lets it
        // finish before the list is read.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(new ComponentName(app, WidgetProvider.class))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id}));
        idle();
        // The widget's root view must be a ListView, or this cast fails.
        ListView list = (ListView) shadowOf(manager).getViewFor(id);
        Adapter rows = list.getAdapter();
        String[] expected = {
                "Boltzmannova konstanta   k = 1,380 648 52×10⁻²³ J·K-1",
                "Normální tíhové zrychlení   gₙ = 9,806 65 m.s⁻²",
                "Gravitační konstanta    ϰ = 6,674 08 ×10⁻¹¹  N.m².kg⁻²",
                "Avogadrova konstanta   NA = 6,023×10²³",
                "Planckova konstanta   h = 6,626 070 15×10⁻³⁴ J·s",
                "Klidová hmotnost neutronu   mₙ = 1,674 927×10⁻²⁷ kg"};
        // Both the count and the order are checked: exactly six rows, in the order given above.
        assertEquals(expected.length, rows.getCount());
        for (int i = 0; i < expected.length; i++) {
            // A null convertView makes the adapter build a fresh row, which must contain
            // android.R.id.text1.
            TextView row = rows.getView(i, null, list).findViewById(android.R.id.text1);
            assertEquals(expected[i], row.getText().toString());
            // Color.BLACK is opaque black, so a transparent or default-grey text fails here.
            assertEquals(Color.BLACK, row.getCurrentTextColor());
        }
    }

    @Test
    public void tableScreensLoadAnAdAndLeaveWithoutError() {
        // Each entry pairs a screen with the Uniqid extra it is started with; a null means the
        // intent carries no extra, as for Konstantni.
        Object[][] screens = {
                {Hustoty_text.class, "defin"}, {Hustotypevlat.class, "hutot"}, {Konstantni.class, null},
                {Logika.class, "logik"}, {Nasobky.class, "kla_hvezd"}, {Prvky.class, "prvky"},
                {TestActivity.class, "kla_hvezd"}, {Vektor.class, "vektor"}, {Vlnove_delky.class, "prehled"},
                {Vzorce.class, "vzorce"}, {Webtest.class, "hlad"}, {Zakladnijednotky.class, "jine"},
                {merne_spalne_teplo.class, "merne"}, {permit.class, "permit"}};
        // Reset because shows is static and other tests may also trigger show(). The final bound
        // is 2 × 14 = 28 exits over both passes, so the check fails only if no exit showed an ad
        // or if every one did.
        ShadowAd.shows = 0;
        for (boolean nechci : new boolean[] {false, true}) {
            // commit() writes synchronously, so each screen reads the new value in onCreate.
            PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("nechci", nechci).commit();
            for (Object[] s : screens) {
                @SuppressWarnings("unchecked") Class<? extends Activity> screen = (Class<? extends Activity>) s[0];
                Intent intent = new Intent(app, screen);
                if (s[1] != null) intent.putExtra("Uniqid", (String) s[1]);
                // Cleared per screen so that assertNotNull proves this screen loaded its own ad.
                ShadowAd.last = null;
                ActivityController<? extends Activity> c = Robolectric.buildActivity(screen, intent).setup();
                idle();
                String what = screen.getSimpleName() + " nechci=" + nechci;
                assertNotNull(what, ShadowAd.last);
                Bundle extras = ShadowAd.last.getNetworkExtrasBundle(AdMobAdapter.class);
                // For example, with nechci=true the AdMob extras must hold npa "1"; with false
                // there must be no bundle, or no npa key in it.
                assertEquals(what, nechci ? "1" : null, extras == null ? null : extras.getString("npa"));
                // Calling finish() before the teardown makes isFinishing() true during onPause,
                // onStop and onDestroy, which is the exit path the show count depends on.
                c.get().finish();
                c.pause().stop().destroy();
                idle();
            }
        }
        // Each exit draws whether to show the loaded ad (one in two, Hustotypevlat one in three).
        assertTrue(ShadowAd.shows > 0 && ShadowAd.shows < 2 * screens.length);
    }

    @Test
    public void main2ForwardsToMainActivityAndFinishes() {
        // Setup alone must make Main2Activity finish and queue a start of MainActivity.
        Activity a = Robolectric.buildActivity(Main2Activity.class).setup().get();
        assertTrue(a.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void plainScreensOpenOnTheirLayouts() {
        AppCompatActivity n = Robolectric.buildActivity(Nastaveni.class).setup().get();
        idle();
        assertEquals("O aplikaci", ((Toolbar) n.findViewById(R.id.tool_bar)).getTitle().toString());
        // Tests the bit for the up arrow in the action bar's display options.
        assertTrue((n.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        PreferenceFragmentCompat settings =
                (PreferenceFragmentCompat) n.getSupportFragmentManager().findFragmentById(R.id.nastaveni);
        // The settings fragment sits in R.id.nastaveni and must contain a preference keyed by the
        // vyber_2 string.
        assertNotNull(settings.findPreference(n.getString(R.string.vyber_2)));

        assertNotNull(Robolectric.buildActivity(Mocniny.class).setup().get().listView);
        for (Class<? extends Activity> c : java.util.Arrays.asList(Stopne_celk.class, rozklad_mnoho.class,
                Favorites2.class)) {
            // Each of these screens must set exactly one root view as its content.
            ViewGroup content = Robolectric.buildActivity(c).setup().get().findViewById(android.R.id.content);
            assertEquals(c.getSimpleName(), 1, content.getChildCount());
        }

        // A plain Activity hosts the framework fragment; commitNow attaches it at once, so getView
        // is ready on the next line.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        YourListFragment fragment = new YourListFragment();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertTrue(fragment.getView() instanceof ListView);
        // isShown also requires every ancestor to be visible and attached, so this checks the
        // fragment is really on screen.
        assertTrue(fragment.getView().isShown());
    }

    @Test
    public void listViewAdapterRowsOpenTheirScreens() {
        // rows and opens are parallel by index: "Prvky" and "Chemické elementy" both open Prvky,
        // and "Jiné" must start nothing.
        String[] rows = {"Prvky", "Chemické elementy", "Prvočísla", "Hustoty pevných látek", "Jednotky SI",
                "Tabulka prvků", "Konstanty", "fyzikální vzorce", "Jiné"};
        Class<?>[] opens = {Prvky.class, Prvky.class, Prvocisla.class, Hustotypevlat.class,
                Zakladnijednotky.class, Periodickatabulka.class, Konstantni.class, Vzorce.class, null};
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(host);
        rv.setLayoutManager(new LinearLayoutManager(host));
        rv.setAdapter(new ListViewAdapter(rows));
        host.setContentView(rv);
        // A 20000-pixel exact height lays out all nine rows; otherwise
        // findViewHolderForAdapterPosition gives null for rows off screen.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 20000);
        Intent[] started = new Intent[rows.length];
        for (int i = 0; i < rows.length; i++) {
            TextView row = (TextView) rv.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(rows[i], row.getText().toString());
            row.performClick();
            // getNextStartedActivity consumes the queue, so each slot gets only its own tap's
            // intent, or null.
            started[i] = shadowOf(host).getNextStartedActivity();
        }
        for (int i = 0; i < rows.length; i++) {
            if (opens[i] == null) {
                assertNull(started[i]);
                continue;
            }
            assertEquals(rows[i], opens[i].getName(), started[i].getComponent().getClassName());
            // The screen opens from the tap's intent (Hustotypevlat needs its Uniqid "hutot").
            Activity screen = Robolectric.buildActivity(opens[i].asSubclass(Activity.class), started[i]).setup().get();
            idle();
            // A screen that is not finishing after setup and idle accepted the intent it was
            // started with.
            assertFalse(rows[i], screen.isFinishing());
        }
    }
}
