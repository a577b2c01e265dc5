package com.st.microxplorer.plugins.model;

import java.util.EventObject;

/**
 * Same shape as ConnectionEvent; the separate type selects the listener interface.
 */
public class PortComStatusEvent extends EventObject {

    private String myString;

    /**
     * EventObject rejects a null source with IllegalArgumentException.
     */
    public PortComStatusEvent(Object source, String value) {
        super(source);
        myString = value; }

    /**
     * The payload is returned exactly as passed to the constructor.
     */
    public String getMyString() {
        return myString;
    }
}
