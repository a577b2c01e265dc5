package com.st.microxplorer.plugins.ip.ipddr.model;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.Mode;
import com.st.microxplorer.mcu.RefParameter;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.ip.ipddr.gui.DdrConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
  * Class implementing access to Ddr internal registers
  */
public class DdrWriteRegisters implements DdrConstants {

    /**
     * private variables
     */
     // Array Registers: local list
	private List<DdrRegister> registerList = new ArrayList<DdrRegister>();
	private IP mclIp;
	static final Logger log = Logger.getLogger(DdrWriteRegisters.class.getName());

	
	
	/**
	 * Create a new DdrWriteRegisters instance bound to the current DDR IP.
	 */
	public DdrWriteRegisters() {
		// The IP is read again in accessDdrRegisters, so a later change of MCU is picked up there.
		mclIp = MxSystem.getMxMcu().getIP("DDR");	
	}
	
    
    /**
     * <p>Retrieve the list of ddr register </p>.
     * @return int resultCode
     */
    public int accessDdrRegisters () {
    	 
    	int errorCode = 0;
    	
		// get the info about the current configuration //
		mclIp = MxSystem.getMxMcu().getIP("DDR");	// get the ip data from the mc
		registerList.clear();
		// No DDR IP gives -2, no valid DDR configuration gives -1, and a null ref parameter list
		// is logged but still returns 0.
		if (mclIp == null) {
			errorCode = -2;
			log.error("[DDR IP] The IP object does not exists, can not access the register list from the DDR pluginView");
		} else {
			DdrUtils ddrUtils = new DdrUtils(); 
			if (ddrUtils.isDdrConfigurationValid (mclIp)) {
	
				// Go through the list of referenced parameters related to each register			
				Mode ddrType  = (Mode) mclIp.getMode("DDR Type").getModesSet().get(0);
				List<RefParameter> refparams = mclIp.getOnlyRefParameters(ddrType);
				if (refparams == null) {
					log.error("[DDR IP] There are no RefParameters associate to the DDR IP, can not access the register list from the DDR pluginView");
				} else {
					// add the parameters if the IP is in 32 bits 
					if (mclIp.getInUseRefModes().contains("32bits") ) {
						List<RefParameter>  refparamsAddOn  = mclIp.getRefParameters ("32bits"); 		
						// In 32 bits mode the register parameters of bytes 2 and 3 are added to
						// the list.
						refparams.addAll(refparamsAddOn);
					}	
 					for (RefParameter refparam : refparams) {	
				    	List <RefParameter.ItemValue> listItems = refparam.getAdditionalItem();
				    	// check if a "REGISTER" item exist
				    	for (RefParameter.ItemValue	 listItem : listItems ) {
				    		// Each ref parameter carrying a REGISTER item becomes one entry with
				    		// its current value.
				    		if ("REGISTER".equals(listItem.getName())) {	
				    			// assign a parameter value to the register name 
				    			DdrRegister localRegister = new DdrRegister(); 
				    			localRegister.setName(refparam.getName());
				    			localRegister.setValue(mclIp.getParameterValue(refparam.getName(),null));
				    			registerList.add(localRegister);
				    		}	    		
				    	}
					} 
	      
					log.info("[DDR IP] The register list has been built");
				} 
			}  else { // error no ddr IP configuration
				errorCode = -1;
				log.error("[DDR IP] There is no DDR configruation, can not access the register list from the DDR pluginView");
			} 
		}
		 return errorCode;
     }
    
   
    
    /**
     * <p>Return the values of the DDR registers collected by accessDdrRegisters</p>.
     * @return Map containing the DDR register names and the values
     */
    public Map getDDRregistersList() {
    	 
    	Map<String, String> localRegisterList = new HashMap<String, String>();

    	Iterator<DdrRegister> it= registerList.iterator();
    	log.debug("[DDR IP] ====== REGISTER LIST COMMUNICATED TO DDR TUNING PANEL =====");
    	while (it.hasNext()) {
    		DdrRegister currentRegister= it.next();
    		// A name present twice keeps the value of its last entry in the returned map.
    		localRegisterList.put(currentRegister.getName(), currentRegister.getValue());
    		log.debug("[DDR IP] Regiser " + currentRegister.getName() + " -- "+ currentRegister.getValue());
    	}
    	log.info("[DDR IP] The register list has been communicated to DDR Panel");
    	// Map containing the DDR register names and the values
    	return localRegisterList; 
     }
 
    
    /**
     * <p>Read the configured DDR_Frequency</p>
     * @return String containing the DDR_Frequency parameter value
     */
    public String getDDRConfigurationFrequency() {
    	 
    	if (mclIp == null) {
    		log.error("[DDR IP] The IP object does not exists, can not read the DDR Frequency");
    		return null;
    	}
    	log.info("[DDR IP] The DDR Frequency ("+ mclIp.getParameterValue("DDR_Frequency",null) + ") has been communicated to DDR Panel");
    	// Returns the raw DDR_Frequency text, which may be null if no such parameter is set or there is no DDR IP.
    	return mclIp.getParameterValue("DDR_Frequency",null);
    } 

	
}
