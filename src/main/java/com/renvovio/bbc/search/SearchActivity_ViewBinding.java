/*
 * Binds SearchActivity's view fields by hand in ButterKnife's generated style: the constructor
 * looks up each id in the source view and assigns it to the target, and unbind clears them again.
 * Each view must exist in the layout, and typed lookups must match the declared class, or the
 * Utils calls throw with the quoted field name.
 */
package com.renvovio.bbc.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.bbc.R;

/**
 * SearchActivity的ViewBinding
 */
public class SearchActivity_ViewBinding<T extends  SearchActivity> implements Unbinder {

    protected T target;

    public SearchActivity_ViewBinding(T target,View source) {
        this.target=target;
        target.mBackView = Utils.findRequiredViewAsType(source,R.id.nav_back,"field 'mBackView'", ImageView.class);
        target.mSearchEdit = Utils.findRequiredViewAsType(source,R.id.search_edit_text,"field 'mSearchEdit'", TextView.class);
        target.mClear= Utils.findRequiredViewAsType(source,R.id.search_edit_cancel,"field 'mClear'", ImageView.class);
        // Two fields are plain View, so no type cast is checked for them.
        target.mSearch= Utils.findRequiredView(source,R.id.nav_button_layout,"field 'mSearch'");
        target.mVoice = Utils.findRequiredViewAsType(source,R.id.voice,"field 'mVoice'", ImageView.class);
        target.wordText = Utils.findRequiredViewAsType(source,R.id.word,"field 'wordText'", TextView.class);
        target.wordMeanText = Utils.findRequiredViewAsType(source,R.id.mean,"field 'wordMeanText'", TextView.class);
        target.wordSpellText = Utils.findRequiredViewAsType(source,R.id.spell,"field 'wordSpellText'", TextView.class);
        target.favorWordBtn = Utils.findRequiredViewAsType(source,R.id.favorite,"field 'favorWordBtn'", ImageView.class);
        target.mWordsView = Utils.findRequiredView(source,R.id.words,"field 'mWordsView'");
    }

    @Override
    public void unbind() {
        // Returns early on a second call, because the first call sets target to null; afterwards
        // all of the activity's bound view fields are null.
        T target = this.target;
        if (target == null) {
            return;
        }
        target.mBackView = null;
        target.mSearchEdit = null;
        target.mClear = null;
        target.mSearch = null;
        target.mVoice = null;
        target.wordText = null;
        target.wordMeanText = null;
        target.wordSpellText = null;
        target.favorWordBtn = null;
        target.mWordsView = null;
        this.target = null;
    }
}
