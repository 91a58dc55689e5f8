package com.bribenex.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bribenex.sdk.hq.HQPay;
import com.bribenex.sdk.hq.HQUser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Loads the SDK's settings and builds the user and pay components.
 */
public class ComponentFactory {
    private static final String TAG = "ComponentFactory";
    /**
     * The SDK's settings: "key=value" lines (java.util.Properties form, UTF-8) in the assets, e.g.
     * K_Channel=0.
     */
    private static final String CONFIG_FILE = "developer_config.properties";

    private static ComponentFactory instance;
    private SDKConfigData configData;

    private ComponentFactory() {
    }

    public static synchronized ComponentFactory getInstance() {
        if (instance == null) {
            instance = new ComponentFactory();
        }
        return instance;
    }

    /**
     * Reads the settings file. A missing or unreadable file gives empty settings.
     */
    public synchronized void init(Context context) {
        this.configData = new SDKConfigData(loadConfigs(context));
        Log.d(TAG, "sdk configs loaded:\n" + this.configData);
    }

    public synchronized SDKConfigData getSDKConfigData(Context context) {
        if (this.configData == null) {
            init(context);
        }
        return this.configData;
    }

    /**
     * SDK.TYPE_LOGIN gives the IUser, SDK.TYPE_PAY the IPay, any other type null. Both are built
     * with the Activity given to SDK.init.
     */
    public Object initComponent(int type) {
        Activity activity = SDK.getInstance().getContext();
        switch (type) {
            case SDK.TYPE_LOGIN:
                return new HQUser(activity);
            case SDK.TYPE_PAY:
                return new HQPay(activity);
            default:
                Log.w(TAG, "no component for type " + type);
                return null;
        }
    }

    private Map<String, String> loadConfigs(Context context) {
        Map<String, String> configs = new HashMap<>();
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            Properties properties = new Properties();
            properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            for (String key : properties.stringPropertyNames()) {
                configs.put(key, properties.getProperty(key));
            }
        } catch (IOException e) {
            Log.w(TAG, "can't read assets/" + CONFIG_FILE, e);
        }
        return configs;
    }
}
