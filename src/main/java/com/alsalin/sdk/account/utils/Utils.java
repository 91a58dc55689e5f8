/*
 * Static helpers that check account names, passwords, emails and digit strings, classify the
 * device as emulator, tablet or phone, convert drawables to and from bytes, and drive UI pieces:
 * alert and custom dialogs, protocol dialogs, a resend countdown on a button, and clickable
 * agreement text. Every method first calls PatchProxy.proxy with its own index and the shared
 * changeQuickRedirect. When the result reports isSupported, the method returns that result and
 * skips its own body. getOsType relies on isEmulator, which chains the private probes from
 * Build-field tests down to file, process and system-service checks. The showWebViewByUrl
 * overloads funnel into one that posts showProtocolDialog to the main thread.
 */
package com.alsalin.sdk.account.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.alsalin.sdk.account.R;
import com.alsalin.sdk.account.ui.HqAlertDialog;
import com.alsalin.sdk.account.ui.HqProtocolDialog;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Utils {
    /**
     * Passed as the redirect argument by every static method here. The anonymous countdown and
     * span classes declare their own field with this name, which shadows this one inside them.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * True for 6 to 30 ASCII letters or digits that are not all digits. Null or empty returns
     * false before any pattern is compiled.
     */
    public static boolean accountMatch(String account) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{account}, null, changeQuickRedirect, true, 823, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (TextUtils.isEmpty(account)) {
            return false;
        }
        // The first pattern rejects all-digit and all-letter strings through its two lookaheads,
        // so it accepts only mixes. The second pattern adds back pure-letter strings. For example
        // "abc123" and "abcdef" pass, "123456" fails both, and "ab1" fails on length.
        Pattern mixedPattern = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,30}$");
        Pattern lettersPattern = Pattern.compile("^[a-zA-Z]{6,30}$");
        Matcher mixedMatcher = mixedPattern.matcher(account);
        Matcher lettersMatcher = lettersPattern.matcher(account);
        return mixedMatcher.matches() || lettersMatcher.matches();
    }

    /**
     * Decodes the whole array as an image and wraps it in a BitmapDrawable bound to the given
     * resources, so density scaling follows them. Null or empty bytes, or null resources, give
     * null without decoding.
     */
    public static Drawable bytesToDrawable(byte[] bytes, Resources resources) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bytes, resources}, null, changeQuickRedirect, true, 846, new Class[]{byte[].class, Resources.class}, Drawable.class);
        if (proxy.isSupported) {
            return (Drawable) proxy.result;
        }
        if (bytes == null || bytes.length == 0 || resources == null) {
            return null;
        }
        try {
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            return new BitmapDrawable(resources, bitmap);
        } catch (OutOfMemoryError | IllegalArgumentException e) {
            // Out-of-memory and illegal-argument failures during decoding are logged and become a
            // null result. Other throwables are not caught here.
            HQUtils.logE("bytesToDrawable error: " + e.getMessage());
            return null;
        }
    }

    /**
     * Reaches the hidden SystemProperties class through reflection. Returns true when the baseband
     * property holds a non-empty value, and any reflection or invocation failure yields false.
     */
    private static boolean checkBasebandVersion(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 832, new Class[]{Context.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            // get is static, so the null target is accepted. The "" default comes back when the
            // property is absent, which then reads as false.
            String baseband = (String) cls.getMethod("get", String.class, String.class).invoke(null, "gsm.version.baseband", "");
            return !TextUtils.isEmpty(baseband);
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * Returns true as soon as any one of the five listed paths exists. The order only changes how
     * early the loop stops.
     */
    private static boolean checkFiles() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 833, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        for (String path : new String[]{"/dev/socket/qemud", "/dev/qemu_pipe", "/system/lib/libc_malloc_debug_qemu.so", "/sys/qemu_trace", "/system/bin/qemu-props"}) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Scans the lowercased /proc/cpuinfo text for the substrings intel or amd. If reading failed,
     * readCpuInfo returns an empty string and this gives false.
     */
    private static boolean checkIsNotRealPhone() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 834, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        String cpuInfo = readCpuInfo();
        return cpuInfo.contains("intel") || cpuInfo.contains("amd");
    }

    /**
     * Uses the same reflective lookup as checkBasebandVersion. It is true only when ro.kernel.qemu
     * equals exactly "1"; an absent property gives the "" default and false.
     */
    private static boolean checkQEMUFlag() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 831, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            return "1".equals((String) cls.getMethod("get", String.class, String.class).invoke(cls, "ro.kernel.qemu", ""));
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * Encodes a drawable as PNG bytes. A null drawable gives an empty array rather than null, so
     * callers can test the length.
     */
    public static byte[] drawableToBytes(Drawable drawable) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{drawable}, null, changeQuickRedirect, true, 845, new Class[]{Drawable.class}, byte[].class);
        if (proxy.isSupported) {
            return (byte[]) proxy.result;
        }
        if (drawable == null) {
            return new byte[0];
        }
        try {
            Bitmap bitmap;
            // A BitmapDrawable already holds a bitmap, so it is compressed as is. Any other
            // drawable is rendered into a new ARGB_8888 bitmap of its intrinsic size, with bounds
            // set to the full canvas so the drawing fills it.
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {
                // A drawable with no intrinsic size reports -1, which makes createBitmap throw
                // IllegalArgumentException. The catch below turns that into an empty array.
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            }
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // PNG is lossless, so the encoder ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            return byteArrayOutputStream.toByteArray();
        } catch (Exception e) {
            // Any exception during rendering or compression is logged and yields an empty array.
            HQUtils.logE("drawableToBytes error: " + e.getMessage());
            return new byte[0];
        }
    }

    /**
     * Joins Build.SUPPORTED_ABIS in preference order, with each entry followed by a comma. A
     * device reporting arm64-v8a then armeabi-v7a gives "arm64-v8a,armeabi-v7a,", and an empty
     * list gives "".
     */
    private static String getCpuInfo() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 835, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String[] abis = Build.SUPPORTED_ABIS;
        StringBuilder sb = new StringBuilder();
        for (String abi : abis) {
            sb.append(abi);
            sb.append(',');
        }
        return sb.toString();
    }

    /**
     * Returns Build.MODEL with every ASCII comma and every full-width comma replaced by a hyphen,
     * so "Model,X" becomes "Model-X". A null or empty model gives "".
     */
    public static String getModel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 838, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String model = Build.MODEL;
        if (TextUtils.isEmpty(model)) {
            return "";
        }
        if (model.contains(",")) {
            model = model.replace(",", "-");
        }
        return model.contains("，") ? model.replace("，", "-") : model;
    }

    /**
     * Maps NetworkUtils results to labels. It gives "disconnect" when isConnect is false;
     * otherwise connect type 1 gives "wifi", 2 gives "mobile" and any other value "unknown".
     */
    public static String getNetType(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 827, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String netType = "disconnect";
        if (NetworkUtils.isConnect(context)) {
            int connectType = NetworkUtils.getConnectType(context);
            netType = 1 == connectType ? "wifi" : 2 == connectType ? "mobile" : "unknown";
        }
        return netType;
    }

    /**
     * The emulator check wins over the tablet check, so a tablet-sized emulator still reports
     * "Android PC". Otherwise large and extra-large screens report "Android HD" and the rest
     * report "Android".
     */
    public static String getOsType() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 828, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (isEmulator()) {
            return "Android PC";
        }
        return isTablet() ? "Android HD" : "Android";
    }

    /**
     * Reads the name from the PackageInfo fetched for context.getPackageName with no flags. A null
     * context or a lookup failure is caught, printed and returns null. The method is synchronized
     * on the Utils class, so concurrent calls run one at a time.
     */
    public static synchronized String getPackageName(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 825, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Formats the current time as year-month-day and 24-hour hour:minute:second, in the default
     * locale and time zone. A new SimpleDateFormat is built per call, so no instance is shared
     * between threads.
     */
    public static String getTime() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 826, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Long.valueOf(System.currentTimeMillis()));
    }

    public static boolean isEmail(String email) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{email}, null, changeQuickRedirect, true, 820, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (TextUtils.isEmpty(email)) {
            return false;
        }
        return Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$").matcher(email).matches();
    }

    /**
     * Returns true on the first emulator indicator and false only when none fire. Any exception
     * along the way is printed and also gives false. The process-spawning /proc/cpuinfo read runs
     * only after the Build, ABI, sensor and file checks have all passed.
     */
    public static boolean isEmulator() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 830, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        try {
            String fingerprint = Build.FINGERPRINT;
            // Each Build string is lowercased behind a null guard, so the tests below compare
            // case-insensitively without throwing. Build.BRAND and Build.DEVICE are the exception:
            // they are tested as they are.
            String lowerFingerprint = fingerprint != null ? fingerprint.toLowerCase() : "";
            String model = Build.MODEL;
            String lowerModel = model != null ? model.toLowerCase() : "";
            String product = Build.PRODUCT;
            String lowerProduct = product != null ? product.toLowerCase() : "";
            String hardware = Build.HARDWARE;
            String lowerHardware = hardware != null ? hardware.toLowerCase() : "";
            String manufacturer = Build.MANUFACTURER;
            String lowerManufacturer = manufacturer != null ? manufacturer.toLowerCase() : "";
            // The conditions are or-ed and short-circuit left to right. As a result, the
            // reflective checkQEMUFlag runs only when every Build-field test before it is false.
            if (lowerFingerprint.startsWith("generic") || lowerFingerprint.contains("vbox") || lowerFingerprint.contains("test-keys") || lowerModel.contains("google_sdk") || lowerModel.contains("emulator") || lowerModel.contains("android sdk built for x86") || lowerModel.contains("android_sdk") || lowerManufacturer.contains("genymotion") || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) || "google_sdk".equalsIgnoreCase(lowerProduct) || lowerProduct.startsWith("sdk") || lowerHardware.contains("goldfish") || lowerHardware.contains("ranchu") || checkQEMUFlag()) {
                return true;
            }
            // The first entry of SUPPORTED_ABIS is the preferred ABI, and an x86 or x86_64
            // preferred ABI counts as an emulator. An empty array would throw and end in false
            // through the catch.
            String primaryAbi = Build.SUPPORTED_ABIS[0];
            if (!TextUtils.isEmpty(primaryAbi) && primaryAbi.contains("x86")) {
                return true;
            }
            // Real devices have a light sensor
            if (((SensorManager) HQUtils.getApplication().getSystemService(Context.SENSOR_SERVICE)).getDefaultSensor(Sensor.TYPE_LIGHT) == null) {
                return true;
            }
            if (checkFiles()) {
                return true;
            }
            if (checkIsNotRealPhone()) {
                return true;
            }
            if (isYeshenEmulator()) {
                return true;
            }
            // A missing telephony service or a null operator name becomes "" and passes. Only an
            // operator named "android", in any letter case, counts as an emulator.
            TelephonyManager telephonyManager = (TelephonyManager) HQUtils.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
            String networkOperatorName = telephonyManager != null ? telephonyManager.getNetworkOperatorName() : "";
            String operatorName = networkOperatorName == null ? "" : networkOperatorName;
            if (operatorName.equalsIgnoreCase("android")) {
                return true;
            }
            Intent intent = new Intent();
            // The number only serves as a URI to resolve against the package manager. The intent
            // is never started, so no call is placed.
            intent.setData(Uri.parse("tel:123456"));
            intent.setAction("android.intent.action.DIAL");
            // No activity can handle a dial intent
            boolean cannotDial = intent.resolveActivity(HQUtils.getApplication().getPackageManager()) == null;
            if (cannotDial) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isNumber(String text) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 821, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // text must not be null. An empty string has no non-digit and returns true.
        // Character.isDigit also accepts non-ASCII digits.
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isScreenChange(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 812, new Class[]{Context.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (context == null) {
            return false;
        }
        // Portrait, square, undefined or a null context give false.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isShouldHideInput(View view, MotionEvent motionEvent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, motionEvent}, null, changeQuickRedirect, true, 811, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (view == null || !(view instanceof EditText)) {
            return false;
        }
        int[] location = {0, 0};
        view.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        int bottom = view.getHeight() + top;
        int right = view.getWidth() + left;
        // Example: an EditText at window location (100, 400) sized 200 by 80 spans x 100 to 300
        // and y 400 to 480. A touch at (150, 450) is inside and returns false, while (300, 450)
        // sits on the right edge and returns true because the bounds are strict. motionEvent must
        // be non-null here.
        return !(motionEvent.getX() > ((float) left) ? motionEvent.getX() < ((float) right) && motionEvent.getY() > ((float) top) && motionEvent.getY() < ((float) bottom) : false);
    }

    public static boolean isSoftShowing(Window window) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{window}, null, changeQuickRedirect, true, 810, new Class[]{Window.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (window == null) {
            return false;
        }
        View decorView = window.getDecorView();
        int height = decorView.getHeight();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        // A gap between the decor view's height and the bottom of the visible frame that is larger
        // than the navigation bar counts as the keyboard showing. For example, height 2400 and
        // bottom 1500 leave 900 and return true. A null window gives false.
        Resources resources = decorView.getResources();
        // The navigation bar height is looked up by name in the android package at runtime. When
        // that id is not found, the threshold is 0 and any positive gap counts as the keyboard
        // showing.
        int navigationBarId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int navigationBarHeight = navigationBarId > 0 ? resources.getDimensionPixelSize(navigationBarId) : 0;
        return height - rect.bottom > navigationBarHeight;
    }

    public static boolean isTablet() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 829, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Reads the size bits from the system configuration rather than from an app context. Sizes
        // large and xlarge pass, while normal and small do not.
        return (Resources.getSystem().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    private static boolean isYeshenEmulator() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 836, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Classifies from the joined ABI list. For example "x86,armeabi-v7a," sets hasX86 and
        // hasArmeabi and returns true, while "arm64-v8a,armeabi-v7a,armeabi," has no x86 and
        // returns false.
        String cpuInfo = getCpuInfo();
        // An empty ABI list joins to "" and returns false here.
        if (cpuInfo == null || cpuInfo.length() <= 0) {
            return false;
        }
        // Both x86 and ARM ABIs reported at once indicates an emulator
        boolean hasX86_64 = cpuInfo.contains("x86_64");
        boolean hasArmV7OrArm64 = false;
        // "x86_64" already contains "x86", so hasX86 holds for either x86 ABI.
        boolean hasX86 = hasX86_64 || cpuInfo.contains("x86");
        boolean hasArmeabi = cpuInfo.contains("armeabi");
        // "armeabi-v7a" also contains "armeabi", so hasArmV7OrArm64 only adds arm64-v8a beyond
        // hasArmeabi.
        if (cpuInfo.contains("armeabi-v7a") || cpuInfo.contains("arm64-v8a")) {
            hasArmV7OrArm64 = true;
        }
        // An x86 ABI alone is not enough; at least one ARM ABI must be listed alongside it.
        return hasX86 && (hasArmeabi || hasArmV7OrArm64);
    }

    /**
     * Counts UTF-16 chars, so a supplementary character counts as two. Null or empty gives false.
     */
    public static boolean lengthAtLeast6(String text) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 822, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        return text.length() >= 6;
    }

    /**
     * Any mix of 6 to 30 ASCII letters and digits passes, so unlike accountMatch an all-digit
     * "123456" is accepted. Symbols, spaces and non-ASCII letters fail, and null or empty gives
     * false.
     */
    public static boolean psdMatch(String password) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{password}, null, changeQuickRedirect, true, 824, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (TextUtils.isEmpty(password)) {
            return false;
        }
        Matcher matcher = Pattern.compile("^[a-zA-Z0-9]{6,30}$").matcher(password);
        return matcher.matches();
    }

    /**
     * Runs cat on /proc/cpuinfo as a child process and concatenates its lines with no separator.
     * The result is then lowercased for the substring checks in checkIsNotRealPhone.
     */
    private static String readCpuInfo() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 837, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String cpuInfo = "";
        Process process = null;
        try {
            String[] command = {"/system/bin/cat", "/proc/cpuinfo"};
            ProcessBuilder processBuilder = new ProcessBuilder(command);
            process = processBuilder.start();
            StringBuffer stringBuffer = new StringBuffer();
            // The output is decoded as UTF-8, and readLine strips line terminators. Words at the
            // end of one line and the start of the next therefore run together.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream(), "utf-8"));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                stringBuffer.append(readLine);
            }
            bufferedReader.close();
            cpuInfo = stringBuffer.toString();
            return cpuInfo.toLowerCase();
        } catch (IOException unused) {
            // cpuInfo is assigned only after reading completes, so an IOException returns the
            // initial empty string.
            return cpuInfo;
        } finally {
            // Ends the process and closes its streams, the reader's included.
            if (process != null) {
                process.destroy();
            }
        }
    }

    /**
     * Starts a 59-second countdown with one-second ticks and disables the button at once. onFinish
     * later restores the idle background, label and color and re-enables it. A null context
     * returns before anything changes.
     */
    public static void sendVerificationCode(final Context context, final Button button) {
        if (PatchProxy.proxy(new Object[]{context, button}, null, changeQuickRedirect, true, 819, new Class[]{Context.class, Button.class}, Void.TYPE).isSupported || context == null) {
            return;
        }
        // CountDownTimer delivers its callbacks through a Handler, so the button is already
        // disabled and restyled below by the time the first tick updates its text.
        new CountDownTimer(59000L, 1000L) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.os.CountDownTimer
            public void onFinish() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 853, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Restores the idle look. These are the counterparts of the active drawable and
                // color set after start below.
                button.setBackgroundResource(R.drawable.hq_sdk_verity_bg);
                button.setText(HQUtils.getString(R.string.hq_s_get_verify_code));
                button.setTextColor(ResourceUtils.getColorByName(context, "hq_sdk_color_8b8077"));
                button.setClickable(true);
                button.setEnabled(true);
            }

            @Override // android.os.CountDownTimer
            @SuppressLint({"SetTextI18n"})
            public void onTick(long millisUntilFinished) {
                String seconds;
                if (PatchProxy.proxy(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, 852, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Takes whole seconds left modulo 60 and pads them to two digits. 58700 ms gives
                // "58 s" and 5200 ms gives "05 s". With a 59000 ms start, the modulo never changes
                // the value.
                long secondsLeft = (millisUntilFinished / 1000) % 60;
                if (secondsLeft > 9) {
                    seconds = secondsLeft + "";
                } else {
                    seconds = "0" + secondsLeft;
                }
                button.setText(seconds + " s");
            }
        }.start();
        // Disabling the button blocks repeat taps until onFinish re-enables it. The color and
        // background switch to the active look at the same time.
        button.setClickable(false);
        button.setEnabled(false);
        button.setTextColor(ResourceUtils.getColorByName(context, "hq_sdk_color_edit_text_d2c7bd"));
        button.setBackgroundResource(R.drawable.hq_sdk_verity_active_bg);
    }

    /**
     * Shows a plain AlertDialog whose single confirm button dismisses it, and returns the shown
     * dialog so the caller can also dismiss it. When the proxy handles the call, its dialog is
     * returned and nothing is built here.
     */
    public static Dialog showAlertDialog(Context context, String message) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, message}, null, changeQuickRedirect, true, 816, new Class[]{Context.class, String.class}, Dialog.class);
        return proxy.isSupported ? (Dialog) proxy.result : new AlertDialog.Builder(context).setMessage(message).setPositiveButton(HQUtils.getString(R.string.hq_s_confirm), (dialogInterface, which) -> dismissOnConfirm(dialogInterface, which)).show();
    }

    /**
     * Bound as the confirm listener above. which is ignored, and every tap closes the dialog.
     */
    private static void dismissOnConfirm(DialogInterface dialogInterface, int which) {
        if (PatchProxy.proxy(new Object[]{dialogInterface, new Integer(which)}, null, changeQuickRedirect, true, 848, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dialogInterface.dismiss();
    }

    /**
     * Here the caller supplies the button label and listener, and the dialog is not returned.
     */
    public static void showAlertDialog(Context context, String message, String buttonText, DialogInterface.OnClickListener onClickListener) {
        if (PatchProxy.proxy(new Object[]{context, message, buttonText, onClickListener}, null, changeQuickRedirect, true, 815, new Class[]{Context.class, String.class, String.class, DialogInterface.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton(buttonText, onClickListener).show();
    }

    public static void showCancelAgreement() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 841, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Passes a template with two %s placeholders to HQUtils.getLanProtocolUrl, then shows the
        // result titled with the localized logout-protocol string.
        showWebViewByUrl(HQUtils.getLanProtocolUrl("https://sdkimage.vendor.example/policy/%s/CancellationAgreement%s.html"), HQUtils.getString(R.string.hq_s_logout_protocol));
    }

    public static void showCustomDialog(Context context, String message, final HqAlertDialog.OnConfirmListener onConfirmListener) {
        if (PatchProxy.proxy(new Object[]{context, message, onConfirmListener}, null, changeQuickRedirect, true, 813, new Class[]{Context.class, String.class, HqAlertDialog.OnConfirmListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Delegates with an empty title.
        showCustomDialog(context, "", message, onConfirmListener);
    }

    public static void showCustomDialog(Context context, String title, String message, final HqAlertDialog.OnConfirmListener onConfirmListener) {
        if (PatchProxy.proxy(new Object[]{context, title, message, onConfirmListener}, null, changeQuickRedirect, true, 814, new Class[]{Context.class, String.class, String.class, HqAlertDialog.OnConfirmListener.class}, Void.TYPE).isSupported) {
            return;
        }
        new HqAlertDialog(context, title, message, onConfirmListener).show();
    }

    public static void showPrivacyAgreement() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 840, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Follows the same template path as showCancelAgreement, with the privacy page and the
        // privacy-protocol title.
        showWebViewByUrl(HQUtils.getLanProtocolUrl("https://sdkimage.vendor.example/policy/%s/privacy%s.html"), HQUtils.getString(R.string.hq_s_privacy_protocol));
    }

    public static void showUserAgreement() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 839, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Follows the same template path, with the user agreement page and the user-protocol
        // title.
        showWebViewByUrl(HQUtils.getLanProtocolUrl("https://sdkimage.vendor.example/policy/%s/user_agreement%s.html"), HQUtils.getString(R.string.hq_s_user_protocol));
    }

    public static void showWebViewByUrl(final Activity activity, String url, String title) {
        if (PatchProxy.proxy(new Object[]{activity, url, title}, null, changeQuickRedirect, true, 844, new Class[]{Activity.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty url returns without posting anything.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The dialog is built and shown only inside the runnable handed to
        // HQUtils.runOnMainThread, not on the calling thread.
        HQUtils.runOnMainThread(() -> showProtocolDialog(activity, url, title));
    }

    private static void showProtocolDialog(Activity activity, String url, String title) {
        if (PatchProxy.proxy(new Object[]{activity, url, title}, null, changeQuickRedirect, true, 847, new Class[]{Activity.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        new HqProtocolDialog(activity, url, title).show();
    }

    public static void showWebViewByUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 842, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Supplies "" as the title.
        showWebViewByUrl(url, "");
    }

    public static void showWebViewByUrl(String url, String title) {
        if (PatchProxy.proxy(new Object[]{url, title}, null, changeQuickRedirect, true, 843, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Supplies HQUtils.getContext as the host for the dialog.
        showWebViewByUrl(HQUtils.getContext(), url, title);
    }

    /**
     * Makes the whole delete-account agreement string a single link in the protocol color. Tapping
     * it opens the cancellation agreement in an HqProtocolDialog on the given context. A null
     * context or view, or an empty string, leaves the view unchanged.
     */
    public static void spannableDeleteStr(final Context context, TextView textView) {
        if (PatchProxy.proxy(new Object[]{context, textView}, null, changeQuickRedirect, true, 818, new Class[]{Context.class, TextView.class}, Void.TYPE).isSupported || context == null || textView == null) {
            return;
        }
        int colorByName = ResourceUtils.getColorByName(context, "hq_sdk_color_protocol_ffa23f");
        String text = HQUtils.getString(R.string.hq_s_agree_delete_account);
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // The plain text is set first, so the view already shows the sentence if span setup
        // throws.
        textView.setText(text);
        int length = text.length();
        try {
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new ClickableSpan() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // android.text.style.ClickableSpan
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 851, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Each tap creates and shows a new dialog, using the context captured when the
                    // span was set.
                    new HqProtocolDialog(context, HQUtils.getLanProtocolUrl("https://sdkimage.vendor.example/policy/%s/CancellationAgreement%s.html"), HQUtils.getString(R.string.hq_s_logout_protocol)).show();
                }
            }, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(colorByName), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod routes taps to the ClickableSpan; without it, onClick is never
            // called. A highlight color of 0 is fully transparent, so no highlight appears on
            // press.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(0);
            textView.setText(spannableString);
        } catch (IndexOutOfBoundsException e) {
            // A range error while attaching spans is logged, and the view falls back to the plain
            // sentence.
            HQUtils.logE("spannableStr error " + e.getMessage());
            textView.setText(text);
            e.printStackTrace();
        }
    }

    /**
     * Turns the first occurrence of the user-agreement phrase and of the privacy phrase inside the
     * full sentence into separate links. Each link is colored, enlarged and opens its own protocol
     * dialog.
     */
    public static void spannableStr(final Context context, TextView textView) {
        if (PatchProxy.proxy(new Object[]{context, textView}, null, changeQuickRedirect, true, 817, new Class[]{Context.class, TextView.class}, Void.TYPE).isSupported || context == null || textView == null) {
            return;
        }
        int colorByName = ResourceUtils.getColorByName(context, "hq_sdk_color_protocol_ffa23f");
        String text = HQUtils.getString(R.string.hq_s_agree_servers_all);
        String userPhrase = HQUtils.getString(R.string.hq_s_agree_user_servers);
        String privatePhrase = HQUtils.getString(R.string.hq_s_agree_private_servers);
        textView.setText(text);
        // If either phrase is empty or is not found in the sentence, the view keeps the plain text
        // set above and no spans are added.
        if (TextUtils.isEmpty(userPhrase) || TextUtils.isEmpty(privatePhrase)) {
            return;
        }
        int userStart = text.indexOf(userPhrase);
        int userEnd = userPhrase.length() + userStart;
        int privateStart = text.indexOf(privatePhrase);
        int privateEnd = privatePhrase.length() + privateStart;
        if (-1 == userStart || -1 == privateStart) {
            HQUtils.logE("userStart or privateStart is -1 ");
            return;
        }
        SpannableString spannableString = new SpannableString(text);
        try {
            spannableString.setSpan(new ClickableSpan() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // android.text.style.ClickableSpan
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 849, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Each tap builds a fresh dialog for the user agreement from the captured
                    // context.
                    new HqProtocolDialog(context, HQUtils.getLanProtocolUrl("https://sdkimage.vendor.example/policy/%s/user_agreement%s.html"), HQUtils.getString(R.string.hq_s_user_protocol)).show();
                }
            }, userStart, userEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the link. The
            // 1.08 factor draws the link 8% larger.
            spannableString.setSpan(new ForegroundColorSpan(colorByName), userStart, userEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new RelativeSizeSpan(1.08f), userStart, userEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ClickableSpan() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // android.text.style.ClickableSpan
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 850, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Each tap builds a fresh dialog for the privacy page from the captured
                    // context.
                    new HqProtocolDialog(context, HQUtils.getLanProtocolUrl("https://sdkimage.vendor.example/policy/%s/privacy%s.html"), HQUtils.getString(R.string.hq_s_privacy_protocol)).show();
                }
            }, privateStart, privateEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(colorByName), privateStart, privateEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new RelativeSizeSpan(1.08f), privateStart, privateEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // As in spannableDeleteStr, the movement method is required for the two links to
            // respond, and the transparent highlight hides the press effect.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(0);
            textView.setText(spannableString);
        } catch (IndexOutOfBoundsException e) {
            // A span range outside the text throws IndexOutOfBoundsException. The error is logged
            // and the view is reset to the plain sentence.
            HQUtils.logE("spannableStr error " + e.getMessage());
            textView.setText(text);
            e.printStackTrace();
        }
    }
}
