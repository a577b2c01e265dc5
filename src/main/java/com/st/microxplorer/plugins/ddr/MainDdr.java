/*
 * Swing wizard panel that places a single MainDdrPanel in the center of a border-layout panel and
 * registers itself as a property change listener on MxSystem; the listener and the two-argument
 * done callback take no action, and getMainPanel gives access to the wrapped panel.
 */
package com.st.microxplorer.plugins.ddr;

import com.st.components.swing.ActionDoneListener;
import com.st.components.swing.WizardPanel;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.mxsystem.MxSystemChangeEvents;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;
import javax.swing.UIManager;

import org.apache.log4j.Logger;

public class MainDdr extends WizardPanel implements ActionDoneListener, PropertyChangeListener, MxSystemChangeEvents {

  static final Logger log = Logger.getLogger(MainDdr.class.getName());

  private JPanel panelFullScreen = new JPanel();
  private transient MainDdrPanel mainPanel = null;
  private JPanel mainFullPanel;

  public MainDdr() {
    initComponents();
    // Registration happens after initComponents, so the panel is built before any event can reach
    // this listener.
    MxSystem.getMxSystem().addPropertyChangeListener(this);
  }

  /**
   * This method is called from within the constructor to initialise the form.
   */
  private void initComponents() {
    // This UIManager default applies to buttons created afterwards anywhere in the application,
    // not only in this panel.
    UIManager.put("Button.opaque", true);
    mainFullPanel = new JPanel(new BorderLayout());
    mainPanel = new MainDdrPanel(panelFullScreen);
    mainFullPanel.add(mainPanel);

    setLayout(new BorderLayout());
    add(mainFullPanel, BorderLayout.CENTER);
  }

  @Override
  public void done(Object o, Object ip) {

  }

  @Override
  public void propertyChange(PropertyChangeEvent evt) {

  }

  @Override
  public void done(Object o, Object ip, Object component) {
    throw new UnsupportedOperationException("Not supported yet.");
  }

  /**
   * Get the mainDdrPanel
   *
   * @return the mainDdrPanel
   */
  public MainDdrPanel getMainPanel() {
    return mainPanel;
  }
}
