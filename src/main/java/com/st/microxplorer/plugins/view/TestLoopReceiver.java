/*
 * On each test loop event, logs the event's text and sends the panel the "loop #" command. The
 * text goes only to the log.
 */
package com.st.microxplorer.plugins.view;

import com.st.microxplorer.plugins.model.TestLoopEvent;
import com.st.microxplorer.plugins.model.TestLoopListener;

import org.apache.log4j.Logger;

public class TestLoopReceiver implements TestLoopListener, Constants {

    static final Logger LOG = Logger.getLogger(TestLoopReceiver.class.getName());

    private DdrTestsPanel panel;

    public TestLoopReceiver(DdrTestsPanel panel){
        this.panel = panel;
    }

    @Override
    public void sendEvent(TestLoopEvent event){
        LOG.debug("[DDR PANEL] - TestLoopEvent: "+event.getMyString());

        // The same command is sent for every event, whatever its text.
        panel.command("loop #");
        LOG.debug("[DDR PANEL] - Reception TestLoopEvent");
    }

}
