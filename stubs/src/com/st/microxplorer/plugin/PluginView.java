/*
 * Stand-in for the host program's class (not the real host): a view plug-in shown as a tab of the
 * host window.
 */
package com.st.microxplorer.plugin;

import com.lowagie.text.Document;

import java.awt.Component;
import java.io.PrintWriter;

import javax.swing.JTabbedPane;

public abstract class PluginView {

  protected boolean isTool;
  protected IPluginMainPanel parentPanel;

  public abstract boolean isVisible();

  public abstract Component getUI();

  public abstract void resize();

  public abstract int generatePdfReport(Document document, int chapterNb);

  public abstract boolean generateTextReport(PrintWriter out);

  public abstract void skipToError(String error);

  public abstract void addToToolBar(IPluginToolBar toolbar);

  public abstract void addToMenuBar(IPluginMenuBar menu);

  public abstract void addToOutputTab(JTabbedPane outputTab);

  public abstract String getName();

  public abstract String getViewName();

  public abstract void activatePlugin();

  public abstract void deactivatePlugin();

  /** A task asked of the plug-in by another one; nothing by default. */
  public Object getSpecificTask(int task, String name) {
    return null;
  }
}
