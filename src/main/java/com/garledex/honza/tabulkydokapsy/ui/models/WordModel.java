package com.garledex.honza.tabulkydokapsy.ui.models;

/**
 * One row of the chapter lists: its title and the rank that orders it.
 */
public class WordModel {

    private final int mId;
    private final int mRank;
    private final String mWord;

    public WordModel(int id, int rank, String word) {
        mId = id;
        mRank = rank;
        mWord = word;
    }

    public int getRank() {
        return mRank;
    }

    public String getWord() {
        return mWord;
    }
}
