/*
 * Stand-in for the Robust hot-fix runtime (com.meituan.robust): the prologue of every instrumented method.
 * Not supported while the class is unpatched; otherwise the patch decides whether it takes the method.
 */
package com.meituan.robust;

public class PatchProxy {

    public static PatchProxyResult proxy(Object[] args, Object target, ChangeQuickRedirect redirect, boolean isStatic,
                                         int methodNumber, Class[] paramTypes, Class returnType) {
        PatchProxyResult result = new PatchProxyResult();
        if (redirect == null) {
            return result;
        }
        String methodId = String.valueOf(methodNumber);
        Object[] callArgs = args;
        if (!isStatic) {
            callArgs = new Object[args.length + 1];
            System.arraycopy(args, 0, callArgs, 0, args.length);
            callArgs[args.length] = target;
        }
        if (redirect.isSupport(methodId, callArgs)) {
            result.isSupported = true;
            result.result = redirect.accessDispatch(methodId, callArgs);
        }
        return result;
    }
}
