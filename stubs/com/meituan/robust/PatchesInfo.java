/*
 * Stand-in for the Robust hot-fix runtime (com.meituan.robust): the list a patch jar carries in its PatchesInfoImpl.
 */
package com.meituan.robust;

import java.util.List;

public interface PatchesInfo {
    List<PatchedClassInfo> getPatchedClassesInfo();
}
