/*
 * Owns one SQLiteOpenHelper for the account database and one shared writable SQLiteDatabase, both
 * in static fields guarded by the class lock. getDatabase builds the helper on first use, opens it
 * writable, which runs onCreate on a new file, and caches the handle. closeDatabase closes that
 * handle and clears both fields, so the next getDatabase builds and opens them again. Each method
 * first asks PatchProxy and, when the result is supported, returns that result instead of running
 * its own body.
 */
package com.alsalin.sdk.account.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.alsalin.sdk.account.utils.HQUtils;

/**
 * DB帮助类--管理db
 */
public final class HQDBHelper extends SQLiteOpenHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    private HQDBHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    private static volatile HQDBHelper instance;

    /**
     * One handle for the whole process; closing it here affects every caller holding it.
     */
    private static volatile SQLiteDatabase db = null;


    public static synchronized HQDBHelper getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 326, new Class[0],
                HQDBHelper.class);
        if (result.isSupported) {
            return (HQDBHelper) result.result;
        } else {
            HQDBHelper localInstance = instance;
            if (localInstance == null) {
                // Built with whatever context HQUtils.getContext() returns at the first call.
                localInstance = new HQDBHelper(HQUtils.getContext(), HQDBConstant.DB_NAME, HQDBConstant.DB_VERSION);
                instance = localInstance;
            }

            return localInstance;
        }


    }

    public static synchronized SQLiteDatabase getDatabase() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 327, new Class[0],
                SQLiteDatabase.class);
        if (result.isSupported) {
            return (SQLiteDatabase) result.result;
        } else {
            SQLiteDatabase localDatabases = db;
            if (localDatabases == null) {
                // Caches the handle, so later calls skip getWritableDatabase until closeDatabase
                // clears it.
                localDatabases = getInstance().getWritableDatabase();
                db = localDatabases;
            }

            return db;
        }


    }

    public static synchronized void closeDatabase() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 329, new Class[0], void.class).isSupported) {
            return;
        } else {
            if (db != null) {
                db.close();
                db = null;
            }

            if (instance != null) {
                instance = null;
            }

        }

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if (PatchProxy.proxy(new Object[]{db}, this, changeQuickRedirect, false, 328,
                new Class[]{SQLiteDatabase.class}, void.class).isSupported) {
            return;
        } else {
            // 创建 user_table 数据表
            db.execSQL(HQDBConstant.CREATE_USER_TABLE_SQL);

        }

    }

    /**
     * Empty, so opening with a higher DB_VERSION leaves the existing table unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
