/*
 * Callback with no arguments, run when a watched Activity resumes.
 */
package com.alsalin.sdk.pay.google.listener;

/**
 * @des Activity恢复时执行的回调
 */

public interface HQOnNextListener {
    void execute();
}
