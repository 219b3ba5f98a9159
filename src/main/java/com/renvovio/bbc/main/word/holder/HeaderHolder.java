/*
 * Renders a header row by putting the item's word text into the single title view of the header
 * layout; the position is not used.
 */
package com.renvovio.bbc.main.word.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvovio.bbc.R;
import com.renvovio.bbc.main.word.bean.Words;

public class HeaderHolder extends BaseWordHolder<Words>{
    private TextView title ;
    public HeaderHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_header_item,parent,false));
        title=itemView.findViewById(R.id.type);
    }

    @Override
    public void bind(Words word, int position) {
        title.setText(word.getWord());
    }
}
