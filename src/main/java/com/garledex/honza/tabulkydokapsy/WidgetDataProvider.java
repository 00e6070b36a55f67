/*
 * Supplies a collection widget's rows: WidgetService creates it, and getCount and getViewAt serve
 * the six constant strings copied into mCollection when the object is built, one black-text
 * list_item_3 row each.
 */
package com.garledex.honza.tabulkydokapsy;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WidgetDataProvider implements RemoteViewsService.RemoteViewsFactory {

    String strings[] = {"Boltzmannova konstanta   k = 1,380 648 52×10⁻²³ J·K-1",
            "Normální tíhové zrychlení   gₙ = 9,806 65 m.s⁻²",
            "Gravitační konstanta    ϰ = 6,674 08 ×10⁻¹¹  N.m².kg⁻²",
            "Avogadrova konstanta   NA = 6,023×10²³",
            "Planckova konstanta   h = 6,626 070 15×10⁻³⁴ J·s"
            ,"Klidová hmotnost neutronu   mₙ = 1,674 927×10⁻²⁷ kg"
    };


    /**
     * Kept so getViewAt can read the package name and resources.
     */
    Context mContext = null;

    List<String> mCollection = new ArrayList<>(Arrays.asList(strings));


    public WidgetDataProvider(Context context, Intent intent) {
        mContext = context;
    }


    @Override
    public void onCreate() {
        initData();
    }

    @Override
    public void onDataSetChanged() {
        initData();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public int getCount() {
        return mCollection.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        RemoteViews view = new RemoteViews(mContext.getPackageName(), R.layout.list_item_3);
        // The host passes a position in 0..getCount()-1, which indexes mCollection directly.
        view.setTextViewText(android.R.id.text1, mCollection.get(position));
        view.setTextColor(android.R.id.text1, mContext.getResources().getColor(R.color.black));
        return view;
    }



    @Override
    public RemoteViews getLoadingView() {
        // Returning null lets the widget host use its default loading view.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, which fits hasStableIds because the list is never
        // reordered.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Copies the array into a new ArrayList sized to its length, so the result can grow, unlike
     * the Arrays.asList view.
     */
    public static List<String> toList(String[] strings) {
        List<String> l = new ArrayList<String>(strings.length);
        l.addAll(Arrays.asList(strings));
        return l;
    }

    private void initData() {

    }

}
