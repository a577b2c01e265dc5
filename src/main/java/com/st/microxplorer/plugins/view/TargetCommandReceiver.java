/*
 * Receives target command events and logs each one. A "param" command increments a private
 * counter. "info", the four step commands and any other string only reach the logging.
 */
package com.st.microxplorer.plugins.view;

import com.st.microxplorer.plugins.model.TargetCommandEvent;
import com.st.microxplorer.plugins.model.TargetCommandListener;

import org.apache.log4j.Logger;

public class TargetCommandReceiver implements TargetCommandListener, Constants {

    static final Logger LOG = Logger.getLogger(TargetCommandReceiver.class.getName());

    private DdrTargetPanel panel;

    /**
     * Counts the "param" events received by this instance; it starts at zero and is only ever
     * incremented.
     */
    private int index = 0;

    public TargetCommandReceiver(DdrTargetPanel panel){
        this.panel = panel;
    }

    @Override
    public void sendEvent(TargetCommandEvent event){

        LOG.debug("[DDR PANEL] - TargetCommandEvent: "+event.getMyString());

        switch (event.getMyString()) {

            case "param":

                index++;

                break;

            case "info":
            case "step 0":
            case "step 1":
            case "step 2":
            case "step 3":
                break;

            default:
                break;
        }

        LOG.debug("[DDR PANEL] - Reception TargetCommandEvent");
    }


}
