/*
 * Listener that turns tuning event command strings into updates on the panel given at
 * construction. "tuning 0" writes the tuning test result, "tuning 1" and "tuning 2" refresh the
 * intermediate result, and every other string is ignored.
 */
package com.st.microxplorer.plugins.view;

import com.st.microxplorer.plugins.model.TuningEvent;
import com.st.microxplorer.plugins.model.TuningListener;

import org.apache.log4j.Logger;

public class TuningReceiver implements TuningListener,Constants {

	static final Logger LOG = Logger.getLogger(TuningReceiver.class.getName());
	
	private DdrTuningPanel panel;

	public TuningReceiver(DdrTuningPanel panel) {

		this.panel = panel;
	}
	@Override
	public void sendEvent(TuningEvent event) {
		LOG.debug("[DDR PANEL] - Reception TuningEvent for cmd: "+event.getMyString());
		// Matching uses the exact string, so any difference in spacing or case falls to the
		// default branch.
		switch(event.getMyString())
		{
			case "tuning 0" :
				LOG.debug("[DDR PANEL] - Tuning 0 case in TuningEvent");
				this.panel.writeUpdateTuningTestResult();
				break;
			case "step 0" :
				break;
			case "tuning 1" :
				this.panel.updateIntermediateResult();
				break;
			case "tuning 2" :
				this.panel.updateIntermediateResult();
				break;
			case "step 3" :
				break;
			case "param" :
				break;
			case "info" :
			default :
				break;
		}
	}

}
