/*
 * Profile screen for a User passed in the "key_user" extra. It shows the user's nickname and
 * avatar and pages that user's QiangYu posts into a recycler view, 30 per query. onCreate must run
 * initData before initView, because initView reads user and attaches the adapter that initData
 * builds. When the profile belongs to the logged-in user, tapping the avatar starts a chain: the
 * dialog sets photoName, then camera (request 1) or gallery (2), then crop (3), then the bitmap is
 * saved to a file and uploaded as the current user's avatar. page and loadMode are shared state
 * between each query and its async callback.
 */
package com.evvevio.bmob.personal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.UpdateListener;
import cn.bmob.v3.listener.UploadFileListener;

import com.aspsine.irecyclerview.IRecyclerView;
import com.base.common.util.ImageLoader;
import com.evvevio.bmob.R;
import com.evvevio.bmob.bean.QiangYu;
import com.evvevio.bmob.bean.User;
import com.evvevio.bmob.util.FileUtil;
import com.evvevio.bmob.personal.adapter.QiangYuAdapter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PersonalActivity extends Activity implements View.OnClickListener {

    private final String TAG = "PersonalActivity";
    private LinearLayoutManager layoutManager;
    private IRecyclerView recyclerView;
    private QiangYuAdapter adapter;
    //数据
    private ArrayList<QiangYu> qiangYus;
    //页码
    private int page;
    //加载模式
    private LoadMode loadMode = LoadMode.LOAD_MORE;
    private User user;
    private ImageView iconView;
    private TextView nameText;
    //头像路径
    String avatarPath;
    /**
     * Timestamp string set when a dialog option is clicked. takePhoto and the camera-result branch
     * both build the same file path from it, so it must not change between the two.
     */
    String photoName;
    AlertDialog dialog;

    /**
     * Passes the user as a Serializable extra, which initData reads back with
     * getSerializableExtra. Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a
     * context that is not an Activity.
     */
    public static void start(Context context, User user) {
        Intent starter = new Intent();
        starter.setClass(context, PersonalActivity.class);
        starter.putExtra("key_user", user);
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    /**
     * In REFRESH mode a successful query clears the list before appending. In LOAD_MORE mode, the
     * default, results are added after the existing items.
     */
    public enum LoadMode {
        REFRESH,//刷新
        LOAD_MORE//加载更多
    }


    /**
     * 返回上一页
     *
     * @param v
     */
    private void goBack(View v) {
        finish();
    }

    /**
     * 上传头像
     *
     * @param path
     */
    private void uploadAvatar(final String path) {
        // A null path does nothing. Otherwise the upload runs asynchronously, and only after it
        // succeeds is the file set on the logged-in user fetched at callback time, never on the
        // viewed user field.
        if (path != null) {
            final BmobFile bmobFile = new BmobFile(new File(path));
            bmobFile.upload(new UploadFileListener() {
                @Override
                public void done(BmobException e) {
                    if (e == null) {
                        User currentUser = BmobUser.getCurrentUser(User.class);
                        currentUser.setAvatar(bmobFile);
                        currentUser.update(new UpdateListener() {
                            @Override
                            public void done(BmobException e) {
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * 初始化一些数据
     */
    private void initData() {
        if (getIntent() != null) {
            // If the extra is missing, user stays null, even though initView and queryQiangYus
            // both read it later.
            user = (User) getIntent().getSerializableExtra("key_user");
        }
        qiangYus = new ArrayList<>();
        // The adapter is given the same list object that queryQiangYus later clears and appends
        // to.
        adapter = new QiangYuAdapter(this, qiangYus);
    }

    /**拍照获取相片*/
    private void takePhoto(){
        // The file has no extension, and onActivityResult case 1 rebuilds this exact path.
        // Deleting and recreating the file leaves it empty, so case 1 can treat a length of 0 as
        // "the camera wrote nothing". EXTRA_OUTPUT tells the camera to write into this file.
        File file = new File(FileUtil.getDirPath(PersonalActivity.this,true,"icon") + photoName);
        if(file.exists()){
            file.delete();
        }
        try {
            file.createNewFile();
            //判断是否存在文件,若存在则删除,若不存在则创建
        } catch (IOException e){
            e.printStackTrace();
        }
        Uri imageUri  = Uri.fromFile(file);
        Log.e("uri",imageUri+"");
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // Request code 1 is handled by the camera branch of onActivityResult.
        startActivityForResult(openCameraIntent, 1);
    }
    /**从相册获取相片*/
    private void pickPhoto(){
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);//激活系统图库，选择一张图片
        intent.setType("image/*");
        // Request code 2 is handled by the gallery branch, which reads the chosen image URI from
        // the result data.
        startActivityForResult(intent, 2);
    }
    /**
     * 保存图片到本地
     *
     * @param bitmap
     */
    public String saveBitmap(Bitmap bitmap) {
        // The "_12.jpg" suffix keeps the cropped image apart from the camera's raw file of the
        // same photoName. Exceptions are only printed, so the caller gets this path back whether
        // or not the write succeeded.
        String path = FileUtil.getDirPath(PersonalActivity.this, true, "icon") + photoName + "_12"+ ".jpg";
        File file = new File(path);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)) {
                fileOutputStream.flush();
                fileOutputStream.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }

    /**
     * 初始化View
     */
    public void initView() {
        ((ImageView) findViewById(R.id.nav_back)).setOnClickListener(view -> goBack(view));
        ((TextView) findViewById(R.id.nav_title)).setText("个人中心");
        recyclerView = (IRecyclerView) findViewById(R.id.irc);
        layoutManager = new LinearLayoutManager(this);
        //给recyclerView设置布局管理器
        recyclerView.setLayoutManager(layoutManager);
        //给recyclerView设置适配器
        recyclerView.setAdapter(adapter);

        iconView = (ImageView) findViewById(R.id.personal_icon);
        iconView.setOnClickListener(this);
        nameText = (TextView) findViewById(R.id.personl_name);
        nameText.setText(user.getNickName());
        String avatarUrl = user.getAvatarUrl();
        // With an empty or null URL, no image is loaded and the layout's default stays in
        // iconView.
        if (!TextUtils.isEmpty(avatarUrl)) {
            ImageLoader.loadImage(this, iconView, avatarUrl);
        }
    }

    /**
     * 裁剪图片方法实现
     *
     * @param uri
     */
    public void cropImage(Uri uri) {
        // 裁剪图片意图
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The 1:1 aspect ratio and the 120x120 output give a small square avatar. Setting
        // return-data to true makes the cropper return the bitmap in the "data" extra, which case
        // 3 reads.
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // 裁剪框的比例，1：1
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 裁剪后输出图片的尺寸大小
        intent.putExtra("outputX", 120);
        intent.putExtra("outputY", 120);

        intent.putExtra("scale", true);// 去黑边
        intent.putExtra("scaleUpIfNeeded", true);// 去黑边
        intent.putExtra("noFaceDetection", true);

        intent.putExtra("return-data", true);
        // 开启一个带有返回值的Activity，请求码为3
        startActivityForResult(intent, 3);
    }

    /**
     * 判断user是否是当前登录用户
     *
     * @param user
     * @return
     */
    public boolean isCurrentUser(User user) {
        // Matches on objectId rather than object identity. Both a null argument and the case where
        // nobody is logged in give false.
        if (user != null) {
            User curUser = BmobUser.getCurrentUser(User.class);
            if (curUser != null && curUser.getObjectId().equals(user.getObjectId())) {
                return true;
            }
        }
        return false;
    }


    /**
     * 加载数据
     */
    public void loadData() {
        queryQiangYus();
    }


    /**
     * 条件查询某个人的动。
     */
    public void queryQiangYus() {
        BmobQuery<QiangYu> query = new BmobQuery<>();
        //每次查询30条
        query.setLimit(30);
        // Skip is computed before the increment. The first call skips 0 and leaves page at 1, and
        // the second skips 30 and leaves page at 2.
        query.setSkip(page++ * 30);
        // Newest posts come first. include("author") fills in the author pointer on each result,
        // and only posts whose author is this user match.
        query.order("-createdAt");
        query.include("author");
        query.addWhereEqualTo("author", user);
        //发起异步请求查询 QiangYu
        query.findObjects(new FindListener<QiangYu>() {
            @Override
            public void done(List<QiangYu> list, BmobException e) {
                // If the query fails, returns no rows, or its last row is null, page-- undoes the
                // increment, so the next call asks for the same offset again.
                if (e == null && list.size() != 0) {
                    if (list.get(list.size() - 1) != null) {
                        if (loadMode == LoadMode.REFRESH) {
                            //下拉刷新
                            qiangYus.clear();
                        }

                        qiangYus.addAll(list);
                        // The full shared list is handed back to the adapter after each successful
                        // page.
                        adapter.setItems(qiangYus);
                    } else {
                        page--;
                    }
                } else {
                    page--;
                }
            }
        });
    }

    /**
     * 提示更新成功
     */
    public void showUpdateToast() {
        Toast.makeText(this, "更新信息成功。", Toast.LENGTH_SHORT).show();
    }


    /**
     * 展示选择头像对话框
     */
    public void showAvatarDialog() {
        dialog = new AlertDialog.Builder(this).create();
        dialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_usericon, null);
        // The custom view is set after show() because an AlertDialog installs its own content when
        // it is first shown, which would replace a view set earlier.
        dialog.show();
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);
        TextView tv_album = (TextView) view.findViewById(R.id.album_pic);
        TextView tv_pic = (TextView) view.findViewById(R.id.camera_pic);

        tv_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                Date date = new Date(System.currentTimeMillis());
                // The current time in milliseconds, as a decimal string, gives each capture or
                // pick a fresh file name.
                photoName = date.getTime()+"";
                pickPhoto();
            }

        });
        tv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                Date date = new Date(System.currentTimeMillis());
                photoName = date.getTime()+"";
                takePhoto();
            }
        });
    }

    /**
     * 处理activity返回结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored for every request code.
        if(resultCode == Activity.RESULT_OK) {
            Uri uri = null;
            switch (requestCode) {
                case 1:
                    //如果拍照成功，取得照片文件的Uri
                    String path = FileUtil.getDirPath(PersonalActivity.this, true, "icon") + photoName;
                    File file = new File(path);
                    // takePhoto left this file empty, so a positive length is the only sign that
                    // the camera saved a picture.
                    if (file.exists() && file.length()>0) {
                        uri = Uri.fromFile(file);
                    } else {
                        return;
                    }
                    break;

                case 2:
                    // A gallery result without data carries no URI to crop, so the method returns
                    // early.
                    if (data == null){
                        return;
                    }
                    uri = data.getData();//得到uri
                    break;
                case 3:
                    // The cropped bitmap is saved, shown at once in iconView, and then uploaded
                    // using the saved file's path.
                    if (data!=null) {
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            Bitmap photo = extras.getParcelable("data");
                            avatarPath = saveBitmap(photo);
                            iconView.setImageBitmap(photo);
                            uploadAvatar(avatarPath);
                        }
                    }

                    break;
                // Resets paging to the first page and switches to REFRESH, so the callback clears
                // the old posts before adding the new ones. It returns before the crop step.
                case 4:
                    showUpdateToast();
                    page = 0;
                    loadMode = LoadMode.REFRESH;
                    queryQiangYus();
                    return;
                default:
                    return;
            }

            // Only the camera and gallery branches get here with a URI to crop. The crop result
            // itself (3) must not start another crop.
            if (requestCode != 3) {
                cropImage(uri);
            }
        }


    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.personal_icon) {
            // The avatar picker opens only on the logged-in user's own profile. Taps on anyone
            // else's avatar do nothing.
            if (isCurrentUser(user)) {
                showAvatarDialog();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal1);
        initData();
        initView();
        loadData();
    }
}
