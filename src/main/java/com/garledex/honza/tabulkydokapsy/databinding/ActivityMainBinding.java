/*
 * Looks up the progress view, the list and the toolbar of an inflated screen once by id and keeps
 * them in final fields, so callers reach them without their own lookups. bind wraps any root view,
 * and a subclass reuses the protected constructor for a layout with the same ids.
 */
package com.garledex.honza.tabulkydokapsy.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.garledex.honza.tabulkydokapsy.R;

/**
 * Binding of activity_main, written by hand the way the data-binding compiler generates it.
 */
public class ActivityMainBinding extends ViewDataBinding {
    public final View editProgressBar;
    public final RecyclerView recyclerView;
    public final Toolbar toolBar;

    protected ActivityMainBinding(View root) {
        super(root);
        // findViewById returns null for an id the layout lacks, and the field then stays null.
        this.editProgressBar = root.findViewById(R.id.edit_progress_bar);
        this.recyclerView = root.findViewById(R.id.recycler_view);
        this.toolBar = root.findViewById(R.id.tool_bar);
    }

    public static ActivityMainBinding bind(View view) {
        return new ActivityMainBinding(view);
    }
}
