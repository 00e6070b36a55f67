/*
 * Holds one ItemKapitolaBinding row for the sorted adapter. The click listener is set once when
 * the holder is built, and the model is set again on every bind.
 */
package com.garledex.honza.tabulkydokapsy.ui.adapter.viewholder;

import android.support.annotation.NonNull;

import com.github.wrdlbrnft.sortedlistadapter.SortedListAdapter;
import com.garledex.honza.tabulkydokapsy.databinding.ItemKapitolaBinding;
import com.garledex.honza.tabulkydokapsy.ui.adapter.ExampleAdapter;
import com.garledex.honza.tabulkydokapsy.ui.models.WordModel;

public class WordViewHolder extends SortedListAdapter.ViewHolder<WordModel> {

    private final ItemKapitolaBinding mBinding;

    public WordViewHolder(ItemKapitolaBinding binding, ExampleAdapter.Listener listener) {
        super(binding.getRoot());
        // The listener is fixed for the holder's whole life, so it is set here instead of in
        // performBind.
        binding.setListener(listener);
        mBinding = binding;
    }

    @Override
    protected void performBind(@NonNull WordModel item) {
        // This runs on each rebind, so a recycled holder shows the new item.
        mBinding.setModel(item);
    }
}
