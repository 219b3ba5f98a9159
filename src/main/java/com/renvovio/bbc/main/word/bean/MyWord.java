/*
 * Pairs a Words item with an edit-mode flag. The flag starts false unless the constructor sets it,
 * and both values can be replaced later through setters.
 */
package com.renvovio.bbc.main.word.bean;

public class MyWord {
    private Words word;
    private boolean mEditMode=false;

    public MyWord(boolean mEditMode, Words word) {
        this.mEditMode = mEditMode;
        this.word = word;
    }

    public Words getWord() {
        return word;
    }

    public boolean isEditMode() {
        return mEditMode;
    }

    public void setEditMode(boolean mEditMode) {
        this.mEditMode = mEditMode;
    }

    public void setWord(Words word) {
        this.word = word;
    }
}
