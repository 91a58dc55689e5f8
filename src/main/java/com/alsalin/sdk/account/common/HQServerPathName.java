/*
 * Builds absolute endpoint URLs by appending relative paths to the base URL from the inherited
 * getServerUrl. The URLs are static finals fixed when the class is initialized, so they use
 * whatever base URL is cached or stored when the class is first loaded.
 */
package com.alsalin.sdk.account.common;

public final class HQServerPathName extends HQServerHost {


    /**
     * The paths have no leading slash, so the base URL must end in "/". With the default base,
     * HOST + "/sdk_service/", LOGIN becomes HOST + "/sdk_service/account/login". A later
     * setServerUrl call does not change any of these values.
     */
    public static final String PATCH_VERSION=getServerUrl()+"hotfix/android/version"; //获取version
    public static final String LOGIN = getServerUrl() + "account/login";             //账号登录
    public static final String REGISTER = getServerUrl() + "account/register";       //账号注册
    public static final String VISITOR_OPENID = getServerUrl() + "visitor/gameOpenid"; //游客登录
    public static final String BIND_EMAIL = getServerUrl() + "account/bindEmail";         //绑定邮箱
    public static final String FORGET_PASSWORD = getServerUrl() + "account/forgetPassword";//忘记密码
    public static final String CHANGE_PASSWORD = getServerUrl() + "account/changePassword"; //修改密码
    public static final String SEND_VERIFICATION_CODE = getServerUrl() + "account/sendVerificationCode"; //发送手机验证码
    public static final String SEND_EMAIL_CODE = getServerUrl() + "account/sendCodeEmail"; //邮箱发送验证码
    public static final String BIND_EMAIL_NEW = getServerUrl() + "account/bindEmailNew"; //新绑定邮箱
    public static final String BIND_REGISTER = getServerUrl() + "bind/withoutRealNameRegister"; //账号注册
    public static final String BIND_FACEBOOK_OPENID = getServerUrl() + "account/facebookLogin";//fb公共号登录
    public static final String BIND_GOOGLE_OPENID = getServerUrl() + "account/googleLogin";//google公共号登录
    public static final String BIND_APPLE_OPENID = getServerUrl() + "account/appleLogin";//apple公共号登录
    public static final String THIRD_BIND_PARTY = getServerUrl() + "account/bindThirdParty";//第三方登录绑定账号
    public static final String THIRD_BIND_EMAIL = getServerUrl() + "account/thirdBindEmail";//第三方账号绑定邮箱
    public static final String UNBIND_ACCOUNT = getServerUrl() + "account/unBind";//解绑
    public static final String QUERY_ACCOUNT_LIST = getServerUrl() + "account/queryBind";//查询账号列表
    public static final String DELETE_ACCOUNT = getServerUrl() + "account/cancelAudit";//注销账号
    public static final String DELETE_VISITOR = getServerUrl() + "account/cancelVisitor";//注销游客
    public static final String REBIND_EMAIL = getServerUrl() + "account/rebindEmail"; //邮箱登录重新绑定邮箱
}
