package com.st.microxplorer.plugins.model;

/**
 * Receives CommandAckEvent; the distinct parameter type keeps each event channel separate.
 */
public interface CommandAckListener extends ListenerRoot{
    /**
     * CommandAckReceiver implements this and reads the fifo caller for most payloads.
     */
    void sendEvent(CommandAckEvent event);
}
