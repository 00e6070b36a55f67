package com.garledex.honza.tabulkydokapsy.databinding;

import android.view.View;

/**
 * Binding of activity_main2, which holds the same views under the same ids as activity_main.
 */
public class ActivityMain2Binding extends ActivityMainBinding {

    private ActivityMain2Binding(View root) {
        super(root);
    }

    public static ActivityMain2Binding bind(View view) {
        return new ActivityMain2Binding(view);
    }
}
