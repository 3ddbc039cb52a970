package com.meltavan.core;

public final class R {
    private R() {
    }
}
