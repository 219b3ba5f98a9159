/*
 * Wraps a full-screen WordPopupWindow for one WordQuery. The constructor inflates the layout and
 * builds the popup. show places the popup at the given coordinates and then starts the lookup,
 * which fills in the content once the results arrive.
 */
package com.renvovio.bbc.main.detail.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvovio.bbc.R;
import com.renvovio.bbc.main.detail.resource.WordQuery;

public class WordLookupDialog {
    private final String TAG = "WordLookupDialog";

    private Context context;
    private WordPopupWindow popup;
    private WordQuery query;

    public WordLookupDialog(Activity context, WordQuery query) {
        this.context = context;
        this.query = query;
        createPopup();
    }

    private void createPopup() {
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.rtranslate_word_lookup_dialog, null);
        popup = new WordPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // On older Android versions a PopupWindow needs a background drawable before outside
        // touches can dismiss it; a transparent one keeps the layout's own look.
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setAnimationStyle(R.style.rt_share_dialog_show);
    }

    public void show(View rootView, int x, int y, int rotate) {
        popup.showAtLocation(rootView, Gravity.NO_GRAVITY, x, y);

        // These flags change after the popup is already showing, so update() is needed to apply
        // them to the visible window.
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        popup.update();
        // The lookup starts only after the popup is on screen, so the waiting text is visible
        // while the request runs.
        popup.lookUp(query);
    }
}
