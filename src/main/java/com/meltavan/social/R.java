package com.meltavan.social;

public final class R {
	private R() {
		// Prevent instantiation
	}
}
