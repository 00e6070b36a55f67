/*
 * Binds one row of a chapter list. setModel copies the model's word into the word TextView. A
 * click anywhere on the row's root goes through the callback to _internalCallbackOnClick, which
 * passes the current model to the adapter's listener. setModel and setListener may be called in
 * any order, since a click reads whatever both fields hold at that moment.
 */
package com.garledex.honza.tabulkydokapsy.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garledex.honza.tabulkydokapsy.R;
import com.garledex.honza.tabulkydokapsy.generated.callback.OnClickListener;
import com.garledex.honza.tabulkydokapsy.ui.adapter.ExampleAdapter;
import com.garledex.honza.tabulkydokapsy.ui.models.WordModel;

/**
 * Binding of item_kapitola, written by hand the way the data-binding compiler generates it for
 * android:text="@{model.word}" and android:onClick="@{() -> listener.onExampleModelClicked(model)}".
 */
public class ItemKapitolaBinding extends ViewDataBinding implements OnClickListener.Listener {
    public final TextView word;
    private ExampleAdapter.Listener mListener;
    private WordModel mModel;

    private ItemKapitolaBinding(View root) {
        super(root);
        this.word = root.findViewById(R.id.word);
        // The click handler is attached once, at construction, so rebinding a recycled row only
        // swaps mModel and keeps the same listener object on the view.
        root.setOnClickListener(new OnClickListener(this, 1));
    }

    public static ItemKapitolaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return new ItemKapitolaBinding(inflater.inflate(R.layout.item_kapitola, root, attachToRoot));
    }

    public void setListener(ExampleAdapter.Listener listener) {
        this.mListener = listener;
    }

    public void setModel(WordModel model) {
        this.mModel = model;
        // A null model clears the text rather than throwing.
        word.setText(model == null ? null : model.getWord());
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Without a listener a click does nothing. With one, the model is passed on as it is, even
        // when it is null.
        if (mListener != null) {
            mListener.onExampleModelClicked(mModel);
        }
    }
}
