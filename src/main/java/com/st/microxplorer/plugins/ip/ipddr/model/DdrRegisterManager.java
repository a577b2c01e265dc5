package com.st.microxplorer.plugins.ip.ipddr.model;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.Mode;
import com.st.microxplorer.mcu.RefParameter;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParamManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Computes the DDR registers from the parameters that make up their fields.
 */
public class DdrRegisterManager {

	static final Logger log = Logger.getLogger(DdrRegisterManager.class.getName());

	/**
	 * A dqdly value 0 to 3 is spread as a 4 bit pattern: 0000, 0101, 1010, 1111
	 */
	private static final long[] DQ_DELAY_PATTERNS = {0x0, 0x5, 0xA, 0xF};

	private final IP mclIp;
	private List<DdrRegister> registerList = new ArrayList<>();

	/**
	 * @param ip the DDR IP, whose values are changed without events
	 * @param paramManager the IP's parameters; the parameter view reads them again when it rebuilds
	 */
	public DdrRegisterManager(IP ip, ParamManager paramManager) {
		mclIp = ip;
		// The register list must be collected before refreshRegisters, which writes every register
		// into the IP.
		ddrRegistersReComputing();
		refreshRegisters();
	}

	/**
	 * Collects the registers of the selected DDR type, and of 32bits when it is in use.
	 */
	public void ddrRegistersReComputing() {
		// Reset first, so an incomplete configuration leaves no registers and refreshRegisters
		// writes nothing.
		registerList = new ArrayList<>();
		if (!new DdrUtils().isDdrConfigurationValid(mclIp)) {
			return;
		}
		// Only the first selected DDR type mode is used.
		List<RefParameter> refParams = mclIp.getOnlyRefParameters((Mode) mclIp.getMode("DDR Type").getModesSet().get(0));
		if (mclIp.getInUseRefModes().contains("32bits")) {
			refParams.addAll(mclIp.getRefParameters("32bits"));
		}
		// Widths are collected in a first pass because a field's Width may sit on any reference
		// parameter.
		Map<String, String> widths = new HashMap<>();
		for (RefParameter refParam : refParams) {
			for (RefParameter.ItemValue item : refParam.getAdditionalItem()) {
				if ("Width".equals(item.getName())) {
					widths.put(refParam.getName(), item.getValue());
				}
			}
		}
		for (RefParameter refParam : refParams) {
			DdrRegister register = new DdrRegister();
			register.setName(refParam.getName());
			register.initParamList();
			boolean isRegister = false;
			for (RefParameter.ItemValue item : refParam.getAdditionalItem()) {
				// A "REGISTER" item marks a register; every other item is a field, named by its
				// parameter, with its offset as value.
				if ("REGISTER".equals(item.getName())) {
					isRegister = true;
				} else {
					register.addParamItem(item.getName(), widths.get(item.getName()), item.getValue());
				}
			}
			if (isRegister) {
				registerList.add(register);
			}
		}
	}

	/**
	 * Computes each register as the sum of its field values shifted by their offsets, and writes
	 * it into the IP.
	 */
	public void refreshRegisters() {
		for (DdrRegister register : registerList) {
			long total = 0;
			for (DdrRegister.RegisterElement element : register.getParamList()) {
				String value = mclIp.getParameterValue(element.getParamName(), null);
				// a missing field counts as 0; a decimal part is dropped
				value = value == null ? "0" : value.replaceAll("\\.0*$", "");
				// Long.decode reads "0x1F" as hexadecimal and a leading 0 as octal, so "010" gives
				// 8.
				long field = element.getParamName().contains("dqdly") ? DQ_DELAY_PATTERNS[Integer.parseInt(value)] : Long.decode(value);
				// Fields are summed, not ORed, so they must not overlap: 0xA at offset "4" adds
				// 0xA0.
				total += field << Integer.decode(element.getParamOffset());
			}
			// Padded to at least 8 hex digits.
			register.setValue(String.format("0x%08X", total));
			mclIp.setParameterValueNoFire(register.getName(), register.getValue());
		}
		log.debug("[DDR IP] " + registerList.size() + " registers computed");
	}
}
