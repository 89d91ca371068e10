/*
 * An InputStream that is always at end: every read returns -1.
 */
package com.ixvavel.sixninexiu.common.util.animation;

import java.io.InputStream;

public class EmptyInputStream extends InputStream {
  public static final EmptyInputStream EMPTY = new EmptyInputStream();

  @Override
  public int read() {
    return -1;
  }
}
