package com.st.microxplorer.plugins.model;

/**
 * Listener for the event object TargetCommandEvent, reached through the model's fireTargetCommandEvent.
 */
public interface TargetCommandListener extends ListenerRoot{
    /**
     * One call per fired event, with the payload in getMyString.
     */
    public void sendEvent(TargetCommandEvent evt);
}
