/*
 * Stand-in for the host program's class (not the real host): no screen scaling.
 */
package com.st.microxplorer.customgui;

public class STGuiConst {

  public static int resizeInt(double size) {
    return (int) Math.round(size);
  }
}
