/*
 * Holds one compile-time constant boolean switch, currently set to false.
 */
package com.bribefen.llh;

/**
 * 调试开关
 */
public final class DebugFlags {

  /**
   * Being a static final primitive constant, its value is inlined wherever read.
   */
  public static final boolean DEBUG = false;

}
