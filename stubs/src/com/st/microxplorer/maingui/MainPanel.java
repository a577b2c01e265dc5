/*
 * Stand-in for the host program's class (not the real host): the content of the host window, with
 * the plug-in views above and the output area (Output and DDR Log tabs) below.
 */
package com.st.microxplorer.maingui;

import com.st.microxplorer.plugin.IPluginMainPanel;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

public class MainPanel extends JPanel implements IPluginMainPanel {

  private final JFrame frame;
  private final JTabbedPane views = new JTabbedPane();
  private final JTabbedPane outputTabs = new JTabbedPane();
  private final JTextArea output = new JTextArea();
  private final JTextArea ddrLog = new JTextArea();
  private final JScrollPane ddrLogPane = new JScrollPane(ddrLog);
  private final JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, views, outputTabs);

  MainPanel(JFrame frame, Component sidePanel) {
    super(new BorderLayout());
    this.frame = frame;
    output.setEditable(false);
    ddrLog.setEditable(false);
    outputTabs.addTab("Output", new JScrollPane(output));
    split.setResizeWeight(0.8);
    add(sidePanel, BorderLayout.WEST);
    add(split, BorderLayout.CENTER);
  }

  @Override
  public JFrame getFrame() {
    return frame;
  }

  /** Adds a plug-in view as a tab. */
  public void addView(String name, Component view) {
    views.addTab(name, view);
    views.setSelectedComponent(view);
  }

  public void printMessage(int indent, final String message, int type) {
    append(output, message);
  }

  public void printDdrInteractiveLogMessage(String message) {
    append(ddrLog, message);
  }

  private static void append(final JTextArea area, final String message) {
    SwingUtilities.invokeLater(new Runnable() {
      @Override
      public void run() {
        area.append(message + "\n");
      }
    });
  }

  public void displayDdrLogOutputPanel(boolean display) {
    if (display && outputTabs.indexOfComponent(ddrLogPane) < 0) {
      outputTabs.addTab("DDR Log", ddrLogPane);
    } else if (!display) {
      outputTabs.remove(ddrLogPane);
    }
  }

  public void showOutputTab(boolean show) {
    outputTabs.setVisible(show);
  }

  /** The text of the Output tab. */
  public String getOutputText() {
    return output.getText();
  }

  /** The text of the DDR Log tab. */
  public String getDdrLogText() {
    return ddrLog.getText();
  }

  /** True when the stand-in is started with -Dide.mode=true. */
  public static boolean isIdeMode() {
    return Boolean.getBoolean("ide.mode");
  }

  public static boolean isIdeAgnosticMode() {
    return false;
  }
}
