package com.evvevio.bmob.jiaozi;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import cn.jzvd.f;

import com.evvevio.bmob.R;

/**
 * Player view that supplies its own layout and logs some playback events. Every override calls the
 * superclass first, so the logging runs after the superclass has handled the event.
 */
public class JZVideoPlayerStandard extends f {


    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        // This layout must contain the views whose ids onClick and onTouch compare against.
        return R.layout.jz_layout_std;
    }


    @Override
    public void a(Context context) {
        super.a(context);
    }

    @Override
    public void a() {
        super.a();
    }

    @Override
    public void b() {
        super.b();
    }

    @Override
    public void d() {
        super.d();
    }

    @Override
    public void e() {
        super.e();
    }

    @Override
    public void f() {
        super.f();
    }

    @Override
    public void g() {
        super.g();
    }

    @Override
    public void j() {
        super.j();
        Log.i("JZVD", "startVideo");

    }

    @Override
    public void a(int i, int i1) {
        super.a(i, i1);
    }

    @Override
    public void b(int i, int i1) {
        super.b(i, i1);

    }

    @Override
    public void p() {
        super.p();
        Log.i("JZVD", "goto Fullscreen");
    }

    @Override
    public void q() {
        super.q();
        Log.i("JZVD", "quit Fullscreen");
    }

    @Override
    public void B() {
        super.B();
        Log.i("JZVD", "click blank");


    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        Log.i("JZVD", "Seek position ");


    }

    @Override
    public void F() {
        super.F();
    }

    @Override
    public void G() {
        super.G();
    }

    @Override
    public void H() {
        super.H();
    }

    @Override
    public void I() {
        super.I();
    }

    @Override
    public void J() {
        super.J();
    }

    @Override
    public void K() {
        super.K();
    }

    @Override
    public void L() {
        super.L();
    }

    @Override
    public void M() {
        super.M();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        // The fullscreen and surface_container ids come from the player library's R class, but
        // start comes from the app's R. Both must exist in the inflated layout for these branches
        // to match.
        if (i == cn.jzvd.R.id.fullscreen) {
            Log.i("JZVD", "onClick: fullscreen button");
        } else if (i == R.id.start) {
            Log.i("JZVD", "onClick: start button");

        } else {
            // Any other view gets no extra handling beyond the superclass.
            return;
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The superclass result is ignored. Returning false leaves the event unconsumed, so other
        // handlers still receive it.
        super.onTouch(v, event);
        int id = v.getId();
        if (id == cn.jzvd.R.id.surface_container) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    // Logging happens only on ACTION_UP over the surface container, and only when
                    // O or N is set.
                    if (O) {
                        Log.i("JZVD", "Touch screen seek position");
                    }
                    if (N) {
                        Log.i("JZVD", "Touch screen change volume");
                    }
                    break;
            }
        }
        return false;
    }
}
