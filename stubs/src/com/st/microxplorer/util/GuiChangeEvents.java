/*
 * Stand-in for the host program's interface (not the real host): marks a listener of GUI change
 * events.
 */
package com.st.microxplorer.util;

public interface GuiChangeEvents {
}
