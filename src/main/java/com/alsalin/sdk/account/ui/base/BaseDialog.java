/*
 * Shared base for the SDK's account dialogs. In onCreate it builds each dialog from the subclass's
 * layout() and initView(), sizes the window from widthScale and heightScale as fractions of the
 * screen, and then runs the doOther() hook. Every started dialog is pushed onto the shared
 * HQSDKHandler.dialogStack in onStart and removed in cancel. That stack is what lets cancelAll and
 * the title-bar buttons step back to an earlier dialog or close the whole chain. Presses outside a
 * focused field and dismissal hide the soft keyboard. Each method first offers its call to
 * PatchProxy and returns that result instead when PatchProxy reports the call as supported.
 */
package com.alsalin.sdk.account.ui.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.alsalin.sdk.account.HQSDKHandler;
import com.alsalin.sdk.account.R;
import com.alsalin.sdk.account.entity.LoginInfoEntity;
import com.alsalin.sdk.account.listener.HQCallBackListener;
import com.alsalin.sdk.account.utils.HQUtils;
import com.alsalin.sdk.account.utils.NavigationBarUtil;
import com.alsalin.sdk.account.utils.ResourceUtils;
import com.alsalin.sdk.account.utils.Utils;

import java.lang.ref.SoftReference;

/**
 * Subclasses supply layout() and initView(); the other methods are helpers for the window, the
 * title bar and toasts, and they act on this dialog's own window.
 */
