package com.st.microxplorer.plugins.model;

/**
 * Receives EventObject1; the distinct parameter type keeps each event channel separate.
 */
public interface ListenerEvent1 extends ListenerRoot {
    void sendEvent(EventObject1 event);
}
