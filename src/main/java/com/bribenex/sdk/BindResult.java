package com.bribenex.sdk;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Result of an account bind. The has* fields are string flags that default to "0". gameToken,
 * accountOpenid and sid start null, type starts 0 and isFirstBind false unless set.
 */
public final class BindResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String accountOpenid;
    private String bindId;
    private String gameToken;
    private String hasApple;
    private String hasEmail;
    private String hasFaceBook;
    private String hasGoogle;
    private String hasPhone;
    private boolean isFirstBind;
    private String sid;
    private int type;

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
     * Sets sid, type and the email and phone flags. bindId stays "" and the Facebook, Google and
     * Apple flags stay "0".
     */
    public BindResult(String sid2, int type2, String hasEmail2, String hasPhone2) {
        this.hasEmail = "0";
        this.bindId = "";
        this.hasPhone = "0";
        this.hasFaceBook = "0";
        this.hasGoogle = "0";
        this.hasApple = "0";
        this.isFirstBind = false;
        this.sid = sid2;
        this.type = type2;
        this.hasEmail = hasEmail2;
        this.hasPhone = hasPhone2;
    }

    /**
     * Every flag is taken as passed, so a null argument replaces the "0" default with null.
     */
    public BindResult(String sid2, int type2, String hasEmail2, String bindId2, String hasPhone2, String hasFaceBook2, String hasGoogle2, String hasApple2) {
        this.hasEmail = "0";
        this.bindId = "";
        this.hasPhone = "0";
        this.hasFaceBook = "0";
        this.hasGoogle = "0";
        this.hasApple = "0";
        this.isFirstBind = false;
        this.sid = sid2;
        this.type = type2;
        this.hasEmail = hasEmail2;
        this.bindId = bindId2;
        this.hasPhone = hasPhone2;
        this.hasFaceBook = hasFaceBook2;
        this.hasGoogle = hasGoogle2;
        this.hasApple = hasApple2;
    }

    /**
     * Only sid, type and bindId are set, so all has* flags remain "0".
     */
    public BindResult(String sid2, int type2, String bindId2) {
        this.hasEmail = "0";
        this.bindId = "";
        this.hasPhone = "0";
        this.hasFaceBook = "0";
        this.hasGoogle = "0";
        this.hasApple = "0";
        this.isFirstBind = false;
        this.sid = sid2;
        this.type = type2;
        this.bindId = bindId2;
    }

    /**
     * The email and phone flags stay "0". bindId and the other three flags have no default here,
     * so a null argument stays null.
     */
    public BindResult(String sid2, int type2, String bindId2, String hasFaceBook2, String hasGoogle2, String hasApple2) {
        this.hasEmail = "0";
        this.hasPhone = "0";
        this.isFirstBind = false;
        this.sid = sid2;
        this.type = type2;
        this.bindId = bindId2;
        this.hasFaceBook = hasFaceBook2;
        this.hasGoogle = hasGoogle2;
        this.hasApple = hasApple2;
    }

    public String getSid() {
        return this.sid;
    }

    public void setSid(String sid2) {
        this.sid = sid2;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type2) {
        this.type = type2;
    }

    public String getHasEmail() {
        return this.hasEmail;
    }

    public void setHasEmail(String hasEmail2) {
        this.hasEmail = hasEmail2;
    }

    public String getBindId() {
        return this.bindId;
    }

    public void setBindId(String bindId2) {
        this.bindId = bindId2;
    }

    public String getHasPhone() {
        return this.hasPhone;
    }

    public void setHasPhone(String hasPhone2) {
        this.hasPhone = hasPhone2;
    }

    public String getHasFaceBook() {
        return this.hasFaceBook;
    }

    public void setHasFaceBook(String hasFaceBook2) {
        this.hasFaceBook = hasFaceBook2;
    }

    public String getHasGoogle() {
        return this.hasGoogle;
    }

    public void setHasGoogle(String hasGoogle2) {
        this.hasGoogle = hasGoogle2;
    }

    public String getHasApple() {
        return this.hasApple;
    }

    public void setHasApple(String hasApple2) {
        this.hasApple = hasApple2;
    }

    /**
     * No constructor takes this flag, so it is false unless set through setFirstBind.
     */
    public boolean isFirstBind() {
        return this.isFirstBind;
    }

    public void setFirstBind(boolean firstBind) {
        this.isFirstBind = firstBind;
    }

    public String getGameToken() {
        return this.gameToken;
    }

    public void setGameToken(String gameToken2) {
        this.gameToken = gameToken2;
    }

    public String getAccountOpenid() {
        return this.accountOpenid;
    }

    public void setAccountOpenid(String accountOpenid2) {
        this.accountOpenid = accountOpenid2;
    }
}
