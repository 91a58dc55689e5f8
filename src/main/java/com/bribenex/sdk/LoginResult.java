package com.bribenex.sdk;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * uid and channel have no default and start null, and loginType starts 0.
 */
public final class LoginResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String accessToken;
    private String account;
    private String channel;
    private String expansion;
    private String hasEmail;
    private int loginType;
    private String sid;
    private String uid;

    /**
     * account, expansion and accessToken default to empty strings and hasEmail to "0". sid, uid
     * and channel stay null and loginType stays 0.
     */
    public LoginResult() {
        this.hasEmail = "0";
        this.account = "";
        this.expansion = "";
        this.accessToken = "";
    }

    /**
     * uid is left null and loginType stays 0, which matches none of the LoginType constants.
     */
    public LoginResult(String sid2, String channel2, String expansion2, String accessToken2) {
        this.hasEmail = "0";
        this.account = "";
        this.sid = sid2;
        this.channel = channel2;
        this.expansion = expansion2;
        this.accessToken = accessToken2;
    }

    /**
     * There are no defaults here. Every field takes its argument as passed, so nulls stay null
     * rather than becoming "" or "0".
     */
    public LoginResult(String sid2, String uid2, String channel2, String expansion2, String accessToken2, int loginType2, String hasEmail2, String account2) {
        this.sid = sid2;
        this.uid = uid2;
        this.channel = channel2;
        this.expansion = expansion2;
        this.accessToken = accessToken2;
        this.loginType = loginType2;
        this.hasEmail = hasEmail2;
        this.account = account2;
    }

    public String getExpansion() {
        return this.expansion;
    }

    public void setExpansion(String expansion2) {
        this.expansion = expansion2;
    }

    public String getChannel() {
        return this.channel;
    }

    public void setChannel(String channel2) {
        this.channel = channel2;
    }

    public String getSid() {
        return this.sid;
    }

    public void setSid(String sid2) {
        this.sid = sid2;
    }

    public String getUid() {
        return this.uid;
    }

    public void setUid(String uid2) {
        this.uid = uid2;
    }

    public String getAccessToken() {
        return this.accessToken;
    }

    public void setAccessToken(String accessToken2) {
        this.accessToken = accessToken2;
    }

    public int getLoginType() {
        return this.loginType;
    }

    public void setLoginType(int loginType2) {
        this.loginType = loginType2;
    }

    /**
     * hasEmail is a string flag, "0" by default, not a boolean.
     */
    public String getHasEmail() {
        return this.hasEmail;
    }

    public void setHasEmail(String hasEmail2) {
        this.hasEmail = hasEmail2;
    }

    public String getAccount() {
        return this.account;
    }

    public void setAccount(String account2) {
        this.account = account2;
    }
}
