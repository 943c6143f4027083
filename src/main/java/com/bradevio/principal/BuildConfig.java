package com.bradevio.principal;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
