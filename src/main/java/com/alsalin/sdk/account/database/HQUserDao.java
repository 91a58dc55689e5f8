/*
 * Reads and writes hq_user rows as UserEntity objects through the shared handle from HQDBHelper.
 * Login results arrive as LoginInfoEntity, are mapped to a UserEntity with an account type and the
 * current time, and then go through one insert-or-update keyed by user name. Reads select whole
 * rows and copy columns by position 1 to 11, matching the CREATE order in HQDBConstant. close
 * shuts the shared database and drops the singleton; a later getInstance and getDb open both
 * again. Each method first consults PatchProxy and returns its result when supported.
 */
package com.alsalin.sdk.account.database;

import static com.alsalin.sdk.account.database.HQDBConstant.*;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.alsalin.sdk.account.database.entity.UserEntity;
import com.alsalin.sdk.account.entity.LoginInfoEntity;
import com.alsalin.sdk.account.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public final class HQUserDao {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Volatile so the double-checked creation in getInstance hands other threads a fully built
     * object.
     */
    private volatile static HQUserDao instance = null;

    private HQUserDao() {
    }

    public static HQUserDao getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 330, new Class[0],
                HQUserDao.class);
        if (result.isSupported) {
            return (HQUserDao) result.result;
        } else {
            if (instance == null) {
                // 双重判定避免重复创建新对象
                synchronized (HQUserDao.class) {
                    if (instance == null) {
                        instance = new HQUserDao();
                    }
                }
            }

            return instance;
        }


    }

    /**
     * Closes the database shared through HQDBHelper, not only this instance's use of it, and
     * clears the singleton; any later getDb reopens it.
     */
    public void close() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 332, new Class[0], void.class).isSupported) {
            return;
        } else {
            HQDBHelper.closeDatabase();
            if (instance != null) {
                instance = null;
            }

        }

    }

    /**
     * Puts every column but id, so an insert gets a new id from SQLite and an update keeps the
     * row's id; all eleven other columns are written with whatever the entity holds.
     */
    private ContentValues createValues(UserEntity user) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 336,
                new Class[]{UserEntity.class}, ContentValues.class);
        if (result.isSupported) {
            return (ContentValues) result.result;
        } else {
            ContentValues values = new ContentValues();
            values.put(KEY_OPEN_ID, user.getOpenId());
            values.put(KEY_USER_NAME, user.getUserName());
            values.put(KEY_PASSWORD, user.getPassword());
            values.put(KEY_EXPIRES_IN, user.getExpires_in());
            values.put(KEY_IS_SW, user.getIsSw());
            values.put(KEY_ACCOUNT_TYPE, user.getAccountType());
            values.put(KEY_AUTHORIZATION, user.getAuthorization());
            values.put(KEY_TP_USER_ID, user.getTpUserId());
            values.put(KEY_TP_NICK_NAME, user.getTpNickName());
            values.put(KEY_TP_EMAIL, user.getTpEmail());
            values.put(KEY_UPDATE_TIME, user.getUpdateTime());
            return values;
        }


    }

    /**
     * Holds no handle of its own; each call asks HQDBHelper, which reopens the database after
     * closeDatabase.
     */
    public SQLiteDatabase getDb() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 331, new Class[0],
                SQLiteDatabase.class);
        if (result.isSupported) {
            return (SQLiteDatabase) result.result;
        } else {
            return HQDBHelper.getDatabase();
        }


    }

    /**
     * 通过OpenId 删除数据库表中对应记录
     */
    public synchronized void delUserByOpenId(String openId) {
        if (PatchProxy.proxy(new Object[]{openId}, this, changeQuickRedirect, false, 337, new Class[]{String.class},
                void.class).isSupported) {
            return;
        } else {
            // A null or empty openId returns before any delete is run.
            if (TextUtils.isEmpty(openId)) return;
            getDb().delete(USER_TABLE_NAME, KEY_OPEN_ID + EQUAL_QUESTION_MARK, new String[]{openId});
        }

    }

    /**
     * 通过 UserName 删除数据库表中对应记录
     */
    public synchronized void delUserByUserName(String userName) {
        if (PatchProxy.proxy(new Object[]{userName}, this, changeQuickRedirect, false, 338, new Class[]{String.class},
                void.class).isSupported) {
            return;
        } else {
            if (TextUtils.isEmpty(userName)) return;
            // Removes every row with this name, not just the first.
            getDb().delete(USER_TABLE_NAME, WHERE_USERNAME, new String[]{userName});
        }

    }

    public List<UserEntity> getAllUsers() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 339, new Class[0],
                List.class);
        if (result.isSupported) {
            return (List<UserEntity>) result.result;
        } else {
            List<UserEntity> users = new ArrayList<>();
            // Rows come newest update_time first; when the table is empty the returned list is
            // empty rather than null.
            Cursor cursor = getDb().rawQuery(QUERY_USER_ALL_DATA, null);

            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {

                    UserEntity user = new UserEntity();
                    // Positions 1 to 11 follow the CREATE order after id at 0; expires_in lives in
                    // a VARCHAR column but is read back with getLong.
                    user.setOpenId(cursor.getString(1));
                    user.setUserName(cursor.getString(2));
                    user.setPassword(cursor.getString(3));
                    user.setExpires_in(cursor.getLong(4));
                    user.setIsSw(cursor.getInt(5));
                    user.setAccountType(cursor.getInt(6));
                    user.setAuthorization(cursor.getString(7));
                    user.setTpUserId(cursor.getString(8));
                    user.setTpNickName(cursor.getString(9));
                    user.setTpEmail(cursor.getString(10));
                    user.setUpdateTime(cursor.getString(11));

                    users.add(user);
                }
                cursor.close();
                return users;
            } else {
                if (cursor != null) {
                    cursor.close();
                }
                return users;
            }
        }


    }

    public int getUsersSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 340, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            // count(*) yields exactly one row, so 0 comes back here only when the cursor is null
            // or cannot move to it.
            Cursor cursor = getDb().rawQuery(QUERY_USER_ALL_COUNT, null);

            if (cursor != null && cursor.moveToFirst()) {
                int count = cursor.getInt(0);
                cursor.close();
                return count;
            } else {
                return 0;
            }
        }


    }

    public void insertOrUpdateUser(LoginInfoEntity info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 333,
                new Class[]{LoginInfoEntity.class}, void.class).isSupported) {
            return;
        } else {
            if (info == null) return;

            UserEntity user = new UserEntity();
            user.setOpenId(info.getOpenid());
            user.setUserName(info.getUsername());
            user.setPassword(info.getPassword());
            user.setExpires_in(info.getExpires_in());
            // Each login saved this way stores isSw as 1.
            user.setIsSw(1);
            // 带邮箱的普通账号记为 101
            int accType = "1".equals(info.getHasEmail()) ? 101 : info.getLoginType();
            user.setAccountType(accType);
            user.setAuthorization(info.getAuthorization());
            // The save time becomes update_time, which the all-users query sorts on.
            user.setUpdateTime(Utils.getTime());

            // The tp fields are not set here, so updating an existing name writes whatever the
            // entity's getters return for them.
            insertOrUpdateUser(user);
        }

    }


    /**
     * 插入或更新
     *
     * @param info 存入信息
     */
    public synchronized void insertOrUpdateUser(UserEntity info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 335, new Class[]{UserEntity.class},
                void.class).isSupported) {
            return;
        } else {
            if (info == null) return;
            // Rows are keyed by user name, so an entity without one is dropped without any write.
            if (TextUtils.isEmpty(info.getUserName())) return;

            String[] args = new String[]{info.getUserName()};

            // The select only tests whether the name exists; limit 1 is enough for that.
            Cursor cursor = getDb().rawQuery(QUERY_USER_BY_USERNAME, args);
            if (cursor != null) {

                if (cursor.moveToNext()) {
                    // If it exists, update
                    getDb().update(USER_TABLE_NAME, createValues(info), WHERE_USERNAME, args);
                    cursor.close();
                } else {
                    // we haven't added user
                    cursor.close();
                    getDb().insert(USER_TABLE_NAME, null, createValues(info));
                }
            } else {
                // we haven't added user
                getDb().insert(USER_TABLE_NAME, null, createValues(info));
            }
        }

    }

    /**
     * 插入或更新
     *
     * @param info   包含登录后保存信息的对象
     */
    public void insertOrUpdateTpUser(LoginInfoEntity info, String openId, String nickName, String email) {
        if (PatchProxy.proxy(new Object[]{info, openId, nickName, email}, this, changeQuickRedirect, false, 334,
                new Class[]{LoginInfoEntity.class, String.class, String.class, String.class}, void.class).isSupported) {
            return;
        } else {
            if (info == null) return;

            UserEntity user = new UserEntity();
            user.setOpenId(info.getOpenid());
            user.setUserName(info.getUsername());
            user.setPassword(info.getPassword());
            user.setExpires_in(info.getExpires_in());
            user.setIsSw(1);

            String faceBook = "1";
            String google = "1";
            // Facebook is checked first, so with both flags "1" the type is 2; with neither,
            // loginType is kept and the hasEmail 101 rule from the other insertOrUpdateUser is not
            // applied.
            if (faceBook.equals(info.getHasFaceBook())) {
                user.setAccountType(2);
            } else if (google.equals(info.getHasGoogle())) {
                user.setAccountType(3);
            } else {
                user.setAccountType(info.getLoginType());
            }
            user.setAuthorization(info.getAuthorization());
            user.setUpdateTime(Utils.getTime());


            // The openId argument fills tp_user_id, separate from the openId column taken from
            // info.
            user.setTpUserId(openId);
            user.setTpNickName(nickName);
            user.setTpEmail(email);

            // Hands off to the synchronized insert-or-update, so a name already stored is updated
            // rather than duplicated.
            insertOrUpdateUser(user);
        }

    }

    /**
     * 查询该 openId 的 isSw 是否为 1
     */
    public boolean checkSw(String openId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{openId}, this, changeQuickRedirect, false, 343,
                new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            // Empty openId answers false without querying.
            if (TextUtils.isEmpty(openId)) {
                return false;
            } else {

                // distinct leaves at most one row per isSw value for this openId.
                Cursor cursor = getDb().rawQuery(QUERY_IS_RW, new String[]{openId});
                if (cursor != null && cursor.getCount() > 0) {

                    boolean isSW = false;
                    int isSw;
                    // Each row overwrites the flag, so the answer is the last value read: rows 1
                    // then 0 give false, rows 0 then 1 give true, and the query has no order by.
                    while (cursor.moveToNext()) {
                        isSw = cursor.getInt(0);
                        // 判断isSw是否为1,为1表示开启
                        if (isSw == 1) {
                            isSW = true;
                        } else {
                            // 关闭 continue
                            isSW = false;
                        }
                    }
                    cursor.close();
                    return isSW;

                } else {
                    if (cursor != null) {
                        cursor.close();
                    }
                    // No rows for this openId also answers false.
                    return false;
                }
            }
        }


    }

    /**
     * 从USER_TABLE查询数据
     */
    public UserEntity queryUserByOpenId(String openId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{openId}, this, changeQuickRedirect, false, 342,
                new Class[]{String.class}, UserEntity.class);
        if (result.isSupported) {
            return (UserEntity) result.result;
        } else {
            // Empty openId gives null, but an unknown openId gives a new unfilled UserEntity, so a
            // null check alone does not detect a missing row.
            if (TextUtils.isEmpty(openId)) {
                return null;
            } else {
                UserEntity user = new UserEntity();

                Cursor cursor = getDb().rawQuery(QUERY_USER_BY_OPEN_ID, new String[]{openId});
                if (cursor != null && cursor.getCount() > 0) {
                    // limit 1 in the query means this loop copies at most one row.
                    while (cursor.moveToNext()) {

                        user.setOpenId(cursor.getString(1));
                        user.setUserName(cursor.getString(2));
                        user.setPassword(cursor.getString(3));
                        user.setExpires_in(cursor.getLong(4));
                        user.setIsSw(cursor.getInt(5));
                        user.setAccountType(cursor.getInt(6));
                        user.setAuthorization(cursor.getString(7));
                        user.setTpUserId(cursor.getString(8));
                        user.setTpNickName(cursor.getString(9));
                        user.setTpEmail(cursor.getString(10));
                        user.setUpdateTime(cursor.getString(11));

                    }
                    cursor.close();
                    return user;
                } else {
                    if (cursor != null) {
                        cursor.close();
                    }
                    return user;
                }
            }
        }


    }

    public UserEntity queryUserByUserName(String userName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userName}, this, changeQuickRedirect, false, 341,
                new Class[]{String.class}, UserEntity.class);
        if (result.isSupported) {
            return (UserEntity) result.result;
        } else {
            // Same contract as the openId lookup: null for an empty name, an unfilled UserEntity
            // when no row has it.
            if (TextUtils.isEmpty(userName)) {
                return null;
            } else {
                UserEntity user = new UserEntity();

                Cursor cursor = getDb().rawQuery(QUERY_USER_BY_USERNAME, new String[]{userName});
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {

                        // Column positions match getAllUsers; changing the CREATE order means
                        // changing all three copies.
                        user.setOpenId(cursor.getString(1));
                        user.setUserName(cursor.getString(2));
                        user.setPassword(cursor.getString(3));
                        user.setExpires_in(cursor.getLong(4));
                        user.setIsSw(cursor.getInt(5));
                        user.setAccountType(cursor.getInt(6));
                        user.setAuthorization(cursor.getString(7));
                        user.setTpUserId(cursor.getString(8));
                        user.setTpNickName(cursor.getString(9));
                        user.setTpEmail(cursor.getString(10));
                        user.setUpdateTime(cursor.getString(11));

                    }
                    cursor.close();
                    return user;
                } else {
                    if (cursor != null) {
                        cursor.close();
                    }
                    return user;
                }
            }
        }


    }


}
