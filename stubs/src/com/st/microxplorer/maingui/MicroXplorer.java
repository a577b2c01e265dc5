/*
 * Stand-in for the host program (not the real host): one window with the registered plug-in
 * views, the output area and a side panel that sets the DDR modes and the DDR clock, opens the
 * registered IP configurations and writes the PDF report.
 */
package com.st.microxplorer.maingui;

import com.lowagie.text.Chapter;
import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;
import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.Mode;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.IPUIPlugin;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.IpPluginManagement;

import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class MicroXplorer implements IMainFrame {

  private static MicroXplorer host;
  private final JFrame frame = new JFrame("MCU configuration host (stand-in)");
  private final MainPanel mainPanel;
  private final List<IPUIPlugin> ipPlugins;

  private MicroXplorer() {
    JPanel side = new JPanel();
    side.setLayout(new BoxLayout(side, BoxLayout.PAGE_AXIS));
    mainPanel = new MainPanel(frame, side);
    IP ddr = MxSystem.getMxMcu().getIP("DDR");
    side.add(new JLabel("DDR modes"));
    for (Mode family : ddr.getModeFamilies()) {
      side.add(new JLabel(family.getName()));
      side.add(modeComboBox(ddr, family));
    }
    final IP rcc = MxSystem.getMxMcu().getIP("RCC");
    side.add(new JLabel("DDR clock (MHz)"));
    final JTextField clock = new JTextField(String.valueOf(
        Long.parseLong(rcc.getParameterValue("DDRFreq_Value", null)) / 1000000.0));
    clock.addActionListener(e -> {
      rcc.setParameterValueNoFire("DDRFreq_Value",
          String.valueOf(Math.round(Double.parseDouble(clock.getText()) * 1000000)));
      MxSystem.MxFirePropertyChange("EventGuiUpdateRccFrequencies", "RCC", clock.getText());
    });
    side.add(limitHeight(clock));
    ipPlugins = IpPluginManagement.createPlugins(MxSystem.getMxMcu());
    for (final IPUIPlugin plugin : ipPlugins) {
      final JLabel state = new JLabel(" ");
      JButton configure = new JButton(plugin.getIP().getInstanceName() + " configuration");
      configure.addActionListener(e -> openConfiguration(plugin, state));
      side.add(Box.createVerticalStrut(10));
      side.add(configure);
      side.add(state);
    }
    JButton report = new JButton("PDF report");
    report.addActionListener(e -> {
      JFileChooser chooser = new JFileChooser();
      if (chooser.showSaveDialog(frame) == JFileChooser.APPROVE_OPTION) {
        try {
          writeReport(chooser.getSelectedFile());
        } catch (Exception ex) {
          JOptionPane.showMessageDialog(frame, ex.getMessage());
        }
      }
    });
    side.add(Box.createVerticalStrut(10));
    side.add(report);
    frame.setContentPane(mainPanel);
    frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
    frame.setSize(1400, 900);
  }

  private static JComboBox<String> modeComboBox(final IP ip, final Mode family) {
    final JComboBox<String> combo = new JComboBox<>();
    combo.addItem("");
    for (Mode mode : family.getValues()) {
      combo.addItem(mode.getName());
    }
    combo.setSelectedItem(family.getModesSet().isEmpty() ? "" : family.getModesSet().get(0).getName());
    combo.addActionListener(e -> {
      String value = (String) combo.getSelectedItem();
      ip.selectMode(family.getName(), value);
      MxSystem.MxFirePropertyChange("EventMcuChangeMode", ip.getInstanceName(), value);
    });
    return limitHeight(combo);
  }

  private static <T extends javax.swing.JComponent> T limitHeight(T component) {
    component.setMaximumSize(new Dimension(220, component.getPreferredSize().height));
    component.setAlignmentX(0f);
    return component;
  }

  /** Shows the IP plug-in's UI in a dialog; the state is shown once the dialog closes. */
  private void openConfiguration(final IPUIPlugin plugin, final JLabel state) {
    JDialog dialog = new JDialog(frame, plugin.getIP().getInstanceName() + " configuration");
    plugin.setParent(dialog);
    dialog.setContentPane((java.awt.Container) plugin.getUI());
    dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    dialog.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosed(WindowEvent e) {
        plugin.setConfigurationState();
        state.setText("State: " + plugin.getState());
      }
    });
    dialog.setSize(800, 600);
    dialog.setLocationRelativeTo(frame);
    dialog.setVisible(true);
  }

  /** Writes one chapter per IP plug-in into a PDF file. */
  public static void writeReport(File file) throws Exception {
    Document document = new Document();
    PdfWriter.getInstance(document, new FileOutputStream(file));
    document.open();
    int chapterNb = 1;
    for (IPUIPlugin plugin : host.ipPlugins) {
      Chapter chapter = new Chapter(new Paragraph(plugin.getIP().getInstanceName()), chapterNb++);
      plugin.getReport(chapter);
      document.add(chapter);
    }
    document.close();
  }

  public static void main(String[] args) {
    setup_log4j();
    try {
      SwingUtilities.invokeAndWait(() -> {
        host = new MicroXplorer();
        host.frame.setVisible(true);
      });
    } catch (Exception ex) {
      throw new IllegalStateException(ex);
    }
  }

  public static IMainFrame getIMainFrame() {
    return host;
  }

  /** The IP plug-ins the host created. */
  public static List<IPUIPlugin> getIpPlugins() {
    return host.ipPlugins;
  }

  @Override
  public MainPanel getMainPanel() {
    return mainPanel;
  }

  /** Logs to the console at WARN, unless -Dlog4j.configuration names a configuration. */
  public static void setup_log4j() {
    if (System.getProperty("log4j.configuration") == null) {
      BasicConfigurator.resetConfiguration();
      BasicConfigurator.configure();
      Logger.getRootLogger().setLevel(Level.toLevel(System.getProperty("log.level"), Level.WARN));
    }
  }
}
