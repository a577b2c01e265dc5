/*
 * Runs the external programmer command-line tool on its own thread, either to query its version
 * (empty port) or to write and start a file over a port, optionally with serial settings. run
 * builds the argument list and starts the process in the executable's folder with stderr merged
 * into stdout. It reads the output one character at a time to pick out progress percentages for
 * the parent, waits for exit, then classifies the collected output. Results stay in fields that
 * callers read through the getters once the thread ends; executionStatus is 1 on success, -1 on
 * failure, and 0 while the process runs.
 */
package com.st.mtt.programmerapi;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.apache.log4j.Logger;

public class ProgrammerExecThread extends Thread implements ApiConstants  {

	String comBaudRate;
	String comParityMode;
	String comDataBit;
	String comStopBit;
	String comFlowControl;
	String comNoInit;
	/**
	 * Only the constructor taking serial settings sets this, and it selects the long argument list
	 * in run.
	 */
	Boolean comPortParamSet = false;
	
	private String commandToExecute;
	private String commandArgumentPath;
	private String commandArgumentPort;
	private boolean programmerEchoDebug;
	ProgrammerApi parent;
	String errorMsg;
	String errorDetails;
	String returnCode;
	short executionStatus;
	/**
	 * Stays null when the folder check fails, which skips all output handling.
	 */
	Process process = null;
	int percentProgress;

	static final Logger log = Logger.getLogger(ProgrammerExecThread.class.getName());

	public ProgrammerExecThread( ProgrammerApi parent, String commandToExecute, String commandArgumentPath, String commandArgumentPort, boolean programmerEchoDebug) {
			this.parent = parent;
			this.commandToExecute = commandToExecute;
			this.programmerEchoDebug = programmerEchoDebug;
			this.commandArgumentPath = commandArgumentPath;
			this.commandArgumentPort = commandArgumentPort;
			errorMsg = "";
			errorDetails = "";
			returnCode = "";
			percentProgress = 0;
	}

	public ProgrammerExecThread( ProgrammerApi parent,  String commandToExecute,  String commandArgumentPath, String commandArgumentPort,
			 String comBaudRate, String comParityMode,
			 String comDataBit, String comStopBit,
			 String comFlowControl, String comNoInit,
			boolean programmerEchoDebug) {
			this.parent = parent;
			this.commandToExecute = commandToExecute;
			this.programmerEchoDebug = programmerEchoDebug;
			this.comBaudRate = comBaudRate;
			this.comParityMode = comParityMode;
			this.comDataBit = comDataBit;
			this.comStopBit = comStopBit;
			this.comFlowControl = comFlowControl;
			this.comNoInit = comNoInit;
			this.comPortParamSet = true;
			this.commandArgumentPath = commandArgumentPath;
			this.commandArgumentPort = commandArgumentPort;
			errorMsg = "";
			errorDetails = "";
			returnCode = "";
			percentProgress = 0;
	}

	/**
	 * Leaves the port empty, so run treats the call as a version query and passes
	 * commandArgumentPath as the only argument.
	 */
	public ProgrammerExecThread( ProgrammerApi parent, String commandToExecute, String commandArgumentPath, boolean programmerEchoDebug) {

		this.parent = parent;
		this.commandToExecute = commandToExecute;
		this.programmerEchoDebug = programmerEchoDebug;
		this.commandArgumentPath = commandArgumentPath;
		this.commandArgumentPort = "";
		errorMsg = "";
		errorDetails = "";
		returnCode = "";
		percentProgress = 0;
}

