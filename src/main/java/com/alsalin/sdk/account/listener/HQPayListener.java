/*
 * Payment result callback with separate success and failure methods, each taking an id and a
 * message.
 */
package com.alsalin.sdk.account.listener;

public interface HQPayListener {

    void onSuccess(int id,String msg);

    void onFailure(int id,String msg);

}
