/*
 * Forwards DDR tool messages to the application's main panel, either as standard messages at
 * indent 0 or to its interactive log.
 */
package com.st.microxplorer.plugins.outputPanel;

import com.st.microxplorer.maingui.MainPanel;
import com.st.microxplorer.maingui.MicroXplorer;

import org.apache.log4j.Logger;

public class FeedOutputPanelDdr {

		// ** Log4j **//
		static final Logger LOG = Logger.getLogger(FeedOutputPanelDdr.class
				.getName());
		
		public static final int MSG_STANDARD = 2;
		
		/**
		 * This is resolved when the object is built, so the main frame must already exist before
		 * an instance is created.
		 */
		MainPanel mainPanel = MicroXplorer.getIMainFrame().getMainPanel();

		public void printDdrMessage(String message) {
			int indentNumber = 0;
			mainPanel.printMessage(indentNumber, message, MSG_STANDARD);
			
		}
		
		public void printDdrInteractiveLogMessage(String message) {
			mainPanel.printDdrInteractiveLogMessage(message);
		}

	}
