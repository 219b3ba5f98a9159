/*
 * Keeps per-user favorite and like flags for posts in a local fav table, keyed by user id and post
 * object id, and copies them onto QiangYu objects. Each method builds the same userid/objectid
 * selection from the current Bmob user. A logged-in user is therefore needed before any call
 * except isLoved, which returns false without one. The single instance owns one DatabaseHelper,
 * and fillFavoriteFlags, removeFavorite and addFavorite close it after use.
 */
package com.evvevio.bmob.imagecache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.evvevio.bmob.bean.QiangYu;
import com.evvevio.bmob.service.BmobManager;

import java.util.List;

/**
 * Description: 数据过滤器
 * 在本地记录当前用户对帖子的收藏和喜欢标识
 * 这样获取列表数据就能比较方便地确定标识
 */
public class ContentFilter {

    /**
     * Created lazily on the first getInstance call; later calls ignore their context argument.
     */
    private static ContentFilter instance;

    private DatabaseHelper database;

    private ContentFilter(Context context) {
        database = new DatabaseHelper(context);
    }

    /**
     * synchronized stops two threads from each building a helper on first use.
     */
    public static synchronized ContentFilter getInstance(Context context){
        if(instance == null){
            instance = new ContentFilter(context);
        }
        return instance;
    }

    public List<QiangYu> fillFavoriteFlags(List<QiangYu> list){
        Cursor cursor = null;
        if(list != null && list.size() > 0){
            for (QiangYu qiangYu : list) {
                // The previous post's cursor is closed before the next query, so only the last one
                // is still open when the loop ends.
                if(cursor != null) cursor.close();
                String selection = "userid = ? AND objectid = ?";
                String[] selectionArgs = new String[]{BmobManager.getInstance().getCurrentUser().getObjectId(), qiangYu.getObjectId()};
                cursor = database.query("fav", null, selection, selectionArgs, null, null, null);
                // A post with no row keeps whatever flags it already carries. A stored value of 1
                // sets a flag true, and any other value sets it false.
                if(cursor != null && cursor.getCount() > 0){
                    cursor.moveToFirst();
                    if(cursor.getInt(cursor.getColumnIndex("isfav")) == 1) qiangYu.setMyFav(true);
                    else qiangYu.setMyFav(false);
                    if(cursor.getInt(cursor.getColumnIndex("islove")) == 1) qiangYu.setMyLove(true);
                    else qiangYu.setMyLove(false);
                }
            }
        }
        // The database is closed only when at least one query returned a cursor; an empty or null
        // list comes back as given.
        if(cursor!=null) {
            cursor.close();
            database.close();
        }
        return list;
    }

    public void removeFavorite(QiangYu qiangYu){
        String userid = BmobManager.getInstance().getCurrentUser().getObjectId();
        // 根据何条件查询
        String selection = "userid = ? AND objectid = ?";
        String[] selectionArgs = new String[]{userid, qiangYu.getObjectId()};
        // 先查询
        Cursor cursor = database.query("fav", null, selection, selectionArgs, null, null, null);
        if(cursor != null && cursor.getCount() > 0){
            cursor.moveToFirst();
            int love = cursor.getInt(cursor.getColumnIndex("islove"));
            // The row is deleted only when the post is not liked; otherwise just the favorite flag
            // is cleared, so the like survives.
            if(love==0){
                database.delete("fav", selection, selectionArgs);
            } else {
                ContentValues values = new ContentValues();
                values.put("isfav", 0);
                database.update("fav", values, selection, selectionArgs);
            }
        }

        if(cursor!=null) {
            cursor.close();
            database.close();
        }
    }

    public boolean isLoved(QiangYu qiangYu){
        if(qiangYu == null){
            return false;
        }
        if(BmobManager.getInstance().getCurrentUser() == null){
            return false;
        }
        String selection = "userid = ? AND objectid = ?";
        String[] selectionArgs = new String[]{BmobManager.getInstance().getCurrentUser().getObjectId(), qiangYu.getObjectId()};
        Cursor cursor = database.query("fav", null, selection, selectionArgs, null, null, null);
        try {
            // Only the first matching row is read; a missing row, or an islove value other than 1,
            // gives false.
            if(cursor != null && cursor.getCount() > 0){
                cursor.moveToFirst();
                if(cursor.getInt(cursor.getColumnIndex("islove")) == 1)
                    return true;
            }
            return false;
        } finally {
            if(cursor != null) cursor.close();
        }
    }

    public long addFavorite(QiangYu qiangYu){
        long id = 0;
        String userid = BmobManager.getInstance().getCurrentUser().getObjectId();
        // 根据何条件查询
        String selection = "userid = ? AND objectid = ?";
        String[] selectionArgs = new String[]{userid, qiangYu.getObjectId()};
        // 先查询
        Cursor cursor = database.query("fav", null, selection, selectionArgs, null, null, null);
        // An existing row gets both flags set to 1 and id stays 0. A new row takes its flags from
        // the post, and id is the insert result.
        if(cursor != null && cursor.getCount() > 0){
            // 有对应记录
            cursor.moveToFirst();
            ContentValues values = new ContentValues();
            values.put("isfav", 1);
            values.put("islove", 1);
            database.update("fav", values, selection, selectionArgs);
        } else {
            ContentValues values = new ContentValues();
            values.put("userid", BmobManager.getInstance().getCurrentUser().getObjectId());
            values.put("objectid", qiangYu.getObjectId());
            values.put("islove", qiangYu.getMyLove()?1:0);
            values.put("isfav", qiangYu.getMyFav()?1:0);
            id = database.insert("fav", null, values);
        }
        if(cursor!=null) {
            cursor.close();
            database.close();
        }
        return id;
    }
}
