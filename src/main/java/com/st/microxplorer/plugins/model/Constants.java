package com.st.microxplorer.plugins.model;

public interface Constants {
  

	 // Constants for the application behavior
   
	int NO_DELAY = 0;
	int TIME_TO_REPEAT_CARRIAGE_RETURN_EXECUTION = 2000;  
	int TIME_TO_EXECUTE_POLLING = 700;

	// Communication parameters
	int COM_PORT_SPEED = 115200;
	int NUMBER_OF_DATA_BITS_TO_USE_PER_WORD = 8;
 
	// Com port messages
	String NO_PORT_COM_NOT_AVAILABLE = "No Available Port Com ";
	String PORT_COM_NOT_AVAILABLE = "This Port Com Is Not Available";
	String PORT_COM_TIMEOUT = "This Port Com Is Not Responding";
	String PORT_COM_IS_AVAILABLE = "Port Com Is Available";
	String PORT_COM_IS_FREE = "Port Com Can be Used by Application";
	String PORT_COM_IS_BUSY = "This Port Com Is Busy and might be already used by another application.";
	
	
	   // Keyboard code 
	    String ABORT_CMD = "\u0003";
	    String CR = "\n";
    
	    
	    // String Commands
	String END_COMMAND = "DDR>";	
	String INFO = "info";	
	String INFO_SPEED = "info speed";	

	String FREQ = "freq";	
	String STEP0 = "step 0";
	String STEP1 = "step 1";
	String STEP2 = "step 2";
	String STEP3 = "step 3";
	String PRINT = "print";
	
	String TEST_HELP = "test help";	
	String TEST = "test";
	String TUNING_HELP = "tuning help";
	String TUNING = "tuning";
	String PARAM = "param";	
	String EDIT = "edit";
	String TUNING_0  = "tuning 0";
	String TUNING_1  = "tuning 1";
	String TUNING_2  = "tuning 2";


	String LOOP_INFO =  	 "loop #"	  ; 
	String FATAL_ERROR =  	"### ERROR ### Please RESET the board ###" ;  
 
	
	// param
	int BYTE_COUNT16_BITS = 2;
	int BYTE_COUNT32_BITS = 4;



}
