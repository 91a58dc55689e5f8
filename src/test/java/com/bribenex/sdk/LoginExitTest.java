/*
 * Checks that exit() calls exitGameCallBack before the process would end. A temporary
 * SecurityManager catches System.exit, records the status and how many callbacks the game had by
 * then, and throws to stop the exit.
 */
package com.bribenex.sdk;

import static org.junit.Assert.assertEquals;

import com.bribenex.sdk.components.FUser;
import com.bribenex.sdk.example.ExampleGameActivity;

import org.junit.Test;

import java.security.Permission;

/** Exit: the game gets exitGameCallBack(1) before the SDK ends the process (the exit is caught to keep the JVM). */
public class LoginExitTest extends SdkHostTest {

    @Test
    public void exitCallsBackBeforeTheProcessEnds() {
        // One-element arrays let the anonymous SecurityManager hand results back to the test, and
        // -1 means checkExit has not run yet.
        int[] exitStatus = {-1};
        int[] callbacksAtExit = {-1};
        SecurityManager previous = System.getSecurityManager();
        // checkPermission allows everything, so checkExit is the only check this manager adds.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                // The callback count taken here fixes which line was last before exit, so lines
                // added afterwards don't change what the final assertion reads.
                callbacksAtExit[0] = ExampleGameActivity.CALLBACKS.size();
                throw new SecurityException("exit " + status + " caught by the test");
            }
        });
        try {
            FUser.getInstance().exit();
            // If exit runs later on the looper, this wait drives it until the status is set; if it
            // runs on this thread, the thrown SecurityException lands in the catch instead.
            waitFor("System.exit", () -> exitStatus[0] != -1);
        } catch (SecurityException caught) {
            // the SDK's System.exit, stopped here
        } finally {
            System.setSecurityManager(previous);
        }
        assertEquals(0, exitStatus[0]);
        assertEquals("exitGameCallBack 1 exit success",
                ExampleGameActivity.CALLBACKS.get(callbacksAtExit[0] - 1));
    }
}
