/*
 * Result of an image load that carries the file path and the decoded bitmap. The bitmap is null
 * when ImageDecoder's synchronous load was interrupted or failed.
 */
package com.galdenia.base.image;

import android.graphics.Bitmap;

public class PhotoItem {

  private String path;
  private Bitmap bitmap;

  public Bitmap getBitmap() {
    return bitmap;
  }

  public void setBitmap(Bitmap bitmap) {
    this.bitmap = bitmap;
  }

   public void setName(String name) {

   }

  public void setWidth(int width) {

  }

  public void setHeight(int height) {

  }

  public void setFileSize(long fileSize) {
  }

  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }

  @Override
  public String toString() {
    // Returns null when no path was set.
    return path;
  }
}
