/*
 * Holds one untyped value for the whole process; the nested holder class creates the single
 * instance on the first getInstance call, and setValue replaces whatever value was stored before.
 */
package com.renvovio.bbc.main.detail.holder;

public class ValueHolder {

    private Object value;

    private ValueHolder() {
    }

    private static class SingletonHolder {
        public static ValueHolder INSTANCE = new ValueHolder();
    }

    public static ValueHolder getInstance() {
        return ValueHolder.SingletonHolder.INSTANCE;
    }

    public void setValue(Object object) {
        value = object;
    }

    public Object getValue() {
        return value;
    }

}
