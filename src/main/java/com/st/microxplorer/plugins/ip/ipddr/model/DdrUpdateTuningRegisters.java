package com.st.microxplorer.plugins.ip.ipddr.model;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.Mode;
import com.st.microxplorer.mcu.RefParameter;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.ip.ipddr.gui.DdrConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Updates the DDR tuning registers with the tuning parameter values
 * coming from the ipddr module.
 */
public class DdrUpdateTuningRegisters  implements DdrConstants{

    /**
     * private variables
     */
    private DdrTuningParameters mclParameterSet;
    private IP mclIp;
    private Mode ddrType;
    // Array Registers: local list
    private static List<DdrRegister> registerList;
    static final Logger log = Logger.getLogger(DdrUpdateTuningRegisters.class.getName());


    /**
     * Create a new DdrUpdateTuningRegisters instance.
     */
    public DdrUpdateTuningRegisters(DdrTuningParameters parameterSet) {
    	mclParameterSet = parameterSet;  
    	// The list is static, so building a new instance empties the register list shared by every
    	// instance.
    	registerList = new ArrayList<DdrRegister>();
    }
    
    
    /**
	 * <p>Method to update the tuning parameters</p>.
	 * 
     * @return 0 on success, -1 if there is no valid DDR configuration, -2 if the byte number is neither 2 nor 4
     */	
	public  int UpdateRegisters() {
		 
		int errorCode = 0;
		
		int configWidth = 4;	
		
		// get the info about the current configuration //
		mclIp = MxSystem.getMxMcu().getIP("DDR");	
		DdrUtils ddrUtils = new DdrUtils(); 
			
		// The validity check is repeated before computing, since the writes above go through
		// without firing events.
		if (ddrUtils.isDdrConfigurationValid (mclIp)) { 
			
			// a 16 bits configuration only holds 2 bytes
			if (((Mode) mclIp.getMode("Width").getModesSet().get(0)).getName().contains("16bits") ) {
				// In 16 bits mode only bytes 0 and 1 are written, even when the tuning set holds 4
				// bytes.
				configWidth = 2; 
			}
   
			// update the current register value from parameter saved in class attribute
			if ( ( mclParameterSet.getByteNumber() == 2) || 
					( mclParameterSet.getByteNumber()== 4)){

				// Assign to each absolute register the parameter with its correct value
				// The register corresponding to the ipddr will be updated
				for (int i = 0; i < (Math.min(mclParameterSet.getByteNumber(),configWidth)); i++) {
				// Parameter names are prefixed by the byte index, e.g. byte 1 gives "1sdphase" and
				// "1dqdly0" to "1dqdly7".
				mclIp.setParameterValueNoFire(  i + "sdphase",  String.valueOf(mclParameterSet.getSdphase(i)));
				mclIp.setParameterValueNoFire(  i + "dqsndly",  String.valueOf(mclParameterSet.getDqsndly(i)));
				mclIp.setParameterValueNoFire(  i + "dqsdly",  String.valueOf(mclParameterSet.getDqsdly(i)));
				mclIp.setParameterValueNoFire(  i + "r0dgsl",   String.valueOf(mclParameterSet.getR0dgsl(i)));
				mclIp.setParameterValueNoFire(  i + "r0dgps",   String.valueOf(mclParameterSet.getR0dgps(i)) );
				// Eight DQ delays are written per byte; getDqdly(i) must hold at least 8 entries.
				for (int j=0; j<8; j++) {			
						mclIp.setParameterValueNoFire(  i + "dqdly" + j, String.valueOf(mclParameterSet.getDqdly(i)[j]));
					}
				}		 
			
				log.debug("[DDR IP] The atomic Tuning RefPParameters have been updated with their value coming from the ipddr module"); 
				if ( ((configWidth == 2) )	&& (mclParameterSet.getByteNumber() == 4) ){
					log.debug("[DDR IP] Note that the Tuning parameters have been saved on 2 bytes only and not on 4 bytes as requested by the DDR test Suite (because the current configuration is 16 bits only)");
				}
				
				// check the configuration is still valid before computing the registers
				if (ddrUtils.isDdrConfigurationValid (mclIp)) {

					// Go through the list of referenced parameters related to the current IP configuration 
					// in order to compute the different consistent register content			
					computeRegisterUpdate();
				} else {
					errorCode = -1;
				}
			} else { 
				// A byte count other than 2 or 4 writes nothing and returns -2.
				errorCode = -2;
			} 
		} else { // error no ddr IP configuration
			errorCode = -1;		    
		} 

		return errorCode;
	}
     
    
	
