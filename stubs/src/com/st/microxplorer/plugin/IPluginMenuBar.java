/*
 * Stand-in for the host program's interface (not the real host): the host menu bar.
 */
package com.st.microxplorer.plugin;

public interface IPluginMenuBar {
}
