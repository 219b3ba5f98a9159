/*
 * Shows one word passed in through the launching Intent: its spelling, phonetic key, meaning,
 * pronunciation audio and up to three text sections. It also lets the user add the word to the
 * local word store or remove it. initView reads the word from the Intent, wires the click
 * handlers, inflates the three section views and creates the repository, and initData fills the
 * views from those fields, so it needs them set first. The favorited flag comes from a repository
 * lookup in initData and decides whether a tap on the favorite icon deletes or inserts. It is
 * flipped only when that repository call returns true.
 */
package com.renvovio.bbc.main.word;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.base.common.activity.base.BaseActivity;
import com.renvovio.bbc.R;
import com.renvovio.bbc.greendao.WordEntity;
import com.renvovio.bbc.greendao.WordRepository;
import com.renvovio.bbc.main.word.bean.Words;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class WordDetailActivity extends BaseActivity{

    private final String TAG = "WordDetailActivity";

    @BindView(R.id.nav_back)
    ImageView mBackView;
    @BindView(R.id.nav_title)
    TextView mTitleView;

    @BindView(R.id.e)
    TextView mWord;               //单词
    @BindView(R.id.voice)
    ImageView mVoice;             //声音
    @BindView(R.id.b)
    TextView mPronance;           //音标
    @BindView(R.id.c)
    TextView mMeans;              //中文释义
    @BindView(R.id.favorite)
    ImageView mFavorite;          //收藏到生词
    @BindView(R.id.body)
    LinearLayout mView;           //body





    private Words word;
    private WordRepository wordDao;

    /**
     * Created together with the activity so initData can give it a data source; every tap on the
     * voice icon reuses this one player, which onDestroy releases.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();

    /**
     * True when the repository held an entry with this spelling at load time or after a successful
     * insert; toggleFavorite branches on it.
     */
    private boolean favorited;

    /**
     * The word travels in the Intent under "key_word", which initView reads back as a Parcelable.
     * FLAG_ACTIVITY_NEW_TASK is added when the caller is not an Activity, since starting an
     * activity from a non-activity context requires a task to launch into.
     */
    public static void start(Context context, Words word){

        Intent intent = new Intent(context, WordDetailActivity.class);
        intent.putExtra("key_word", word);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return  R.layout.activity_word_detail;
    }

    @Override
    protected void initData() {
        if (mWord == null && word == null){
            return;
        }
        // Without a word from the Intent nothing below can run, so the screen keeps its empty
        // layout.
        if (word == null){
            return;
        }
        mWord.setText(word.getWord());
        mMeans.setText(word.getMeaning());
        // Normally already created by initView; this covers the case where it was not.
        if (wordDao == null){
            wordDao = new WordRepository(this);
        }
        if (wordDao == null){
            return;
        }
        // Any match for the spelling marks the word as saved and picks the selected icon; null or
        // an empty list means unsaved.
        List<WordEntity> wordEntities = wordDao.queryWords(this.word.getWord());
        if (wordEntities != null && wordEntities.size() != 0) {
            mFavorite.setImageResource(R.mipmap.btn_collection_selected);
            favorited = true;
        } else {
            mFavorite.setImageResource(R.mipmap.btn_collection_n);
            favorited = false;
        }
        // Wraps the key in slashes, so a key of abc shows as /abc/.
        mPronance.setText("/" + word.getWordKey() + "/");
        // The audio source is a fixed URL prefix plus getSpeakUrl() plus .mp3, prepared
        // asynchronously. Any exception here is swallowed, so the rest of the page still fills.
        try {
            mediaPlayer.setDataSource("http://dict.youdao.com/dictvoice?audio="
                    + word.getSpeakUrl() + ".mp3");
            Log.d(TAG, "http://dict.youdao.com/dictvoice?audio="
                    + word.getSpeakUrl() + ".mp3");
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // ignored
        }
        List<Words.ListBean> list = word.getList();
        StringBuffer example = new StringBuffer();
        StringBuffer phrase = new StringBuffer();
        StringBuffer synonym = new StringBuffer();
        // getList() must not be null, since the loop dereferences it. Type 1 goes to examples, 2
        // to phrases and 3 to synonyms, and other types are dropped. Each entry adds its content,
        // a newline, its label and a blank line.
        for(Words.ListBean bean : list){
            if (bean.getType() == 1){
                example.append(bean.getContent() + "\n" +bean.getLabel() + "\n" + "\n");
            }
            if (bean.getType() == 2){
                phrase.append(bean.getContent() + "\n" +bean.getLabel() + "\n" + "\n");
            }
            if (bean.getType() == 3){
                synonym.append(bean.getContent() + "\n" +bean.getLabel() + "\n" + "\n");
            }
        }
        // A section is added to the body only when at least one entry had its type, so an empty
        // section shows no heading.
        if (!TextUtils.isEmpty(example)){
            TextView textView = exampleView.findViewById(R.id.text);
            textView.setText(example);
            mView.addView(exampleView);
        }

        if (!TextUtils.isEmpty(phrase)){
            TextView textView = phraseView.findViewById(R.id.text);
            textView.setText(phrase);
            mView.addView(phraseView);
        }
        if (!TextUtils.isEmpty(synonym)){
            TextView textView = synonymView.findViewById(R.id.text);
            textView.setText(synonym);
            mView.addView(synonymView);
        }

    }

    /**
     * Inflated in initView without a parent, each from the same body layout with its own title;
     * initData sets their text and adds them to mView.
     */
    private View exampleView, phraseView, synonymView;

    @Override
    protected void initView() {
        // getParcelableExtra gives null when the extra is absent, which initData then treats as
        // having no word.
        Intent intent = getIntent();
        if (intent != null){
            word = intent.getParcelableExtra("key_word");
        }

        mBackView.setOnClickListener((View v) -> onBackClick(v));
        mTitleView.setText("单词详情");

        mVoice.setOnClickListener((View v) -> playVoice(v));
        mFavorite.setOnClickListener((View v) -> toggleFavorite(v));

        exampleView = LayoutInflater.from(this).inflate(R.layout.word_detail_body_layout, null);
        TextView exampleTitle = exampleView.findViewById(R.id.title);
        exampleTitle.setText("例句");

        phraseView = LayoutInflater.from(this).inflate(R.layout.word_detail_body_layout, null);
        TextView phraseTitle = phraseView.findViewById(R.id.title);
        phraseTitle.setText("短语");

        synonymView = LayoutInflater.from(this).inflate(R.layout.word_detail_body_layout, null);
        TextView synonymTitle = synonymView.findViewById(R.id.title);
        synonymTitle.setText("近义词");

        wordDao = new WordRepository(this);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void playVoice(View v) {
        mediaPlayer.start();
    }

    /**
     * Deletes by spelling when the word is saved, otherwise inserts the entity built by
     * Words.parseWord. The icon and the flag change only when the repository returns true, and a
     * short toast reports either outcome.
     */
    private void toggleFavorite(View v) {
        String msg;
        if (favorited) {
            if (wordDao.deleteWordByName(word.getWord())) {
                mFavorite.setImageResource(R.mipmap.btn_collection_n);
                msg = "已从生词本中移除";
                favorited = false;
            } else {
                msg = "移除失败";
            }
        } else {
            if (wordDao.insertWord(Words.parseWord(word))) {
                mFavorite.setImageResource(R.mipmap.btn_collection_selected);
                msg = "添加到生词本";
                favorited = true;
            } else {
                msg = "添加失败";
            }
        }
        Toast.makeText(mFavorite.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player's resources; the field is then nulled so nothing reuses the released
        // player.
        mediaPlayer.release();
        mediaPlayer = null;
    }

    @Override
    public void onPause() {
        super.onPause();  // 保证onPause()被调用
        MobclickAgent.onPause(this); // 在onPause 方法中调用，统计  Activity时长等指标
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with the onPause call so the analytics session covers time spent on this screen.
        MobclickAgent.onResume(this);
    }

}