public abstract class BaseDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected HQCallBackListener<LoginInfoEntity> loginInfoListener;
    protected HQCallBackListener<String> deleteAccountListener;
    /**
     * Context passed to the constructor; it serves system services, getInstance, and getmActivity
     * when it is an Activity.
     */
    protected Context context;
    /**
     * Context used for string and view-id lookups; it starts equal to context and is replaced in
     * onCreate by HQUtils.setAttach, so lookups made before onCreate use the plain context.
     */
    private Context resourceContext;
    /**
     * Fractions of the screen width and height that setSizeDialog applies in onCreate; the default
     * 0 keeps the size the theme gives.
     */
    protected double widthScale = 0;
    protected double heightScale = 0;

    /**
     * Uses the SDK's dialog style as the theme.
     */
    public BaseDialog(Context context) {
        this(context, R.style.hq_sdk_dialog_style);
    }

    public BaseDialog(Context context, double widthScale, double heightScale, HQCallBackListener<LoginInfoEntity> loginInfoListener) {
        this(context, loginInfoListener);
        this.widthScale = widthScale;
        this.heightScale = heightScale;
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        // A window feature must be requested before any content is set, so this runs in the
        // constructor ahead of setContentView in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
        resourceContext = context;
    }

    public BaseDialog(Context context, int themeResId, HQCallBackListener<LoginInfoEntity> loginInfoListener) {
        this(context, themeResId);
        this.loginInfoListener = loginInfoListener;
    }

    public BaseDialog(Context context, HQCallBackListener<LoginInfoEntity> loginInfoListener) {
        this(context);
        this.loginInfoListener = loginInfoListener;
    }

    public BaseDialog(Context context, HQCallBackListener<String> deleteAccountListener, String s) {
        this(context);
        this.deleteAccountListener = deleteAccountListener;
    }

    /**
     * Uses context whenever resourceContext is null, so lookups still have a context to resolve
     * against.
     */
    private Context getResourceContext() {
        if (resourceContext == null) {
            resourceContext = context;
        }
        return resourceContext;
    }

    @Override
    public void cancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 513, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Leaving the stack before super.cancel keeps it to dialogs that are still open; dismiss
        // does not touch the stack, so a dialog closed only by dismiss stays listed.
        if (HQSDKHandler.dialogStack != null) {
            HQSDKHandler.dialogStack.remove(this);
        }
        super.cancel();
    }

    public void cancelAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 514, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (HQSDKHandler.dialogStack != null) {
            // Uses dismiss rather than cancel, so the loop does not remove entries from the list
            // it is indexing; the list is cleared once, after the loop.
            for (int i = 0; i < HQSDKHandler.dialogStack.size(); i++) {
                HQSDKHandler.dialogStack.get(i).dismiss();
            }
            HQSDKHandler.dialogStack.clear();
        }
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 527, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Hides the soft keyboard for the focused view before the window goes away.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = context.getSystemService(InputMethodManager.class);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        super.dismiss();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 515, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // On a press, if a field has focus and the keyboard is showing, Utils.isShouldHideInput
        // decides whether the keyboard is hidden; the event is dispatched normally in every case.
        if (ev.getAction() == MotionEvent.ACTION_DOWN){
            View v= getCurrentFocus();
            if (v != null && Utils.isSoftShowing(getWindow())) {
                if(Utils.isShouldHideInput(v, ev)){
                    InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        return super.dispatchTouchEvent(ev);
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Hook run last in onCreate, after sizing; empty by default.
     */
    public void doOther() {

    }

    public View findViewByName(String name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 507, new Class[]{String.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Resolves the view id by resource name through the resource context, so it finds views
        // only after setContentView has run in onCreate.
        return findViewById(ResourceUtils.getIdByName(getResourceContext(), name));
    }

    public int getGravity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 521, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        Window window = getWindow();
        if (window == null) {
            // Returns 0 when there is no window.
            return 0;
        }
        return window.getAttributes().gravity;
    }

    public <T extends BaseDialog> T getInstance(Class<T> t) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 497, new Class[]{Class.class}, BaseDialog.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        try {
            // Builds another dialog of the given type through its public constructor that takes a
            // Context; returns null if that constructor is missing or throws.
            return t.getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getString(int resId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 511, new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getResourceContext().getString(resId);
    }

    public int getWindowAnimations() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 524, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        Window window = getWindow();
        if (window == null) {
            // Returns -1 when there is no window.
            return -1;
        }
        return window.getAttributes().windowAnimations;
    }

    public Activity getmActivity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 503, new Class[0], Activity.class);
        if (result.isSupported) {
            return (Activity) result.result;
        }
        // Prefers the dialog's own context when it is an Activity; otherwise it logs and falls
        // back to HQUtils.getContext().
        if (context instanceof Activity)
            return (Activity) context;
        log("SDK.activity");
        return HQUtils.getContext();
    }

    public abstract void initView();

    public abstract int layout();

    public void log(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 512, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        HQUtils.log(msg);
    }

    /**
     * Binds view so that a click shows dialog (when non-null) and then, if isCancel is true,
     * cancels this one; showing first means the next dialog is already up before this one leaves
     * the stack.
     */
    public void onClick(View view, BaseDialog dialog, boolean isCancel) {
        if (PatchProxy.proxy(new Object[]{view, dialog, new Byte(isCancel ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 496, new Class[]{View.class, BaseDialog.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        view.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{dialog, new Byte(isCancel ? (byte) 1 : (byte) 0), v}, this, changeQuickRedirect, false, 530, new Class[]{BaseDialog.class, Boolean.TYPE, View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (dialog != null)
                dialog.show();
            if (isCancel)
                cancel();
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 504, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Taps outside the window do not close the dialog; it closes through cancel, the back key
        // or the title buttons.
        setCanceledOnTouchOutside(false);
        // 设置资源上下文
        resourceContext = HQUtils.setAttach(resourceContext);
        // Order matters here: the resource context is attached before the layout is inflated,
        // initView runs only once the content exists so its findViewById calls succeed, and sizing
        // comes after so the computed size is written into the window last.
        setContentView(layout());
        initView();
        setSizeDialog( widthScale, heightScale);
        doOther();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 508, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Back goes through cancel so the dialog leaves the shared stack before the key is passed
        // on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancel();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 506, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        if (HQSDKHandler.dialogStack != null) {
            // Records each started dialog so that cancelAll and the right title icon can close it
            // later.
            HQSDKHandler.dialogStack.add(this);
        }
    }

    public void setBackgroundDimAmount(float dimAmount) {
        if (PatchProxy.proxy(new Object[]{new Float(dimAmount)}, this, changeQuickRedirect, false, 526, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setDimAmount(dimAmount);
    }

    public void setBackgroundDimEnabled(boolean enable) {
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 525, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Window window = getWindow();
        if (window == null) {
            return;
        }
        if (enable) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    public void setGravity(int gravity) {
        if (PatchProxy.proxy(new Object[]{new Integer(gravity)}, this, changeQuickRedirect, false, 522, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(gravity);
    }

    public void setHeight(int height) {
        if (PatchProxy.proxy(new Object[]{new Integer(height)}, this, changeQuickRedirect, false, 518, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams wmlp = window.getAttributes();
        wmlp.height = height;
        window.setAttributes(wmlp);
    }

    /**
     * 设置窗口宽高
     */
    public void setSizeDialog(double widthScale, double heightScale) {
        if (PatchProxy.proxy(new Object[]{new Double(widthScale), new Double(heightScale)}, this, changeQuickRedirect, false, 516, new Class[]{Double.TYPE, Double.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = new DisplayMetrics();
        dialogWindow.getWindowManager().getDefaultDisplay().getMetrics(d);
        int screenWidth = d.widthPixels;
        int screenHeight = d.heightPixels;
        // A scale of 0 leaves that dimension as it was; otherwise the size is the screen size
        // times the scale, truncated, e.g. a 1080 px wide screen at 0.8 gives 864 px.
        if (widthScale != 0)
            lp.width = (int) (screenWidth * widthScale);
        if (heightScale != 0)
            lp.height = (int) (screenHeight * heightScale);
        // Forces centre gravity, which replaces any value set earlier through setGravity.
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    public void setTitleClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 498, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Title bar with no back target, keeping the layout's own title text.
        setTitleClick(null, null);
    }

    public void setTitleClick(int resId) {
        if (PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 501, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Resolves the title through the resource context before applying it.
        setTitleClick(null, getString(resId));
    }

    public void setTitleClick(BaseDialog dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 499, new Class[]{BaseDialog.class}, Void.TYPE).isSupported) {
            return;
        }
        setTitleClick(dialog, null);
    }

    public void setTitleClick(BaseDialog dialog, String title) {
        if (PatchProxy.proxy(new Object[]{dialog, title}, this, changeQuickRedirect, false, 502, new Class[]{BaseDialog.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The layout must contain these three ids; the left icon steps back by showing dialog (if
        // given) and then cancelling this one, and the right icon closes every dialog on the
        // stack.
        ImageView leftIv = (ImageView) findViewById(R.id.hq_s_left_iv);
        ImageView rightIv = (ImageView) findViewById(R.id.hq_s_right_iv);
        TextView titleTv = (TextView) findViewById(R.id.hq_s_title_name);
        leftIv.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{dialog, v}, this, changeQuickRedirect, false, 529, new Class[]{BaseDialog.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (dialog != null)
                dialog.show();
            cancel();
        });
        rightIv.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 528, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            cancelAll();
        });
        // An empty or null title keeps the layout's text and typeface.
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
            ResourceUtils.setFangZhengTypeface(titleTv);
        }
    }

    public void setTitleClick(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 500, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        setTitleClick(null, title);
    }

    public void setWidth(int width) {
        if (PatchProxy.proxy(new Object[]{new Integer(width)}, this, changeQuickRedirect, false, 517, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams wmlp = window.getAttributes();
        wmlp.width = width;
        window.setAttributes(wmlp);
    }

    public void setWindowAnimations(int resId) {
        if (PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 523, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setWindowAnimations(resId);
    }

    public void setXOffset(int xOffset) {
        if (PatchProxy.proxy(new Object[]{new Integer(xOffset)}, this, changeQuickRedirect, false, 519, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // The x and y offsets are measured relative to the window's gravity, as window layout
        // params define.
        WindowManager.LayoutParams wmlp = window.getAttributes();
        wmlp.x = xOffset;
        window.setAttributes(wmlp);
    }

    public void setYOffset(int yOffset) {
        if (PatchProxy.proxy(new Object[]{new Integer(yOffset)}, this, changeQuickRedirect, false, 520, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams wmlp = window.getAttributes();
        wmlp.y = yOffset;
        window.setAttributes(wmlp);
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 505, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Wraps super.show in NavigationBarUtil calls: one before the window is shown, then hiding
        // the navigation bar once it is showing, then the matching clear call.
        NavigationBarUtil.focusNotAle(getWindow());
        super.show();
        NavigationBarUtil.hideNavigationBar(getWindow());
        NavigationBarUtil.clearFocusNotAle(getWindow());
    }

    public void showToast(int resId) {
        if (PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 510, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Looks up the text through the resource context before showing it.
        String info = getString(resId);
        HQUtils.showToast(info);
    }

    public void showToast(String toastInfo) {
        if (PatchProxy.proxy(new Object[]{toastInfo}, this, changeQuickRedirect, false, 509, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        HQUtils.showToast(toastInfo);
    }

    /**
     * Forwards show, cancel and dismiss callbacks to a listener held only through a SoftReference,
     * so registering the wrapper with a dialog does not by itself keep the listener reachable;
     * once the referent is cleared, callbacks are dropped.
     */
    public static final class ListenersWrapper<T extends DialogInterface.OnShowListener & DialogInterface.OnCancelListener & DialogInterface.OnDismissListener> extends SoftReference<T> implements DialogInterface.OnShowListener, DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private ListenersWrapper(T referent) {
            super(referent);
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 532, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                return;
            }
            // Reads the referent once into a local, so it cannot be cleared between the null check
            // and the call.
            T t = get();
            if (t == null) {
                return;
            }
            t.onCancel(dialog);
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 533, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                return;
            }
            T t = get();
            if (t == null) {
                return;
            }
            t.onDismiss(dialog);
        }

        @Override
        public void onShow(DialogInterface dialog) {
            if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 531, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                return;
            }
            T t = get();
            if (t == null) {
                return;
            }
            t.onShow(dialog);
        }
    }
}
