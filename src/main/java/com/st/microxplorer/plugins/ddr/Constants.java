package com.st.microxplorer.plugins.ddr;

/**
 * The interface containing the constants for DDR tool
 */
public interface Constants {
  
  /**
   * The name of plugin will be shown on switch views
   */
  public final static String DDR_TOOL_NAME = "DDR Test Suite";
}
