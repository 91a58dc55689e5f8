/*
 * Stand-in for the Robust hot-fix runtime (com.meituan.robust): how PatchExecutor reports back to the app.
 */
package com.meituan.robust;

public interface RobustCallBack {
    /** Once per fetched patch: whether its patched classes now point at the patch's code. */
    void onPatchApplied(boolean result, Patch patch);

    /** A message from the loader; where names the place it comes from. */
    void logNotify(String log, String where);

    /** Loading stopped before any patch could be reported on. */
    void exceptionNotify(Throwable throwable, String where);
}
