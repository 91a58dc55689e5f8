/*
 * Creates HQPaymentInterface implementations by class name at run time through reflection, so
 * callers need no compile-time link to a payment module. loadPaymentInstance prefers a static
 * no-argument getInstance and otherwise falls back to the no-argument constructor via
 * loadPaymentModule. The other overloads pick a constructor by parameter types, the varargs one
 * deriving them with getParameterTypes. Each public method first asks PatchProxy whether a Robust
 * patch replaces it and returns that result if so. Caught reflection failures are printed and
 * become a null return, so callers must check for null.
 */
package com.alsalin.sdk.pay;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * @Description: 动态加载支付模块工具类
 */
public final class HQPayUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static HQPaymentInterface loadPaymentInstance(String className) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{className}, null, changeQuickRedirect, true, 919,
                new Class[]{String.class}, HQPaymentInterface.class);
        if (result.isSupported) {
            return (HQPaymentInterface) result.result;
        }
        try {
            // getDeclaredMethod sees only methods declared on this class itself, not inherited
            // ones, and with no parameter types it finds only a no-argument getInstance.
            final Class< ? > clazz = Class.forName(className);
            final Method method = clazz.getDeclaredMethod("getInstance");
            if (Modifier.isStatic(method.getModifiers())) {
                return (HQPaymentInterface) method.invoke(null);
            }
            // getInstance 不是静态方法时改用无参构造创建
            return loadPaymentModule(clazz.getName());
        } catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            // Only these checked reflection exceptions are caught; an unchecked one, such as
            // ClassCastException when the loaded object does not implement HQPaymentInterface,
            // reaches the caller.
            e.printStackTrace();
        }
        return null;
    }

    public static HQPaymentInterface loadPaymentModule(final String className) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{className}, null, changeQuickRedirect, true, 918,
                new Class[]{String.class}, HQPaymentInterface.class);
        if (result.isSupported) {
            return (HQPaymentInterface) result.result;
        }
        try {
            Constructor c = Class.forName(className).getDeclaredConstructor();
            return (HQPaymentInterface) c.newInstance();
        } catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException | InstantiationException |
                IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static  HQPaymentInterface loadPaymentModule(String className, Activity activity, String channelId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{className, activity, channelId}, null, changeQuickRedirect,
                true, 920, new Class[]{String.class, Activity.class, String.class}, HQPaymentInterface.class);
        if (result.isSupported) {
            return (HQPaymentInterface) result.result;
        }
        try {
            Constructor c = Class.forName(className).getDeclaredConstructor(Activity.class, String.class);
            return (HQPaymentInterface) c.newInstance(activity,channelId);
        } catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException | InstantiationException |
                IllegalAccessException e) {
            // When the failure is an InvocationTargetException, getCause is the exception thrown
            // inside the constructor; for the other caught types it can be null.
            Log.i("HQSDK","loadPaymentModule error: " + e.getCause());
            e.printStackTrace();
        }
        return null;
    }

    public static  HQPaymentInterface loadPaymentModule(String className, Object... args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{className, args}, null, changeQuickRedirect, true, 921,
                new Class[]{String.class, Object[].class}, HQPaymentInterface.class);
        if (result.isSupported) {
            return (HQPaymentInterface) result.result;
        }
        try {
            // Constructor lookup is by exact declared types. For example, args holding an Activity
            // subclass instance and a String become (Activity.class, String.class). These match a
            // constructor declared (Activity, String), even though the first argument's runtime
            // class is the subclass.
            Constructor c = Class.forName(className).getDeclaredConstructor(getParameterTypes(args));
            return (HQPaymentInterface) c.newInstance(args);
        } catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException | InstantiationException |
                IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Class< ? >[] getParameterTypes(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, null, changeQuickRedirect, true, 922,
                new Class[]{Object[].class}, Class[].class);
        if (result.isSupported) {
            return (Class< ? >[]) result.result;
        }
        // A null array returns null, which getDeclaredConstructor treats like an empty type list,
        // so the no-argument constructor is chosen.
        if (args == null) {
            return null;
        }
        Class< ? >[] classes = new Class< ? >[args.length];
        for (int i = 0; i < args.length; i++) {
            if (args[i] == null) {
                // A null argument leaves its slot null, since no runtime class can be read from
                // it.
                continue;
            }
            // Activity 和 Application 子类按基类匹配构造参数
            if (args[i] instanceof Activity) {
                classes[i] = Activity.class;
            } else if (args[i] instanceof Application) {
                classes[i] = Application.class;
            } else {
                classes[i] = args[i].getClass();
            }
        }
        return classes;
    }
}
