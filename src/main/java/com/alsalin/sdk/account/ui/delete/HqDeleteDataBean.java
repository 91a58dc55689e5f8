package com.alsalin.sdk.account.ui.delete;

/**
 * What the delete-account dialogs hand each other: step 1 stores the account's user name and
 * open id (as uid), step 3 sends them with the delete request.
 */
public class HqDeleteDataBean {
    private String userName;
    private String uid;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
