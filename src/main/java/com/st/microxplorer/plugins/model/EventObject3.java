package com.st.microxplorer.plugins.model;

import java.util.EventObject;

/**
 * Same shape as EventObject1; the separate type selects the listener interface.
 */
public class EventObject3 extends EventObject {

    private String myString;

    public EventObject3(Object source, String value) {
        super(source);
        myString = value; }

    public String getMyString() {
        return myString;
    }
}
