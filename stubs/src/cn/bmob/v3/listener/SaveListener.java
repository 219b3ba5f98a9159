package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

/**
 * Stand-in for Bmob's save/sign-up/log-in callback: the saved object's id, or the signed-in user.
 */
public abstract class SaveListener<T> extends BmobCallback2<T, BmobException> {

    @Override
    public abstract void done(T t, BmobException e);
}
