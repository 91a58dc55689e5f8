/*
 * Login outcome handed to ISDKListener.onLoginResult: session id, uid, channel, an expansion
 * string, an access token, a login type, an email flag and the account. The constructors differ in
 * their defaults. The no-arg one sets the account, expansion and accessToken to "" and hasEmail to
 * "0". The four-argument one keeps only the hasEmail and account defaults. The eight-argument one
 * sets every field from its arguments, so nulls passed in are stored as is.
 */
package com.bribenex.sdk;

import com.meituan.robust.ChangeQuickRedirect;

public final class LoginResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String accessToken;
    private String account;
    private String channel;
    private String expansion;
    private String hasEmail;
    /**
     * 0 unless the eight-argument constructor or setLoginType sets it; 0 matches none of the
     * LoginType constants.
     */
    private int loginType;
    private String sid;
    /**
     * Only the eight-argument constructor or setUid fills this; otherwise it is null.
     */
    private String uid;

    public LoginResult() {
        this.hasEmail = "0";
        this.account = "";
        this.expansion = "";
        this.accessToken = "";
    }

    /**
     * uid stays null and loginType stays 0 here.
     */
    public LoginResult(String sid, String channel, String expansion, String accessToken) {
        this.hasEmail = "0";
        this.account = "";
        this.sid = sid;
        this.channel = channel;
        this.expansion = expansion;
        this.accessToken = accessToken;
    }

    /**
     * Assigns no defaults, so a null hasEmail or account stays null instead of "0" or "".
     */
    public LoginResult(String sid, String uid, String channel, String expansion, String accessToken, int loginType, String hasEmail, String account) {
        this.sid = sid;
        this.uid = uid;
        this.channel = channel;
        this.expansion = expansion;
        this.accessToken = accessToken;
        this.loginType = loginType;
        this.hasEmail = hasEmail;
        this.account = account;
    }

    public String getExpansion() {
        return this.expansion;
    }

    public void setExpansion(String expansion) {
        this.expansion = expansion;
    }

    public String getChannel() {
        return this.channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getSid() {
        return this.sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getUid() {
        return this.uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAccessToken() {
        return this.accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public int getLoginType() {
        return this.loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getHasEmail() {
        return this.hasEmail;
    }

    public void setHasEmail(String hasEmail) {
        this.hasEmail = hasEmail;
    }

    public String getAccount() {
        return this.account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
