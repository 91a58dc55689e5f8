/*
 * Serializable value holder for one account: user name, password, update time, open id,
 * authorization, third-party user id, nickname and email, two int fields and an expiry. It has
 * only a no-arg constructor and plain getters and setters with no validation, so every value, null
 * included, is kept exactly as passed in.
 */
package com.alsalin.sdk.account.database.entity;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public final class UserEntity implements Serializable {
    public UserEntity() {
    }

    /**
     * Static hook field for the Robust hot-fix library; no method in this class calls PatchProxy,
     * so nothing here reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed stream id for Java serialization; changing it makes instances serialized under the old
     * value fail to deserialize.
     */
    private static final long serialVersionUID = 7877873532223L;
    private String userName;
    private String password;
    private String updateTime;
    private String openId;
    private String authorization;
    private String tpUserId;
    private String tpNickName;
    private String tpEmail;
    private int isSw;
    private int accountType;
    /**
     * Boxed Long, so it stays null until set, unlike the int fields, which default to 0.
     */
    private Long expires_in;

    public int getAccountType() {
        return accountType;
    }

    public String getAuthorization() {
        return authorization;
    }

    /**
     * Returns null when never set; a caller that unboxes the result to long would then throw.
     */
    public Long getExpires_in() {
        return expires_in;
    }

    public int getIsSw() {
        return isSw;
    }

    public String getOpenId() {
        return openId;
    }

    public String getPassword() {
        return password;
    }

    public String getTpEmail() {
        return tpEmail;
    }

    public String getTpNickName() {
        return tpNickName;
    }

    public String getTpUserId() {
        return tpUserId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setAccountType(int anAccountType) {
        accountType = anAccountType;
    }

    public void setAuthorization(String anAuthorization) {
        authorization = anAuthorization;
    }

    public void setExpires_in(Long expiresIn) {
        expires_in = expiresIn;
    }

    public void setIsSw(int anSign) {
        isSw = anSign;
    }

    public void setOpenId(String anOpenId) {
        openId = anOpenId;
    }

    public void setPassword(String anPassword) {
        password = anPassword;
    }

    public void setTpEmail(String anTpEmail) {
        tpEmail = anTpEmail;
    }

    public void setTpNickName(String anTpNickName) {
        tpNickName = anTpNickName;
    }

    public void setTpUserId(String anTpUserId) {
        tpUserId = anTpUserId;
    }

    public void setUpdateTime(String anUpdateTime) {
        updateTime = anUpdateTime;
    }

    public void setUserName(String anUserName) {
        userName = anUserName;
    }
}
