package com.bribenex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alsalin.sdk.account.common.HQServerHost;
import com.alsalin.sdk.account.utils.SPUtils;
import com.bribenex.sdk.example.ExampleApplicationListener;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The start: also the README's start command, printing each callback the game receives. */
public class StartTest extends SdkHostTest {
    private static final List<Throwable> CRASHES = new CopyOnWriteArrayList<>();

    /** The host's own crash handler, there before the SDK starts. */
    @BeforeClass
    public static void installCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> CRASHES.add(error));
    }

    @Test
    public void startReachesTheGameAndPointsTheSdkAtTheServer() throws InterruptedException {
        // FApplication built the listener that its meta-data names and handed on onCreate.
        assertEquals(1, ExampleApplicationListener.created);
        // The CDN config came from the stand-in: its ping stored the host, and the stat URL came with it.
        assertEquals(base + "/sdk_service/", HQServerHost.getServerUrl());
        assertEquals(base + "/sdk_log/report", SPUtils.getString(app, "hq_cdn_stat_url", ""));
        assertTrue(SDK.getInstance().getContext() == game);
        assertEquals(GAME_ID, SDK.getInstance().getGameID());

        // An error that no thread catches still reaches the host's handler once the SDK is in.
        IllegalStateException crash = new IllegalStateException("a crash in the game");
        Thread crashing = new Thread(() -> {
            throw crash;
        });
        crashing.start();
        crashing.join();
        assertTrue(CRASHES.contains(crash));
    }
}
