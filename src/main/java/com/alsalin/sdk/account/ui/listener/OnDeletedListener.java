package com.alsalin.sdk.account.ui.listener;

public interface OnDeletedListener {

  /**
   * Callback that takes the list position of the deleted account.
   */
  void onDeletedListener(int position);

}
