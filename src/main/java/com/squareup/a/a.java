package com.squareup.a;

import android.app.Application;
import android.content.Context;

/**
 * Just a stub.
 */
public final class a {

  /**
   * Throws so no instance can ever be made, even through reflection.
   */
  private a() {
    throw new AssertionError();
  }

  /** Just a stub so that it compiles. Returns {@link b#a}. */
  public static b a(Application application) {
    return b.a;
  }

  /** Just a stub so that it compiles. Always returns false. */
  public static boolean b(Context context) {
    return false;
  }
}
