package com.alsalin.sdk.pay;

public final class R {
    private R() {
    }
}
