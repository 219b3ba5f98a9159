package com.renvovio.bbc.util;

/**
 * Makes the HTML page a WebView shows for an article's text; a text that is a page already is
 * returned as it is.
 */
public class ArticleHtml {

    public static String format(String content) {
        // Null gives an empty string rather than an empty page.
        if (content == null) {
            return "";
        }
        // The match is exact and case-sensitive: "<HTML>" or leading whitespace gets wrapped
        // again.
        if (content.startsWith("<html>")) {
            return content;
        }
        // Only newlines are changed. For example, "a\nb" becomes "<body>a<br/>b</body>". Any other
        // markup in content passes through as HTML.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width\"/>"
                + "<style>body{font-size:16px;line-height:1.6;padding:8px;}</style></head><body>"
                + content.replace("\n", "<br/>") + "</body></html>";
    }
}