	    /**
	     * <p> transform the DDR IP parameters (atomic control values or configuration  values)
    	 *  in internal registers (tuning parmeters). </p>
	     */
	private void computeRegisterUpdate () {		
	
		// Go through the list of referenced parameters related to the configuration			   
		ddrType  = (Mode) mclIp.getMode("DDR Type").getModesSet().get(0);
		registerList.clear();
		// The ref parameters of the selected DDR type cover the two byte configuration.
		List<RefParameter> refparams = mclIp.getOnlyRefParameters(ddrType); // config on two bytes
		// add the parameters if the IP is in 32 bits 
		if (mclIp.getInUseRefModes().contains("32bits")  ) {
			List<RefParameter>  refparamsAddOn  = mclIp.getRefParameters ("32bits");  // config on 4 bytes
			// The ref parameters for 32 bits are added so that the registers of bytes 2 and 3 are
			// also computed.
			refparams.addAll(refparamsAddOn);
		} 
		for (RefParameter refparam : refparams) {	
	    	List <RefParameter.ItemValue> listItems = refparam.getAdditionalItem();
	    	// check if a "REGISTER" item exist
	    	for (RefParameter.ItemValue	 listItem : listItems ) {
	    		if ("REGISTER".equals(listItem.getName())) {
	    			addRegisterToLocalList(refparam);
	    		}	    		
	    	}
		}
			
		// browse the local list of Registers and compute the total regsiter value
		for (DdrRegister  localRegister : registerList ) {
			// Only registers named in TUNING_REGISTERS are recomputed; other REGISTER entries stay
			// in the list untouched.
			if (Arrays.asList(TUNING_REGISTERS).contains(localRegister.getName())) { 
			  long total = 0;
			  List<DdrRegister.RegisterElement> regElem = localRegister.getParamList();
			  for (DdrRegister.RegisterElement  localRegElem : regElem ) {
		    	String localValue ;
		    	RefParameter clParam = getRefParameter(localRegElem.getParamName());
		    	if (clParam!= null) {
		    		localValue = mclIp.getParameterValue(clParam);	    		
		    	} else {
		    		log.error("[DDR IP] Error during Tuning register creation, parameter '" + localRegElem.getParamName() +"' not found in ParamManager parameters");
		    		// A missing parameter counts as 0, so its field stays clear in the register
		    		// total.
		    		localValue = "0";
		    	}    	
		    	String localOffset = localRegElem.getParamOffset();
		    	if (localValue!= null) { 
		    		// Remove any decimal part in the retrieve parameter value
		    		localValue = localValue.replaceAll("\\.0*$", "");
		    		long longValueFromString;
		    		if (clParam != null && clParam.toString().contains("dqdly"))   {	
				    	// A dqdly value 0 to 3 is spread as a 4 bit pattern, e.g. 2 becomes binary
				    	// 1010 = 10 at its offset.
				    	if (localValue.equals("0")) {localValue = "0000";}
				    	if (localValue.equals("1")) {localValue = "0101";}			    			    		
			    		if (localValue.equals("2")) {localValue = "1010";}
			    		if (localValue.equals("3")) {localValue = "1111";}
			    		longValueFromString  = Integer.parseInt(localValue,2);
		    		} else { 
		    			// Integer.decode accepts decimal, "0x" hex or leading-zero octal; any
		    			// other text throws NumberFormatException.
		    			longValueFromString  = Integer.decode(localValue); 
		    		}		
		    		long longOffsetFromString = Integer.decode(localOffset);
		    		// Each field is shifted by its offset through a double power of two, e.g.
		    		// value 5 at offset 8 adds 1280.
		    		total += longValueFromString * Math.pow(2.0, longOffsetFromString);
		    	}	else {
		    		log.error("[DDR IP] Error during Tuning Register computation, one of the register in local list may not exist in the DDR_Modes_xml file");
		    	}

			 }

			// format the total to an hexadecimal string on 8 digits and update //
			// the dedicated value in the Local Register List			
			localRegister.setValue(String.format("0x%08X", total));
			// The total is written as 8 hex digits, e.g. 1280 becomes "0x00000500".
			mclIp.setParameterValueNoFire(localRegister.getName(), String.format("0x%08X", total)); 	
			log.debug("[DDR IP] The tuning register "+ localRegister.getName() + " has been updated to value: "+ String.format("0x%08X", total));
			} 
		}
		// notify the listeners that the DDR IP parameters have changed
		MxSystem.MxFirePropertyChange("EventMcuUpdateIPParameters", "DDR", "Never Mind");
		
		log.info("[DDR IP] The Tuning Registers have been updated with parameters coming from the ipddr module"); 
    }
    
