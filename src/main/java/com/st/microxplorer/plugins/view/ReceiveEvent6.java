package com.st.microxplorer.plugins.view;

import com.st.microxplorer.plugins.model.EventObject6;
import com.st.microxplorer.plugins.model.ListenerEvent6;

import org.apache.log4j.Logger;

/**
 * Only "param" changes state, raising index by one; index is never read within this class. All
 * other strings, listed or not, are only logged.
 */
public class ReceiveEvent6 implements ListenerEvent6, Constants {

    static final Logger LOG = Logger.getLogger(ReceiveEvent6.class.getName());

    private DdrTargetPanel panel;

    private int index = 0;

    public ReceiveEvent6(DdrTargetPanel panel){
        this.panel = panel;
    }

    @Override
    public void sendEvent(EventObject6 event){

        LOG.debug("[DDR PANEL] - Event6: "+event.getMyString());

        switch (event.getMyString()) {

            case "param":

                // Each "param" event adds one, so after three of them index is 3.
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

        LOG.debug("[DDR PANEL] - Reception Event6");
    }


}
