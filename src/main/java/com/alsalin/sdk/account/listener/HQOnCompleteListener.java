/*
 * Completion callback that receives an openId and token, with an optional failure hook that does
 * nothing by default.
 */
package com.alsalin.sdk.account.listener;

public interface HQOnCompleteListener {

    void onComplete(String openId, String token);

    default void onFail(){}
}
