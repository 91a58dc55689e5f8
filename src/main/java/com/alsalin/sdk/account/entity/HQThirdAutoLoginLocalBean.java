/*
 * Serializable holder for an authorization string and a third-party user id, nickname and email.
 * Every field starts as an empty string, so values are non-null unless a constructor or setter
 * passes null; the two-argument constructor leaves nickname and email empty.
 */
package com.alsalin.sdk.account.entity;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public final class HQThirdAutoLoginLocalBean implements Serializable {

    /**
     * Robust hot-fix hook; unused here, since none of these methods call PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String authorization = "";
    private String tpUserId = "";
    private String tpNickName = "";
    private String tpEmail = "";

    public HQThirdAutoLoginLocalBean() {
    }

    public HQThirdAutoLoginLocalBean(String anAuthorization, String anTpUserId) {
        authorization = anAuthorization;
        tpUserId = anTpUserId;
    }

    /**
     * Overwrites all four empty-string defaults, null arguments included.
     */
    public HQThirdAutoLoginLocalBean(String anAuthorization, String anTpUserId, String anTpNickName, String anTpEmail) {
        authorization = anAuthorization;
        tpUserId = anTpUserId;
        tpNickName = anTpNickName;
        tpEmail = anTpEmail;
    }

    /**
     * Package-private serialization id; changing it makes beans serialized under the old value
     * unreadable.
     */
    static final long	serialVersionUID	= 22222L;

    public String getAuthorization() {
        return authorization;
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

    public void setAuthorization(String anAuthorization) {
        authorization = anAuthorization;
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
}
