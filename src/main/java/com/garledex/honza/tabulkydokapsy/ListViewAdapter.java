/*
 * RecyclerView adapter that shows each string of an array as one TextView row. Each bind sets the
 * row text and installs fresh listeners capturing that row's string. A tap opens an activity
 * chosen by substring checks on the text, in a fixed order where the first match wins. A long
 * press is consumed and does nothing.
 */
package com.garledex.honza.tabulkydokapsy;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ListViewAdapter extends RecyclerView.Adapter<ListViewAdapter.ViewHolder> {

    /**
     * The array is kept by reference, not copied; its length sets the item count.
     */
    private String[] mDataset;



    public class ViewHolder extends RecyclerView.ViewHolder {
        private final Context context;
        // each data item is just a string in this case
        public TextView mTextView;


        public ViewHolder(View v) {
            super(v);
            context = itemView.getContext();


            // The item view must itself be a TextView, which onCreateViewHolder ensures by
            // inflating list_item with a TextView root.
            mTextView = (TextView) v;

        }
    }

    public ListViewAdapter(String[] myDataset) {
        mDataset = myDataset;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ListViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                         int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself when laying it out.
        TextView v = (TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mTextView.setText(mDataset[position]);
        // Holders are recycled, so the listeners are replaced on every bind; each one captures the
        // string of the row currently bound.
        final String data = mDataset[position];

        holder.mTextView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning true marks the long press as handled, so releasing the finger does not
                // also fire the click.
                return true;
            }
        });
        holder.mTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The checks are case-sensitive contains tests in this order, so a text holding
                // both "pevných" and "prvků" opens Hustotypevlat. Text matching none of them does
                // nothing.
                if(data.contains("Prvky") || data.contains("element")) {
                    Context context = view.getContext();
                    Intent intent = new Intent(context, Prvky.class);
                    context.startActivity(intent);
                }else if(data.contains("Prvočísla")) {
                    Context context = view.getContext();
                    Intent intent = new Intent(context, Prvocisla.class);
                    context.startActivity(intent);
                }else if(data.contains("pevných")) {
                    Context context = view.getContext();
                    Intent intent = new Intent(context, Hustotypevlat.class);
                    // Hustotypevlat is the only target that receives an extra, "Uniqid" set to
                    // "hutot".
                    intent.putExtra("Uniqid", "hutot");
                    context.startActivity(intent);
                }else if(data.contains("SI")) {
                    Context context = view.getContext();
                    Intent intent = new Intent(context, Zakladnijednotky.class);
                    context.startActivity(intent);
                }else if(data.contains("prvků")) {
                    Context context = view.getContext();
                    Intent intent = new Intent(context, Periodickatabulka.class);
                    context.startActivity(intent);
                }
                else if(data.contains("Konstanty")) {
                    Context context = view.getContext();
                    Intent intent = new Intent(context, Konstantni.class);
                    context.startActivity(intent);
                }
                else if(data.contains("vzorce")) {
                    Context context = view.getContext();
                    Intent intent = new Intent(context, Vzorce.class);
                    context.startActivity(intent);
                }
            }

        });

    }

    // Return the size of the dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataset.length ;
    }



}
