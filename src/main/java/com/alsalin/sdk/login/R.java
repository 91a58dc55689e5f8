package com.alsalin.sdk.login;

public final class R {
    private R() {
    }
}