	/**
	 * <p>Add the tuning register to local list: "REGISTER" definition for refParameter when several parameters 
	 *   make a register value.</p>
	 * @param refparam refParameter
	 */

	private void addRegisterToLocalList (RefParameter refparam) {

		DdrRegister localRegister = new DdrRegister();	
		String paramWidth = "";
		
		String name = refparam.getName();
		localRegister.setName(name);		 	
		localRegister.initParamList(); // intitalization

		// go through the parameter list and search for the register definition
		List<RefParameter> refParamList = mclIp.getOnlyRefParameters(ddrType);
		if (mclIp.getInUseRefModes().contains("32bits")) { 
			List<RefParameter> refParamListAddOn = mclIp.getRefParameters("32bits"); 
			refParamList.addAll(refParamListAddOn);
		}
    	List <RefParameter.ItemValue> listItems = refparam.getAdditionalItem();
		for (RefParameter.ItemValue	 listItem : listItems ) {
 	
			if (!"REGISTER".equals(listItem.getName())) {
				String paramName = listItem.getName();
				String paramOffset = listItem.getValue();
			
				//to find the width of the parameter 
				for (RefParameter fieldRefParam : refParamList) {

					// The width is taken from the ref parameter of the same name; when none
					// matches, the width of the previous field is reused.
					if  ( paramName.equals(fieldRefParam.getName()) )  { 
						listItems = fieldRefParam.getAdditionalItem();
						for (RefParameter.ItemValue	 fieldItem : listItems ) {
					    	if ("Width".equals(fieldItem.getName())) {
					    		paramWidth = fieldItem.getValue();
					    	}
						}
					}
				} 
				localRegister.addParamItem(paramName, paramWidth, paramOffset); 
			}
		}
		
		// A register listed twice in the ref parameters is added twice and computed twice.
		registerList.add(localRegister);	
	}
	
    
	/**
	 * <p>Search in ddr refParameter list for a name and return the related refParameter</p>
	 * @param sParameterName String 
	 * @return the searched RefParameter, or null if not found
	 */
	private RefParameter getRefParameter(String sParameterName) {

		RefParameter clParam = null;
		int iIndex = 0;
		List<RefParameter> refparams = mclIp.getOnlyRefParameters(ddrType); // DDR config
		
		if (mclIp.getInUseRefModes().contains("32bits") ) { 
			List<RefParameter>  refparamsAddOn  = mclIp.getRefParameters ("32bits"); 		
			refparams.addAll(refparamsAddOn);
		}
		// The first parameter with a matching name is returned, and the scan stops there.
		while ((iIndex < refparams.size()) && (clParam == null)){
			if ((refparams.get(iIndex)).getName().equals(sParameterName)){
				clParam = refparams.get(iIndex);
			}
			iIndex ++;
		}
		return clParam;
	}

	
}
