/*
 * Stand-in for the Robust hot-fix runtime (com.meituan.robust): one class of the app and the patch class
 * (a ChangeQuickRedirect in the patch jar) that takes over its methods.
 */
package com.meituan.robust;

public class PatchedClassInfo {
    public String patchedClassName;
    public String patchClassName;

    public PatchedClassInfo(String patchedClassName, String patchClassName) {
        this.patchedClassName = patchedClassName;
        this.patchClassName = patchClassName;
    }
}
