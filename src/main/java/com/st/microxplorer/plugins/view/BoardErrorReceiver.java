/*
 * Handles board error events from the model. Only the exact reset-the-board message is acted on:
 * it logs a warning and passes the same text to the interactive panel as its connection status.
 */
package com.st.microxplorer.plugins.view;

import com.st.microxplorer.plugins.model.BoardErrorEvent;
import com.st.microxplorer.plugins.model.BoardErrorListener;

import org.apache.log4j.Logger;

public class BoardErrorReceiver implements BoardErrorListener, Constants {

    static final Logger LOG = Logger.getLogger(BoardErrorReceiver.class.getName());

    private DdrInteractivePanel panel;

    public BoardErrorReceiver(DdrInteractivePanel panel){
        this.panel = panel;
    }

    @Override
    public void sendEvent(BoardErrorEvent event){

        LOG.debug("[DDR PANEL] - Reception BoardErrorEvent for cmd: "+event.getMyString());

        // A String switch matches the whole string with equals, so any other wording falls to the
        // default branch and is ignored.
        switch (event.getMyString()) {

            case "### ERROR ### Please RESET the board ###":
                LOG.warn("[DDR PANEL] - FATAL_ERROR");
                panel.setConnectionStatus("### ERROR ### Please RESET the board ###");
                break;

            default:
                break;
        }

    }

}
