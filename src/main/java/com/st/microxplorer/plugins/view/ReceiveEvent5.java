package com.st.microxplorer.plugins.view;

import com.st.microxplorer.plugins.model.EventObject5;
import com.st.microxplorer.plugins.model.ListenerEvent5;

import org.apache.log4j.Logger;

/**
 * Every event of this type is forwarded to the tests panel as "loop #", whatever its string holds.
 */
public class ReceiveEvent5 implements ListenerEvent5, Constants {

    static final Logger LOG = Logger.getLogger(ReceiveEvent5.class.getName());

    private DdrTestsPanel panel;

    public ReceiveEvent5(DdrTestsPanel panel){
        this.panel = panel;
    }

    @Override
    public void sendEvent(EventObject5 event){
        LOG.debug("[DDR PANEL] - Event5: "+event.getMyString());

        panel.command("loop #");
        LOG.debug("[DDR PANEL] - Reception Event5");
    }

}
