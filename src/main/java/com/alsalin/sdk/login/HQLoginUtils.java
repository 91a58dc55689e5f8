/*
 * Creates login channel objects by reflection from a class name and arguments.
 * loadLoginChannelInstance calls the class's static getInstance whose declared parameter types
 * match the arguments. When that method is not static, it falls back to loadLoginChannel, which
 * calls a matching constructor directly. Reflection failures are logged and turn into a null
 * result.
 */
package com.alsalin.sdk.login;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class HQLoginUtils {
    /**
     * Builds the lookup signature from the runtime arguments. Any Activity subclass maps to
     * Activity.class and any Application subclass to Application.class, so a method declared with
     * those types still matches; other arguments use their exact class. For example, (an Activity
     * subclass, "id") gives {Activity.class, String.class}. A null argument leaves its slot null.
     */
    private static Class<?>[] getParameterTypes(Object[] args) {
        if (args != null) {
            Class<?>[] parameterTypes = new Class[args.length];
            for (int i = 0; i < args.length; i++) {
                if (args[i] != null) {
                    if (args[i] instanceof Activity) {
                        parameterTypes[i] = Activity.class;
                    } else if (args[i] instanceof Application) {
                        parameterTypes[i] = Application.class;
                    } else {
                        parameterTypes[i] = args[i].getClass();
                    }
                }
            }
            return parameterTypes;
        }
        // Null args yield null types, which the reflection lookups treat as an empty parameter
        // list.
        return null;
    }

    /**
     * 一般在具体实现类没有单例的情况下，调用此方法
     */
    public static HQLoginManager loadLoginChannel(String className, Object... args) {
        try {
            Class<?> channelClass = Class.forName(className);
            Class<?>[] parameterTypes = getParameterTypes(args);
            // getDeclaredConstructor finds only a constructor declared with exactly these
            // parameter types.
            Constructor<?> constructor = channelClass.getDeclaredConstructor(parameterTypes);
            return (HQLoginManager) constructor.newInstance(args);
        } catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException
                | InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 一般在具体实现类有单例的情况下，调用此方法
     */
    public static HQLoginManager loadLoginChannelInstance(String className, Object... args) {
        try {
            Class<?> channelClass = Class.forName(className);
            // getDeclaredMethod searches only methods declared on the class itself, not inherited
            // ones.
            Method method = channelClass.getDeclaredMethod("getInstance", getParameterTypes(args));
            if (Modifier.isStatic(method.getModifiers())) {
                return (HQLoginManager) method.invoke(null, args);
            } else {
                // No arguments are passed, so this path needs a no-argument constructor.
                return loadLoginChannel(className);
            }
        } catch (ClassNotFoundException e) {
            Log.e("HQSDK", "Login channel class not found: " + className, e);
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            Log.e("HQSDK", "getInstance method not found in: " + className, e);
            e.printStackTrace();
        } catch (IllegalAccessException | InvocationTargetException e) {
            Log.e("HQSDK", "Failed to instantiate login channel: " + className, e);
            e.printStackTrace();
        }
        return null;
    }
}
