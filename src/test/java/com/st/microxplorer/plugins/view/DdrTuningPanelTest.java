/*
 * Tunes the DDR through the Tuning tab of a connected tool against four started board processes: a
 * 16-bit and a 32-bit board at 533000 kHz, one started to fail tuning, and one listing four tuning
 * entries. Tests switch boards with connect and read the panel's per-byte table models through
 * field. backTo16Bits sets the DDR IP back to 16 bits and 4Gb after each test, so the next test
 * starts with a width that matches the 16-bit boards.
 */
package com.st.microxplorer.plugins.view;

import static com.st.microxplorer.plugins.UiTestSupport.awaitDialog;
import static com.st.microxplorer.plugins.UiTestSupport.connect;
import static com.st.microxplorer.plugins.UiTestSupport.field;
import static com.st.microxplorer.plugins.UiTestSupport.onEdt;
import static com.st.microxplorer.plugins.UiTestSupport.startBoard;
import static com.st.microxplorer.plugins.UiTestSupport.waitFor;
import static com.st.microxplorer.plugins.UiTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.st.microxplorer.maingui.MicroXplorer;
import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.UiTestSupport;

import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The DDR Tuning tab against board stand-ins, through the panel as MainView joins it.
 */
public class DdrTuningPanelTest {

  private static Process board16;
  private static Process board32;
  private static Process failingBoard;
  private static Process fourStepBoard;
  private static MainView mainView;
  private static DdrTuningPanel panel;

  @BeforeClass
  public static void start() throws Exception {
    board16 = startBoard("ttyDDRtune16", "--width", "16", "--speed", "533000");
    board32 = startBoard("ttyDDRtune32", "--width", "32", "--speed", "533000");
    failingBoard = startBoard("ttyDDRtunefail", "--width", "16", "--fail-tuning");
    fourStepBoard = startBoard("ttyDDRtune4", "--width", "16", "--tunings", "4");
    mainView = UiTestSupport.connectedTool("ttyDDRtune16");
    panel = field(mainView, "tuningPanel");
  }

  @AfterClass
  public static void stop() {
    board16.destroy();
    board32.destroy();
    failingBoard.destroy();
    fourStepBoard.destroy();
  }

  @After
  public void backTo16Bits() {
    IP ddr = MxSystem.getMxMcu().getIP("DDR");
    ddr.selectMode("Width", "16bits");
    // The 32-bit density is cleared before the 16-bit density is chosen, undoing the order a
    // 32-bit test uses.
    ddr.selectMode("Density_DDR3_32bits", null);
    ddr.selectMode("Density_DDR3_16bits", "4Gb");
  }

  private static void startTuning() {
    // Start Tuning is clicked only once it is enabled, and the click is queued so onEdt returns
    // before any dialog the tuning raises.
    assertTrue(waitFor(5000, () -> withText(JButton.class, "Start Tuning").isEnabled()));
    onEdt(() -> SwingUtilities.invokeLater(withText(JButton.class, "Start Tuning")::doClick));
  }

  private static boolean tuned() {
    // Tuning counts as finished once the save button becomes enabled.
    return withText(JButton.class, "Save Tuning to configuration").isEnabled();
  }

  private static String row(DefaultTableModel model, int row) {
    // Each row of a DefaultTableModel is a Vector, printed here as a bracketed, comma-separated
    // list.
    return onEdt(() -> Arrays.toString(((java.util.Vector<?>) model.getDataVector().get(row)).toArray()));
  }

  @Test
  public void tuningShowsEachByteThenSavesItIntoTheDdrConfiguration() {
    startTuning();
    assertTrue(waitFor(20000, DdrTuningPanelTest::tuned));
    DefaultTableModel[] bitDeskew = field(panel, "tuning1ModelTableArray");
    DefaultTableModel[] eyeCentering = field(panel, "tuning2ModelTableArray");
    // There is one model per byte, and a 16-bit board has two bytes.
    assertEquals(2, bitDeskew.length);
    // byte 0 bit 0 has a DQ delay of 1: three failing cells, the DQS, one failing, then passing
    assertEquals(9, (int) onEdt(() -> bitDeskew[0].getRowCount()));
    assertEquals("[bit0,  ,  ,  ,   ,  , , , ]", row(bitDeskew[0], 1));
    // byte 0: DQS unit 5, phase 4 at 533 MHz gives 604 ps, in column 9
    assertEquals("604", onEdt(() -> eyeCentering[0].getValueAt(1, 9)));
    String log = onEdt(() -> MicroXplorer.getIMainFrame().getMainPanel().getDdrLogText());
    // Both tuning steps must report Pass in the DDR log.
    assertTrue(log, log.contains("DDR Tuning step 2 (Bit Deskew): Pass")
        && log.contains("DDR Tuning step 3 (Eye Centering): Pass"));

    onEdt(() -> SwingUtilities.invokeLater(withText(JButton.class, "Save Tuning to configuration")::doClick));
    assertTrue(awaitDialog(5000).toString().contains("Tuning parameters successfully saved"));
    IP ddr = MxSystem.getMxMcu().getIP("DDR");
    // Saving writes the tuned delays and registers into the DDR IP parameters, which are read back
    // here.
    assertEquals("2", ddr.getParameterValue("0dqdly1", null));
    assertEquals("0x0FA50FA5", ddr.getParameterValue("DX0DQTR", null));
    assertEquals("0x02D00000", ddr.getParameterValue("DX0DQSTR", null));
    assertEquals("0x00010000", ddr.getParameterValue("DX0DLLCR", null));
  }

  @Test
  public void a32BitBoardNeedsA32BitConfiguration() {
    connect(mainView, "ttyDDRtune32");
    startTuning();
    assertTrue(awaitDialog(10000).toString().contains(
        "HW DDR Width is: 32bits and IP DDR Width is: 16bits"));

    IP ddr = MxSystem.getMxMcu().getIP("DDR");
    ddr.selectMode("Width", "32bits");
    ddr.selectMode("Density_DDR3_16bits", null);
    ddr.selectMode("Density_DDR3_32bits", "8Gb");
    startTuning();
    assertTrue(waitFor(20000, DdrTuningPanelTest::tuned));
    // A 32-bit width gives four bytes, and so four eye-centering models.
    assertEquals(4, ((DefaultTableModel[]) field(panel, "tuning2ModelTableArray")).length);
  }

  @Test
  public void aFailingStepShowsTheFailureAndUnlocksTheOtherTabs() {
    connect(mainView, "ttyDDRtunefail");
    JTabbedPane tabs = field(mainView, "tabbedPane");
    // With tab 1 selected when tuning fails, tabs 0 and 2 must be enabled again afterwards.
    onEdt(() -> tabs.setSelectedIndex(1));
    startTuning();
    assertTrue(awaitDialog(10000).toString().contains("A failure has been detected while trying to tune."));
    assertTrue(waitFor(2000, () -> tabs.isEnabledAt(0) && tabs.isEnabledAt(2)));
  }

  @Test
  public void aBoardListingFourTuningEntriesIsTuned() {
    connect(mainView, "ttyDDRtune4");
    // Passes are counted before starting, because the shared log already holds those of earlier
    // tests.
    int passes = eyeCenteringPasses();
    startTuning();
    assertTrue(waitFor(20000, () -> eyeCenteringPasses() > passes));
  }

  private static int eyeCenteringPasses() {
    return onEdt(() -> MicroXplorer.getIMainFrame().getMainPanel().getDdrLogText())
        .split("Eye Centering\\): Pass", -1).length;
  }
}
