/*
 * Shows a feedback form whose submit button checks the text and, if any is left after trimming,
 * hands it with a subject line to a system share chooser and closes the screen; BaseActivity's
 * onCreate calls initView, which wires the back and submit buttons.
 */
package com.base.common.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.base.common.R;
import com.base.common.activity.base.BaseActivity;

/**
 * Feedback form: the text written here is handed to the app the user picks to send it.
 */
public class FeedBackActivity extends BaseActivity {

    private EditText content;

    public static void start(Context context) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        content = findViewById(R.id.feedback_content);
        findViewById(R.id.nav_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.feedback_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    @Override
    protected void initData() {
    }

    private void send() {
        // Whitespace-only input trims to empty and counts as no input: the hint is shown as an
        // error on the field and the screen stays open.
        String text = content.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            content.setError(getString(R.string.feedback_hint));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.settings_row_feedback));
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser asks for the sending app each time; finish runs right after, so coming back
        // from that app does not land on the form again.
        startActivity(Intent.createChooser(intent, getString(R.string.feedback_submit)));
        finish();
    }
}
