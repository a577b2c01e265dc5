package com.st.microxplorer.plugins.ddr;

import com.st.microxplorer.plugin.IPluginMainPanel;
import com.st.microxplorer.plugins.controller.Controller;
import com.st.microxplorer.plugins.outputPanel.FeedOutputPanelDdr;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class MainDdrPanel extends JPanel implements Constants {

  private IPluginMainPanel parentPanel = null;
  static final Logger LOG = Logger.getLogger(MainDdrPanel.class.getName());
  JPanel panelFullScreen = new JPanel();
  /* Panel having whole plugin content */
  JPanel mainPanel;
  Controller controller;
  private String cubeProgrammerFromCubeIDE = null;
  /**
   * Output panel for DDR messages
   */
  private transient FeedOutputPanelDdr outputPanel;

  /**
   * Constructor of MainDdrPanel.
   *
   * @param panelFullScreen
   */
  public MainDdrPanel(JPanel panelFullScreen) {
    LOG.debug("[DDR PANEL] - MainDdrPanel");
    // The controller must exist before initComponents and createComponent, because both go through
    // controller.getMainView().
    controller = new Controller();
    outputPanel = new FeedOutputPanelDdr();
    this.panelFullScreen = panelFullScreen;
    initComponents();
    // This pushes the current path to the interactive panel. At construction the path is still
    // null.
    createComponent();
  }  
  /**
   * Set cubeProgrammer path for FeedingUp panel
   *
   * @param cubeProgrammerPathFromCubeIDE Path from MicroXplorer
   */
  public void setCubeProgrammerPath(String cubeProgrammerPathFromCubeIDE) {
    // A null path is stored but does not refresh the interactive panel, so the panel keeps its
    // previous config.
    cubeProgrammerFromCubeIDE = cubeProgrammerPathFromCubeIDE;
    // Refresh the interactive panel with the new path
    if (cubeProgrammerFromCubeIDE != null) {
      createComponent();
    }
    LOG.info("[DDR PANEL] SETTER - Set cubeProgrammerPath to: " + cubeProgrammerFromCubeIDE);
  }

  /**
   * Get cubeProgrammer path for FeedingUp panel and print it to the output
   * panel when it is set.
   *
   * @return cubeProgrammerPathFromCubeIDE PathFromMicroXplorer
   */
  public String getCubeProgrammerPath() {
    // This getter has a side effect. Every call with a non-null path also prints the path to the
    // DDR output panel, including the call made by createComponent.
    LOG.debug("[DDR PANEL] GETTER - CubeProgrammerPath is: " + cubeProgrammerFromCubeIDE);
    if (cubeProgrammerFromCubeIDE != null) {
      outputPanel.printDdrMessage("STM32CubeProgrammer path is: " + cubeProgrammerFromCubeIDE);
    }
    return cubeProgrammerFromCubeIDE;
  }

  /**
   * Create or update the content of component
   */
  public void createComponent() {
    controller.getMainView().getDdrInteractivePanel().updateCubeProgrammerConfig(getCubeProgrammerPath());
  }

  /**
   * Initialise the mainPanel
   */
  private void initComponents() {
    mainPanel = new JPanel(new BorderLayout());
    mainPanel.add(controller.getMainView());
    setLayout(new BorderLayout());
    add(mainPanel, BorderLayout.CENTER);
  }  
}
