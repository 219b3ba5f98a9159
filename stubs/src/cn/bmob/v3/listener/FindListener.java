package cn.bmob.v3.listener;

import java.util.List;

import cn.bmob.v3.exception.BmobException;

/**
 * Stand-in for Bmob's query callback; its type argument names the table that is queried.
 */
public abstract class FindListener<T> extends BmobCallback2<List<T>, BmobException> {

    @Override
    public abstract void done(List<T> list, BmobException e);
}
