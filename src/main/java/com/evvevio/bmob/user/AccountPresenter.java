/*
 * Signs users up and logs them in through the Bmob SDK, then reports each result to a view
 * listener. Set the login or sign-up listener before calling the matching method, because a result
 * that arrives while that listener is null is dropped. The two listener fields are independent, so
 * one presenter can serve both screens.
 */
package com.evvevio.bmob.user;

import android.content.Context;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import com.base.common.util.Logger;
import com.evvevio.bmob.bean.User;

public class AccountPresenter {

    private Context context;

    private LoginView loginListener;
    private RegisterView signUpListener;

    public AccountPresenter(Context context) {
        this.context = context;
    }

    public void setLoginListener(LoginView listener) {
        this.loginListener = listener;

    }
    public void setSignUpListener(RegisterView listener) {
        this.signUpListener = listener;
    }

    public void signUp(String username, String password){
        User user = new User();
        user.setUsername(username);
        user.setPassword(password);
        // New accounts get a fixed sex and a default signature before signUp sends them.
        user.setSex("female");
        user.setSignature("这个家伙很懒，什么也没写");
        user.signUp(new SaveListener<User>() {
            @Override
            public void done(User user, BmobException e) {
                if(e == null){
                    if(signUpListener != null){
                        signUpListener.onSuccess();
                    }
                }else{
                    if(signUpListener != null){
                        // The failure message is the exception's toString text.
                        signUpListener.onFailure(e.toString());
                    }
                }
            }
        });
    }

    public void login(String username, String password){
        final BmobUser user = new BmobUser();
        user.setUsername(username);
        user.setPassword(password);
        user.login(new SaveListener<User>() {
            @Override
            public void done(User user, BmobException e) {
                if (e == null) {
                    if(loginListener != null) loginListener.onSuccess();
                } else {
                    if(loginListener != null) loginListener.onFailure(e.toString());
                    // Only login failures are also written to the debug log, under the tag
                    // UserProxy.
                    Logger.debug("UserProxy", e.toString());
                }
            }
        });
    }


    public interface LoginView{
        void onFailure(String message);
        void onSuccess();
    }

    public interface RegisterView{
        void onFailure(String message);
        void onSuccess();
    }

}
