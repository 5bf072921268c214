package com.sollano.videoplayer;

/**
 * Binding variable ids of this module; they match the ids of the other modules (_all is 0,
 * title is 1).
 */
public class BR {
  public static final int _all = 0;

  public static final int title = 1;
}
