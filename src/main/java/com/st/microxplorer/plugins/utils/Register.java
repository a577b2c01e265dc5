/*
 * Turns a dx0dqstr..dx3dqstr register dump into an "edit dxNdqstr 0x..." console command after
 * nudging its two 3-bit delay fields. getCurrentRegisterValueFromTarget drives the flow:
 * getCurrentBitValue parses the hex value and leaves its binary text in binRegisterFormat, getStep
 * pulls out each field, decrease/increaseDecimalValue keep it within 0..7, and updateRegister
 * splices it back in. The instance keeps state between calls, because the decrease flags set by a
 * "step1" call choose the increment used by a later "step2" call.
 */
package com.st.microxplorer.plugins.utils;

import org.apache.log4j.Logger;

public class Register implements Constants {

	// ** Log4j **//
	static final Logger LOG = Logger.getLogger(Register.class.getName());

	private String register;

	private int decimalRegisterValue;

	/**
	 * Set by getCurrentBitValue, padded to 32 characters inside updateRegister and replaced by the
	 * first splice result, so it must be set before updateRegister runs.
	 */
	private String binRegisterFormat;
	
	private boolean decrease;

	/**
	 * Copy of decrease taken right after the DQSDLY step1 change, because the DQSNDLY change
	 * overwrites decrease.
	 */
	private boolean dqsdlyDecrease;

	/**
	 * Last command built, which is returned unchanged (null before any successful call) for a
	 * register that is not a dqstr one.
	 */
	private String newRegister;

	public Register() {
		LOG.info("[DDR PANEL] - Register instanciation");
	}

	public String getCurrentRegisterValueFromTarget(String register, String step, int byteIndex) {

		this.register = register;
		LOG.info("[DDR PANEL] - Register = " + this.register);

		if (!register.contains("dx0dqstr") &&
				!register.contains("dx1dqstr") &&
				!register.contains("dx2dqstr") &&
				!register.contains("dx3dqstr")) {
			LOG.info("[DDR PANEL] - Register is not dx0dqstr/dx1dqstr/dx2dqstr/dx3dqstr ");
			return newRegister;
		}

		// For example, 0x00500000 gives DQSDLY bits 22..20 = 101, which is step 5, and DQSNDLY
		// bits 25..23 = 000, which is step 0.
		int value = getCurrentBitValue(register);

		int dqsdlyStep = getStep(value, DQSDLY_BIT_3, DQSDLY_BIT_2, DQSDLY_BIT_1);
		
		// step1 lowers each field by 1 unless already 0; that outcome sets the field's decrease flag
		// read by step2.
		if ("step1".equals(step)) {
			dqsdlyStep = decreaseDecimalValue(dqsdlyStep, 1);
			dqsdlyDecrease = decrease;
		}
		
		if ("step2".equals(step)) {
			// A field that step1 lowered gets 2 here, so 3 lowered to 2 becomes 4, while a field
			// that was already at 0 gets only 1.
			if (dqsdlyDecrease) {
				LOG.info("[DDR PANEL] - Step2: Increase value with 2");
				dqsdlyStep = increaseDecimalValue(dqsdlyStep, 2);
			} else {
				LOG.info("[DDR PANEL] - Step2: Increase value with 1");
				dqsdlyStep = increaseDecimalValue(dqsdlyStep, 1);
			}
		}
		
		// Storing the result back into binRegisterFormat lets the DQSNDLY splice below start from
		// a string that already holds the new DQSDLY bits.
		binRegisterFormat = updateRegister(dqsdlyStep, 9, 12);
		
		int dqsndlyStep = getStep(value, DQSNDLY_BIT_3, DQSNDLY_BIT_2, DQSNDLY_BIT_1);

		if ("step1".equals(step)) {
			LOG.info("[DDR PANEL] - Step1: Decrease value");
			dqsndlyStep = decreaseDecimalValue(dqsndlyStep, 1);			
		}
		
		if ("step2".equals(step)) {
			// decrease still holds the DQSNDLY outcome of step1 on this same instance.
			if (decrease) {
				LOG.info("[DDR PANEL] - Step2: Increase value with 2");
				dqsndlyStep = increaseDecimalValue(dqsndlyStep, 2);
			} else {
				LOG.info("[DDR PANEL] - Step2: Increase value with 1");
				dqsndlyStep = increaseDecimalValue(dqsndlyStep, 1);
			}
		}

		register = updateRegister(dqsndlyStep, 6, 9);
		
		// The round trip through int drops leading zeros, so 0x00500000 is emitted as 0x500000;
		// bit 31 is never changed, so parseInt stays in int range.
		register = hexaFormat(decimalFormat(register));
		
		newRegister = "edit dx" + byteIndex + "dqstr 0x" + register;
		
		return newRegister;

	}

