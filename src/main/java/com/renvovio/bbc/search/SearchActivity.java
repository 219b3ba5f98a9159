/*
 * Looks up a typed word over the network and shows its meaning, spelling, audio and favorite state
 * on one screen. Search lowercases the input into the shared WordQuery and asks WordQueryClient.
 * The response callback parses the JSON into that query and posts message 0 or 1 to the handler,
 * which runs updateView or the error toast on the main thread. updateView fills the views, reads
 * the favorite state from the repository and starts loading audio; the voice button plays only
 * after the player reports it is prepared, and the player is released in onDestroy.
 */
package com.renvovio.bbc.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.base.common.activity.base.BaseActivity;
import com.base.common.util.Logger;
import com.renvovio.bbc.R;
import com.renvovio.bbc.greendao.WordEntity;
import com.renvovio.bbc.greendao.WordRepository;
import com.renvovio.bbc.main.detail.lookup.WordQueryClient;
import com.renvovio.bbc.main.detail.resource.WordQuery;
import com.renvovio.bbc.main.word.bean.Words;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.nav_back)
    ImageView mBackView;
    @BindView(R.id.search_edit_text)
    TextView mSearchEdit;
    @BindView(R.id.search_edit_cancel)
    ImageView mClear;
    @BindView(R.id.nav_button_layout)
    View mSearch;
    @BindView(R.id.voice)
    ImageView mVoice;
    @BindView(R.id.word)
    TextView wordText;
    @BindView(R.id.mean)
    TextView wordMeanText;
    @BindView(R.id.spell)
    TextView wordSpellText;
    @BindView(R.id.favorite)
    ImageView favorWordBtn;
    @BindView(R.id.words)
    View mWordsView;
    private final String TAG="SearchActivity";
    /**
     * One query object reused by every search; the network callback writes mean and spell into it
     * and updateView reads them back.
     */
    private WordQuery query=new WordQuery();
    private MediaPlayer player = new MediaPlayer();
    /**
     * True only after the current audio source has finished preparing. It is cleared before each
     * reload, so taps in the meantime do nothing.
     */
    private boolean prepared;
    /**
     * Network callbacks run off the main thread, so results come here to touch views: what 0 means
     * a result is ready, what 1 means failure or no result. One that arrives after the screen
     * closed has no views to touch and is dropped.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(isDestroyed()){
                return;
            }
            if(msg.what==0){
                updateView();
            }else if(msg.what==1){
                showNetworkError();
            }
        }
    };
    private WordRepository wordDao;
    /**
     * Stays null until updateView reads the repository, then mirrors whether the word is stored.
     */
    private Boolean favored;

    public static void start(Context context) {
        Intent starter = new Intent(context, SearchActivity.class);
        // A non-Activity context has no task to join, so NEW_TASK is needed to start the screen
        // from it.
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    public Context getActivityContext() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData() {
        // Creates the repository only once, even if initData runs again.
        if(wordDao==null){
            wordDao=new WordRepository(this);
        }
    }

    @Override
    protected void initView() {
        mBackView.setOnClickListener(view -> onBackClick(view));
        mClear.setOnClickListener(view -> onClearClick(view));
        mSearchEdit.setOnEditorActionListener((view, actionId, event) -> onEditorAction(view, actionId, event));
        mSearch.setOnClickListener(view -> onSearchClick(view));
        mVoice.setOnClickListener(view -> onVoiceClick(view));
        favorWordBtn.setOnClickListener(view -> toggleFavorite(view));
        // This flag is the only gate for playback in onVoiceClick.
        player.setOnPreparedListener(mp -> prepared = true);
    }

    /**
     * Acts on the word of the last query: deletes it by name when favored, otherwise inserts a
     * WordEntity built from the query. The flag and icon change only when the repository reports
     * success.
     */
    private void toggleFavorite(View view) {
        if(favored){
            if(wordDao.deleteWordByName(query.getWord())){
                favorWordBtn.setImageResource(R.mipmap.btn_collection_n);
                favored=false;
                Toast.makeText(getActivityContext(),"已从生词本中移除",Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(getActivityContext(),"移除失败",Toast.LENGTH_SHORT).show();
            }
        }else {
            if(wordDao.insertWord(Words.parseWord(query))){
                favorWordBtn.setImageResource(R.mipmap.btn_collection_selected);
                favored=true;
                Toast.makeText(getActivityContext(),"添加到生词本",Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(getActivityContext(),"添加失败",Toast.LENGTH_SHORT).show();
            }
        }
    }

    private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Returning false still lets the default handling run.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            search();
        }
        return false;
    }

    private void onVoiceClick(View view) {
        if(prepared){
            player.start();
        }
    }

    private void search(){
        // Input is lowercased before the request, e.g. "Apple" is looked up as "apple".
        query.setWord(mSearchEdit.getText().toString().toLowerCase());
        WordQueryClient.getInstance().query(query, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure takes the same path as an empty result.
                Message msg=new Message();
                msg.what=1;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String result = response.body().string();
                    Logger.debug(TAG,"result = "+result);
                    JSONObject json = new JSONObject(result);
                    // A missing or empty basic array counts as no result and sends what 1.
                    JSONArray array = json.optJSONArray("basic");
                    if(array==null|| array.length()==0){
                        Message msg=new Message();
                        msg.what=1;
                        handler.sendMessage(msg);
                        return;
                    }
                    // Joins the entries with CRLF and adds none after the last one, e.g. ["n.
                    // fruit", "v. eat"] gives "n. fruit\r\nv. eat".
                    String mean = "";
                    for(int i = 0; i < array.length(); i++){

                        if (i < array.length() - 1) {
                            mean = mean + array.get(i).toString() + "\r\n";
                        }
                        else {
                            mean += array.get(i).toString();
                        }
                    }
                    query.setMean(mean);
                    // optString returns an empty string when sm is absent instead of throwing.
                    query.setSpell(json.optString("sm"));
                    Message msg=new Message();
                    msg.what=0;
                    handler.sendMessage(msg);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void onSearchClick(View view) {
        search();
    }

    private void showNetworkError() {
        Toast.makeText(SearchActivity.this,"网络异常,请检查网络",Toast.LENGTH_SHORT).show();
        mWordsView.setVisibility(View.GONE);
    }

    private void onClearClick(View view) {
        mSearchEdit.setText("");
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Order matters for wordText: it first gets the spelling plus the meaning, then the word
     * itself overwrites it whenever the word is non-empty, e.g. a lookup of "apple" leaves "apple"
     * shown. The spelling row and voice button are shown only when toSpellStr is non-empty.
     */
    public void updateView(){
        if(query==null){
            return;
        }
        if(!TextUtils.isEmpty(query.getMean())){
            wordMeanText.setText(query.getMean());
            String spellStr=query.getSpell();
            wordText.setText(spellStr+" "+query.getMean());
        }
        if(!TextUtils.isEmpty(query.getWord())){
            wordText.setText(query.getWord());
        }
        if(!TextUtils.isEmpty(query.toSpellStr())){
            wordSpellText.setText("/"+query.toSpellStr()+"/");
            wordSpellText.setVisibility(View.VISIBLE);
            mVoice.setVisibility(View.VISIBLE);
        }
        // The favorite state is read fresh for each result; a null or empty list means the word is
        // not stored.
        final List<WordEntity> list = wordDao.queryWords(query.getWord());
        if(list==null||list.size()==0){
            favorWordBtn.setImageResource(R.mipmap.btn_collection_n);
            favored=false;
        }else {
            favorWordBtn.setImageResource(R.mipmap.btn_collection_selected);
            favored=true;
        }
        favorWordBtn.setVisibility(View.VISIBLE);
        try {
            // Cleared before reset so a tap during the new asynchronous preparation does not start
            // the player. Any setup error is ignored and the result card still shows.
            prepared=false;
            player.reset();
            player.setDataSource(query.getSpeakResourceUrl());
            player.prepareAsync();
        }catch (Exception e){}
        mWordsView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Releases the native player once the screen is gone.
        super.onDestroy();
        player.release();
    }
}
