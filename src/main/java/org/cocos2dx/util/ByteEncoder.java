package org.cocos2dx.util;

import android.util.Base64;

public final class ByteEncoder
{
  /** Base64, which has no commas, so the text can stand in the comma-separated params. */
  public static String encode(byte[] bytes)
  {
    return Base64.encodeToString(bytes, Base64.NO_WRAP);
  }
}
