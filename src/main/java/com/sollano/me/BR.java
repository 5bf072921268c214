/*
 * Gives each binding variable name a fixed integer id: _all takes 0, and the other names take 1
 * through 6.
 */
package com.sollano.me;

public class BR {
  public static final int _all = 0;

  public static final int itemClickHandler = 4;

  public static final int moreHandler = 5;

  public static final int recommend = 6;

  public static final int refreshHandler = 2;

  public static final int response = 3;

  public static final int title = 1;
}
