package com.st.microxplorer.plugins.ip.ipddr.model;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.Mode;

/**
 * Checks on the DDR IP configuration
 */
public class DdrUtils {

  /**
   * @param ip the DDR IP
   * @return true when the DDR type, the width and a density are each selected
   */
  public boolean isDdrConfigurationValid(IP ip) {
    boolean ddrTypeSet = false;
    boolean widthSet = false;
    boolean densitySet = false;
    // Each selected mode marks its family once; several modes in one family still count as one.
    for (Mode mode : ip.getModesSet()) {
      String family = mode.getParentMode().getInternalName();
      if ("DDR Type".equals(family)) {
        ddrTypeSet = true;
      } else if ("Width".equals(family)) {
        widthSet = true;
      } else if (family.startsWith("Density_")) {
        densitySet = true;
      }
    }
    return ddrTypeSet && widthSet && densitySet;
  }
}
