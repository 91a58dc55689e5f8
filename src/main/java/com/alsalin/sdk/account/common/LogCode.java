package com.alsalin.sdk.account.common;

/**
 * 打点日志 code
 */

public interface LogCode {

    /**
     * init初始化打点
     */
    String INIT_FLAG = "10000";


  //////////////////////// start 登录初始化打点 ////////////////////////

    /**
     * 获取游客身份打点
     */
    String GET_VISIT_OPENID_FLAG = "11000";
    /**
     * 游客身份登录打点
     */
    String VISIT_LOGIN_FLAG = "11001";

    /**
     * 游客自动登录
     */
    String VISIT_AUTO_LOGIN_FLAG = "11002";

    /**
     * 打开注册界面
     */
    String REGISTER_DIALOG_FLAG = "12000";

    //////////////////////////////////////////////////////
    /**
     * 验证码发送
     */
    String VERIFY_CODE_FLAG = "12100";
    /**
     * 账户注册
     */
    String REGISTER_ACCOUNT_FLAG = "12101";
    /**
     * 邮箱注册
     */
    String REGISTER_EMAIL_FLAG = "12102";
    /**
     * 手机注册
     */
    String REGISTER_PHONE_FLAG = "12103";

  //////////////////////////////////////////////////////


    /**
     * 游客绑定邮箱打点
     */
    String VISIT_BIND_EMAIL_FLAG = "12200";

    /**
     * 游客绑定手机打点
     */
    String VISIT_BIND_PHONE_FLAG = "12201";

    /**
     * 游客绑定帐号打点
     */
    String VISIT_BIND_ACCOUNT_FLAG = "12202";

    /**
     * 游客绑定google打点
     */
    String VISIT_BIND_GOOGLE_FLAG = "12203";

    /**
     * 游客绑定facebook打点
     */
    String VISIT_BIND_FACEBOOK_FLAG = "12204";
  //////////////////////// end 登录初始化打点 ////////////////////////


  //////////////////////// start 登录相关打点 ////////////////////////

    /**
     * 登录面板
     */
    String LOGIN_DIALOG_FLAG = "13000";


    /**
     * 账号登录
     */
    String LOGIN_ACCOUNT_FLAG = "13100";

    /**
     * 邮箱登录
     */
    String LOGIN_EMAIL_FLAG = "13101";

    /**
     * 手机登录
     */
    String LOGIN_PHONE_FLAG = "13102";
    /**
     * 手机登录
     */
    String LOGIN_PHONE_CODE_FLAG = "13103";

    /**
     * 自动登录
     */
    String LOGIN_AUTO_FLAG = "13200";


  /////////////////////////////////////////////////////////////////
    /**
     * google帐号登录
     */
    String GOOGLE_LOGIN_FLAG = "14000";

    /**
     * google自动登录
     */
    String GOOGLE_LOGIN_AUTO_FLAG = "14100";

    /**
     * google 绑定
     */
    String VISITOR_BIND_GOOGLE_FLAG = "14200";

  /////////////////////////////////////////////////////////////////

    /**
     * facebook帐号登录
     */
    String FACEBOOK_LOGIN_FLAG = "15000";

    /**
     * facebook自动登录
     */
    String FACEBOOK_LOGIN_AUTO_FLAG = "15100";

    /**
     * facebook 绑定
     */
    String VISITOR_BIND_FACEBOOK_FLAG = "15200";

  /////////////////////////////////////////////////////////////////
    /**
     * apple 帐号登录
     */
    String APPLE_LOGIN_FLAG = "16000";

    /**
     * apple 自动登录
     */
    String APPLE_LOGIN_AUTO_FLAG = "16100";
    
    /**
     * apple 绑定
     */
    String VISITOR_BIND_APPLE_FLAG = "16200";

    /**
     * 服务器返回成功
     */
    String SERVER_STATUS_SUCCESS = "0";
    /**
     * 服务器返回失败
     */
    String SERVER_STATUS_FAILURE = "-1";
    /**
     * 服务器返回空
     */
    String SERVER_STATUS_EMPTY = "";
}