	@Override
	public void run() {
		
		Path commandPath = Paths.get(commandToExecute);			
		String debugMsg  = "";
				
		ProcessBuilder probuilder;
		
		// An empty port means a version query: the tool gets one argument, and its output is later
		// searched for the version prefix.
		if ("".equals(this.commandArgumentPort)) {
			probuilder = new ProcessBuilder(commandToExecute , commandArgumentPath);
			log.info("[ProgrammerAPI] CubeProgrammer command construction: " + commandToExecute + " " + commandArgumentPath);
		}
		else{
			if (comPortParamSet) {
				// Passes the connection settings as key=value arguments after -c, then -w with the
				// file path and --start, each followed by 0x01.
				probuilder = new ProcessBuilder(commandToExecute , "-c" , "port="+commandArgumentPort, "noinit="+ comNoInit, "br="+comBaudRate, "P="+comParityMode, "db="+comDataBit, "sb="+comStopBit,"fc="+comFlowControl , "-w" ,commandArgumentPath, "0x01", "--start", "0x01");
				log.info("[ProgrammerAPI] CubeProgrammer command construction: " + commandToExecute + " -c port=" + commandArgumentPort + " noinit=" + comNoInit +" br=" + comBaudRate + " P=" + comParityMode + " db=" + comDataBit + " sb=" + comStopBit + " fc=" + comFlowControl + " -w " + commandArgumentPath + " 0x01 --start 0x01" );
			}
			else {
				probuilder = new ProcessBuilder(commandToExecute , "-c" , "port="+commandArgumentPort , "-w" ,commandArgumentPath, "0x01", "--start", "0x01");
				log.info("[ProgrammerAPI] CubeProgrammer command construction: " + commandToExecute + " -c port= " + commandArgumentPort + " -w " + commandArgumentPath + " 0x01 --start 0x01");
			}
		}
		
		
		// The process runs in the folder holding the executable. If that path is not a folder its
		// parent is used instead, and a missing folder or a filesystem root blocks the start.
		File file = new File(commandPath.getParent().toString());
		
		if (!file.isDirectory()) {
			file = file.getParentFile();
		}
		if (file.exists() && (!file.getPath().equals("\\")) && (!file.getPath().equals("/"))) {
			// Merging stderr into stdout lets the single reader below also see the tool's error
			// lines.
			probuilder = probuilder.directory(file).redirectErrorStream(true);

			try {
				process =  probuilder.start();
				executionStatus = 0;
			} catch (IOException e) {
				executionStatus = -1;
				errorMsg = e.getMessage();
				log.error("[ProgrammerAPI] Error to start the CubeProgrammer CLI: " + errorMsg);
				// Status and message are set before rethrowing; thrown from run, the exception
				// goes to the thread's uncaught-exception handler, not to whoever started the
				// thread.
				throw new ProgApiException(e);
			}
		}
		else {
			executionStatus = -1;
			log.error("[ProgrammerAPI] Error to start the CubeProgrammer CLI: the proposed path and file are invalids");
		}


		if (process != null) {
			InputStream is = process.getInputStream();
			InputStreamReader isr = new InputStreamReader(is);
			BufferedReader br = new BufferedReader(isr);

			percentProgress = 0;
			try {
				int line;
				// Reading one character at a time lets progress be reported as soon as each '%'
				// arrives, without waiting for a line end.
				while ((line = br.read()) != -1) {
					Character c = (char) line;
					debugMsg += c;
					// The two characters before each '%' hold the progress value
					if (c =='%' && debugMsg.length() >= 3)
					{
						int length = debugMsg.length();
						// Takes the two characters before '%', so " 7%" gives "7" and "45%" gives
						// "45"; a '%' that follows other characters is no progress value.
						String percentString = debugMsg.substring(length-3, length-1);
						if( percentString.indexOf(' ') != -1){
							percentString = percentString.replace(" ", ""); 
						}
						// Only two characters are taken, so 100% would read as "00"; checking the
						// three characters before '%' restores 100.
						if (percentString.equals("00") && debugMsg.substring(length-4, length-1).equals("100")) percentString = "100";
						// Text such as "a5" fails the digit check and is ignored, so stray '%'
						// signs never report progress.
						if (percentString.matches("[0-9]+")) {
							percentProgress = Integer.parseInt(percentString);
							reportPercentProgress(percentProgress);
							log.debug("[ProgrammerAPI] Progress: " + percentProgress + "%");
						}
					}
				}
				br.close();

			} catch (IOException e) {
				executionStatus = -1;
				errorMsg = e.getMessage();
				throw new ProgApiException(e);
			}

			try {
				// Waits for exit after the output stream ends, so the final status describes a
				// finished process.
				process.waitFor();
			} catch (InterruptedException e) {
				// Restores the interrupt flag before ending the thread with the unchecked
				// exception.
				Thread.currentThread().interrupt();
				throw new ProgApiException(e);
			}
	
			if (programmerEchoDebug) {
				log.debug("[ProgrammerAPI]" +" \n============== CubeProgrammer Full Echo START ============== ");
				log.debug("\n" + debugMsg + "\n");
				log.debug("[ProgrammerAPI]" +" \n============== CubeProgrammer Full Echo STOP ============== ");
			}
			String tempString;
			if ("".equals(this.commandArgumentPort)) {
				tempString = debugMsg;
				if (tempString.indexOf(VERSION_RETURN_STRING) != -1) {
					// Takes VERSION_STRING_LENGTH characters right after the prefix, so the prefix
					// followed by x.y.z yields "x.y.z" as the return code.
					tempString =tempString.substring(tempString.indexOf(VERSION_RETURN_STRING) + VERSION_RETURN_STRING.length(), tempString.indexOf(VERSION_RETURN_STRING) + VERSION_RETURN_STRING.length() + VERSION_STRING_LENGTH);
					executionStatus = 1;
					returnCode = tempString;
					log.debug("[ProgrammerAPI] CubeProgrammer version: " + returnCode);
				} else {
					executionStatus = -1;
					errorMsg = NO_VERSION_FOUND;
					log.error("[ProgrammerAPI] CubeProgrammer version not available, error: " + errorMsg);
				}
			}
			else {
				int length = debugMsg.length();
				if (length != 0)
				{
					// Only the last 100 characters are searched for the success text: 250
					// characters of output gives indexes 150 to 249, and shorter output is used
					// whole.
					tempString = debugMsg.substring(length-Math.min(100,length), length);
				}
				else tempString = "";
				if (tempString.indexOf(SUCCESS_RETURN_STRING) != -1) {
					returnCode = PROGRAMMING_OK;
					log.debug("[ProgrammerAPI] CubeProgrammer action outcome: " + returnCode);
					executionStatus = 1;
				} else {
					errorMsg = PROGRAMMING_FAILED;
					log.error("[ProgrammerAPI] CubeProgrammer action outcome: \n" + errorMsg);
					
					// Splitting on either \n or \r handles both line-end styles. Each line holding
					// "Error: " is cut to start there and appended to errorDetails, with lines
					// separated by newlines.
					for (String currentLine : debugMsg.split("\n|\r")) {
						if (currentLine.indexOf("Error: ") != -1) {
							currentLine = currentLine.substring(currentLine.indexOf("Error: "));
							log.error("[ProgrammerAPI] Error line read from CubeProgrammer bash window: \n" + currentLine);
							
							if (errorDetails.equals("") ) {
								errorDetails = currentLine;
							}
							else errorDetails += "\n" + currentLine;
						}
					}
					log.error("[ProgrammerAPI] Full CubeProgrammer error details: \n" + errorDetails);
					executionStatus = -1;
				}
			}
		}
	}

	/**
	 * Stops the external process if one was started; before a start or after a failed start it
	 * does nothing.
	 */
	public void Abort () {
		if (process != null) {
			process.destroy();
		}
	}
	
	public String getErrorMessage() {
		return errorMsg;
	}
	
	public String getErrorDetails() {
		return errorDetails;
	}
	
	public String getFinalMessage() {
		return returnCode;
	}

	public int getExecutionStatus() {
		return executionStatus;
	}
	
	/**
	 * Forwards each parsed percentage to the parent on this worker thread, not on the caller's
	 * thread.
	 */
	public void reportPercentProgress(int progress) {
		parent.reportPercentProgress(progress);
	}
}
