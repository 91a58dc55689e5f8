package com.bribenex.sdk;

import java.util.Map;

/**
 * Sink for the log and analytics maps that SDK fills (sendLog, sendPayLogReport, sendLogReport).
 * SDK always passes level 1.
 */
public interface ISDKLogListener {
    void onSendLog(int level, Map<String, String> logMap);
}
