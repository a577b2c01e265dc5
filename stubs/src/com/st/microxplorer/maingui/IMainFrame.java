/*
 * Stand-in for the host program's interface (not the real host): the host's main window.
 */
package com.st.microxplorer.maingui;

public interface IMainFrame {

  MainPanel getMainPanel();
}
