/*
 * Shows one of six reference tables, chosen by the "Uniqid" intent extra, in a ListView. Each
 * table is built from parallel string-array resources. onCreate loads those arrays into activity
 * fields, sets the title, hides unneeded header blocks and sets kor. The inner adapter later reads
 * kor to pick a row layout and decide how many of the arrays each row shows. favoriteKey, also set
 * per table, is the SharedPreferences key under which the star in the options menu stores the
 * table title. An interstitial ad is requested at creation and may be shown when the activity is
 * destroyed.
 */
package com.garledex.honza.tabulkydokapsy;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

/**
 * Activity whose onCreate must fill kor, favoriteKey and the column arrays before the list adapter
 * or the options menu read them.
 */
public class TestActivity extends AppCompatActivity {

	Toolbar toolbar;
	GridView gridView;
	ListView listview;
	/**
	 * Parallel column arrays. Row i of the list reads index i of each one, so every array a table
	 * uses must be at least as long as values.
	 */
	String[] values;
	String[] values1;
	String[] values15;
	String[] values2;
	String[] values3;
	Integer number;
	TextView dopl;
	TextView dopl2;
	TextView dopl3;
	String[] jednotky;
	/**
	 * Table tag set in onCreate. getView matches it with contains, so "kla" matches no branch and
	 * falls through to the list_item_2 layout.
	 */
	private String kor;
	private InterstitialAd mInterstitialAd;
	private AdRequest adRequest;
	/**
	 * Upper bound for the random draw in onDestroy. With 2 the ad is shown on about half of the
	 * destroys where it has loaded.
	 */
	Integer adChance;
	private Random rng;
	SharedPreferences sharedPreferences;
	/**
	 * Numeric id for each table, turned into a String to form the preference key. Two tables given
	 * the same id would share one favorite entry.
	 */
	Integer favoriteKey;
	TextView blbo;
	TextView popi1;
	TextView popi2;
	TextView popi3;
	LinearLayout blbol;
	LinearLayout blbol3;
	LinearLayout blbol4;
	private String[] latky;
	/**
	 * Cached result of the last preference lookup. It is refreshed before each use in the menu
	 * methods.
	 */
	String favoriteValue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		setContentView(R.layout.activity_test);

		gridView = findViewById(R.id.gridView1);

		jednotky = getResources().getStringArray(R.array.hlad);

		toolbar = findViewById(R.id.tool_bar);
		blbo = findViewById(R.id.blbo);
		popi1 = findViewById(R.id.blbo1);
		popi2 = findViewById(R.id.blbo2);
		popi3 = findViewById(R.id.blbo3);
		blbol = findViewById(R.id.blbol);
		blbol3 = findViewById(R.id.blbol3);
		blbol4 = findViewById(R.id.blbol893);

		setSupportActionBar(toolbar);

		listview = findViewById(R.id.listacek);

		LayoutInflater inflater = getLayoutInflater();
		// The footer is inflated without a parent. It is attached to the list in most branches
		// below, and some branches first change or hide its text.
		View footer = inflater.inflate(R.layout.footer, null);

