package com.torbeza.gofishingfreeedition;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
