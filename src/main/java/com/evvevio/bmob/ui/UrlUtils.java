/*
 * Resolves an image path to a loadable string, leaving absolute URLs and existing local files
 * unchanged.
 */
package com.evvevio.bmob.ui;

import android.text.TextUtils;

import java.io.File;

public class UrlUtils {

    private static String baseUrl = "";

    public static String toFullUrl(String uri) {
        String url = "";
        if (!TextUtils.isEmpty(uri)) {
            // Any input containing "http" anywhere counts as absolute. Other non-empty input is
            // prefixed with baseUrl, and null or empty input skips both branches.
            if (uri.contains("http") || new File(uri).isFile()) {
                url = uri;
            } else {
                url = baseUrl + uri;
            }
        }
        return url;
    }
}
