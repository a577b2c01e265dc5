/*
 * Wraps a source and one string value, and getMyString returns exactly the constructor argument.
 */
package com.st.microxplorer.plugins.model;

import java.util.EventObject;

public class TuningEvent extends EventObject {

    private String myString;

    public TuningEvent(Object source, String value) {
        super(source);
        myString = value; }

    public String getMyString() {
        return myString;
    }
}
