package com.st.microxplorer.plugins.model;

import java.util.EventObject;

/**
 * String payload event; DataTreatment passes command names such as "info" or "print".
 */
public class EventObject4 extends EventObject {

    private String myString;

    public EventObject4(Object source, String value) {
        super(source);
        myString = value; }

    public String getMyString() {
        return myString;
    }
}
