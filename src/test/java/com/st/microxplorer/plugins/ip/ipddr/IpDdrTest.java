/*
 * Exercises the DDR IP plug-in after IpDdr.main has registered it, driving it as a user would. The
 * side panel's mode combos and clock field feed the DDR parameters, the "DDR configuration" dialog
 * shows and edits them in tables, and the report and register list are read back. All tests share
 * one registered plug-in, so closeAndRestore disposes open dialogs and puts the clock and modes
 * back after each test. Every Swing read and write goes through onEdt.
 */
package com.st.microxplorer.plugins.ip.ipddr;

import static com.st.microxplorer.plugins.UiTestSupport.all;
import static com.st.microxplorer.plugins.UiTestSupport.onEdt;
import static com.st.microxplorer.plugins.UiTestSupport.waitFor;
import static com.st.microxplorer.plugins.UiTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.st.microxplorer.maingui.MainPanel;
import com.st.microxplorer.maingui.MicroXplorer;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.ip.ipddr.model.DdrWriteRegisters;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.IPUIPlugin;

import java.awt.Window;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The DDR IP plug-in as IpDdr.main registers it in the host stand-in.
 */
public class IpDdrTest {

  @BeforeClass
  public static void start() {
    IpDdr.main(new String[0]);
  }

  @After
  public void closeAndRestore() {
    onEdt(() -> {
      for (Window window : Window.getWindows()) {
        if (window instanceof JDialog) {
          window.dispose();
        }
      }
    });
    // These values are the baseline each test starts from: 533 MHz, DDR3 / DDR3L, 16 bits and 4Gb,
    // with the fourth combo empty because tests fill it only together with a 32-bit width.
    setClock("533");
    select(0, "DDR3 / DDR3L");
    select(1, "16bits");
    select(2, "4Gb");
    select(3, "");
  }

  private static MainPanel host() {
    return MicroXplorer.getIMainFrame().getMainPanel();
  }

  /** Chooses a value in one of the side panel's DDR mode combos. */
  private static void select(int family, String value) {
    // The index is the combo's position among the host panel's combos. The tests use 0 for the DDR
    // type, 1 for the width, and 2 and 3 for the density, with 3 used alongside the 32-bit width.
    onEdt(() -> all(host(), JComboBox.class).get(family).setSelectedItem(value));
  }

  private static void setClock(String megahertz) {
    onEdt(() -> {
      JTextField clock = all(host(), JTextField.class).get(0);
      clock.setText(megahertz);
      // postActionEvent fires the field's action listeners as pressing Enter would, so the new
      // clock is taken up.
      clock.postActionEvent();
    });
  }

  private static JDialog openConfiguration() {
    onEdt(() -> withText(JButton.class, "DDR configuration").doClick());
    return onEdt(() -> {
      for (Window window : Window.getWindows()) {
        // The first showing dialog is taken as the configuration view; the method returns null if
        // the click opened none.
        if (window instanceof JDialog && window.isShowing()) {
          return (JDialog) window;
        }
      }
      return null;
    });
  }

  /** The value shown for a parameter in the open view, or null. */
  private static String shown(JDialog dialog, String name) {
    return onEdt(() -> {
      for (JTable table : all(dialog, JTable.class)) {
        for (int row = 0; row < table.getRowCount(); row++) {
          // In any table of the dialog, column 0 holds the parameter name and column 1 its value.
          if (name.equals(table.getValueAt(row, 0))) {
            return String.valueOf(table.getValueAt(row, 1));
          }
        }
      }
      return null;
    });
  }

  private static void edit(JDialog dialog, String name, String value) {
    onEdt(() -> {
      for (JTable table : all(dialog, JTable.class)) {
        for (int row = 0; row < table.getRowCount(); row++) {
          if (name.equals(table.getValueAt(row, 0))) {
            // Editing starts on the value cell, the editor's text is replaced, and stopCellEditing
            // commits it to the table. This requires the cell editor to be a JTextField.
            table.editCellAt(row, 1);
            ((JTextField) table.getEditorComponent()).setText(value);
            table.getCellEditor().stopCellEditing();
            return;
          }
        }
      }
    });
  }

