/*
 * ListView adapter that shows one image per Oblazek item. Each item supplies a drawable resource
 * id, and row views are reused when the ListView offers one.
 */
package com.garledex.honza.tabulkydokapsy.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.garledex.honza.tabulkydokapsy.Oblazek;
import com.garledex.honza.tabulkydokapsy.R;

import java.util.ArrayList;
import java.util.List;

public class Obradapter extends ArrayAdapter<Oblazek> {
    private Context mContext;
    private List<Oblazek> obrazky = new ArrayList<>();

    public Obradapter(@NonNull Context context, ArrayList<Oblazek> list) {
        super(context, 0 , list);
        mContext = context;
        // This is the same list passed to super, so getView reads the items the ArrayAdapter
        // counts.
        obrazky = list;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        View listItem = convertView;
        // A row is inflated only when there is no recycled view to reuse; attachToParent is false
        // because the ListView adds the row itself.
        if (listItem == null)
            listItem = LayoutInflater.from(mContext).inflate(R.layout.obr_list,parent,false);

        Oblazek obrazek = obrazky.get(position);

        ImageView image = listItem.findViewById(R.id.oblazek);
        // The image is set on both new and reused rows, so a recycled view never keeps the
        // previous item's picture.
        image.setImageResource(obrazek.getmImageDrawable());


        return listItem;
    }
}
