package com.st.microxplorer.plugins.model;

/**
 * Receives ConnectionEvent; the distinct parameter type keeps each event channel separate.
 */
public interface ConnectionListener extends ListenerRoot {
    /**
     * ConnectionReceiver implements this and acts only on "Connected".
     */
    void sendEvent(ConnectionEvent event);
}
