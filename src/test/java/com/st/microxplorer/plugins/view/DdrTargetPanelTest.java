/*
 * Connects the tool to a started board process and drives the Target tab's Load Registers button,
 * checking the commands the board receives through boardLog for the port. Parameters are set with
 * setParameterValueNoFire, so only the values read during a load matter. One board and one
 * connected view serve all three tests, and a test that leaves an invalid value sets it back.
 */
package com.st.microxplorer.plugins.view;

import static com.st.microxplorer.plugins.UiTestSupport.awaitDialog;
import static com.st.microxplorer.plugins.UiTestSupport.boardLog;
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
import com.st.microxplorer.plugins.model.DataTreatment;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Target tab's Load Registers against the board stand-in, through the panel as MainView
 * joins it.
 */
public class DdrTargetPanelTest {

  private static final String PORT = "ttyDDRtarget";
  private static Process board;
  private static MainView mainView;

  @BeforeClass
  public static void connect() throws Exception {
    board = startBoard(PORT, "--width", "16", "--speed", "400000");
    mainView = UiTestSupport.connectedTool(PORT);
  }

  @AfterClass
  public static void disconnect() {
    board.destroy();
  }

  private static void loadRegisters() {
    // The click is queued with invokeLater so that onEdt returns before any dialog the load
    // raises, letting awaitDialog find it.
    onEdt(() -> SwingUtilities.invokeLater(withText(JButton.class, "Load Registers")::doClick));
  }

  @Test
  public void loadWritesTheConfigurationRegistersIntoTheBoard() throws Exception {
    IP ddr = MxSystem.getMxMcu().getIP("DDR");
    ddr.setParameterValueNoFire("DDR_Frequency", "533");
    ddr.setParameterValueNoFire("DX0DQSTR", "0x02D00000");
    loadRegisters();
    assertTrue(waitFor(20000, () -> boardLog(PORT).endsWith("> step 3\n")
        && boardLog(PORT).contains("> param dx0dqstr 0x02D00000\n")));
    String log = boardLog(PORT);
    // A 533 MHz frequency is sent in kHz, as 533000, before the info query, step 0 and the
    // parameter writes.
    assertTrue(log, log.contains("> info speed  533000\n> freq 533000\n> info\n> step 0\n> param "));
    // Splitting on the marker yields one more piece than it has occurrences, so subtracting one
    // counts six parameter writes.
    assertEquals(6, log.split("> param ").length - 1);
    assertTrue(waitFor(5000, () -> MicroXplorer.getIMainFrame().getMainPanel().getDdrLogText()
        .contains("param dx1dqtr 0x00000000")));

    DataTreatment dataTreatment = field(mainView, "myDataTreatment");
    dataTreatment.sendComand("print dx0dqstr");
    // The board echoes the register in lower-case hex with a trailing newline.
    assertTrue(waitFor(5000, () -> "dx0dqstr= 0x02d00000\n".equals(dataTreatment.GetDx0dqstrRegisterValue())));
  }

  @Test
  public void aLoadWithoutAValidConfigurationCanBeTriedAgain() {
    IP ddr = MxSystem.getMxMcu().getIP("DDR");
    ddr.setParameterValueNoFire("DDR_Frequency", "533");
    // Clearing the 16-bit density leaves no valid configuration; choosing 4Gb again re-enables the
    // button.
    ddr.selectMode("Density_DDR3_16bits", null);
    loadRegisters();
    assertTrue(awaitDialog(10000).toString().contains(
        "Can not load registers as there is no valid DDR configuration defined"));
    ddr.selectMode("Density_DDR3_16bits", "4Gb");
    assertTrue(waitFor(2000, () -> withText(JButton.class, "Load Registers").isEnabled()));
  }

  @Test
  public void aFrequencyOutOfRangeIsNotLoaded() throws Exception {
    MxSystem.getMxMcu().getIP("DDR").setParameterValueNoFire("DDR_Frequency", "600");
    // The line count is taken before the load so the check below proves the rejected load sent no
    // command.
    int commands = boardLog(PORT).split("\n").length;
    loadRegisters();
    assertTrue(awaitDialog(10000).toString().contains(
        "Can not load registers as the DDR frequency in Clock Configuration is out of valid range."));
    assertEquals(commands, boardLog(PORT).split("\n").length);
    MxSystem.getMxMcu().getIP("DDR").setParameterValueNoFire("DDR_Frequency", "533");
  }
}
