/*
 * Shows a short, centered toast styled with the SDK's text style and background, replacing any
 * toast it showed before. show posts its work through HQUtils.runOnMainThread, cancels the
 * previous toast kept in the static field, then builds and shows the new one. cancel can also be
 * called on its own to dismiss that toast.
 */
package com.alsalin.sdk.account.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alsalin.sdk.account.R;

/**
 *
 * Toast 工具
 */
public final class T{
    private static Toast toast;

    public static void init(Application application, int argb8888) {

    }

    @SuppressLint("ShowToast")
    public static void show(final Application application, final CharSequence message) {
        HQUtils.runOnMainThread(() -> {
            try{
                // Null or empty messages show nothing and leave any toast already on screen in
                // place.
                if(TextUtils.isEmpty(message)){
                    return;
                }
                cancel();
                toast = Toast.makeText(application, message, Toast.LENGTH_SHORT);
                // Below Android 11 the default toast view is restyled in place. From Android 11 a
                // text toast offers no view to edit, so a custom TextView is set instead.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    View v = toast.getView();
                    if(v != null){
                        TextView body = v.findViewById(android.R.id.message);
                        if(body != null){
                            body.setTextAppearance(application, R.style.hq_sdk_common_toast_text_style);
                            body.setText(message);
                        }
                        v.setBackgroundResource(R.drawable.hq_sdk_toast_bg);
                    }
                } else {
                    //android 11及以上使用自定义视图展示toast
                    TextView textView = new TextView(application);
                    textView.setText(message);
                    textView.setTextAppearance(R.style.hq_sdk_common_toast_text_style);
                    textView.setBackgroundResource(R.drawable.hq_sdk_toast_bg);
                    toast.setView(textView);
                    HQUtils.printLog("toast android 11及以上");
                }
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } catch (Exception e){
                Toast.makeText(application, message, Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        });

    }
    public static void show(final CharSequence message) {
        show(HQUtils.getApplication(), message);
    }

    public static void cancel() {
        if (toast != null) {
            // Clearing the field makes repeated cancel calls no-ops.
            toast.cancel();
            toast = null;
        }
    }

}
