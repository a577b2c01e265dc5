/*
 * Stand-in for the host program's interface (not the real host): marks a listener of system
 * change events.
 */
package com.st.microxplorer.mxsystem;

public interface MxSystemChangeEvents {
}
