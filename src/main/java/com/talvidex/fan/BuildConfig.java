package com.talvidex.fan;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
