package com.st.microxplorer.plugins.ip.ipddr.gui;

/**
 * The constants of the DDR IP plugin
 */
public interface DdrConstants {

  /**
   * The registers that the DDR tuning results are written into, for bytes 0 to 3
   */
  String[] TUNING_REGISTERS = {
    "DX0DLLCR", "DX0DQTR", "DX0DQSTR",
    "DX1DLLCR", "DX1DQTR", "DX1DQSTR",
    "DX2DLLCR", "DX2DQTR", "DX2DQSTR",
    "DX3DLLCR", "DX3DQTR", "DX3DQSTR"
  };
}
