package com.st.microxplorer.plugins.ip.ipddr.model;

/**
 * The generic parameters of the DDR in the memory map
 */
public class DdrGenericParameters {

  /**
   * @return the DDR base address, as text that Long.decode reads
   */
  public String getDdrBaseAddress() {
    // Long.decode reads the "0x" prefix as hexadecimal.
    return "0xC0000000";
  }
}
