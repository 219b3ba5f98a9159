/*
 * Process-wide access point for Bmob, built on the application context. initBmob sets up the SDK,
 * getCurrentUser reads the signed-in user, and a selected post can be stored.
 */
package com.evvevio.bmob.service;

import android.content.Context;

import cn.bmob.v3.Bmob;
import cn.bmob.v3.BmobUser;

import com.base.common.BaseApplication;
import com.evvevio.bmob.bean.QiangYu;
import com.evvevio.bmob.bean.User;

public class BmobManager {
    private Context context;
    private QiangYu currentQiangYu = null;

    private BmobManager(Context context){
        this.context = context;
    }

    /**
     * The instance is created once, by class initialization on the first getInstance call.
     */
    private static class InstanceHolder {
        private static final BmobManager instance = new BmobManager(BaseApplication.getContext());
    }

    public static BmobManager getInstance() {
        return InstanceHolder.instance;
    }

    public void setCurrentQiangYu(QiangYu q){
        currentQiangYu = q;
    }

    public void initBmob(){
        Bmob.initialize(context, "YOUR_BMOB_APP_ID");
    }

    public User getCurrentUser(){
        // Returns the cached user as User, or null when nobody is signed in.
        User user = BmobUser.getCurrentUser(User.class);
        if(user != null){
            return user;
        }else{
            return null;
        }
    }
}
