/*
 * Keeps a single shared helper over the history table in history.db, opened with MyApp's context.
 * Writes go through add, delByID and delAll. Reads go through query, which builds new HistoryBean
 * objects ordered by insertion rowid.
 */
package com.brabevel.shellscreen.SQL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.brabevel.shellscreen.Bean.ChangeDataBean;
import com.brabevel.shellscreen.BgSDK.BgEnum;
import com.brabevel.shellscreen.MyApp;
import com.brabevel.shellscreen.Util.TimeUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The history of saved images, kept in SQLite; every change posts ChangeDataBean.
 */
public class HistoryBeanSqlUtil extends SQLiteOpenHelper {
    private static HistoryBeanSqlUtil mInstance;
    private final Context mContext;

    private HistoryBeanSqlUtil(Context context) {
        super(context, "history.db", null, 1);
        mContext = context;
    }

    public static synchronized HistoryBeanSqlUtil getInstance() {
        // The instance is rebuilt when MyApp's context differs, such as a new Application in each
        // test run, so a helper bound to an old context is not reused.
        if (mInstance == null || mInstance.mContext != MyApp.getContext()) {
            mInstance = new HistoryBeanSqlUtil(MyApp.getContext());
        }
        return mInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // imgpath is the primary key, so a second row with the same path conflicts, and add
        // resolves that by replacing.
        db.execSQL("CREATE TABLE history (imgpath TEXT PRIMARY KEY, time TEXT, type TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Adds the record, or replaces the one with the same path; an empty path is not recorded.
     */
    public void add(HistoryBean bean) {
        if (TextUtils.isEmpty(bean.getImgpath())) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("imgpath", bean.getImgpath());
        values.put("time", bean.getTime());
        values.put("type", bean.getType());
        // CONFLICT_REPLACE deletes the old row and inserts a new one. A re-saved path therefore
        // gets a new rowid and moves to the end of searchAll's order.
        getWritableDatabase().insertWithOnConflict("history", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        // Posted even when the insert replaced an existing row.
        EventBus.getDefault().post(new ChangeDataBean());
    }

    public void addImg(BgEnum bgEnum, String path) {
        HistoryBean bean = new HistoryBean();
        bean.setImgpath(path);
        bean.setTime(TimeUtils.getCurrentTime());
        // Stores the constant's name, such as "Water", which searchAllByType matches exactly.
        bean.setType(bgEnum.toString());
        add(bean);
    }

    /**
     * All records in the order they were saved.
     */
    public List<HistoryBean> searchAll() {
        return query(null, null);
    }

    public List<HistoryBean> searchAllByType(BgEnum bgEnum) {
        return query("type = ?", new String[]{bgEnum.toString()});
    }

    public void delByID(String imgpath) {
        // Deleting a path that isn't stored removes nothing but still posts the event.
        getWritableDatabase().delete("history", "imgpath = ?", new String[]{imgpath});
        EventBus.getDefault().post(new ChangeDataBean());
    }

    public void delAll() {
        getWritableDatabase().delete("history", null, null);
        EventBus.getDefault().post(new ChangeDataBean());
    }

    private List<HistoryBean> query(String selection, String[] args) {
        List<HistoryBean> list = new ArrayList<>();
        // Ordering by rowid keeps insertion order, oldest first. The browser reverses this to show
        // the newest first.
        Cursor cursor = getReadableDatabase().query("history", new String[]{"imgpath", "time", "type"}, selection, args, null, null, "rowid");
        while (cursor.moveToNext()) {
            HistoryBean bean = new HistoryBean();
            bean.setImgpath(cursor.getString(0));
            bean.setTime(cursor.getString(1));
            bean.setType(cursor.getString(2));
            list.add(bean);
        }
        cursor.close();
        // An empty table gives an empty list, never null.
        return list;
    }
}
