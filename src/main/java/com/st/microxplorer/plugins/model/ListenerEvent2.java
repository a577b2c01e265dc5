package com.st.microxplorer.plugins.model;

/**
 * Receives EventObject2; the distinct parameter type keeps each event channel separate.
 */
public interface ListenerEvent2 extends ListenerRoot {
    void sendEvent (EventObject2 event);
}
