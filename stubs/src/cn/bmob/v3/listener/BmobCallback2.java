package cn.bmob.v3.listener;

/**
 * Stand-in for Bmob's two-value callback: the store answers every save and query through this
 * type, so a listener that overrides the erased done(Object, Object) receives the answer too.
 */
public abstract class BmobCallback2<T, E> {

    public abstract void done(T t, E e);
}
