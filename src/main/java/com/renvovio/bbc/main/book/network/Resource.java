package com.renvovio.bbc.main.book.network;

/**
 * Pairs a type code from ResourceType with an untyped payload, so readers must cast by mResType.
 */
public class Resource {

    /**
     * resource type
     * see {@link ResourceType#TYPE_CARD}
     * {@link ResourceType#TYPE_ADVERT}
     * {@link ResourceType#TYPE_BANNER}
     */
    private int mResType;

    /**
     * data of resource
     */
    private Object mData;

    public Object getData() {
        return mData;
    }

    public int getResType() {
        return mResType;
    }

    public void setData(Object mData) {
        this.mData = mData;
    }

    public void setResType(int mResType) {
        this.mResType = mResType;
    }
}
