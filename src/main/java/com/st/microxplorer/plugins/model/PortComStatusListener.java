package com.st.microxplorer.plugins.model;

/**
 * Receives PortComStatusEvent; the distinct parameter type keeps each event channel separate.
 */
public interface PortComStatusListener extends ListenerRoot {
    /**
     * One call per fired event, with the payload in getMyString.
     */
    void sendEvent (PortComStatusEvent event);
}
