package com.bribefen.llh;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
