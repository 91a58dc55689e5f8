package com.bribenex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.alsalin.sdk.account.HQSDKHandler;
import com.alsalin.sdk.account.utils.HQUtils;
import com.alsalin.sdk.hot.utils.HotFixSPUtils;
import com.bribenex.sdk.components.FUser;
import com.meituan.robust.PatchesInfo;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Stream;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

/**
 * The first login fetches the published patch, decrypts and loads it, and the patched method answers
 * from the patch; the version is stored and sent on the next check, which loads the saved patch again
 * without a second download.
 */
public class HotfixTest extends SdkHostTest {
    static final String VERSION = "1.0.8_qk_slg.1";
    static final String PATCHED = "patched-by-" + VERSION;

    @Test
    public void loginLoadsThePublishedPatchOnceAndSendsItsVersion() throws Exception {
        server.publishPatch(VERSION, patchJar());
        assertNull(HQUtils.getGameVersion());

        FUser.getInstance().login();
        awaitCallback("onLoginResult 99");
        Map<String, String> report = awaitReport("90001", 1);
        assertEquals(PATCHED, HQUtils.getGameVersion());
        // The report is built after the patch is in: it carries the patched game version.
        assertEquals(PATCHED, report.get("gameversion"));
        assertEquals(VERSION, HotFixSPUtils.getInstance().getString(app, "hq_local_hotfixVersion", ""));
        assertEquals("", server.versionChecks().get(0).get("hotfixVersion"));
        assertEquals(1, server.patchDownloads());

        // As after a restart of the game: a new handler, whose first login checks for patches again.
        Field instance = HQSDKHandler.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        FUser.getInstance().login();
        awaitReport("90001", 2);
        assertEquals(VERSION, server.versionChecks().get(1).get("hotfixVersion"));
        assertEquals(1, server.patchDownloads());
        assertEquals(PATCHED, HQUtils.getGameVersion());
    }

    /** Waits for the count-th stat report with this flag and returns it. */
    static Map<String, String> awaitReport(String flag, int count) {
        waitFor(count + " report(s) " + flag, () -> reports(flag).size() >= count);
        return reports(flag).get(count - 1);
    }

    private static List<Map<String, String>> reports(String flag) {
        return server.statReports().stream().filter(r -> flag.equals(r.get("flag"))).toList();
    }

    /**
     * The patch as its build would make it, compiled here so that its classes are not on the test class path:
     * PatchesInfoImpl (the name PatchManipulateImp looks up) points HQUtils at a ChangeQuickRedirect that
     * takes getGameVersion (PatchProxy method 686) and answers PATCHED.
     */
    static byte[] patchJar() throws Exception {
        String redirect = "package com.alsalin.sdk.hot;\n"
                + "public class HQUtilsPatch implements com.meituan.robust.ChangeQuickRedirect {\n"
                + "  public boolean isSupport(String methodId, Object[] args) { return \"686\".equals(methodId); }\n"
                + "  public Object accessDispatch(String methodId, Object[] args) { return \"" + PATCHED + "\"; }\n"
                + "}\n";
        String info = "package com.alsalin.sdk.hot;\n"
                + "public class PatchesInfoImpl implements com.meituan.robust.PatchesInfo {\n"
                + "  public java.util.List<com.meituan.robust.PatchedClassInfo> getPatchedClassesInfo() {\n"
                + "    return java.util.List.of(new com.meituan.robust.PatchedClassInfo(\n"
                + "        \"com.alsalin.sdk.account.utils.HQUtils\", \"com.alsalin.sdk.hot.HQUtilsPatch\"));\n"
                + "  }\n"
                + "}\n";
        Path dir = Files.createTempDirectory("patch");
        Path src = Files.createDirectories(dir.resolve("src"));
        Path out = Files.createDirectories(dir.resolve("classes"));
        Files.writeString(src.resolve("HQUtilsPatch.java"), redirect);
        Files.writeString(src.resolve("PatchesInfoImpl.java"), info);
        // The root the robust stand-in was compiled into (target/classes).
        Path classes = Paths.get(PatchesInfo.class.getResource("PatchesInfo.class").toURI()).getParent().getParent()
                .getParent().getParent();
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        assertNotNull("a JDK compiler", javac);
        assertEquals(0, javac.run(null, null, null, "-cp", classes.toString(), "-d", out.toString(),
                src.resolve("HQUtilsPatch.java").toString(), src.resolve("PatchesInfoImpl.java").toString()));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (JarOutputStream jar = new JarOutputStream(bytes); Stream<Path> files = Files.walk(out)) {
            for (Path f : files.filter(Files::isRegularFile).toList()) {
                jar.putNextEntry(new JarEntry(out.relativize(f).toString().replace(File.separatorChar, '/')));
                jar.write(Files.readAllBytes(f));
                jar.closeEntry();
            }
        }
        return bytes.toByteArray();
    }
}
