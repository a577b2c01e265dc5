package com.st.microxplorer.plugins.ip.ipddr.model;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.Mode;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParamManager;

import java.math.BigDecimal;

import org.apache.log4j.Logger;

/**
 * Keeps the DDR configuration consistent with the clock configuration and the selected density.
 */
public class DdrConfigManager {

	static final Logger log = Logger.getLogger(DdrConfigManager.class.getName());

	private final IP mclIp;

	/**
	 * @param ip the DDR IP, whose values are changed without events
	 * @param paramManager the IP's parameters; the parameter view reads them again when it rebuilds
	 */
	public DdrConfigManager(IP ip, ParamManager paramManager) {
		mclIp = ip;
	}

	/**
	 * @return the DDR clock of the clock configuration, in MHz
	 */
	private BigDecimal getClockFrequency() {
		// DDRFreq_Value is the DDR clock in Hz, as text.
		String hertz = MxSystem.getMxMcu().getIP("RCC").getParameterValue("DDRFreq_Value", null);
		// Hz to MHz: "533000000" becomes 533.000000.
		return new BigDecimal(hertz).movePointLeft(6);
	}

	/**
	 * Copies the DDR clock of the clock configuration (Hz) into DDR_Frequency (MHz).
	 */
	public void ddrFrequencyChange() {
		// Trailing zeros are stripped so 533.000000 is stored as "533", not "5.33E+2" or
		// "533.000000".
		String frequency = getClockFrequency().stripTrailingZeros().toPlainString();
		mclIp.setParameterValueNoFire("DDR_Frequency", frequency);
		log.debug("[DDR IP] DDR_Frequency set to " + frequency + " MHz");
	}

	/**
	 * @return true when DDR_Frequency differs from the DDR clock of the clock configuration
	 */
	public boolean isDdrFrequencyChange() {
		String frequency = mclIp.getParameterValue("DDR_Frequency", null);
		// compareTo ignores scale, so "533" equals 533.000000; a missing DDR_Frequency counts as a
		// change.
		return frequency == null || new BigDecimal(frequency).compareTo(getClockFrequency()) != 0;
	}

	/**
	 * @return true when DDR_Frequency is outside the range of the DDR type: 300 to 533 MHz for
	 *         DDR3 / DDR3L, 200 to 533 MHz otherwise
	 */
	public boolean isErrorDetected() {
		double frequency = Double.valueOf(mclIp.getParameterValue("DDR_Frequency", null));
		double frequencyMin = 200.0;
		// The minimum rises to 300 only when "DDR3 / DDR3L" is among the selected DDR type modes.
		for (Mode mode : mclIp.getMode("DDR Type").getModesSet()) {
			if ("DDR3 / DDR3L".equals(mode.getName())) {
				frequencyMin = 300.0;
			}
		}
		// Both bounds are inclusive: 200, 300 and 533 are valid.
		return frequency < frequencyMin || frequency > 533;
	}

	/**
	 * Sets DDR_Size (bytes) from the selected density, such as 4Gb.
	 */
	public void refreshAddressMapParams() {
		for (Mode mode : mclIp.getModesSet()) {
			if (mode.getParentMode().getInternalName().startsWith("Density_")) {
				long gigabits = Long.parseLong(mode.getName().replace("Gb", ""));
				// Worked in long: 4Gb gives 4 * 1024^3 / 8 = 536870912, stored as "0x20000000".
				mclIp.setParameterValueNoFire("DDR_Size", String.format("0x%08X", gigabits * 1024 * 1024 * 1024 / 8));
			}
		}
	}
}
