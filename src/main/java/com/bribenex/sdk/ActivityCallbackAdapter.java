/*
 * No-op base for lifecycle listeners. Each of the thirteen forwarded Activity callbacks does
 * nothing, so a subclass receives every event but reacts only to those it overrides.
 */
package com.bribenex.sdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * IActivityListener with empty bodies, so a component overrides only the calls it needs.
 */
public class ActivityCallbackAdapter implements IActivityListener {
    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onBackPressed() {
    }

    /**
     * Ignored by default: a component that starts an Activity for a result must override this to
     * see the reply.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    /**
     * Ignored by default: override it to learn whether a runtime permission request was granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * Left empty, so nothing is added to outState unless a subclass writes to it.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }
}
