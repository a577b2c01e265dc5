/*
 * Passes each port status event to the panel, which reads the status itself; the event's contents
 * are not used.
 */
package com.st.microxplorer.plugins.view;

import com.st.microxplorer.plugins.model.PortComStatusEvent;
import com.st.microxplorer.plugins.model.PortComStatusListener;

public class PortComStatusReceiver implements PortComStatusListener, Constants {
    private DdrInteractivePanel panel;

    public PortComStatusReceiver(DdrInteractivePanel panel){
        this.panel = panel;
    }

    @Override
    public void sendEvent(PortComStatusEvent event){
        panel.setPortComStatus();
    }
}
