/*
 * Sorted RecyclerView adapter for WordModel items. Row order comes from the comparator passed to
 * the constructor. Each row is inflated through ItemKapitolaBinding into a WordViewHolder that
 * shares this adapter's one listener.
 */
package com.garledex.honza.tabulkydokapsy.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.github.wrdlbrnft.sortedlistadapter.SortedListAdapter;
import com.garledex.honza.tabulkydokapsy.databinding.ItemKapitolaBinding;
import com.garledex.honza.tabulkydokapsy.ui.adapter.viewholder.WordViewHolder;
import com.garledex.honza.tabulkydokapsy.ui.models.WordModel;

import java.util.Comparator;

public class ExampleAdapter extends SortedListAdapter<WordModel> {

    /**
     * Callback given to every view holder to report which WordModel was clicked.
     */
    public interface Listener {
        void onExampleModelClicked(WordModel model);
    }

    private final Listener mListener;

    public ExampleAdapter(Context context, Comparator<WordModel> comparator, Listener listener) {
        super(context, WordModel.class, comparator);
        mListener = listener;
    }

    @Override
    @NonNull
    protected ViewHolder<? extends WordModel> onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // Every view type gets the same layout. It is not attached to the parent because
        // RecyclerView adds the row itself.
        final ItemKapitolaBinding binding = ItemKapitolaBinding.inflate(inflater, parent, false);
        return new WordViewHolder(binding, mListener);
    }
}
