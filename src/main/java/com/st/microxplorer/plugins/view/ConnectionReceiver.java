/*
 * Handles connection events from the model. Only the exact string "Connected" is acted on: it is
 * logged and set as the interactive panel's connection status. Any other event string is ignored,
 * so this receiver never reports a disconnect itself.
 */
package com.st.microxplorer.plugins.view;

import com.st.microxplorer.plugins.model.ConnectionEvent;
import com.st.microxplorer.plugins.model.ConnectionListener;

import org.apache.log4j.Logger;

public class ConnectionReceiver implements ConnectionListener, Constants {

    static final Logger LOG = Logger.getLogger(ConnectionReceiver.class.getName());

    private DdrInteractivePanel interactivePanel;

    public ConnectionReceiver(DdrInteractivePanel panel){
        this.interactivePanel = panel;
    }

    @Override
    public void sendEvent(ConnectionEvent event){

        LOG.debug("[DDR PANEL] - Reception ConnectionEvent");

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
