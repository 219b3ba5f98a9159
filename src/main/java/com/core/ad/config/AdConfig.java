package com.core.ad.config;

import com.g.ads.keys.AdKeys;

/**
 * The ad position ids of the MiMo ads (the book chapter list takes the last one).
 */
public class AdConfig {

    /**
     * The same array object as AdResProvider.adIds, not a copy.
     */
    public static final String[] POSITION_IDS = AdKeys.hashes;
}
