package com.squareup.a;

/**
 * The leak watcher that the no-op install in {@link a} hands back: it watches nothing.
 */
public final class b {

  /** The watcher that does nothing. */
  public static final b a = new b();

  private b() {
  }
}
