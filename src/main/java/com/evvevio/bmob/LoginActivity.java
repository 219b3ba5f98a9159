/*
 * A login screen: onCreate wires the back arrow, an inflated register link in the title bar and
 * the login button. A login click checks that the trimmed name and password are both non-empty,
 * shows a progress dialog and hands them to AccountPresenter. The presenter reports back through
 * onSuccess or onFailure, and both close the dialog. Success returns RESULT_OK to the caller and
 * finishes.
 */
package com.evvevio.bmob;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.util.NetworkUtils;
import com.evvevio.bmob.user.AccountPresenter;

public class LoginActivity extends AppCompatActivity implements AccountPresenter.LoginView {
    private EditText userEdit;
    private EditText passwordEdit;
    private Button loginButton;
    private AccountPresenter presenter;
    private ProgressDialog progressDialog;

    private void onLoginClick(View view){
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this,"当前网络不可用，请检查网络配置", Toast.LENGTH_SHORT).show();
        }
        String username = userEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        if(username.equals("") || password.equals("")){
            Toast.makeText(this,"不能有空项~",Toast.LENGTH_SHORT).show();
        }
        if(!username.equals("") && !password.equals("")){
            showProgress("正在登录...");
            // Registers this activity as the receiver of the result before the request is sent.
            presenter.setLoginListener(this);
            presenter.login(username, password);
        }

    }

    private void onRegisterClick(View view){
        RegisterActivity.launch(this);
    }

    private void onBackClick(View view){
        this.finish();
    }

    /**
     * Dismisses only while the activity is not finishing and the dialog exists and is showing, so
     * a call with no dialog open does nothing.
     */
    public void hideProgress() {
        if(!this.isFinishing() && progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    /**
     * Relies on progressDialog having been created at the end of onCreate, before any click can
     * arrive.
     */
    public void showProgress(String msg) {
        if(!this.isFinishing()) {
            progressDialog.setMessage(msg);
            progressDialog.show();
        }
    }

    public void cancelProgress() {
        if(!this.isFinishing() && progressDialog != null && progressDialog.isShowing()){
            progressDialog.cancel();
        }
    }

    @Override
    public void onFailure(String msg) {
        Toast.makeText(this,"登录失败~", Toast.LENGTH_SHORT).show();
        this.hideProgress();
    }

    @Override
    public void onSuccess() {
        this.hideProgress();
        // RESULT_OK tells an activity that started this one for a result that the login went
        // through.
        this.setResult(RESULT_OK);
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        presenter = new AccountPresenter(this);

        ((ImageView)findViewById(R.id.nav_back)).setOnClickListener(v->{this.onBackClick(v);});

        ViewGroup group = (ViewGroup)findViewById(R.id.nav_right_items);
        // The register link comes from a separate layout, inflated without a parent and then added
        // to the title bar's right-hand container.
        View rightItem = LayoutInflater.from(this).inflate(R.layout.reguest_btn, null);
        ((TextView)rightItem.findViewById(R.id.reguest)).setOnClickListener(v->{this.onRegisterClick(v);});
        group.addView(rightItem);

        ((TextView)findViewById(R.id.nav_title)).setText("登陆");

        userEdit = (EditText)findViewById(R.id.login_user_edit);
        passwordEdit = (EditText)findViewById(R.id.login_passwd_edit);
        loginButton = (Button)findViewById(R.id.login);
        loginButton.setOnClickListener(v->{this.onLoginClick(v);});

        progressDialog = new ProgressDialog(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelProgress();
    }
}
