package com.st.microxplorer.plugins.model;

/**
 * Listener for the event object TestLoopEvent, reached through the model's fireTestLoopEvent methods.
 */
public interface TestLoopListener extends ListenerRoot{
    /**
     * One call per fired event, with the payload in getMyString.
     */
    public void sendEvent(TestLoopEvent evt);
}
