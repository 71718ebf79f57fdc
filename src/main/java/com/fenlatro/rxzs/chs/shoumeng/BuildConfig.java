package com.fenlatro.rxzs.chs.shoumeng;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
