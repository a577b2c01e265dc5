package com.st.microxplorer.plugins.model;

/**
 * Listener for the event object of type 6, reached through the model's fireEvent6.
 */
public interface ListenerEvent6 extends ListenerRoot{
    public void sendEvent(EventObject6 evt);
}
