/*
 * Shows a Words item as a row with its text, meaning, a play-audio icon and a favorite icon tied
 * to the local word database. Bind asks the repository whether the word is already stored, which
 * sets the icon and the favorite flag, and reloads this holder's MediaPlayer with the word's
 * dictionary audio URL. Tapping the favorite icon inserts or deletes the word, and the flag and
 * icon flip only when the repository reports success.
 */
package com.renvovio.bbc.main.word.holder;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvovio.bbc.R;
import com.renvovio.bbc.greendao.WordEntity;
import com.renvovio.bbc.greendao.WordRepository;
import com.renvovio.bbc.main.word.bean.Words;

import java.util.List;

public class WordHolder extends BaseWordHolder<Words> {
    private final String tag="WordHolder";
    private MediaPlayer player=new MediaPlayer();
    private ImageView voiceView,favoriteView;
    private TextView wordText,meanText;
    private WordRepository wordDao;
    private Context context;
    /**
     * Mirrors whether the bound word is in the repository; bind sets it, and toggleFavorite
     * changes it only on success.
     */
    private boolean favorite;

    private void playVoice(View view) {
        if(player!=null){
            player.start();
        }
    }

    /**
     * When favored, deletes by word text; otherwise inserts a converted WordEntity. A false result
     * leaves the flag and icon unchanged and only shows a failure toast.
     */
    private void toggleFavorite(Words word,View view) {
        if(favorite){
            if(wordDao.deleteWordByName(word.getWord())){
                favoriteView.setImageResource(R.mipmap.btn_collection_n);
                Toast.makeText(favoriteView.getContext(),"已从生词本中移除",Toast.LENGTH_SHORT).show();
                favorite=false;
            }else {
                Toast.makeText(favoriteView.getContext(),"移除失败",Toast.LENGTH_SHORT).show();
            }
        }else {
            if(wordDao.insertWord(Words.parseWord(word))){
                favoriteView.setImageResource(R.mipmap.btn_collection_selected);
                favorite=true;
                Toast.makeText(favoriteView.getContext(),"添加到生词本",Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(favoriteView.getContext(),"添加失败",Toast.LENGTH_SHORT).show();
            }
        }
    }

    public WordHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_word_item, parent, false));
        context=itemView.getContext();
        // Each holder opens its own repository on the row's context.
        wordDao=new WordRepository(context);
        wordText=itemView.findViewById(R.id.word);
        meanText=itemView.findViewById(R.id.means);
        voiceView=itemView.findViewById(R.id.voice);
        favoriteView=itemView.findViewById(R.id.favorite);
        favoriteView.setVisibility(View.VISIBLE);
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {}

            @Override
            public void onViewDetachedFromWindow(View v) {}
        });
    }

    @Override
    public void bind(Words word, int position) {
        wordText.setText(word.getWord());
        meanText.setText(word.getMeaning());
        // Any non-empty result for this word text counts as favored.
        final List<WordEntity> list = wordDao.queryWords(word.getWord());
        if(list.size()==0){
            favoriteView.setImageResource(R.mipmap.btn_collection_n);
            favorite=false;
        }else {
            favoriteView.setImageResource(R.mipmap.btn_collection_selected);
            favorite=true;
        }
        try {
            // Reset clears the previous word's source so a recycled holder can take a new one.
            // Errors while loading are ignored and the row still binds.
            player.reset();
            player.setDataSource("http://dict.youdao.com/dictvoice?audio=" + word.getWord()+"&type=2.mp3");
            Log.d(tag, "http://dict.youdao.com/dictvoice?audio="+word.getWord()+"&type=2.mp3");
            player.prepareAsync();
        } catch (Exception e) {
        }
        voiceView.setOnClickListener(view -> playVoice(view));
        favoriteView.setOnClickListener(view -> toggleFavorite(word,view));
    }
}
