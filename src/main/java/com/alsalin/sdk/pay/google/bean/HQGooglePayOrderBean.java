/*
 * Holds the parameters of one payment order as a serializable set of String fields. Every setter
 * stores its argument as given, and every getter returns the stored value, with two exceptions.
 * getAdid and getDeviceId first consult Robust's PatchProxy and then turn a null or empty value
 * into an empty string. The class computes and validates nothing, so whoever fills it decides
 * which fields are required.
 */
package com.alsalin.sdk.pay.google.bean;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

/**
 * @Description: Google 订单实体类
 */
public final class HQGooglePayOrderBean implements Serializable {
	/**
	 * Static, so Java serialization skips it and a patch installed here is never part of a
	 * serialized order.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Fixed so a serialized order stays readable after the class changes; altering the value makes
	 * previously serialized instances fail to deserialize with InvalidClassException.
	 */
	public static final long serialVersionUID = 45454545L;
	private String url; // 对接URL
	private String version; // 版本号
	private String goodId; // 商品ID
	private String sdkLocaleAmount ; // SDK的本地化货币价格，透传参数
	private String sdkLocaleCurrency ; // SDK的本地化货币类型，透传参数
	private String currency; // 货币类型
	private String uid; // 用户ID
	private String zoneId; // 区服ID
	private String channel; // 渠道ID
	private String sdkChannel; // SDK渠道ID
	private String account; // 账号

	private String gameId; // 游戏ID
	private String appOrderId; // 应用商订单号
	private String osType; // 系统类型
	private String gameVersion; // 游戏版本号
	private String openid; // OpenID
	private String accountOpenid; // 账号OpenID
	private String deviceId; // 设备ID
	private String deviceName; // 设备名称
	private String network; // 网络
	private String adid; // GoogleADID
	private String gameZoneId; // 游戏区服ID
	private String gameChannel; // 游戏渠道号
	private String gameExtend; // 扩展参数
	private String gameKey; // 游戏KEY

	/**
	 * Unlike the other fields, its accessors keep the m prefix, as getmProductPrice and
	 * setmProductPrice.
	 */
	private String mProductPrice; //透传商品价格

	public String getAccount() {
		return account;
	}
	public String getAccountOpenid() {
		return accountOpenid;
	}
	/**
	 * If PatchProxy reports a patch for this getter, the patched value is returned as is, skipping
	 * the empty-string fallback below.
	 */
	public String getAdid() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 968, new Class[0],
				String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		// Normalizes on read only: after setAdid(null) or setAdid(""), this returns "" while the
		// field still holds null or "", so serialization keeps the raw value.
		return TextUtils.isEmpty(adid)?"":adid;
	}
	public String getAppOrderId() {
		return appOrderId;
	}
	public String getChannel() {
		return channel;
	}
	public String getCurrency() {
		return currency;
	}
	public String getDeviceId() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 969, new Class[0],
				String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		// Same fallback as getAdid: a null deviceId comes back as "", so this getter returns null
		// only if a patch supplies it.
		return TextUtils.isEmpty(deviceId)?"":deviceId;
	}
	public String getDeviceName() {
		return deviceName;
	}
	public String getGameChannel() {
		return gameChannel;
	}
	public String getGameExtend() {
		return gameExtend;
	}

	public String getGameId() {
		return gameId;
	}

	public String getGameKey() { return gameKey; }

	public String getGameVersion() {
		return gameVersion;
	}

	public String getGameZoneId() {
		return gameZoneId;
	}
	public String getGoodId() {
		return goodId;
	}
	public String getNetwork() {
		return network;
	}
	public String getOpenid() {
		return openid;
	}
	public String getOsType() {
		return osType;
	}

	public String getSdkChannel() {
		return sdkChannel;
	}

	public String getSdkLocaleAmount() {
		return sdkLocaleAmount;
	}

	public String getSdkLocaleCurrency() {
		return sdkLocaleCurrency;
	}

	public String getUid() {
		return uid;
	}
	public String getUrl() {
		return url;
	}
	public String getVersion() {
		return version;
	}
	/**
	 * Like the other plain getters, this returns the field as stored, so an unset zoneId reads as
	 * null, unlike adid and deviceId.
	 */
	public String getZoneId() {
		return zoneId;
	}
	public String getmProductPrice() { return mProductPrice; }

	public void setAccount(String account) {
		this.account = account;
	}
	public void setAccountOpenid(String accountOpenid) {
		this.accountOpenid = accountOpenid;
	}
	/**
	 * Stores null as given; only getAdid hides it.
	 */
	public void setAdid(String adid) {
		this.adid = adid;
	}
	public void setAppOrderId(String appOrderId) {
		this.appOrderId = appOrderId;
	}
	public void setChannel(String channel) {
		this.channel = channel;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public void setGameChannel(String gameChannel) {
		this.gameChannel = gameChannel;
	}

	public void setGameExtend(String gameExtend) {
		this.gameExtend = gameExtend;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public void setGameKey(String gameKey) { this.gameKey = gameKey; }

	public void setGameVersion(String gameVersion) {
		this.gameVersion = gameVersion;
	}

	public void setGameZoneId(String gameZoneId) {
		this.gameZoneId = gameZoneId;
	}

	public void setGoodId(String goodId) {
		this.goodId = goodId;
	}

	public void setNetwork(String network) {
		this.network = network;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public void setOsType(String osType) {
		this.osType = osType;
	}

	public void setSdkChannel(String sdkChannel) {
		this.sdkChannel = sdkChannel;
	}

	public void setSdkLocaleAmount(String sdkLocaleAmount) {
		this.sdkLocaleAmount = sdkLocaleAmount;
	}

	public void setSdkLocaleCurrency(String sdkLocaleCurrency) {
		this.sdkLocaleCurrency = sdkLocaleCurrency;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setZoneId(String zoneId) {
		this.zoneId = zoneId;
	}

	public void setmProductPrice(String mProductPrice) { this.mProductPrice = mProductPrice; }
}
