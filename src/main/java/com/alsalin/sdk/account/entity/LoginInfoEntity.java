/*
 * Bean for login data: login type, authorization, real-name status, server time, expiry, several
 * has* flags held as strings, credentials, two open ids, age, birthday and a game token. It
 * extends BaseResponse and adds only plain accessors plus one static factory. createVisitorLogin
 * builds a visitor entry, passes it to SPUtils.setObject under the fixed key "hq_visit_open_id"
 * and returns the same object, so each call both writes through SPUtils and yields the entity.
 */
package com.alsalin.sdk.account.entity;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.alsalin.sdk.account.utils.SPUtils;

public final class LoginInfoEntity extends BaseResponse {
    /**
     * Maps aVisitorId to openid and anAccountOpenId to accountOpenid, keeps aToken as the game
     * token, and forces username to null and hasEmail to "0"; every other field keeps its default,
     * for example expires_in 0 and authorization empty.
     */
    public static LoginInfoEntity createVisitorLogin(Context anContext, String aVisitorId, String anAccountOpenId, String aToken) {
        // Robust patch check: when an installed patch handles this method, its result is returned
        // and the body below is skipped, including the SPUtils write.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{anContext, aVisitorId, anAccountOpenId, aToken}, null, changeQuickRedirect, true, 344, new Class[]{Context.class, String.class, String.class, String.class}, LoginInfoEntity.class);
        if (patchProxyResult.isSupported) {
            return (LoginInfoEntity) patchProxyResult.result;
        }
        LoginInfoEntity entity = new LoginInfoEntity();
        entity.setLoginType(99);
        entity.setUsername(null);
        entity.setHasEmail("0");
        entity.setOpenid(aVisitorId);
        entity.setGameToken(aToken);
        entity.setAccountOpenid(anAccountOpenId);
        // Called only after every field is set, so SPUtils receives the finished entity; anContext
        // must be usable at this point.
        SPUtils.setObject(anContext, "hq_visit_open_id", entity);
        return entity;
    }

    public LoginInfoEntity() {
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Serialization id; changing it breaks reading instances serialized under the old value.
     */
    public static final long serialVersionUID = 47645352L;
    private int loginType;
    /**
     * Defaults to an empty string, while the other String fields default to null.
     */
    private String authorization = "";
    private int is_realname;
    private String sys_time;
    /**
     * Primitive long, so 0 until set and never null, unlike the boxed Long in UserEntity.
     */
    private long expires_in;
    private String hasPhone;
    private String hasEmail;
    private String hasGoogle;
    private String hasFaceBook;
    private String hasApple;
    private String username;
    /**
     * Stored exactly as given, with no masking or hashing.
     */
    private String password;
    private String openid;
    private String age;
    private String birthday;
    /**
     * Its getter uses the boolean is-prefix: isRealname_popupflag.
     */
    private boolean realname_popupflag;
    private String accountOpenid;
    private String gameToken;

    public String getAccountOpenid() {
        return accountOpenid;
    }

    public String getAge() {
        return age;
    }

    public String getAuthorization() {
        return authorization;
    }

    public String getBirthday() {
        return birthday;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public String getGameToken() {
        return gameToken;
    }

    public String getHasApple() {
        return hasApple;
    }

    public String getHasEmail() {
        return hasEmail;
    }

    public String getHasFaceBook() {
        return hasFaceBook;
    }

    public String getHasGoogle() {
        return hasGoogle;
    }

    public String getHasPhone() {
        return hasPhone;
    }

    public int getIs_realname() {
        return is_realname;
    }

    public int getLoginType() {
        return loginType;
    }

    public String getOpenid() {
        return openid;
    }

    public String getPassword() {
        return password;
    }

    public String getSys_time() {
        return sys_time;
    }

    public String getUsername() {
        return username;
    }

    public boolean isRealname_popupflag() {
        return realname_popupflag;
    }

    public void setAccountOpenid(String accountOpenid) {
        this.accountOpenid = accountOpenid;
    }

    public void setAge(String anAge) {
        age = anAge;
    }

    public void setAuthorization(String anAuthorization) {
        authorization = anAuthorization;
    }

    public void setBirthday(String anBirthday) {
        birthday = anBirthday;
    }

    public void setExpires_in(long anExpires_in) {
        expires_in = anExpires_in;
    }

    public void setGameToken(String gameToken) {
        this.gameToken = gameToken;
    }

    public void setHasApple(String anHasApple) {
        hasApple = anHasApple;
    }

    public void setHasEmail(String anHasEmail) {
        hasEmail = anHasEmail;
    }

    public void setHasFaceBook(String anHasFaceBook) {
        hasFaceBook = anHasFaceBook;
    }

    public void setHasGoogle(String anHasGoogle) {
        hasGoogle = anHasGoogle;
    }

    public void setHasPhone(String anHasPhone) {
        hasPhone = anHasPhone;
    }

    public void setIs_realname(int anIs_realname) {
        is_realname = anIs_realname;
    }

    public void setLoginType(int anLoginType) {
        loginType = anLoginType;
    }

    public void setOpenid(String anOpenid) {
        openid = anOpenid;
    }

    public void setPassword(String anPassword) {
        password = anPassword;
    }

    public void setRealname_popupflag(boolean anRealname_popupflag) {
        realname_popupflag = anRealname_popupflag;
    }

    public void setSys_time(String anSys_time) {
        sys_time = anSys_time;
    }

    public void setUsername(String anUsername) {
        username = anUsername;
    }
}
