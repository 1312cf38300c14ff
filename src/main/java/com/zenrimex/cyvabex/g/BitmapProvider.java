package com.zenrimex.cyvabex.g;

import android.graphics.Bitmap;

/**
 * The interface of loading bitmap resources.
 */
public interface BitmapProvider {

  /**
   * Looks up a bitmap by name; models load their images through this.
   */
  Bitmap getBitmap(String name);
}
