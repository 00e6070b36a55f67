// Stand-in for the open-source licences screen: a list, built in code, of the libraries the app
// uses and their licences, titled by the "title" extra.
package com.google.android.gms.oss.licenses;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class OssLicensesMenuActivity extends AppCompatActivity {

    private static final String[] LIBRARIES = {
            "Android Support Library 28.0.0 (appcompat-v7, design, recyclerview-v7, preference-v7, support-v4)\nApache License 2.0",
            "Android Architecture Components 1.1.1 (lifecycle, core)\nApache License 2.0",
            "Náhrady knihoven v adresáři stubs/ (databáze, reklamy, souhlas s reklamami, analytika, řazený seznam, data binding, tento seznam)\nVlastní kód aplikace",
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setTitle(title);
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, LIBRARIES));
        setContentView(list);
    }
}