	/**
	 * Replaces characters start..end of the 32-bit string with the 3-bit step, MSB first.
	 */
	String updateRegister(int step, int start, int end) {

		LOG.info("[DDR PANEL] - Decimal value step = " + step);

		String binFormat = Integer.toBinaryString(step);
		LOG.info("[DDR PANEL] - Step = " + step + " value binary: " + binFormat);
		// This left-pads to three characters; the step must be 0..7, because a longer binary
		// string makes substring throw.
		binFormat = "000".substring(binFormat.length()) + binFormat;
		LOG.info("[DDR PANEL] - Step = " + step + " value binary format 3 bits view: " + binFormat);

		// Replace 3 bits
	
		LOG.info("[DDR PANEL] - BinRegisterFormat: " + binRegisterFormat);

		// Index 0 of the padded string is bit 31, so characters 9..11 are bits 22..20 and
		// characters 6..8 are bits 25..23.
		binRegisterFormat = "00000000000000000000000000000000".substring(binRegisterFormat.length())
				+ binRegisterFormat;
		
		LOG.info("[DDR PANEL] - BinRegisterFormat with 0 padding: " + binRegisterFormat);
		 
		String startString = binRegisterFormat.substring(0, start);

		LOG.info("[DDR PANEL] - Start: " + start);

		String endString = binRegisterFormat.substring(end, binRegisterFormat.length());

		LOG.info("[DDR PANEL] - End: " + end);

		String[] myBit = new String[binFormat.length()];

		for (int i = binFormat.length() - 1; i >= 0; i--) {

			LOG.info("[DDR PANEL] - i = " + i);
			
			// myBit[0] takes the last character, the least significant bit, so
			// myBit[2]+myBit[1]+myBit[0] below rebuilds binFormat in MSB-first order.
			myBit[i] = String.valueOf(binFormat.charAt((binFormat.length() - 1) - i));

			LOG.info("[DDR PANEL] - Bit[" + i + "] = " + myBit[i]);
		}

		String myString = startString + myBit[2] + myBit[1] + myBit[0] + endString;

		LOG.info("[DDR PANEL] - String: " + myString);

		register = myString;
		
		return register;
		
	}
	
	public int decimalFormat(String register) {
		
		int decimalValue = Integer.parseInt(register, 2);
		LOG.info("[DDR PANEL] - DecimalValue: " + decimalValue);
		
		return decimalValue;
		
	}
	
	public String hexaFormat(int decimalValue) {
		
		register = Integer.toHexString(decimalValue);
		LOG.info("[DDR PANEL] - New register: " + register);
		
		return register;
		
	}
	
	public int decreaseDecimalValue(int step, int valueToDecrease) {
		
	    // Only a positive step is lowered, so with the amount 1 used by the caller the result
	    // never drops below 0.
	    if (0 < step) {
	    	step = step - valueToDecrease;
	    	decrease = true;  	
	    } else {
	    	decrease = false;
	    	LOG.info("[DDR PANEL] - The value is already at the lowest value");	
	    }
		
		return step;
		
	}
	
	public int increaseDecimalValue(int step, int valueToInc) {
		
	    // Adds only while step is below 7, and never beyond 7, the highest 3-bit value.
	    if (step < 7) {
	    	step = Math.min(step + valueToInc, 7);
	    } else {
	    	LOG.info("[DDR PANEL] - The value is already at the highest value");	
	    }
		
		return step;
		
	}

	public int getCurrentBitValue(String register) {
		
		LOG.info("[DDR PANEL] - Register = " + register);
		
		// Characters 10..19 must hold a hex literal that Integer.decode accepts, such as
		// 0x00500000; a value above 0x7FFFFFFF does not fit an int and throws
		// NumberFormatException.
		String stringwithX = register.substring(10, 20);
		
		decimalRegisterValue = Integer.decode(stringwithX);
		LOG.info("[DDR PANEL] - DecimalRegisterValue = " + decimalRegisterValue);
		
		binRegisterFormat = Integer.toBinaryString(decimalRegisterValue);

		LOG.info(register + " Binary value : " + binRegisterFormat);

		int valueInt = Integer.parseInt(binRegisterFormat, 2);
		LOG.info("[DDR PANEL] - Integer Value = " + valueInt);

		return valueInt;

	}

	public int getStep(int valueInt, int bit3, int bit2, int bit1) {

		final int valueBit1 = checkBitValue(valueInt, bit1);
		LOG.info("[DDR PANEL] - Binary representation for bit1 = " + valueBit1);

		final int valueBit2 = checkBitValue(valueInt, bit2);
		LOG.info("[DDR PANEL] - Binary representation for bit2 = " + valueBit2);

		final int valueBit3 = checkBitValue(valueInt, bit3);
		LOG.info("[DDR PANEL] - Binary representation for bit3 = " + valueBit3);

		// The bits are joined most significant first, so bits 1, 0, 1 give "101", which is 5.
		String myString = String.valueOf(valueBit3) + String.valueOf(valueBit2) + String.valueOf(valueBit1);
		LOG.info("[DDR PANEL] - String = " + myString);

		int decimalValue = Integer.parseInt(myString, 2);
		LOG.info("[DDR PANEL] - Bit = " + decimalValue);

		return decimalValue;

	}

	public int checkBitValue(int n, int k) {
		LOG.info("[DDR PANEL] - n: " + n);
		LOG.info("[DDR PANEL] - k: " + k);
		LOG.info("[DDR PANEL] - n >> k: " + (n >> k));
		LOG.info("[DDR PANEL] - (n >> k) & 1: " + ((n >> k) & 1));
		// This shifts bit k down to position 0 and masks it, giving 0 or 1.
		return (n >> k) & 1;
	}

}
