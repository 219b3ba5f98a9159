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

    /**
     * Binds each view by id into the target's fields; every lookup is required, so a layout
     * missing one of these ids fails here rather than later.
     */
    public SearchActivity_ViewBinding(T target,View source) {
        this.target=target;
        target.mBackView = Utils.a(source,R.id.nav_back,"field 'mBackView'", ImageView.class);
        target.mSearchEdit = Utils.a(source,R.id.search_edit_text,"field 'mSearchEdit'", TextView.class);
        target.mClear= Utils.a(source,R.id.search_edit_cancel,"field 'mClear'", ImageView.class);
        target.mSearch= Utils.findRequiredView(source,R.id.nav_button_layout,"field 'mSearch'");
        target.mVoice = Utils.a(source,R.id.voice,"field 'mVoice'", ImageView.class);
        target.wordText = Utils.a(source,R.id.word,"field 'wordText'", TextView.class);
        target.wordMeanText = Utils.a(source,R.id.mean,"field 'wordMeanText'", TextView.class);
        target.wordSpellText = Utils.a(source,R.id.spell,"field 'wordSpellText'", TextView.class);
        target.favorWordBtn = Utils.a(source,R.id.favorite,"field 'favorWordBtn'", ImageView.class);
        target.mWordsView = Utils.findRequiredView(source,R.id.words,"field 'mWordsView'");
    }
}
