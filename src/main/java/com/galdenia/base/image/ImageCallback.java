/*
 * ImageDecoder.loadImageAsync calls this on the main thread with its request code and the loaded
 * item.
 */
package com.galdenia.base.image;

public interface ImageCallback {

  void onImageLoaded(int requestCode, PhotoItem item);
}
