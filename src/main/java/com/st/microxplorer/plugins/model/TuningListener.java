package com.st.microxplorer.plugins.model;

/**
 * Listener for the event object TuningEvent, reached through the model's fireTuningEvent.
 */
public interface TuningListener  extends ListenerRoot{
    /**
     * One call per fired event, with the payload in getMyString.
     */
    public void sendEvent(TuningEvent evt);
}
