/*
 * Contract through which the game's Activity lifecycle reaches SDK components. Each method matches
 * the Activity callback of the same name and arguments, and ActivityCallbackAdapter supplies empty
 * defaults.
 */
package com.bribenex.sdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * The Activity lifecycle calls that SDK forwards, one to one, from the game's Activity.
 */
public interface IActivityListener {
    void onStart();

    void onStop();

    void onResume();

    void onPause();

    void onBackPressed();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onConfigurationChanged(Configuration newConfig);

    /**
     * grantResults lines up with permissions index by index.
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onSaveInstanceState(Bundle outState);

    void onRestoreInstanceState(Bundle savedInstanceState);

    void onRestart();

    void onDestroy();

    void onNewIntent(Intent intent);
}