  @Test
  public void missingInputsOpenAWarningNamingThem() {
    select(0, "");
    select(2, "");
    JDialog dialog = openConfiguration();
    assertNotNull(onEdt(() -> all(dialog, JLabel.class).stream()
        .filter(label -> "DDR inputs missing from Pinout: DDR type, DDR density".equals(label.getText()))
        .findFirst().orElse(null)));
  }

  @Test
  public void editsAndModesRecomputeTheRegisters() {
    JDialog dialog = openConfiguration();
    assertEquals("0x00000000", shown(dialog, "DX0DQTR"));
    edit(dialog, "0dqdly1", "2");
    // The recomputed register appears later, so it is polled rather than read once.
    assertTrue(waitFor(5000, () -> "0x000000A0".equals(shown(dialog, "DX0DQTR"))));

    select(1, "32bits");
    select(3, "8Gb");
    assertTrue(waitFor(5000, () -> "0x01B00000".equals(shown(dialog, "DX3DQSTR"))));
    // 8Gb is 2^33 bits, which is 2^30 bytes, shown as 0x40000000.
    assertEquals("0x40000000", shown(dialog, "DDR_Size"));

    // the DDR clock goes into DDR_Frequency, which the reopened view shows
    onEdt(() -> withText(JButton.class, "OK").doClick());
    setClock("400");
    assertEquals("400", shown(openConfiguration(), "DDR_Frequency"));
  }

  @Test
  public void aPluginDisabledAndEnabledAgainStillFollowsTheClock() {
    IPUIPlugin plugin = MicroXplorer.getIpPlugins().stream()
        .filter(p -> "DDR".equals(p.getIP().getInstanceName())).findFirst().get();
    // A disable and enable cycle must leave the plug-in still following clock changes, which the
    // parameter check below proves.
    plugin.onDisable();
    plugin.onEnable();
    setClock("400");
    assertEquals("400", MxSystem.getMxMcu().getIP("DDR").getParameterValue("DDR_Frequency", null));
  }

  @Test
  public void theRegistersHandedToTheTargetFollowTheWidthOfEachAccess() {
    DdrWriteRegisters registers = new DdrWriteRegisters();
    select(1, "32bits");
    select(3, "8Gb");
    // The same instance is reused, so each call rebuilds the list from the current width: byte 3's
    // register is present at 32 bits and gone at 16 bits.
    registers.accessDdrRegisters();
    assertTrue(registers.getDDRregistersList().containsKey("DX3DQSTR"));
    select(1, "16bits");
    registers.accessDdrRegisters();
    assertFalse(registers.getDDRregistersList().containsKey("DX3DQSTR"));
  }

  @Test
  public void aClockOutOfRangeLeavesTheConfigurationInError() {
    // At 600 MHz the dialog warns and OK leaves the state in error, until 533 is set back and the
    // configuration is accepted again.
    setClock("600");
    JDialog dialog = openConfiguration();
    assertNotNull(onEdt(() -> withText(JLabel.class, "DDR_Frequency is out of the valid range of the DDR type")));
    onEdt(() -> withText(JButton.class, "OK").doClick());
    assertTrue(waitFor(2000, () -> withText(JLabel.class, "State: Error") != null));
    setClock("533");
    openConfiguration();
    onEdt(() -> withText(JButton.class, "OK").doClick());
    assertTrue(waitFor(2000, () -> withText(JLabel.class, "State: OK") != null));
    assertTrue(dialog != null);
  }

  @Test
  public void theReportListsBothTabsWithTheConfiguredFrequency() throws Exception {
    setClock("450");
    File pdf = File.createTempFile("report", ".pdf");
    MicroXplorer.writeReport(pdf);
    PdfReader reader = new PdfReader(pdf.getAbsolutePath());
    StringBuilder text = new StringBuilder();
    // PdfReader numbers pages from 1, and each page's text is joined with a newline before the
    // searches.
    for (int page = 1; page <= reader.getNumberOfPages(); page++) {
      text.append(new PdfTextExtractor(reader).getTextFromPage(page)).append('\n');
    }
    String report = text.toString();
    assertTrue(report, report.contains("Parameter Settings - DDR configuration"));
    assertTrue(report, report.contains("DDR tuning - Byte 1"));
    assertTrue(report, report.contains("DDR_Frequency 450"));
    assertTrue(report, report.contains("DX1DQSTR"));
    assertEquals("450", MxSystem.getMxMcu().getIP("DDR").getParameterValue("DDR_Frequency", null));
  }
}
