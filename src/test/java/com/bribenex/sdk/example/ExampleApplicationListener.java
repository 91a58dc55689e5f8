package com.bribenex.sdk.example;

import com.bribenex.sdk.IApplicationListener;

/** The example game's application part, named by the manifest's FApplication meta-data. */
public class ExampleApplicationListener implements IApplicationListener {
    public static int created;

    @Override
    public void onProxyCreate() {
        created++;
        System.out.println("[game] onProxyCreate");
    }
}
