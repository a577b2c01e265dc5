package com.st.microxplorer.plugins.model;

/**
 * Receives EventObject3; the distinct parameter type keeps each event channel separate.
 */
public interface ListenerEvent3 extends ListenerRoot {
    void sendEvent (EventObject3 event);
}
