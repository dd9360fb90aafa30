/*
 * Mutable width and height pair, both 0 until set; ImageDecoder.computeSize fills it in before a
 * bitmap is loaded.
 */
package com.galdenia.base.image;

public class Dimensions {

  private int width = 0;

  public int getWidth() {
    return width;
  }

  public void setWidth(int width) {
    this.width = width;
  }

  public int getHeight() {
    return height;
  }

  public void setHeight(int height) {
    this.height = height;
  }

  private int height = 0;

}
