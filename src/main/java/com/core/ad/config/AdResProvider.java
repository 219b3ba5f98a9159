package com.core.ad.config;

import com.g.ads.keys.AdKeys;

/**
 * The feed ad ids, one a news page (pageId indexes them).
 */
public class AdResProvider {

    /**
     * Shares its array with AdConfig.POSITION_IDS, so changing an element changes both.
     */
    public static final String[] adIds = AdKeys.hashes;
}
