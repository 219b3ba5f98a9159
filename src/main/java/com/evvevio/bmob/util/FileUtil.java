/*
 * Builds a named subdirectory under the app's files directory, using external storage when asked
 * for and mounted.
 */
package com.evvevio.bmob.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Description: 文件目录工具：取应用的（外部或内部）文件目录下的子目录
 */
public class FileUtil {

    /**
     * 返回以分隔符结尾的目录路径，目录不存在时创建；external 为 true 且外部存储可用时取外部文件目录
     */
    public static String getDirPath(Context context, boolean external, String name) {
        File base = null;
        if (external && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            base = context.getExternalFilesDir(null);
        }
        // getExternalFilesDir can return null, and the internal files directory is then used.
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, name);
        dir.mkdirs();
        // The trailing separator lets callers append a file name directly.
        return dir.getAbsolutePath() + File.separator;
    }
}
