/*
 * Stand-in for the Robust hot-fix runtime (com.meituan.robust), which no registry serves.
 * A class's static changeQuickRedirect field holds the patch for that class: null while unpatched.
 */
package com.meituan.robust;

public interface ChangeQuickRedirect {
    /** methodId is the method's number as the caller passes it to PatchProxy; args end with the target for instance methods. */
    boolean isSupport(String methodId, Object[] args);

    Object accessDispatch(String methodId, Object[] args);
}
