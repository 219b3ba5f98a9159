// Stand-in for the JiaoZi player library (cn.jzvd.JZVideoPlayerStandard, obfuscated as cn.jzvd.f),
// which no registry serves: the standard controls (thumb, title, loading) over cn.jzvd.e.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Player with a thumb picture shown until it plays, a title and a loading spinner; the F() ... M()
 * hooks change the controls for each state.
 */
public class f extends e {

    public ImageView thumbImageView;
    public TextView titleTextView;
    public ProgressBar loadingProgressBar;

    public f(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jz_layout_std;
    }

    @Override
    public void a(Context context) {
        super.a(context);
        thumbImageView = (ImageView) findViewById(R.id.thumb);
        titleTextView = (TextView) findViewById(R.id.title);
        loadingProgressBar = (ProgressBar) findViewById(R.id.loading);
        thumbImageView.setOnClickListener(this);
    }

    @Override
    public void setUp(String url, String title) {
        super.setUp(url, title);
        titleTextView.setText(title);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.thumb && currentState == STATE_NORMAL) {
            j();
            return;
        }
        super.onClick(v);
    }

    @Override
    public void a() {
        super.a();
        F();
    }

    @Override
    public void b() {
        super.b();
        G();
    }

    @Override
    public void d() {
        super.d();
        H();
    }

    @Override
    public void e() {
        super.e();
        I();
    }

    @Override
    public void f() {
        super.f();
        K();
    }

    @Override
    public void g() {
        super.g();
        J();
    }

    @Override
    public void B() {
        super.B();
        if (currentState == STATE_PLAYING || currentState == STATE_PAUSE) {
            if (startButton.getVisibility() == View.VISIBLE) {
                L();
            } else {
                M();
            }
        }
    }

    /** changeUiToNormal */
    public void F() {
        show(true, true, false);
    }

    /** changeUiToPreparing */
    public void G() {
        show(false, true, true);
    }

    /** changeUiToPlaying */
    public void H() {
        show(false, false, false);
    }

    /** changeUiToPause */
    public void I() {
        show(true, false, false);
    }

    /** changeUiToComplete */
    public void J() {
        show(true, true, false);
    }

    /** changeUiToError */
    public void K() {
        show(true, true, false);
    }

    /** dismissControlView */
    public void L() {
        startButton.setVisibility(View.INVISIBLE);
    }

    /** showControlView */
    public void M() {
        startButton.setVisibility(View.VISIBLE);
    }

    private void show(boolean start, boolean thumb, boolean loading) {
        startButton.setVisibility(start ? View.VISIBLE : View.INVISIBLE);
        thumbImageView.setVisibility(thumb ? View.VISIBLE : View.INVISIBLE);
        loadingProgressBar.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
    }
}
