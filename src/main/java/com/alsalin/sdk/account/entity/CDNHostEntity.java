/*
 * Serializable holder for a list of URL strings, a stat URL, two string-to-string maps and an
 * Apple login client id, read and written through plain getters and setters. Setters assign the
 * given list or map directly and getters return that same object, so changes a caller makes to
 * those collections show up in this entity.
 */
package com.alsalin.sdk.account.entity;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public final class CDNHostEntity implements Serializable {
    public CDNHostEntity() {
    }
    public static ChangeQuickRedirect	changeQuickRedirect;
    /**
     * Public serialization id, also returned by the static getSerialVersionUID; changing it breaks
     * reading instances serialized under the old value.
     */
    public static final long	serialVersionUID	= 1754342765352L;
    /**
     * No default value: this and the other fields stay null until their setters are called.
     */
    private List<String>		sdk_url;
    private String				stat_url;
    private Map<String, String>	sdk_payment_domain;	// 支付域名
    private Map<String, String>	policy_lan_suffix;	// 隐私条款地址
    private String				apple_login_client_id;

    public String getApple_login_client_id() {
        return apple_login_client_id;
    }

    public Map<String, String> getPolicy_lan_suffix() {
        return policy_lan_suffix;
    }

    public Map<String, String> getSdk_payment_domain() {
        return sdk_payment_domain;
    }

    public List<String> getSdk_url() {
        return sdk_url;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getStat_url() {
        return stat_url;
    }

    public void setApple_login_client_id(String apple_login_client_id) {
        this.apple_login_client_id = apple_login_client_id;
    }

    public void setPolicy_lan_suffix(Map<String, String> policy_lan_suffix) {
        this.policy_lan_suffix = policy_lan_suffix;
    }

    public void setSdk_payment_domain(Map<String, String> sdk_payment_domain) {
        this.sdk_payment_domain = sdk_payment_domain;
    }

    public void setSdk_url(List<String> sdk_url) {
        this.sdk_url = sdk_url;
    }

    public void setStat_url(String stat_url) {
        this.stat_url = stat_url;
    }
}
