package com.st.microxplorer.plugins.model;

/**
 * Receives BoardErrorEvent; the distinct parameter type keeps each event channel separate.
 */
public interface BoardErrorListener extends ListenerRoot {
    /**
     * BoardErrorReceiver acts on one exact payload text and ignores the rest.
     */
    void sendEvent (BoardErrorEvent event);
}
