package com.jaldevo.DoodleGirls;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
