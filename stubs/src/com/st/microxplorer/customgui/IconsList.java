/*
 * Stand-in for the host program's enum (not the real host): every icon is a blank placeholder of
 * the asked size.
 */
package com.st.microxplorer.customgui;

import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public enum IconsList {
  ConfigOK, Info, Left, NbEditor, OnGoing, PeriphError, PeriphWarning, ToggleLeft, ToggleRight;

  public Icon getIcon(int size) {
    return getIcon(size, size);
  }

  public Icon getIcon(int width, int height) {
    return getIcon(width, height, name());
  }

  public Icon getIcon(int width, int height, String description) {
    return new ImageIcon(new BufferedImage(Math.max(1, width), Math.max(1, height),
        BufferedImage.TYPE_INT_ARGB), description);
  }
}