		Intent intent = getIntent();

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true); // Up icon
		actionBar.setDisplayShowHomeEnabled(true); // icon or logo

		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

		adChance = 2;
		rng = new Random();
		mInterstitialAd = new InterstitialAd(this);
		// When the "nechci" preference is true, the ad request carries the AdMob network extra
		// npa=1, the library's flag for non-personalized ads. Otherwise it is a default request.
		boolean nechci = prefs.getBoolean("nechci", false);
			if (nechci) {

				Bundle extras = new Bundle();
				extras.putString("npa", "1");
				adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

			} else {

				adRequest = new AdRequest.Builder().build();
			}
		mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		// Loading starts here so the ad has time to become ready before onDestroy checks isLoaded.
		mInterstitialAd.loadAd(adRequest);

		if (intent != null) {
			Bundle extra = intent.getExtras();
			String kniha = extra.getString("Uniqid");
			// The branches are separate ifs, but each compares kniha with equals against a
			// distinct literal, so at most one of them runs. Each branch sets the title, arrays,
			// kor and favoriteKey, and the adapter must be created after these.
			if (kniha.equals("kla_hvezd")) {
				getSupportActionBar().setTitle(R.string.klasif_t);
				values = getResources().getStringArray(R.array.kla_1);
				values1 = getResources().getStringArray(R.array.kla_2);
				values2 = getResources().getStringArray(R.array.kla_3);
				kor = "kla";
				favoriteKey = 69;
				blbol3.setVisibility(View.GONE);
				blbol4.setVisibility(View.GONE);

				// The adapter takes only values, which fixes the row count. The other column
				// arrays are read from the activity's fields by position.
				MySimpleArrayAdapter adapter = new MySimpleArrayAdapter(this, values);
				listview.setAdapter(adapter);
				listview.addFooterView(footer);
			}
			if (kniha.equals("teplota")) {
				getSupportActionBar().setTitle(R.string.teplota_t);
				values = getResources().getStringArray(R.array.te);
				values1 = getResources().getStringArray(R.array.tepl);
				values2 = getResources().getStringArray(R.array.te90);
				popi1.setText(R.string.teplo_pop);
				popi2.setText(R.string.teplo_pop2);
				popi3.setText(R.string.teplo_pop3);
				favoriteKey = 7;
				blbol3.setVisibility(View.GONE);
				blbol4.setVisibility(View.GONE);
				// This text view is looked up in the footer view, not in the activity layout. It
				// is a separate view from the blbo field.
				TextView footerText =footer.findViewById(R.id.blbo);
				footerText.setText(R.string.teplota_pop);
				kor = "teplota";
				MySimpleArrayAdapter adapter = new MySimpleArrayAdapter(this, values);
				listview.setAdapter(adapter);
				listview.addFooterView(footer);
			}
			if (kniha.equals("dul_kon")) {
				getSupportActionBar().setTitle(R.string.preh_t);
				values = getResources().getStringArray(R.array.konstant);
				values1 = getResources().getStringArray(R.array.znacka_);
				// values15 is filled only for this table. Only the dul_kon row layout reads it.
				values15 = getResources().getStringArray(R.array.znacka_pul);
				values2 = getResources().getStringArray(R.array.cislo);
				popi1.setVisibility(View.GONE);
				popi2.setVisibility(View.GONE);
				popi3.setVisibility(View.GONE);
				blbol3.setVisibility(View.GONE);
				favoriteKey = 75;
				blbol4.setVisibility(View.GONE);
				TextView footerText =footer.findViewById(R.id.blbo);
				footerText.setText(R.string.kon_pop);
				kor = "dul_kon";
				MySimpleArrayAdapter adapter = new MySimpleArrayAdapter(this, values);
				listview.setAdapter(adapter);
				listview.addFooterView(footer);
			}
			if (kniha.equals("nabky")) {
				getSupportActionBar().setTitle(R.string.nasobky);
				values = getResources().getStringArray(R.array.naze);
				values1 = getResources().getStringArray(R.array.znack);
				values2 = getResources().getStringArray(R.array.nasobek);
				// values3 is filled only for the nabky and vedlej tables, the two whose row
				// layouts have a fourth column.
				values3 = getResources().getStringArray(R.array.nantou);
				blbol.setVisibility(View.GONE);
				favoriteKey = 6;
				blbol4.setVisibility(View.GONE);
				TextView footerText = footer.findViewById(R.id.blbo);
				footerText.setText(R.string.nasobky_pop);
				kor = "nabky";
				MySimpleArrayAdapter adapter = new MySimpleArrayAdapter(this, values);
				listview.setAdapter(adapter);
				listview.addFooterView(footer);
			}
			if (kniha.equals("vedlej")) {
				getSupportActionBar().setTitle(R.string.vedlej_title);
				values = getResources().getStringArray(R.array.vel);
				values1 = getResources().getStringArray(R.array.nazi);
				values2 = getResources().getStringArray(R.array.znaci);
				values3 = getResources().getStringArray(R.array.vztahy);
				blbol.setVisibility(View.GONE);
				blbol3.setVisibility(View.GONE);
				TextView footerText =footer.findViewById(R.id.blbo);
				// The footer is still added below, but its text is hidden.
				footerText.setVisibility(View.GONE);
				kor = "vedlej";
				favoriteKey = 1;
				MySimpleArrayAdapter adapter = new MySimpleArrayAdapter(this, values);
				listview.setAdapter(adapter);
				listview.addFooterView(footer);
			}
			if(kniha.equals("recka")){
				getSupportActionBar().setTitle(R.string.recka);
				values = getResources().getStringArray(R.array.reck);
				values1 = getResources().getStringArray(R.array.naz);
				values2 = getResources().getStringArray(R.array.cesk);
				blbol4.setVisibility(View.GONE);
				// A long toast is shown each time this table opens.
				Toast.makeText(getApplicationContext(), "Podržením prstu na písmenu ho můžete zkopírovat" , Toast.LENGTH_LONG).show();
				blbol3.setVisibility(View.GONE);
				popi1.setText(R.string.rec);
				popi2.setText(R.string.rec2);
				popi3.setText(R.string.rec3);
				kor = "recka";
				favoriteKey = 79;
				MySimpleArrayAdapter adapter = new MySimpleArrayAdapter(this, values);
				// Unlike the other branches, no footer view is added here.
				listview.setAdapter(adapter);
			}

		}
	}

	@Override
	public void onDestroy() {

		// nextInt(2) returns 0 or 1, so n is 1 or 2. The ad shows only when n equals 2, the
		// activity is not being recreated for a configuration change, and the ad has finished
		// loading.
		int n = rng.nextInt(adChance) + 1;
		if (mInterstitialAd.isLoaded() && !isChangingConfigurations() && n == adChance) {
			mInterstitialAd.show();
			// show() is called before super.onDestroy(). Both branches still end by calling super.
			super.onDestroy();
		} else {
			super.onDestroy();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.favorite, menu);

		MenuItem item = menu.findItem(R.id.favorite);

		// A stored value under this table's key means it is already a favorite, so the full star
		// icon replaces the default one from the menu resource.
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

			// The preference is read again instead of relying on the value cached when the menu
			// was built, so repeated taps alternate correctly.
			favoriteValue = sharedPreferences.getString(favoriteKey.toString(), null);
			if (favoriteValue != null) {
				item.setIcon(R.drawable.ic_hvezda);
				edit.remove(favoriteKey.toString());
				edit.apply();
			} else {
				item.setIcon(R.drawable.ic_hvezda_full);
				// The stored value is the current action bar title, which onCreate set from the
				// table's string resource.
				String nadpis = getSupportActionBar().getTitle().toString();
				edit.putString(favoriteKey.toString(), nadpis);

				edit.apply();
			}

			return true;

		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Row adapter for the table list. Apart from its own values array, it reads the enclosing
	 * activity's column arrays and kor.
	 */
	public class MySimpleArrayAdapter extends ArrayAdapter<String> {
		private final Context context;
		/**
		 * This field shadows the activity's values field. It holds the same array passed in
		 * onCreate.
		 */
		private final String[] values;


		public MySimpleArrayAdapter(Context context, String[] values) {
			super(context, R.layout.list_item1, values);
			this.context = context;
			this.values = values;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row view is inflated on every call. convertView is never consulted.
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
			View rowView;
			TextView textView1;
			TextView textView2;
			TextView textView3;
			// The checks run in order teplota, dul_kon, nabky, vedlej, recka. The first tag that
			// kor contains picks the layout and the number of columns.
			if (kor.contains("teplota")) {
				rowView = inflater.inflate(R.layout.list_item_4, parent, false);
				textView1 = rowView.findViewById(R.id.text1);
				textView2 = rowView.findViewById(R.id.text2);
				textView3 = rowView.findViewById(R.id.text3);
				// Only the first column of the teplota table is passed through Html.fromHtml, so
				// markup in those strings is rendered rather than shown literally.
				textView1.setText(Html.fromHtml(values[position]));
				textView2.setText(values1[position]);
				textView3.setText(values2[position]);

			} else {
				if(kor.contains("dul_kon")) {
					rowView = inflater.inflate(R.layout.list_item_7, parent, false);
					textView1 = rowView.findViewById(R.id.text1);
					textView2 = rowView.findViewById(R.id.text2);
					textView3 = rowView.findViewById(R.id.text3);
					TextView textView21 = rowView.findViewById(R.id.text21);
					textView1.setText(values[position]);
					textView2.setText(values1[position]);
					// The dul_kon layout has an extra text21 view between the second and third
					// columns, filled from values15.
					textView21.setText(values15[position]);
					textView3.setText(values2[position]);
				}
				else{
					if(kor.contains("nabky")) {
						rowView = inflater.inflate(R.layout.list_item_5, parent, false);
						textView1 = rowView.findViewById(R.id.text1);
						textView2 = rowView.findViewById(R.id.text2);
						textView3 = rowView.findViewById(R.id.text3);
						TextView textView4 = rowView.findViewById(R.id.text4);
						textView1.setText(values[position]);
						textView2.setText(values1[position]);
						textView3.setText(values2[position]);
						textView4.setText(values3[position]);
					}
					else{
						if(kor.contains("vedlej")){
							rowView = inflater.inflate(R.layout.list_item_6, parent, false);
							textView1 = rowView.findViewById(R.id.text1);
							textView2 = rowView.findViewById(R.id.text2);
							textView3 = rowView.findViewById(R.id.text3);
							TextView textView4 = rowView.findViewById(R.id.text4);
							textView1.setText(values[position]);
							textView2.setText(values1[position]);
							textView3.setText(values2[position]);
							textView4.setText(values3[position]);
						}
						else {
							if(kor.contains("recka")){
								rowView = inflater.inflate(R.layout.list_item_9, parent, false);
								textView1 = rowView.findViewById(R.id.text1);
								textView2 = rowView.findViewById(R.id.text2);
								textView3 = rowView.findViewById(R.id.text3);
								textView1.setText(values[position]);
								textView2.setText(values1[position]);
								textView3.setText(values2[position]);
							}
							else {
								// Default three-column layout, reached for the "kla" table.
								rowView = inflater.inflate(R.layout.list_item_2, parent, false);
								textView1 = rowView.findViewById(R.id.text1);
								textView2 = rowView.findViewById(R.id.text2);
								textView3 = rowView.findViewById(R.id.text3);
								textView1.setText(values[position]);
								textView2.setText(values1[position]);
								textView3.setText(values2[position]);
							}
						}
					}
				}
			}
			return rowView;
		}
	}

}
