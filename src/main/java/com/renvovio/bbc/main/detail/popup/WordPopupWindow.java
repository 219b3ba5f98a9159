/*
 * Popup that looks up one word, plays its pronunciation, and adds the word to or removes it from
 * the local notebook. lookUp stores the query, resets the views and sends the request. The network
 * callback parses the reply on a worker thread, writes the meaning and spelling into the shared
 * WordQuery, then posts message 0 so refreshContent updates the views on the handler's thread.
 * refreshContent also reads the notebook to set the favourite icon and inNotebook, and prepares
 * the MediaPlayer from the query's audio URL. toggleNotebook reads query, so lookUp has to run
 * first.
 */
package com.renvovio.bbc.main.detail.popup;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.util.Logger;
import com.renvovio.bbc.R;
import com.renvovio.bbc.app.BBCApplication;
import com.renvovio.bbc.greendao.WordEntity;
import com.renvovio.bbc.greendao.WordRepository;
import com.renvovio.bbc.main.detail.lookup.WordQueryClient;
import com.renvovio.bbc.main.detail.resource.WordQuery;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WordPopupWindow extends PopupWindow {

    private ImageView favorBtn;
    private TextView wordText;
    private TextView spellText;
    private ImageView readBtn;
    private TextView wordMeans;
    private final String TAG = "NewsPopupWindow";
    private Context context;
    private TextView waitLabel;

    /**
     * One player per popup; closePopup releases it.
     */
    private MediaPlayer player = new MediaPlayer();

    private WordQuery query;

    /**
     * Set by refreshContent from a database query, and flipped by toggleNotebook only when the
     * insert or delete succeeds.
     */
    private boolean inNotebook = false;
    private WordRepository wordDao;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the popup. what == 0
     * is the only message acted on, and it means the lookup results have been stored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                refreshContent();
            }
        }
    };

    public WordPopupWindow(View content, int width, int height, boolean focusable) {
        super(content, width, height, focusable);
        // Runs after super so that getContentView returns the content, whose context is used to
        // build wordDao.
        setupPopup();
        bindViews(content);
    }

    private void bindViews(View content) {
        context = content.getContext();
        favorBtn = (ImageView) content.findViewById(R.id.favorWordBtn);
        waitLabel = (TextView) content.findViewById(R.id.waitLabel);
        favorBtn.setOnClickListener(v -> toggleNotebook(v));

        wordText = (TextView) content.findViewById(R.id.word);

        wordMeans = (TextView) content.findViewById(R.id.wordMeans);

        spellText = (TextView) content.findViewById(R.id.wordSpell);
        readBtn = (ImageView) content.findViewById(R.id.readBtn);
        readBtn.setBackgroundResource(R.mipmap.rtranslate_readbtn);
        readBtn.setOnClickListener(v -> playAudio(v));
        // With no listener, taps on the phonetic text do nothing.
        spellText.setOnClickListener(null);

		content.findViewById(R.id.closeBtn)
				.setOnClickListener(v -> closePopup(v));

    }

    private void setupPopup() {
        // Lets the popup work together with the soft keyboard, resizing instead of being covered.
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        wordDao = new WordRepository(getContentView().getContext());
    }

    /**
     * When the word is already saved, deletes it by name; otherwise inserts a new entry built from
     * the query. The icon and inNotebook change only on success, and a failure only shows a toast.
     */
    private void toggleNotebook(View v) {
        if (inNotebook) {
            if (wordDao.deleteWordByName(query.getWord())) {
                favorBtn.setImageResource(R.mipmap.rtranslate_ic_quick_query_add_pressed);
                inNotebook = false;
                Toast.makeText(BBCApplication.getContext(), "已从生词本中移除", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(BBCApplication.getContext(), "移除失败", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        WordEntity word = new WordEntity();
        word.setExample(query.getWord());
        word.setWord(query.getSpeakResourceUrl());
        // New entries start unstarred, with no related-words list.
        word.setStarred(false);
        word.setPhonetic(query.getWord());
        word.setMeaning(query.getMean());
        word.setAudioUrl(query.getWord());
        word.setWords(null);

        // Insertion uses a fresh repository on the application context, while deletion uses
        // wordDao.
        WordRepository repository = new WordRepository(BBCApplication.getContext());
        if (repository.insertWord(word)) {
            Toast.makeText(BBCApplication.getContext(), "添加到生词本", Toast.LENGTH_SHORT).show();
            favorBtn.setImageResource(R.mipmap.rtranslate_ic_quick_query_del_pressed);
            inNotebook = true;
        } else {
            Toast.makeText(BBCApplication.getContext(), "添加失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void closePopup(View v) {
        // The player is released before dismissing so its audio resources are freed.
        player.release();
        dismiss();
    }

    private void playAudio(View v) {
        // player is assigned at construction, so this check passes. Playback relies on
        // refreshContent having set the data source and on prepareAsync having finished.
        if (player != null) {
            Toast.makeText(context, "正在发音", Toast.LENGTH_SHORT).show();
            player.start();
        }
    }

    /**
     * Runs on the handler's thread after a successful parse. wordText is written in order: first
     * spelling plus meaning, then the word itself when it is non-empty. For example, word "cat"
     * with spell "kat" ends up showing "cat", and the phonetic line shows "/kat/".
     */
    private void refreshContent() {
        if (query == null) {
            return;
        }

        if (!TextUtils.isEmpty(query.getMean())) {
            wordMeans.setText(query.getMean());
            String spell = query.getSpell();
            wordText.setText(String.format("%s %s", spell, query.getMean()));
        }

        if (!TextUtils.isEmpty(query.getWord())) {
            wordText.setText(query.getWord());
        }

        if (!TextUtils.isEmpty(query.toSpellStr())) {
            spellText.setText("/" + query.toSpellStr() + "/");
            spellText.setVisibility(View.VISIBLE);
            readBtn.setVisibility(View.VISIBLE);
        }

        // Notebook state is read again from the database on each refresh, so the icon matches what
        // is stored.
        List<WordEntity> words = wordDao.queryWords(query.getWord());
        if (words == null || words.size() == 0) {
            favorBtn.setImageResource(R.mipmap.rtranslate_ic_quick_query_add_pressed);
            inNotebook = false;
        } else {
            favorBtn.setImageResource(R.mipmap.rtranslate_ic_quick_query_del_pressed);
            inNotebook = true;
        }
        // Errors from setDataSource or prepareAsync are swallowed, so the word still shows without
        // audio. MediaPlayer throws if a data source is set when the player is not idle.
        try {
            player.setDataSource(query.getSpeakResourceUrl());
            player.prepareAsync();
        } catch (Exception e) {
        }

        // Hidden only after every field is filled in.
        waitLabel.setVisibility(View.GONE);
    }

    public void lookUp(WordQuery query) {
        // Stores the query that the network callback and refreshContent later read and change.
        this.query = query;
        waitLabel.setVisibility(View.VISIBLE);
        waitLabel.setText("正在查询，请等待...");
        // Clears the previous word's meaning before the new request is sent.
        wordMeans.setText("");

        WordQueryClient.getInstance().query(this.query, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.debug(TAG, "Error:" + e.toString());
                // Callback runs off the main thread; update the label on the UI thread
                waitLabel.post(() -> waitLabel.setText("查询失败，请检查网络!"));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Reads the whole reply into memory; this can throw IOException.
                    String resultStr = response.body().string();
                    JSONObject ret = new JSONObject(resultStr);

                    // Joins the "basic" entries with CRLF, with nothing after the last one:
                    // ["a","b","c"] gives "a\r\nb\r\nc". A missing array leaves the meaning empty.
                    JSONArray array = ret.optJSONArray("basic");
                    String means = "";
                    if (array != null) {
                        for (int i = 0; i < array.length(); i++) {
                            means += (i < array.length() - 1) ? (array.get(i).toString() + "\r\n") : array.get(i).toString();
                        }
                    }

                    WordPopupWindow.this.query.setMean(means);

                    // optString returns an empty string when "sm" is absent.
                    WordPopupWindow.this.query.setSpell(ret.optString("sm"));


                    // Views are not touched here because this runs on an OkHttp thread; message 0
                    // hands the refresh over to the handler.
                    Message msg = new Message();
                    msg.what = 0;
                    handler.sendMessage(msg);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


}
