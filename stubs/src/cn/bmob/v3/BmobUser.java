package cn.bmob.v3;

import cn.bmob.v3.listener.SaveListener;

/**
 * Stand-in for Bmob's user: sign-up, log-in and the current user, over the local store's _User
 * table; the current user is kept in the store until logOut.
 */
public class BmobUser extends BmobObject {

    private String username;
    private String password;
    private String sessionToken;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    String getPassword() {
        return password;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public <T> void signUp(SaveListener<T> listener) {
        BmobStore.get().signUp(this, listener);
    }

    public <T> void login(SaveListener<T> listener) {
        BmobStore.get().login(username, password, listener);
    }

    public static <T> T getCurrentUser(Class<T> clazz) {
        return BmobStore.get().currentUser(clazz);
    }

    public static void logOut() {
        BmobStore.get().logOut();
    }
}
