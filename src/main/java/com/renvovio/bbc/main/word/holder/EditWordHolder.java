/*
 * Shows a stored WordEntity as a row with its text, meaning, a play-audio icon and a checkbox that
 * starts hidden. Each bind records the position and reloads this holder's own MediaPlayer with a
 * dictionary audio URL built from the entity's example text; tapping the icon starts playback.
 * Checkbox changes, whether from the user or from setChecked, go to the registered CheckedListener
 * together with the last bound position.
 */
package com.renvovio.bbc.main.word.holder;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvovio.bbc.R;
import com.renvovio.bbc.greendao.WordEntity;

public class EditWordHolder extends BaseWordHolder<WordEntity> implements CompoundButton.OnCheckedChangeListener {
    private final String tag="MyWordHolder";
    private MediaPlayer player=new MediaPlayer();
    private Context context;
    private TextView wordText,meanText;
    private ImageView voiceView;
    private CheckBox checkBox;
    /**
     * Last bound adapter position, reported with every checkbox change.
     */
    private int position;
    private CheckedListener checkListener;

    private void playVoice(View view) {
        if(player!=null){
            player.start();
        }
    }

    public interface CheckedListener{
        void onItemCheckedChanged( int position,boolean isChecked);
    }

    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE; the constructor starts the box as GONE.
     */
    public void setCheckVisibility(int visibility){
        checkBox.setVisibility(visibility);
    }

    public EditWordHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_word_item, parent, false));
        context=itemView.getContext();
        wordText=itemView.findViewById(R.id.word);
        meanText=itemView.findViewById(R.id.means);
        voiceView=itemView.findViewById(R.id.voice);
        checkBox=itemView.findViewById(R.id.checkbox);
        checkBox.setVisibility(View.GONE);
        checkBox.setOnCheckedChangeListener(this);
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {}

            @Override
            public void onViewDetachedFromWindow(View v) {}
        });
    }

    @Override
    public void bind(WordEntity word, int position) {
        this.position=position;
        wordText.setText(word.getExample());
        meanText.setText(word.getMeaning());
        // Any failure while setting up the player is caught and ignored, so the row still binds,
        // just without audio.
        try {
            // Reset first: a holder rebound to another word takes that word's audio.
            player.reset();
            player.setDataSource("http://dict.youdao.com/dictvoice?audio=" + word.getExample());
            Log.d(tag, "http://dict.youdao.com/dictvoice?audio="+word.getWord()+".mp3");
            player.prepareAsync();
        } catch (Exception e) {
        }
        voiceView.setOnClickListener(view -> playVoice(view));
    }

    public void setCheckListener(CheckedListener checkListener) {
        this.checkListener = checkListener;
    }

    /**
     * CompoundButton notifies onCheckedChanged, and so the listener, only when the state actually
     * changes.
     */
    public void setChecked(boolean checked){
        checkBox.setChecked(checked);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // With no listener set, a check change only updates the box itself.
        if(checkListener!=null){
            checkListener.onItemCheckedChanged(position,isChecked);
        }
    }
}
