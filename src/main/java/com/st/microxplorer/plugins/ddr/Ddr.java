/*
 * Plugin view for the DDR test tool. Whether the current MCU returns an IP for the name "DDR"
 * decides if the DDR log output panel of the main window is shown: isVisible shows or hides it,
 * and activatePlugin and deactivatePlugin switch it on activation. The main panel is stored in
 * mainPanel by showDdrTab and activatePlugin, and hideDdrTab and deactivatePlugin reuse it. getUI
 * builds one MainDdr the first time it runs and keeps it in a static field, so getMainDdr returns
 * null until then.
 */
package com.st.microxplorer.plugins.ddr;

import com.lowagie.text.Document;
import com.st.components.swing.ActionDoneListener;
import com.st.microxplorer.maingui.MainPanel;
import com.st.microxplorer.maingui.MicroXplorer;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.mxsystem.MxSystemChangeEvents;
import com.st.microxplorer.plugin.IPluginMenuBar;
import com.st.microxplorer.plugin.IPluginToolBar;
import com.st.microxplorer.plugin.PluginManage;
import com.st.microxplorer.plugin.PluginView;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.PrintWriter;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.apache.log4j.Logger;

public class Ddr extends PluginView
        implements PropertyChangeListener, ActionDoneListener, MxSystemChangeEvents, Constants {

  static final Logger LOG = Logger.getLogger(Ddr.class.getName());
  /**
   * Static, so shared by every Ddr instance; both fields are set together on the first getUI call.
   */
  private static Frame mainFrame = null;
  private static MainDdr mainDdr = null;
  /**
   * Stored main window panel; hideDdrTab does nothing while it is still null.
   */
  private MainPanel mainPanel;
  /**
   * Flag to check if DDR view is visible
   */
  private boolean isVisible = false;
  /**
   * Panel containing the DDR UI
   */
  private JPanel mainDdrPanel;

  public Ddr() {
    // isTool is inherited from PluginView; it is set to true, which matches getViewName returning
    // null.
    isTool = true;
  }
  
  @Override
  public void done(Object o, Object ip) {

  }

  /**
   * This check has side effects. With no DDR IP it hides the log panel and resets the flag.
   * Otherwise it shows the log panel whenever the flag is false.
   */
  @Override
  public boolean isVisible() {
    if (MxSystem.getMxMcu().getIP("DDR") == null) {
      hideDdrTab();
      isVisible = false;
      return false;
    } else {
      // Only the change from false to true shows the panel, so repeated checks while the DDR IP is
      // present do not call showDdrTab again.
      if (!isVisible) {
        isVisible = true;
        showDdrTab();
      }
      return true;
    }
  }

  /**
   * Show DDR tab
   */
  public void showDdrTab() {
    mainPanel = MicroXplorer.getIMainFrame().getMainPanel();
    mainPanel.displayDdrLogOutputPanel(true);
    mainPanel.showOutputTab(true);
  }

  public void hideDdrTab() {
    if (mainPanel != null) {
      mainPanel.displayDdrLogOutputPanel(false);
    }
  }

  
  @Override
  public synchronized Component getUI() {
    // Because the method is synchronized, this null check builds the MainDdr only once; later
    // calls return the same wrapper panel.
    if (mainDdr == null) {
      mainFrame = parentPanel.getFrame();
      mainDdr = new MainDdr();
      mainDdrPanel = new JPanel(new BorderLayout());
      mainDdrPanel.add(mainDdr);
    }
    return mainDdrPanel;
  }

  @Override
  public void resize() {
  }

  @Override
  public int generatePdfReport(Document document, int chapterNb) {
    // No chapter is added, so the chapter number comes back unchanged.
    return chapterNb;
  }

  @Override
  public boolean generateTextReport(PrintWriter out) {
    return true;
  }

  @Override
  public void skipToError(String error) {

  }

  @Override
  public void addToToolBar(IPluginToolBar toolbar) {
  }

  @Override
  public void addToMenuBar(IPluginMenuBar menu) {
  }

  @Override
  public void addToOutputTab(JTabbedPane outputTab) {

  }

  @Override
  public String getName() {
    return DDR_TOOL_NAME;
  }

  @Override
  public String getViewName() {
    return null; // this is a tool
  }

  public static void main(String[] args) {
    // With "-mcus" only the log setup is done, otherwise the plugin is registered for debug
    if (args.length > 1 && args[0].equalsIgnoreCase("-mcus")) {
      MicroXplorer.setup_log4j();
    } else {
      PluginView clObject = null;
      // The application is started before the plugin is instantiated and registered as a debug
      // view.
      MicroXplorer.main(args);
      try {
        clObject = Ddr.class.newInstance();
      } catch (InstantiationException | IllegalAccessException ex) {
        LOG.error("[DDR PANEL] Exception caught", ex);
      }
      // clObject stays null if reflection failed, and in that case nothing is registered.
      if (clObject != null) {
        PluginManage.addDebugPluginView(clObject);
      }
    }
  }

  @Override
  public void done(Object o, Object ip, Object component) {
    throw new UnsupportedOperationException("Not supported yet.");
  }

  @Override
  public void propertyChange(PropertyChangeEvent evt) {
    if (evt.getSource() instanceof MxSystem) {      
    }    
  }

  @Override
  public void activatePlugin() {
    mainPanel = MicroXplorer.getIMainFrame().getMainPanel();
    mainPanel.displayDdrLogOutputPanel(true);
    mainPanel.showOutputTab(true);
  }

  @Override
  public void deactivatePlugin() {
    mainPanel.displayDdrLogOutputPanel(false);
  }
  
  /**
   * @return MainDdr panel of DDR tool
   */
  public static MainDdr getMainDdr() {
    return mainDdr;
  }  
}
