// Stand-in for the R class of the JiaoZi player library (cn.jzvd), which no registry serves: its
// player layout and ids live in the app's own resources, so these are the app's ids.
package cn.jzvd;

/**
 * The JiaoZi player's resource ids, pointing at the app's jz_layout_std and its views.
 */
public final class R {
    public static final class id {
        public static final int start = com.renvovio.bbc.R.id.start;
        public static final int fullscreen = com.renvovio.bbc.R.id.fullscreen;
        public static final int surface_container = com.renvovio.bbc.R.id.surface_container;
        public static final int thumb = com.renvovio.bbc.R.id.thumb;
        public static final int title = com.renvovio.bbc.R.id.title;
        public static final int loading = com.renvovio.bbc.R.id.loading;
        public static final int bottom_seek_progress = com.renvovio.bbc.R.id.bottom_seek_progress;
    }

    public static final class layout {
        public static final int jz_layout_std = com.renvovio.bbc.R.layout.jz_layout_std;
    }
}
