/*
 * Stand-in for the Robust hot-fix runtime (com.meituan.robust): the thread that fetches the patches and applies them.
 * On this JVM host a patch is a jar of class files (a device would take dex). Its PatchesInfoImpl names each patched
 * class and its patch class; the patched class's static changeQuickRedirect field is set to a patch class instance.
 * The decrypted jar is deleted once loaded.
 */
package com.meituan.robust;

import android.content.Context;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;

public class PatchExecutor extends Thread {
    protected Context context;
    protected PatchManipulate patchManipulate;
    protected RobustCallBack robustCallBack;

    public PatchExecutor(Context context, PatchManipulate patchManipulate, RobustCallBack robustCallBack) {
        this.context = context;
        this.patchManipulate = patchManipulate;
        this.robustCallBack = robustCallBack;
    }

    @Override
    public void run() {
        try {
            List<Patch> patches = patchManipulate.fetchPatchList(context);
            for (Patch patch : patches) {
                boolean result = patchManipulate.ensurePatchExist(patch)
                        && patchManipulate.verifyPatch(context, patch)
                        && patch(patch);
                robustCallBack.onPatchApplied(result, patch);
            }
        } catch (Throwable t) {
            robustCallBack.exceptionNotify(t, "class:PatchExecutor method:run");
        }
    }

    protected boolean patch(Patch patch) {
        File jar = new File(patch.getTempPath());
        if (!jar.exists()) {
            robustCallBack.logNotify("patch file not found: " + jar.getPath(), "class:PatchExecutor method:patch");
            return false;
        }
        try {
            ClassLoader appLoader = context.getClassLoader();
            ClassLoader patchLoader = new URLClassLoader(new URL[]{jar.toURI().toURL()}, appLoader);
            PatchesInfo patchesInfo = (PatchesInfo) patchLoader.loadClass(patch.getPatchesInfoImplClassFullName())
                    .getDeclaredConstructor().newInstance();
            for (PatchedClassInfo info : patchesInfo.getPatchedClassesInfo()) {
                Class<?> patchedClass = Class.forName(info.patchedClassName, true, appLoader);
                Field field = patchedClass.getDeclaredField("changeQuickRedirect");
                field.setAccessible(true);
                Object redirect = patchLoader.loadClass(info.patchClassName).getDeclaredConstructor().newInstance();
                field.set(null, (ChangeQuickRedirect) redirect);
                robustCallBack.logNotify("patched " + info.patchedClassName + " with " + info.patchClassName,
                        "class:PatchExecutor method:patch");
            }
            return true;
        } catch (Throwable t) {
            robustCallBack.logNotify("patch failed: " + t, "class:PatchExecutor method:patch");
            return false;
        } finally {
            jar.delete();
        }
    }
}
