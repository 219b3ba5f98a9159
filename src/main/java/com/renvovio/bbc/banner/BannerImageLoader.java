package com.renvovio.bbc.banner;

import android.content.Context;
import android.widget.ImageView;

import com.b.a.d.g;
import com.b.a.g_2;
import com.b.a.i_2;
import com.renvovio.bbc.R;
import com.base.common.util.DensityUtil;

public class BannerImageLoader extends com.youth.banner.b.a_2 {

    @Override
    public void a(Context context, Object path, ImageView imageView) {
        RoundedBitmapTransformation transform = new RoundedBitmapTransformation(context, DensityUtil.dipToPx(context, 4f));
        transform.setCorners(false, false, false, false);
        g_2.b(context)
                .a(path)
                .h()
                .a(R.drawable.placeholder_banner)
                .b(R.drawable.placeholder_banner)
                .b()
                .a(false)
                .a(new g[] {transform})
                .a(com.b.a.d.b.b_2.ALL)
                .a(i_2.HIGH)
                .a(imageView);
    }
}
