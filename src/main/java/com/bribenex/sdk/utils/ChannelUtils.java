package com.bribenex.sdk.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps the SDK channel id (the K_Channel setting) to the channel name used in the
 * "datas_<gameId>_<channelName>_<step>" events.
 */
public final class ChannelUtils {
    /**
     * Id given when K_Channel is not set, the same default as SDK.getCurrChannel.
     */
    private static final String DEFAULT_CHANNEL_ID = "0";

    private static ChannelUtils instance;
    private final Map<String, String> channelNames = new HashMap<>();

    private ChannelUtils() {
        // The SDK's own HQ channel.
        channelNames.put(DEFAULT_CHANNEL_ID, "hq");
    }

    public static synchronized ChannelUtils getInstance() {
        if (instance == null) {
            instance = new ChannelUtils();
        }
        return instance;
    }

    /**
     * A null id counts as the default id. An id with no known name is returned as it is.
     */
    public String getChannel(String channelId) {
        String id = channelId == null ? DEFAULT_CHANNEL_ID : channelId;
        String name = channelNames.get(id);
        return name == null ? id : name;
    }
}
