package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

/**
 * Stand-in for Bmob's update callback: null on success.
 */
public abstract class UpdateListener {

    public abstract void done(BmobException e);
}
