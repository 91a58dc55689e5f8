package com.bribenex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alsalin.sdk.account.utils.HQUtils;
import com.bribenex.sdk.components.FUser;

import org.junit.Test;

/** The hot-fix's failure path: a patch file that does not decrypt with the patch key is not loaded and is reported 90002. */
public class HotfixBadPatchTest extends SdkHostTest {

    @Test
    public void aPatchThatDoesNotDecryptLeavesTheSdkUnpatched() throws Exception {
        // The patch jar as it is, not encrypted for the client's key.
        server.publishPatchFile(HotfixTest.VERSION, HotfixTest.patchJar());

        FUser.getInstance().login();
        awaitCallback("onLoginResult 99");
        HotfixTest.awaitReport("90002", 1);
        assertEquals(1, server.patchDownloads());
        assertNull(HQUtils.changeQuickRedirect);
        assertNull(HQUtils.getGameVersion());
    }
}
