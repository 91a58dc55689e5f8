/*
 * Holds the parameters of one purchase request: product, order, price, user, device and game data.
 * The values are filled in through the nested Builder and read back through getters. A Builder
 * creates a single HQPayConfig up front, and each setter writes one private field of it and
 * returns the Builder for chaining. build hands out that same object, and checkParams tells the
 * caller whether the six fields a payment needs are non-empty. Every setter, checkParams and nine
 * of the getters first ask the Robust PatchProxy whether a patch handles the call; if one does,
 * the patch's result is returned instead of the body.
 */
package com.alsalin.sdk.pay;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

// 支付所需参数
public final class HQPayConfig {
    /**
     * Static hook passed to the PatchProxy.proxy calls of the outer class; the Builder has its own
     * separate field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A plain int field, so this value holds unless setRetryDeliveryNum overrides it; that setter
     * accepts any int, including 0 or negative counts.
     */
    private int retryDeliveryNum = 3;   // 发货重试次数，默认3次
    private String channel;
    private String host;
    private String sdkChannel;  // sdk渠道
    private String gameChannel; // 游戏渠道
    private String version;     // 游戏版本
    private String zoneId;      // 服区id
    private String gameVersion; // 游戏版本号
    private String gameId;

    private String productId;    // 商品id，计费点id
    private String productName;  // 商品名称
    /**
     * Though marked as pass-through, checkParams rejects the config when this is null or empty.
     */
    private String appOrderId;   // 透传参数
    /**
     * Also required: checkParams fails when extend is null or empty, even though it is only passed
     * through.
     */
    private String extend;       // 透传参数
    /**
     * Kept as a String and never parsed here; checkParams only tests that it is non-empty, so
     * "abc" passes.
     */
    private String price;        // 商品价格
    private String currency;     // 货币单位

    /**
     * getAccount turns null or empty into an empty string, so an unset account reads back as ""
     * unless a patch returns something else.
     */
    private String account;      // 游戏账户，可为空
    /**
     * Required by checkParams; getOpenId returns it raw, so it may be null.
     */
    private String openId;       // 用户openId
    private String accountOpenid; // 游戏账户openId
    private String goodId;
    private String deviceId;//设备id
    private String adid;
    private String uid;          // 用户userid

    private String deviceName; //设备机器型号
    private String network;//网络信息
    private String osType;//设备操作系统
    private String gameKey;      // 游戏配置key
    private String gameZoneId; //游戏自身的zoneId
    private String deliverUrl; //发货回调Url

    /**
     * Returns true only when productId, appOrderId, extend, uid, openId and price are all non-null
     * and non-empty, read through getters that return these six fields unchanged. Example: with
     * every field set except price = "", the last test fails and the result is false. A blank
     * string such as " " counts as non-empty, and fields outside the six, such as currency, are
     * not checked.
     */
    public boolean checkParams() {
        // When a patch is registered and reports isSupported, its boxed result replaces the check
        // below; otherwise the body runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 877, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return !TextUtils.isEmpty(getProductId()) && !TextUtils.isEmpty(getAppOrderId()) && !TextUtils.isEmpty(getExtend()) && !TextUtils.isEmpty(getUid()) && !TextUtils.isEmpty(getOpenId()) && !TextUtils.isEmpty(getPrice());
    }

