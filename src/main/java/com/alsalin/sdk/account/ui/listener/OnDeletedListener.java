package com.alsalin.sdk.account.ui.listener;

public interface OnDeletedListener {

  /**
   * Callback that takes the deleted count. Nothing here limits its range or sign.
   */
  void onDeletedListener(int deletedNum);

}
