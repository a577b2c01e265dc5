/*
 * Stand-in for the host program's class (not the real host): the application icon is a blank
 * placeholder.
 */
package com.st.microxplorer.util;

import java.awt.Image;
import java.awt.image.BufferedImage;

public class MXGuiUtils {

  private static final Image ICON = new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB);

  public static Image getApplicationIcon() {
    return ICON;
  }
}
