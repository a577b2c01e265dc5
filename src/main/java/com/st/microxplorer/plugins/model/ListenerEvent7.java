package com.st.microxplorer.plugins.model;

/**
 * Listener for the event object of type 7, reached through the model's fireEvent7.
 */
public interface ListenerEvent7  extends ListenerRoot{
    public void sendEvent(EventObject7 evt);
}
