/*
 * Stand-in for the host program's enum (not the real host): the colours of the host's look.
 */
package com.st.microxplorer.customgui;

import java.awt.Color;

public enum STGraphicChart {
  Black(Color.BLACK),
  Fuchsia(new Color(230, 0, 126)),
  LightBlue(new Color(60, 180, 230)),
  LightGray(new Color(200, 200, 200)),
  LightGreen(new Color(73, 177, 112)),
  White(Color.WHITE);

  private final Color color;

  STGraphicChart(Color color) {
    this.color = color;
  }

  public Color getColor() {
    return color;
  }
}
