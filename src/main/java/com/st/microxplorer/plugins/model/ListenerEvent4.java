package com.st.microxplorer.plugins.model;

/**
 * Receives EventObject4; the distinct parameter type keeps each event channel separate.
 */
public interface ListenerEvent4 extends ListenerRoot{
    void sendEvent(EventObject4 event);
}
