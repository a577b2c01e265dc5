/*
 * Holds an event source plus one string value, set in the constructor and never changed
 * afterwards.
 */
package com.st.microxplorer.plugins.model;

import java.util.EventObject;

public class ConnectionEvent extends EventObject{
    private String myString;

    public ConnectionEvent(Object source, String value) {
        super(source);
        // The value may be null, since nothing here checks it.
        myString = value; }

    public String getMyString() {
        return myString;
    }
}