    /**
     * Normalises null and empty to "", unlike the raw getters such as getAccountOpenid.
     */
    public String getAccount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 870, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return TextUtils.isEmpty(this.account) ? "" : this.account;
    }

    /**
     * Returns the raw field, so null comes back when setAccountOpenId was never called.
     */
    public String getAccountOpenid() {
        return this.accountOpenid;
    }

    /**
     * Same null-to-"" mapping as getAccount, applied to adid.
     */
    public String getAdid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 869, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return TextUtils.isEmpty(this.adid) ? "" : this.adid;
    }

    /**
     * Returns the raw field; checkParams relies on this getter to detect null or empty.
     */
    public String getAppOrderId() {
        return this.appOrderId;
    }

    public String getChannel() {
        return this.channel;
    }

    public String getCurrency() {
        return this.currency;
    }

    public String getDeliverUrl() {
        return this.deliverUrl;
    }

    /**
     * Null or empty deviceId reads back as "".
     */
    public String getDeviceId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 868, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return TextUtils.isEmpty(this.deviceId) ? "" : this.deviceId;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    /**
     * Raw value; checkParams treats null or empty here as a missing parameter.
     */
    public String getExtend() {
        return this.extend;
    }

    /**
     * Normalised like getSdkChannel, while getChannel returns its own field raw.
     */
    public String getGameChannel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 874, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return TextUtils.isEmpty(this.gameChannel) ? "" : this.gameChannel;
    }

    public String getGameId() {
        return this.gameId;
    }

    /**
     * Null or empty gameKey reads back as "".
     */
    public String getGameKey() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 876, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return TextUtils.isEmpty(this.gameKey) ? "" : this.gameKey;
    }

    /**
     * Only this version getter normalises to ""; getVersion returns its separate field raw.
     */
    public String getGameVersion() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 873, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return TextUtils.isEmpty(this.gameVersion) ? "" : this.gameVersion;
    }

    /**
     * Raw value, independent of zoneId, which getZoneId normalises.
     */
    public String getGameZoneId() {
        return this.gameZoneId;
    }

    /**
     * Null or empty goodId reads back as "".
     */
    public String getGoodId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 871, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return TextUtils.isEmpty(this.goodId) ? "" : this.goodId;
    }

    public String getHost() {
        return this.host;
    }

    public String getNetwork() {
        return this.network;
    }

    public String getOpenId() {
        return this.openId;
    }

    public String getOsType() {
        return this.osType;
    }

    /**
     * Raw string, possibly null; no numeric form is derived here.
     */
    public String getPrice() {
        return this.price;
    }

    public String getProductId() {
        return this.productId;
    }

    public String getProductName() {
        return this.productName;
    }

    /**
     * Returns 3 unless the Builder stored another count.
     */
    public int getRetryDeliveryNum() {
        return this.retryDeliveryNum;
    }

    public String getSdkChannel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 875, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return TextUtils.isEmpty(this.sdkChannel) ? "" : this.sdkChannel;
    }

    /**
     * Raw value; one of the six fields checkParams requires.
     */
    public String getUid() {
        return this.uid;
    }

    public String getVersion() {
        return this.version;
    }

    /**
     * Null or empty zoneId reads back as "".
     */
    public String getZoneId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 872, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return TextUtils.isEmpty(this.zoneId) ? "" : this.zoneId;
    }

    /**
     * Wraps exactly one HQPayConfig, so build returns the same object on every call. Setters
     * called after build change a config the caller already holds, and one Builder cannot produce
     * two independent configs.
     */
    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The private fields of HQPayConfig are writable here because Builder is nested in it.
         */
        private final HQPayConfig config = new HQPayConfig();

        /**
         * Performs no validation; call checkParams on the result to confirm the required fields.
         */
        public HQPayConfig build() {
            return this.config;
        }

        /**
         * Stores the value as given; null or empty is allowed and later read back as "" by
         * getAccount.
         */
        public Builder setAccount(String value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 885, new Class[]{String.class}, Builder.class);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            this.config.account = value;
            return this;
        }

        /**
         * Writes accountOpenid, which getAccountOpenid returns unchanged, null included.
         */
        public Builder setAccountOpenId(String value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 888, new Class[]{String.class}, Builder.class);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            this.config.accountOpenid = value;
            return this;
        }

        /**
         * Stored as given; getAdid maps null or empty to "".
         */
        public Builder setAdid(String value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 884, new Class[]{String.class}, Builder.class);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            this.config.adid = value;
            return this;
        }

        /**
         * One of the six values checkParams requires to be non-empty.
         */
        public Builder setAppOrderId(String value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 881, new Class[]{String.class}, Builder.class);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            this.config.appOrderId = value;
            return this;
        }

        /**
         * Writes channel only; sdkChannel and gameChannel have their own setters and fields.
         */
        public Builder setChannel(String value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 879, new Class[]{String.class}, Builder.class);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            this.config.channel = value;
            return this;
        }

        /**
         * Not examined by checkParams, so a config without a currency still passes that check.
         */
        public Builder setCurrency(String value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 904, new Class[]{String.class}, Builder.class);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            this.config.currency = value;
            return this;
        }

        /**
         * Stored unparsed; no URL format check happens here.
         */
        public Builder setDeliverUrl(String value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 903, new Class[]{String.class}, Builder.class);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            this.config.deliverUrl = value;
            return this;
        }

        /**
         * Stored as given; getDeviceId maps null or empty to "".
         */
        public Builder setDeviceId(String value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 886, new Class[]{String.class}, Builder.class);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            this.config.deviceId = value;
            return this;
        }

        public Builder setDeviceName(String value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 898, new Class[]{String.class}, Builder.class);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            this.config.deviceName = value;
            return this;
        }

        /**
         * Required by checkParams despite being a pass-through value.
         */
        public Builder setExtend(String value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 890, new Class[]{String.class}, Builder.class);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            this.config.extend = value;
            return this;
        }

        /**
         * Stored as given; getGameChannel maps null or empty to "".
         */
        public Builder setGameChannel(String value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 894, new Class[]{String.class}, Builder.class);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            this.config.gameChannel = value;
            return this;
        }

        public Builder setGameId(String value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 878, new Class[]{String.class}, Builder.class);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            this.config.gameId = value;
            return this;
        }

        /**
         * Stored as given; getGameKey maps null or empty to "".
         */
        public Builder setGameKey(String value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 900, new Class[]{String.class}, Builder.class);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            this.config.gameKey = value;
            return this;
        }

        /**
         * Writes gameVersion, a field separate from the one setVersion fills.
         */
        public Builder setGameVersion(String value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 893, new Class[]{String.class}, Builder.class);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            this.config.gameVersion = value;
            return this;
        }

        /**
         * Separate from zoneId; getGameZoneId returns this raw, while getZoneId normalises its own
         * field.
         */
        public Builder setGameZoneId(String value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 905, new Class[]{String.class}, Builder.class);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            this.config.gameZoneId = value;
            return this;
        }

        /**
         * Stored as given; getGoodId maps null or empty to "".
         */
        public Builder setGoodId(String value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 891, new Class[]{String.class}, Builder.class);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            this.config.goodId = value;
            return this;
        }

        public Builder setHost(String value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 901, new Class[]{String.class}, Builder.class);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            this.config.host = value;
            return this;
        }

        public Builder setNetwork(String value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 897, new Class[]{String.class}, Builder.class);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            this.config.network = value;
            return this;
        }

        /**
         * Required by checkParams.
         */
        public Builder setOpenId(String value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 887, new Class[]{String.class}, Builder.class);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            this.config.openId = value;
            return this;
        }

        public Builder setOsType(String value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 896, new Class[]{String.class}, Builder.class);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            this.config.osType = value;
            return this;
        }

        /**
         * Required by checkParams; any non-empty text is accepted.
         */
        public Builder setPrice(String value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 889, new Class[]{String.class}, Builder.class);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            this.config.price = value;
            return this;
        }

        /**
         * Required by checkParams.
         */
        public Builder setProductId(String value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 882, new Class[]{String.class}, Builder.class);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            this.config.productId = value;
            return this;
        }

        public Builder setProductName(String value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 883, new Class[]{String.class}, Builder.class);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            this.config.productName = value;
            return this;
        }

        /**
         * The int is boxed into the argument array for the patch proxy. The count is then stored
         * without a range check, so 0 or a negative value goes into the config as given.
         */
        public Builder setRetryDeliveryNum(int count) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, 902, new Class[]{int.class}, Builder.class);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            this.config.retryDeliveryNum = count;
            return this;
        }

        public Builder setSdkChannel(String value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 899, new Class[]{String.class}, Builder.class);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            this.config.sdkChannel = value;
            return this;
        }

        /**
         * Required by checkParams.
         */
        public Builder setUid(String value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 880, new Class[]{String.class}, Builder.class);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            this.config.uid = value;
            return this;
        }

        /**
         * Writes version, not gameVersion.
         */
        public Builder setVersion(String value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 895, new Class[]{String.class}, Builder.class);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            this.config.version = value;
            return this;
        }

        /**
         * Writes zoneId, not gameZoneId; getZoneId maps null or empty to "".
         */
        public Builder setZoneId(String value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 892, new Class[]{String.class}, Builder.class);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            this.config.zoneId = value;
            return this;
        }
    }
}
