/*
 * Pairs an event source with one string value, set once in the constructor and read through
 * getMyString.
 */
package com.st.microxplorer.plugins.model;

import java.util.EventObject;

public class CommandAckEvent extends EventObject {

    private String myString;

    public CommandAckEvent(Object source, String value) {
        // EventObject throws IllegalArgumentException on a null source.
        super(source);
        myString = value; }

    public String getMyString() {
        return myString;
    }
}
