/*
 * Draws the 26 letters A–Z stacked in equal rows and maps vertical touches onto them. A touch that
 * lands on a new row calls the listener with that letter, shows the letter in the optional overlay
 * TextView, and redraws with that row highlighted. selectedIndex is shared by touch handling and
 * drawing. Releasing the finger clears the highlight, hides the overlay and restores the
 * transparent background. The listener and overlay are both optional and set through setters.
 */
package com.base.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.base.common.ResourceIds;

/**
 * 字母表侧边栏
 */
public class SideBar extends View {

    /**
     * Public and mutable; touch mapping and drawing both divide by its length, so changing it
     * changes the number of rows.
     */
    public static String LETTERS[] = {"A", "B", "C", "D", "E", "F",
            "G", "H", "I", "J", "K", "L", "M", "N", "O", "P",
            "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    // 回调
    private OnTouchingLetterChangedListener listener;
    // 画笔
    private Paint paint = new Paint();
    /**
     * Optional overlay that shows the current letter during a touch and is hidden on release.
     */
    private TextView textView;
    // 上一次选中
    private int selectedIndex = -1;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float y = event.getY();//计算
        int oldIndex = selectedIndex;//记录之前保存的下标
        OnTouchingLetterChangedListener listener = this.listener;//接口
        // Maps y to a row, e.g. with height 520 and y 130: 130/520*26 = 6.5, which truncates to 6,
        // "G". Indexes outside 0..25 are ignored below.
        int newIndex= (int) (y/getHeight()*LETTERS.length);//当前下标
        //按下设置背景返回刷新
        switch (action) {
            // Only ACTION_UP resets the bar; every other action, cancel included, goes to the
            // default branch.
            case MotionEvent.ACTION_UP:
                setBackground(new ColorDrawable(Color.TRANSPARENT));
                selectedIndex = -1;
                invalidate();
                if (textView != null) {
                    textView.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                setBackgroundResource(ResourceIds.DrawableRes.sidebar_background);
                if (oldIndex != newIndex) {//变化才刷新
                    if (newIndex >= 0 && newIndex < LETTERS.length) {
                        if (listener != null) {
                            listener.onTouchingLetterChanged(LETTERS[newIndex]);
                        }
                        if (textView != null) {
                            textView.setText(LETTERS[newIndex]);
                            textView.setVisibility(View.VISIBLE);
                        }

                        selectedIndex = newIndex;
                        invalidate();
                    }
                }
                break;
        }
        // Consuming every event keeps the move events of the gesture coming to this view.
        return true;
    }

    // 重绘
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Integer division gives each row height/26 pixels, and any remainder stays blank at the
        // bottom; touch mapping uses the full height instead.
        int singleHeight = height / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(Color.rgb(33, 65, 98));//字母颜色
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            paint.setTextSize(30);
            if (i == selectedIndex) {
                paint.setColor(Color.parseColor("#3399ff"));//选中时候字母颜色
                paint.setFakeBoldText(true);
            }
            //将字符串移到X,Y处开始绘制
            float xPos = width / 2 - paint.measureText(LETTERS[i]) / 2;
            // The baseline sits at the bottom of row i, e.g. row 0 with singleHeight 20 draws at y
            // = 20.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(LETTERS[i], xPos, yPos, paint);
            // Clears the selected color and fake bold so they don't carry over to the next row;
            // all attributes are set again on each pass.
            paint.reset();
        }
    }

    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    //回调接口
    public interface OnTouchingLetterChangedListener {
        /**
         * Receives the LETTERS entry whenever the touched row changes to a valid index.
         */
        void onTouchingLetterChanged(String letter);
    }

}
