/*
 * Stand-in for the host program's interface (not the real host): the host panel a plug-in view
 * lives in.
 */
package com.st.microxplorer.plugin;

import javax.swing.JFrame;

public interface IPluginMainPanel {

  JFrame getFrame();
}
