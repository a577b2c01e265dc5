package com.st.microxplorer.plugins.model;

/**
 * Listener for the event object of type 5, reached through the model's fireEvent5 methods.
 */
public interface ListenerEvent5 extends ListenerRoot{
    public void sendEvent(EventObject5 evt);
}
