package com.renvovio.bbc.main.book.network;

/**
 * Type codes stored in Resource.mResType.
 */
public class ResourceType {

    /**
     * resource type, card
     */
    public static final int TYPE_CARD = 0;

    /**
     * resource type, advert
     */
    public static final int TYPE_ADVERT = 1;

    /**
     * resource type, banner
     */
    public static final int TYPE_BANNER = 2;

}
