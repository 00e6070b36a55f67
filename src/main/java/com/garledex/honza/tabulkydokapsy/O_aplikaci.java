/*
 * Shows the about screen with its toolbar as the action bar and the up arrow enabled. popup opens
 * Google Play Services' open-source licenses list.
 */
package com.garledex.honza.tabulkydokapsy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;

public class O_aplikaci extends AppCompatActivity{
    Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_o_aplikaci);
        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * Takes a View, as a layout click handler would. The licence string resource is passed as the
     * "title" extra, which the licenses screen uses as its title.
     */
    public void popup(View view)
    {
        Intent intent = new Intent(this, OssLicensesMenuActivity.class);
        intent.putExtra("title", getString(R.string.licence));
        startActivity(intent);

    }

}
