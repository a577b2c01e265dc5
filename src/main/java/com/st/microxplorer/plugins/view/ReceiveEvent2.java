package com.st.microxplorer.plugins.view;

import com.st.microxplorer.plugins.model.EventObject2;
import com.st.microxplorer.plugins.model.ListenerEvent2;

public class ReceiveEvent2 implements ListenerEvent2, Constants {
    private DdrInteractivePanel panel;

    public ReceiveEvent2(DdrInteractivePanel panel){
        this.panel = panel;
    }

    /**
     * The event content is not read; any event of this type refreshes the port status.
     */
    @Override
    public void sendEvent(EventObject2 event){
        panel.setPortComStatus();
    }
}
