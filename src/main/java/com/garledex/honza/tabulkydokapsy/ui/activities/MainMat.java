/*
 * Shows the math chapters from the chapter string array in a sorted, searchable list, and opens a
 * matching screen when a title is tapped. onCreate builds the adapter, the ad request and the
 * bottom navigation. The search view in the options menu sends every query change through filter
 * into the adapter, and the adapter's edit callbacks fade a progress bar in and out. The consent
 * dialogs write the "nechci" preference, which onCreate reads to decide whether the ad request
 * carries the non-personalised flag. mModels keeps the full list, so each filter starts from all
 * chapters.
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
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.github.wrdlbrnft.sortedlistadapter.SortedListAdapter;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.garledex.honza.tabulkydokapsy.Integral;
import com.garledex.honza.tabulkydokapsy.O_aplikaci;
import com.garledex.honza.tabulkydokapsy.Prevody;
import com.garledex.honza.tabulkydokapsy.Prvocisla;
import com.garledex.honza.tabulkydokapsy.R;
import com.garledex.honza.tabulkydokapsy.TestActivity;
import com.garledex.honza.tabulkydokapsy.Vektor;
import com.garledex.honza.tabulkydokapsy.databinding.ActivityMain2Binding;
import com.garledex.honza.tabulkydokapsy.ui.adapter.ExampleAdapter;
import com.garledex.honza.tabulkydokapsy.ui.models.WordModel;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class MainMat extends AppCompatActivity implements SearchView.OnQueryTextListener, SortedListAdapter.Callback {
    Intent intent;
    private String string;
    BottomNavigationView bottomNavigationView;
    private ActivityMain2Binding mBinding;
    /**
     * Full, unfiltered chapter list, built once in onCreate. filter always reads from it, so
     * clearing the query brings every chapter back.
     */
    private List<WordModel> mModels;
    private ExampleAdapter mAdapter;
    private AdRequest adRequest;
    /**
     * The progress-bar fade that is currently running. onEditStarted and onEditFinished share it,
     * so each can cancel the other's fade before starting its own.
     */
    private Animator mAnimator;
    AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DataBindingUtil sets the content view and also returns the binding. The toolbar,
        // recycler view and progress bar are reached through the binding, while the ad view and
        // bottom navigation are looked up by id.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main2);
        mAdView = findViewById(R.id.adView);
        setSupportActionBar(mBinding.toolBar);
        mBinding.toolBar.setPopupTheme(R.style.Popup_konecne);
        bottomNavigationView = findViewById(R.id.bottom_navigation);
        SharedPreferences prefes = PreferenceManager.getDefaultSharedPreferences(this);
        string = getClass().getSimpleName();
        getSupportActionBar().setTitle(R.string.title2);

        // The listener chooses a target by substring match on the tapped title. Each test is a
        // separate if rather than an else-if, so a title that contains several of these substrings
        // starts one activity per match, in the order written. A title with no match does nothing.
        // String.contains compares exact characters, so matching is case-sensitive.
        mAdapter = new ExampleAdapter(this, COMPARATOR, new ExampleAdapter.Listener() {
            @Override
            public void onExampleModelClicked(WordModel model) {
                // Only this branch starts its activity without a "Uniqid" extra.
                if (model.getWord().contains("prvočí")) {
                    Intent b = new Intent(MainMat.this, Prvocisla.class);
                    startActivity(b);
                }
                if (model.getWord().contains("Řecká")) {
                    Intent b = new Intent(MainMat.this, TestActivity.class);
                    b.putExtra("Uniqid", "recka");
                    startActivity(b);
                }
                if (model.getWord().contains("Mocniny a odm")) {
                    // Most chapters share the Logika activity and differ only in the "Uniqid"
                    // string they pass.
                    Intent b = new Intent(MainMat.this, Logika.class);
                    b.putExtra("Uniqid", "mocn");
                    startActivity(b);
                }
                if (model.getWord().contains("Logika")) {
                    Intent b = new Intent(MainMat.this, Logika.class);
                    b.putExtra("Uniqid", "logik");
                    startActivity(b);
                }
                if (model.getWord().contains("Aritmetika")) {
                    Intent b = new Intent(MainMat.this, Logika.class);
                    b.putExtra("Uniqid", "aritm");
                    startActivity(b);
                }
                if (model.getWord().contains("Geometrie")) {
                    Intent b = new Intent(MainMat.this, Logika.class);
                    b.putExtra("Uniqid", "geom");
                    startActivity(b);
                }
                if (model.getWord().contains("Reálná")) {
                    Intent b = new Intent(MainMat.this, Logika.class);
                    b.putExtra("Uniqid", "real");
                    startActivity(b);
                }
                if (model.getWord().contains("Logar")) {
                    Intent b = new Intent(MainMat.this, Logika.class);
                    b.putExtra("Uniqid", "log");
                    startActivity(b);
                }
                if (model.getWord().contains("Racion")) {
                    Intent b = new Intent(MainMat.this, Logika.class);
                    b.putExtra("Uniqid", "racio");
                    startActivity(b);
                }
                if (model.getWord().contains("Procenta")) {
                    Intent b = new Intent(MainMat.this, Logika.class);
                    b.putExtra("Uniqid", "proc");
                    startActivity(b);
                }
                if (model.getWord().contains("Diferenciální")) {
                    Intent b = new Intent(MainMat.this, Logika.class);
                    b.putExtra("Uniqid", "int");
                    startActivity(b);
                }
                if (model.getWord().contains("Komplexní")) {
                    Intent b = new Intent(MainMat.this, Logika.class);
                    b.putExtra("Uniqid", "komp");
                    startActivity(b);
                }
                if (model.getWord().contains("Finanční")) {
                    Intent b = new Intent(MainMat.this, Logika.class);
                    b.putExtra("Uniqid", "fin");
                    startActivity(b);
                }
                if (model.getWord().contains("Kombinatorika")) {
                    Intent b = new Intent(MainMat.this, Logika.class);
                    b.putExtra("Uniqid", "kom");
                    startActivity(b);
                }
                if (model.getWord().contains("Nekonečná posloupnost")) {
                    Intent b = new Intent(MainMat.this, Logika.class);
                    b.putExtra("Uniqid", "nek");
                    startActivity(b);
                }
                if (model.getWord().contains("Statistika")) {
                    Intent b = new Intent(MainMat.this, Logika.class);
                    b.putExtra("Uniqid", "sta");
                    startActivity(b);
                }
                if (model.getWord().contains("rozklad")) {
                    // This branch opens Obrazkova instead of Logika.
                    Intent b = new Intent(MainMat.this, Obrazkova.class);
                    b.putExtra("Uniqid", "sta");
                    startActivity(b);
                }
                if (model.getWord().contains("Vlastnosti rovnosti")) {
                    Intent b = new Intent(MainMat.this, Logika.class);
                    b.putExtra("Uniqid", "vla");
                    startActivity(b);
                }
                if (model.getWord().contains("Stereometrie")) {
                    Intent b = new Intent(MainMat.this, Logika.class);
                    b.putExtra("Uniqid", "ste");
                    startActivity(b);
                }
                if (model.getWord().contains("Pravděpodobnost")) {
                    Intent b = new Intent(MainMat.this, Logika.class);
                    b.putExtra("Uniqid", "pra");
                    startActivity(b);
                }
                if (model.getWord().contains("Posloupnosti")) {
                    Intent b = new Intent(MainMat.this, Logika.class);
                    b.putExtra("Uniqid", "posl");
                    startActivity(b);
                }
                if (model.getWord().contains("Planiometrie")) {
                    Intent b = new Intent(MainMat.this, Logika.class);
                    b.putExtra("Uniqid", "plan");
                    startActivity(b);
                }
                if (model.getWord().contains("Kvadratické útvary")) {
                    Intent b = new Intent(MainMat.this, Logika.class);
                    b.putExtra("Uniqid", "kva");
                    startActivity(b);
                }
                if (model.getWord().contains("Goniom")) {
                    Intent b = new Intent(MainMat.this, Logika.class);
                    b.putExtra("Uniqid", "gon");
                    startActivity(b);
                }
                if (model.getWord().contains("Důkazy")) {
                    Intent b = new Intent(MainMat.this, Logika.class);
                    b.putExtra("Uniqid", "duk");
                    startActivity(b);
                }
                if (model.getWord().contains("etrie 2")) {
                    Intent b = new Intent(MainMat.this, Logika.class);
                    b.putExtra("Uniqid", "uv");
                    startActivity(b);
                }
                if (model.getWord().contains("Převody")) {
                    Intent b = new Intent(MainMat.this, Prevody.class);
                    b.putExtra("Uniqid", "prev");
                    startActivity(b);
                }
                if (model.getWord().contains("Určitý")) {
                    // "Určitý" and "Diferenciální" pass the same "int" extra, but to different
                    // activities.
                    Intent b = new Intent(MainMat.this, Integral.class);
                    b.putExtra("Uniqid", "int");
                    startActivity(b);
                }
                if (model.getWord().contains("Vektor")) {
                    Intent b = new Intent(MainMat.this, Vektor.class);
                    b.putExtra("Uniqid", "vektor");
                    startActivity(b);
                }
                if (model.getWord().contains("geometrie 1")) {
                    // Vektor serves both the "Vektor" and the "geometrie 1" titles; the "Uniqid"
                    // extra tells them apart.
                    Intent b = new Intent(MainMat.this, Vektor.class);
                    b.putExtra("Uniqid", "an");
                    startActivity(b);
                }
            }
        });
        // Registers this activity for the adapter's edit callbacks, onEditStarted and
        // onEditFinished, which drive the progress-bar fade.
        mAdapter.addCallback(this);

        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerView.setAdapter(mAdapter);
        // The "nechci" flag is written by the zeptat2 dialog and read only here. A changed answer
        // therefore affects the ad request only the next time this activity is created.
        boolean nechci = prefes.getBoolean("nechci", false);
        if (nechci) {
            Bundle extras = new Bundle();
            // The AdMob network extra npa=1 asks for non-personalised ads. Without this bundle the
            // request is built with default settings.
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        } else {
            adRequest = new AdRequest.Builder().build();
        }
        mAdView.loadAd(adRequest);
        // The bottom navigation is made visible only from this callback. If no ad loads, this code
        // never changes the bar's visibility.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                bottomNavigationView.setVisibility(View.VISIBLE);
            }
        });

        mModels = new ArrayList<>();
        String[] kapitoly = getResources().getStringArray(R.array.chapter);
        // Each chapter string gets its array index i and a counter j that runs one higher. For
        // example, the first entry is built with 0 and 1, and the third with 2 and 3.
        for (int i = 0, j=1; i < kapitoly.length; i++, j++) {
            mModels.add(new WordModel(i,j,kapitoly[i]));
        }
        // The adapter applies the list on commit and orders it with COMPARATOR, not by insertion
        // order.
        mAdapter.edit()
                .replaceAll(mModels)
                .commit();
        // This local shadows the bottomNavigationView field and is looked up by the same id.
        BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_navigation);
        Menu menu = bottomNavigationView.getMenu();
        // Index 1 is checked so the bar marks this screen's entry as current. The handler below
        // reacts only to home and oblibene; any other id just returns true.
        MenuItem menuItem = menu.getItem(1);
        menuItem.setChecked(true);
        bottomNavigationView.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.home:
                                Intent intent=new Intent(MainMat.this,MainActivity.class);
                                startActivity(intent);
                                // Passing 0, 0 turns off the enter and exit animations, so
                                // switching tabs shows no transition.
                                overridePendingTransition(0, 0);
                                break;
                            case R.id.oblibene:
                                Intent intent2=new Intent(MainMat.this,Favorites.class);
                                startActivity(intent2);
                                overridePendingTransition(0, 0);
                                break;
                        }
                        // Returning true, even for ids not handled above, lets the bar show the
                        // tapped item as selected.
                        return true;
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.settings, menu);
        MenuItem searchItem = menu.findItem(R.id.search);
        // The action view is the SearchView set on the search menu item. Registering this activity
        // as its listener sends every text change to onQueryTextChange.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setQueryHint(getResources().getString(R.string.hledat));
        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            startActivity(new Intent(this, O_aplikaci.class));
            return true;
        } else if (id == R.id.license) {
            Intent intent = new Intent(this, OssLicensesMenuActivity.class);
            intent.putExtra("title", getString(R.string.licence));
            startActivity(intent);
            return true;
        } else if (id == R.id.zeptat) {
            // show() does not wait for an answer, so both consent dialogs are opened back to back
            // and stack rather than appearing one after the other.
            zeptat();
            zeptat2();
            return true;
        } else if (id == R.id.action_rate_me) {
            Intent intent = null;
            // The market: URI opens a store app if one is installed. When nothing can handle it,
            // startActivity throws ActivityNotFoundException, and the web URL for the same package
            // name is opened instead.
            try {
                // Zkusíme otevřít Google Play
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.getPackageName()));
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // Zkusíme s google play nastartovat web rozcestník
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName()));
                startActivity(intent);
            }

            return true;
        } else if (id == R.id.buy) {
            try {
                // Same store-app-then-web fallback as the rating item, but for a fixed package id
                // rather than this app's own.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.tabulkydokapsy_pro")));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.tabulkydokapsy_pro")));
            }
            return true;
        }

        // Ids not matched above fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }
    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling. The list is already
        // filtered on every text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Always filters the full mModels, never what the adapter currently shows, so deleting
        // characters widens the result again.
        List<WordModel> filteredModelList = filter(mModels, newText);
        mAdapter.edit()
                .replaceAll(filteredModelList)
                .commit();
        return true;
    }

    private void zeptat() {
        final SharedPreferences prefes = PreferenceManager.getDefaultSharedPreferences(this);
        // setCanceledOnTouchOutside(false) blocks taps outside, but the dialog can still be
        // cancelled with back. That dismisses it without writing "firebase" or "secondtime".
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Tato aplikace používá analytické funkce, aby mohly chyby být rechleji opraveny");
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setMessage(getString(R.string.tipy3));
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Ne, nechci poskytovat anonymní data", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                SharedPreferences.Editor edit = prefes.edit();
                // "secondtime" is set whichever button is pressed; "firebase" stores the answer.
                edit.putBoolean("firebase", false);
                edit.putBoolean("secondtime", true);
                edit.apply();

            }
        });
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ano, chci poskytovat anonymní data", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        SharedPreferences.Editor edit = prefes.edit();
                        edit.putBoolean("firebase", true);
                        edit.putBoolean("secondtime", true);
                        edit.apply();
                    }
                }
        );
        alertDialog.show();

    }
        private void zeptat2() {
            final SharedPreferences prefes = PreferenceManager.getDefaultSharedPreferences(this);
            // Three-button ad consent dialog. As in zeptat, backing out dismisses it without
            // writing any preference.
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle("Na ochraně soukromí nám záleží. Tato aplikace je zdarma díky reklamám.");
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setMessage(getString(R.string.tipy2));
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Ne, chci vidět reklamy, které jsou nejsou personalizované", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    SharedPreferences.Editor edit = prefes.edit();
                    edit.putBoolean("reklama", true);
                    // This button sets "nechci" and "Ano" sets it back to false; every button here
                    // sets "reklama".
                    edit.putBoolean("nechci", true);
                    edit.apply();

                    dialog.dismiss();
                }
            });
            // The neutral button leaves "nechci" as it was. After dismissing, it opens the store
            // page for the listed package, first through a store app and then through the web URL
            // if no app handles market: links.
            alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Nechci vidět žádné reklamy. Chci zakoupit verzi bez reklam", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    SharedPreferences.Editor edit = prefes.edit();
                    edit.putBoolean("reklama", true);
                    edit.apply();
                    dialog.dismiss();
                    try {
                        // Zkusíme otevřít Google Play
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.tabulkydokapsy_pro")));
                    } catch (ActivityNotFoundException e) {
                        // Zkusíme s google play nastartovat web rozcestník
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.tabulkydokapsy_pro")));
                    }
                }
            });
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ano, chci vidět relevantní reklamy", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            SharedPreferences.Editor edit = prefes.edit();
                            edit.putBoolean("reklama", true);
                            edit.putBoolean("nechci", false);
                            edit.apply();
                             dialog.dismiss();

                        }
                    }
            );
            alertDialog.show();

        }

    /**
     * Keeps a model if its title contains the query, ignoring case, or if the decimal text of its
     * rank contains the query. For example, query "1" keeps ranks 1, 10 to 19, 21 and so on. An
     * empty query keeps every model, because every string contains "". The result keeps the input
     * order; the adapter sorts it anyway.
     */
    private static List<WordModel> filter(List<WordModel> models,String query) {
        // Lowercasing both the query and each title makes typed case irrelevant. The rank string
        // is digits only, so it needs no lowercasing.
        query = query.toLowerCase();

        final List<WordModel> filteredModelList = new ArrayList<>();
        for (WordModel model : models) {
            final String text = model.getWord().toLowerCase();
            String rank = String.valueOf(model.getRank());
            if (text.contains(query) || rank.contains(query)) {
                filteredModelList.add(model);

            }
        }

        return filteredModelList;
    }
    /**
     * Orders models by ascending rank. For ranks 3 and 7 the difference is -4 and signum gives -1,
     * so 3 sorts first; equal ranks compare as 0.
     */
    private static final Comparator<WordModel> COMPARATOR = new SortedListAdapter.ComparatorBuilder<WordModel>()
            .setOrderForModel(WordModel.class, new Comparator<WordModel>() {
                @Override
                public int compare(WordModel a, WordModel b) {
                    return Integer.signum(a.getRank() - b.getRank());
                }
            })
            .build();

    @Override
    public void onEditStarted() {
        // A hidden bar is first made visible at alpha 0, so the fade-in starts from transparent
        // instead of jumping to full opacity.
        if (mBinding.editProgressBar.getVisibility() != View.VISIBLE) {
            mBinding.editProgressBar.setVisibility(View.VISIBLE);
            mBinding.editProgressBar.setAlpha(0f);
        }

        // Cancelling a running fade-out matters here. Its listener records the cancel, so its
        // onAnimationEnd does not hide the bar that is now fading back in.
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }

        // Given a single target value, the animator runs from the bar's current alpha to 1, so an
        // interrupted fade-out turns back without a jump.
        mAnimator = ObjectAnimator.ofFloat(mBinding.editProgressBar, View.ALPHA, 1f);
        mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimator.start();

        //Make the recycler view appear as disabled.
        mBinding.recyclerView.animate().alpha(.5f);
    }

    @Override
    public void onEditFinished() {
        // Jumps to the first row so the newly filtered and sorted list is shown from the top.
        mBinding.recyclerView.scrollToPosition(0);

        //Cancel the 'disabled' effect from the recycler view.
        mBinding.recyclerView.animate().alpha(1f);

        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }

        // Fades the bar from its current alpha to 0. The bar becomes GONE only when this fade
        // completes.
        mAnimator = ObjectAnimator.ofFloat(mBinding.editProgressBar, View.ALPHA, 0f);
        mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // Animator.cancel() also calls onAnimationEnd, so this flag is what stops a cancelled
        // fade-out from setting the bar to GONE. Only a fade that runs all the way to alpha 0
        // hides the bar.
        mAnimator.addListener(new AnimatorListenerAdapter() {

            // A new listener, with the flag false, is created for every fade-out, so a cancel
            // affects only the animation it belongs to.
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
        mAnimator.start();
    }
}
