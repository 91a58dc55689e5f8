/*
 * String keys under which the account UI screens pass values to each other: a user's name, open id
 * and writable flag, plus diamond tip text and count, user data and game alliance, id, name and
 * picture bytes.
 */
package com.alsalin.sdk.account.ui.data;

/**
 * 用于UI间传值的key
 */
public final class UIConstants {

    public static final String HQ_S_USERNAME = "hq_s_username";
    public static final String HQ_S_OPENID = "hq_s_openId";
    public static final String HQ_S_WRITABLE = "hq_s_writable";

    public static final String HQ_S_DIAMOND_TIP_TXT = "hq_s_diamond_tip_txt";
    public static final String HQ_S_DIAMOND_NUM = "hq_s_diamond_num";
    public static final String HQ_S_USERDATA = "hq_s_userdata";
    public static final String HQ_S_GAME_ALLIANCE = "hq_s_game_alliance";
    public static final String HQ_S_GAME_ID = "hq_s_game_id";
    public static final String HQ_S_GAME_NAME = "hq_s_game_name";
    public static final String HQ_S_GAME_PICTURE_BYTES = "hq_s_game_picture_bytes";

}
