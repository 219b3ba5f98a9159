/*
 * A sign-up screen that reads its fields and button through the same ids the login screen uses.
 * launch starts it from any Context. A submit click checks that the trimmed name and password are
 * non-empty, shows a progress dialog and passes them to AccountPresenter. Its onSuccess or
 * onFailure shows a toast and closes the dialog, and unlike login, success keeps this screen open.
 */
package com.evvevio.bmob;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evvevio.bmob.user.AccountPresenter;

public class RegisterActivity extends AppCompatActivity implements AccountPresenter.RegisterView {
    private EditText userEdit;
    private EditText passwordEdit;
    private Button registerButton;
    private AccountPresenter presenter;
    private ProgressDialog progressDialog;

    public static void launch(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, RegisterActivity.class);
        // Starting an activity from a Context that is not an Activity, such as the application or
        // a service, requires FLAG_ACTIVITY_NEW_TASK, so the flag is added only then.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private void onSubmitClick(View view){
        String username = userEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        if(username.equals("") || password.equals("")){
            Toast.makeText(this,"不能有空项~",Toast.LENGTH_SHORT).show();
        }
        if(!username.equals("") && !password.equals("")){
            this.showProgress("正在注册...");
            // Registers this activity as the receiver of the sign-up result before the request is
            // sent.
            presenter.setSignUpListener(this);
            presenter.signUp(username, password);
        }

    }

    private void onBackClick(View view){
        this.finish();
    }

    private void initViews(){
        ((ImageView)findViewById(R.id.nav_back)).setOnClickListener(view -> {this.onBackClick(view);});
        ((TextView)findViewById(R.id.nav_title)).setText("注册");

        userEdit = (EditText)findViewById(R.id.login_user_edit);
        passwordEdit = (EditText)findViewById(R.id.login_passwd_edit);
        registerButton = (Button)findViewById(R.id.login);
        registerButton.setOnClickListener(view -> {this.onSubmitClick(view);});

        // Created last in initViews, which onCreate calls before any click can reach showProgress.
        progressDialog = new ProgressDialog(this);
    }

    public void hideProgress() {
        if(!this.isFinishing() && progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    public void showProgress(String msg) {
        if(!this.isFinishing()) {
            progressDialog.setMessage(msg);
            progressDialog.show();
        }
    }

    /**
     * Cancels rather than dismisses, and only while the activity is not finishing and the dialog
     * is showing.
     */
    public void cancelProgress() {
        if(!this.isFinishing() && progressDialog != null && progressDialog.isShowing()){
            progressDialog.cancel();
        }
    }

    @Override
    public void onFailure(String msg) {
        Toast.makeText(this,"注册失败~", Toast.LENGTH_SHORT).show();
        this.hideProgress();
    }

    @Override
    public void onSuccess() {
        Toast.makeText(this,"注册成功~", Toast.LENGTH_SHORT).show();
        // The screen stays open after success, and the user leaves it with the back arrow.
        this.hideProgress();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        presenter = new AccountPresenter(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelProgress();
    }
}
