package com.st.microxplorer.plugins.view;

import com.st.microxplorer.plugins.model.EventObject1;
import com.st.microxplorer.plugins.model.ListenerEvent1;

import org.apache.log4j.Logger;

/**
 * Handles connection events; only the exact string "Connected" is forwarded to the interactive
 * panel, and all other strings are ignored.
 */
public class ReceiveEvent1 implements ListenerEvent1, Constants {

    static final Logger LOG = Logger.getLogger(ReceiveEvent1.class.getName());

    private DdrInteractivePanel interactivePanel;

    public ReceiveEvent1(DdrInteractivePanel panel){
        this.interactivePanel = panel;
    }

    @Override
    public void sendEvent(EventObject1 event){

        LOG.debug("[DDR PANEL] - Reception Event1");

        // A null string would throw NullPointerException here, since switching on a String calls
        // hashCode on it.
        switch (event.getMyString()) {

            case "Connected":
                LOG.debug("[DDR PANEL] - CONNECTED");
                interactivePanel.setConnectionStatus("Connected");

                break;

            default:
                break;
        }

    }
}
