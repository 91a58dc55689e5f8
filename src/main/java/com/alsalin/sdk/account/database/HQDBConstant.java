/*
 * Defines the SQLite file name and version, the hq_user table's column names, its CREATE statement
 * and the SQL strings run against that table. The CREATE order fixes column positions from 0 (id)
 * to 11 (update_time), and reads after select * take columns by those positions, so new columns
 * belong at the end. Strings containing ? expect their values as bound selection arguments.
 */
package com.alsalin.sdk.account.database;

public interface HQDBConstant {

    String DB_NAME = "hq_sdk_account.db";

    /**
     * Passed to the open helper, which calls onUpgrade when this rises; that body is empty, so an
     * existing table is not altered.
     */
    int DB_VERSION = 1;

    /**
     *  用户数据表
     */
    String USER_TABLE_NAME = "hq_user";

    String KEY_ID = "id";
    String KEY_OPEN_ID = "openId";
    String KEY_USER_NAME = "userName";
    String KEY_PASSWORD = "password";
    String KEY_EXPIRES_IN = "expires_in";
    /**
     * 0=rw,1=sw
     */
    String KEY_IS_SW = "isSw";
    /**
     * 账号类型 1.普通账号 or 101.带有邮箱的普通登录账号 2.Facebook 3.Google
     */
    String KEY_ACCOUNT_TYPE = "account_type";
    String KEY_AUTHORIZATION = "authorization";
    String KEY_TP_USER_ID = "tp_user_id";
    String KEY_TP_NICK_NAME = "tp_nick_name";
    String KEY_TP_EMAIL = "tp_email";
    /**
     * 覆盖更新的最后时间依据
     */
    String KEY_UPDATE_TIME = "update_time";

    /**
     * IF NOT EXISTS keeps a repeated run from failing, and id as INTEGER PRIMARY KEY lets SQLite
     * assign it when an insert leaves it out.
     */
    String CREATE_USER_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + USER_TABLE_NAME + " (" +
            KEY_ID + " INTEGER PRIMARY KEY, " +
            KEY_OPEN_ID + " VARCHAR(100), " +
            KEY_USER_NAME + "  VARCHAR(100), " +
            KEY_PASSWORD + "  VARCHAR(100), " +
            KEY_EXPIRES_IN + "  VARCHAR(100), " +
            KEY_IS_SW + "  INTEGER," +
            KEY_ACCOUNT_TYPE + "  INTEGER, " +
            KEY_AUTHORIZATION + "  VARCHAR(2000), " +
            KEY_TP_USER_ID + "  VARCHAR(100), " +
            KEY_TP_NICK_NAME + "  VARCHAR(100), " +
            KEY_TP_EMAIL + "  VARCHAR(100), " +
            KEY_UPDATE_TIME + " TIMESTAMP NULL DEFAULT CURRENT_TIMESTAMP);";

    // 表 hq_user 所有数据
    String QUERY_USER_ALL_DATA = "select * from " + USER_TABLE_NAME + " order by " + KEY_UPDATE_TIME + " DESC";
    // 用openId 从USER_TABLE查询数据
    String QUERY_USER_BY_OPEN_ID = "select * from " + USER_TABLE_NAME + " where " + KEY_OPEN_ID + " = ? limit 1";
    // 用userName 从USER_TABLE查询数据
    String QUERY_USER_BY_USERNAME = "select * from " + USER_TABLE_NAME + " where " + KEY_USER_NAME + " = ? limit 1";
    // 查询hq_user用户所有记录数量
    String QUERY_USER_ALL_COUNT = "select count(*) from " + USER_TABLE_NAME;
    // 查询某 openId 下的 isSw 取值
    String QUERY_IS_RW = "select distinct " + KEY_IS_SW + " from " + USER_TABLE_NAME + " where openId = ?";
    // 排序置顶--查询最后一次登陆:取巧 case when userName = ? then 0 else 1 end
    String QUERY_DATA_ORDER_FIRST = "select * from " + USER_TABLE_NAME + " order by case when "
            + KEY_USER_NAME + " = ? then 0 else 1 end,id desc";

    // 判断是否存在该表
    String IS_TABLE_USER_EXISTED = "select count(*) as c from sqlite_master where type ='table' and name ='" + USER_TABLE_NAME + "' ";

    String EQUAL_QUESTION_MARK = "=?";

    /**
     * Used by delete and update; with a name bound it matches every row holding that name, unlike
     * the limit 1 select on the same column.
     */
    String WHERE_USERNAME = KEY_USER_NAME + EQUAL_QUESTION_MARK;

}
