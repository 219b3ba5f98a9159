/*
 * Declares a constant array of nine lowercase 32-character hex strings. As an interface field it
 * is implicitly public static final, though its elements can still be reassigned.
 */
package com.g.ads.keys;

public interface AdKeys {

    /**
     * hash 值, 全部用小写
     */
    String[] hashes = new String[]{
            "f34862a45d14c64f46ef0eb0c3720968",
            "0e617520689ed5a07092b63e8c8f80d8",
            "a2313a5000d46551eccb68ac052a7bde",
            "91b50154dd50270c14d9f18099b2a4c3",
            "8f636e8f64cdda2606575fa85acdde9f",
            "483a99a46905063d2d0a866bb1a1e625",
            "cfe330a5115fe6072c3c6c00f350dad0",
            "3814de920057091d83c90735f6b08155",
            "4c7b7f74753fcc15cc3680716cc1f10c"
    };
}
