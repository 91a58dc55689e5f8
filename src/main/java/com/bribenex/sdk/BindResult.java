/*
 * Holds the outcome of binding an account to a sign-in provider: a session id, a type code, a bind
 * id, one string flag per provider, a first-bind marker, and a game token and account openid that
 * only the setters fill. Every constructor first puts the defaults in place: each flag is "0",
 * bindId is "", and isFirstBind is false. Then it overwrites only the fields it takes as
 * arguments, so any field it does not take keeps its default. ISDKListener.onBindResult passes one
 * of these objects to the game.
 */
package com.bribenex.sdk;

import com.meituan.robust.ChangeQuickRedirect;

public final class BindResult {
    /**
     * Hot-patch hook read by Robust's PatchProxy in other classes; no method in this class
     * consults it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String accountOpenid;
    private String bindId;
    private String gameToken;
    /**
     * The flags are strings, not booleans, and "0" is the only value this class itself ever
     * assigns; any other value comes from a caller.
     */
    private String hasApple;
    private String hasEmail;
    private String hasFaceBook;
    private String hasGoogle;
    private String hasPhone;
    /**
     * No constructor sets this to true; only setFirstBind can.
     */
    private boolean isFirstBind;
    private String sid;
    private int type;

    /**
     * sid, gameToken and accountOpenid stay null, and type stays 0.
     */
    public BindResult() {
        this.hasEmail = "0";
        this.bindId = "";
        this.hasPhone = "0";
        this.hasFaceBook = "0";
        this.hasGoogle = "0";
        this.hasApple = "0";
        this.isFirstBind = false;
    }

    /**
     * Only hasEmail and hasPhone take caller values; bindId stays "" and the Facebook, Google and
     * Apple flags stay "0". Passing null here stores null over the "0" default.
     */
    public BindResult(String sid, int type, String hasEmail, String hasPhone) {
        this.hasEmail = "0";
        this.bindId = "";
        this.hasPhone = "0";
        this.hasFaceBook = "0";
        this.hasGoogle = "0";
        this.hasApple = "0";
        this.isFirstBind = false;
        this.sid = sid;
        this.type = type;
        this.hasEmail = hasEmail;
        this.hasPhone = hasPhone;
    }

    /**
     * Sets every field except isFirstBind, gameToken and accountOpenid, so the defaults assigned
     * above are all overwritten.
     */
    public BindResult(String sid, int type, String hasEmail, String bindId, String hasPhone, String hasFaceBook, String hasGoogle, String hasApple) {
        this.hasEmail = "0";
        this.bindId = "";
        this.hasPhone = "0";
        this.hasFaceBook = "0";
        this.hasGoogle = "0";
        this.hasApple = "0";
        this.isFirstBind = false;
        this.sid = sid;
        this.type = type;
        this.hasEmail = hasEmail;
        this.bindId = bindId;
        this.hasPhone = hasPhone;
        this.hasFaceBook = hasFaceBook;
        this.hasGoogle = hasGoogle;
        this.hasApple = hasApple;
    }

    /**
     * Only bindId is taken; all five flags stay "0".
     */
    public BindResult(String sid, int type, String bindId) {
        this.hasEmail = "0";
        this.bindId = "";
        this.hasPhone = "0";
        this.hasFaceBook = "0";
        this.hasGoogle = "0";
        this.hasApple = "0";
        this.isFirstBind = false;
        this.sid = sid;
        this.type = type;
        this.bindId = bindId;
    }

    /**
     * Skips the defaults for bindId and the three provider flags because it assigns them straight
     * from its arguments; hasEmail and hasPhone still get "0".
     */
    public BindResult(String sid, int type, String bindId, String hasFaceBook, String hasGoogle, String hasApple) {
        this.hasEmail = "0";
        this.hasPhone = "0";
        this.isFirstBind = false;
        this.sid = sid;
        this.type = type;
        this.bindId = bindId;
        this.hasFaceBook = hasFaceBook;
        this.hasGoogle = hasGoogle;
        this.hasApple = hasApple;
    }

    public String getSid() {
        return this.sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getHasEmail() {
        return this.hasEmail;
    }

    public void setHasEmail(String hasEmail) {
        this.hasEmail = hasEmail;
    }

    public String getBindId() {
        return this.bindId;
    }

    public void setBindId(String bindId) {
        this.bindId = bindId;
    }

    public String getHasPhone() {
        return this.hasPhone;
    }

    public void setHasPhone(String hasPhone) {
        this.hasPhone = hasPhone;
    }

    public String getHasFaceBook() {
        return this.hasFaceBook;
    }

    public void setHasFaceBook(String hasFaceBook) {
        this.hasFaceBook = hasFaceBook;
    }

    public String getHasGoogle() {
        return this.hasGoogle;
    }

    public void setHasGoogle(String hasGoogle) {
        this.hasGoogle = hasGoogle;
    }

    public String getHasApple() {
        return this.hasApple;
    }

    public void setHasApple(String hasApple) {
        this.hasApple = hasApple;
    }

    public boolean isFirstBind() {
        return this.isFirstBind;
    }

    public void setFirstBind(boolean firstBind) {
        this.isFirstBind = firstBind;
    }

    /**
     * Null unless setGameToken has been called, since no constructor assigns it.
     */
    public String getGameToken() {
        return this.gameToken;
    }

    public void setGameToken(String gameToken) {
        this.gameToken = gameToken;
    }

    public String getAccountOpenid() {
        return this.accountOpenid;
    }

    public void setAccountOpenid(String accountOpenid) {
        this.accountOpenid = accountOpenid;
    }
}
