package com.st.microxplorer.plugins.view;

import com.st.microxplorer.plugins.model.EventObject3;
import com.st.microxplorer.plugins.model.ListenerEvent3;

import org.apache.log4j.Logger;

public class ReceiveEvent3 implements ListenerEvent3, Constants {

    static final Logger LOG = Logger.getLogger(ReceiveEvent3.class.getName());

    private DdrInteractivePanel panel;

    public ReceiveEvent3(DdrInteractivePanel panel){
        this.panel = panel;
    }

    @Override
    public void sendEvent(EventObject3 event){

        LOG.debug("[DDR PANEL] - Reception Event3 for cmd: "+event.getMyString());

        switch (event.getMyString()) {

            // Only this exact board error message is forwarded; matching is case- and
            // space-sensitive.
            case "### ERROR ### Please RESET the board ###":
                LOG.warn("[DDR PANEL] - FATAL_ERROR");
                panel.setConnectionStatus("### ERROR ### Please RESET the board ###");
                break;

            default:
                break;
        }

    }

}
