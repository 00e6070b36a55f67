package com.garledex.honza.tabulkydokapsy;

/**
 * One picture of the Obrazkova list, held by its drawable resource id.
 */
public class Oblazek {

    private int mImageDrawable;

    public Oblazek(int mImageDrawable) {
        this.mImageDrawable = mImageDrawable;
    }

    public int getmImageDrawable() {
        return mImageDrawable;
    }
}
