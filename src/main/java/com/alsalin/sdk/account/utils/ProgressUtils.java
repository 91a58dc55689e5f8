package com.alsalin.sdk.account.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alsalin.sdk.account.ui.HqWaitProgressDialog;

/**
 * The one loading dialog shown while an account request runs. Both calls may come from any
 * thread: they run on the main thread. A null, non-Activity or finishing context shows nothing.
 */
public final class ProgressUtils {
    private static ProgressUtils instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private HqWaitProgressDialog progressDialog;
    private Activity dialogActivity;

    private ProgressUtils() {
    }

    public static synchronized ProgressUtils getInstance() {
        if (instance == null) {
            instance = new ProgressUtils();
        }
        return instance;
    }

    /**
     * Shows message in a dialog that a touch outside does not close. While one is already
     * showing, only its message changes.
     */
    public void showProgressDialogNoOnTouchOutside(Context context, String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> showProgressDialogNoOnTouchOutside(context, message));
            return;
        }
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setMessage(message);
            return;
        }
        dialogActivity = activity;
        progressDialog = new HqWaitProgressDialog(activity);
        progressDialog.setMessage(message);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public void hideProgressDialog() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(this::hideProgressDialog);
            return;
        }
        if (progressDialog != null) {
            // A destroyed Activity has already taken the dialog's window away.
            if (progressDialog.isShowing() && !dialogActivity.isDestroyed()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
            dialogActivity = null;
        }
    }
}
