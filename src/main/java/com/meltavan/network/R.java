package com.meltavan.network;

public final class R {

    private R() {
    }
}
