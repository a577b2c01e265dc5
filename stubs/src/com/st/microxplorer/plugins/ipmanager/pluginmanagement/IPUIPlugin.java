/*
 * Stand-in for the host program's class (not the real host): an IP configuration plug-in, whose
 * UI the host shows in a dialog.
 */
package com.st.microxplorer.plugins.ipmanager.pluginmanagement;

import com.lowagie.text.BadElementException;
import com.lowagie.text.Chapter;
import com.st.microxplorer.mcu.IP;

import java.awt.Component;

import javax.swing.JDialog;

public abstract class IPUIPlugin {

  protected IP ip;
  protected String mState;
  private JDialog parent;

  public abstract Component getUI();

  public abstract void onEnable();

  public abstract void onDisable();

  public abstract void setConfigurationState();

  public abstract void getReport(Chapter chapter) throws BadElementException;

  public abstract void setSaveData(boolean save, IP ip);

  /** The dialog showing getUI(). */
  public JDialog getParent() {
    return parent;
  }

  public void setParent(JDialog parent) {
    this.parent = parent;
  }

  public IP getIP() {
    return ip;
  }

  public void setIP(IP ip) {
    this.ip = ip;
  }

  public String getState() {
    return mState;
  }
}
