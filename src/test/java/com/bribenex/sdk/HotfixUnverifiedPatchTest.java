package com.bribenex.sdk;

import static org.junit.Assert.assertNull;

import com.alsalin.sdk.account.utils.HQUtils;
import com.alsalin.sdk.account.utils.MD5;
import com.bribenex.sdk.components.FUser;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

/** The hot-fix's check: a patch file whose md5 is not the one the version check names is not loaded and is reported 90002. */
public class HotfixUnverifiedPatchTest extends SdkHostTest {

    @Test
    public void aPatchThatDoesNotMatchItsMd5LeavesTheSdkUnpatched() throws Exception {
        server.publishPatch(HotfixTest.VERSION, HotfixTest.patchJar());
        server.announcePatchMd5(MD5.getMD5("another build of the patch".getBytes(StandardCharsets.UTF_8)));

        FUser.getInstance().login();
        awaitCallback("onLoginResult 99");
        HotfixTest.awaitReport("90002", 1);
        assertNull(HQUtils.changeQuickRedirect);
        assertNull(HQUtils.getGameVersion());
    }
}
