/*
 * Runs the DDR plug-in against two simulated boards on the pseudo-terminals ttyDDRload and
 * ttyDDRload2 and checks how SYSRAM loading behaves when Connect is pressed. The one-time setup
 * writes a three-byte SPL file and seeds the plug-in's preference node before Ddr.main starts it,
 * so the interactive panel opens with the programmer tool set, that file chosen and USB loading
 * selected. All tests share that single running UI, the MainView reached through the panel's
 * controller and the preference node. Tests that connect first click Disconnect if that button is
 * present, so they do not assume any connection state. Widgets are found by reflection on private
 * fields or by button text.
 */
package com.st.microxplorer.plugins.view;

import static com.st.microxplorer.plugins.UiTestSupport.all;
import static com.st.microxplorer.plugins.UiTestSupport.awaitDialog;
import static com.st.microxplorer.plugins.UiTestSupport.boardLog;
import static com.st.microxplorer.plugins.UiTestSupport.field;
import static com.st.microxplorer.plugins.UiTestSupport.onEdt;
import static com.st.microxplorer.plugins.UiTestSupport.startBoard;
import static com.st.microxplorer.plugins.UiTestSupport.waitFor;
import static com.st.microxplorer.plugins.UiTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.st.microxplorer.plugins.UiTestSupport;
import com.st.microxplorer.plugins.controller.Controller;
import com.st.microxplorer.plugins.ddr.Ddr;

import java.io.File;
import java.nio.file.Files;
import java.util.prefs.Preferences;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * SYSRAM loading through the programmer tool stand-in, through DdrInteractivePanel as MainView
 * joins it.
 */
public class SysRamLoadingTest {

  private static Process board;
  private static Process secondBoard;
  private static File uBootSpl;
  private static MainView mainView;

  @BeforeClass
  public static void start() throws Exception {
    board = startBoard("ttyDDRload");
    // The second board is used as the COM port by the two tests that pick ttyDDRload2.
    secondBoard = startBoard("ttyDDRload2");
    uBootSpl = File.createTempFile("u-boot-spl", ".stm32");
    // The SPL file needs content and must exist, since a missing file is reported as an error on
    // Connect.
    Files.write(uBootSpl.toPath(), new byte[] {1, 2, 3});
    Preferences preferences = Preferences.userRoot().node("stm_microxplorer");
    // Clearing the node removes every earlier value, so only the four keys set below shape how the
    // panel starts.
    preferences.clear();
    preferences.put("DDR_STM32CUBE_PROGRAMMER_PATH", new File("stubs/programmer").getAbsolutePath());
    preferences.put("DDR_U_BOOT_SPL_FILE_PATH", uBootSpl.getAbsolutePath());
    preferences.putBoolean("DDR_SYSRAM_LOADING_SELECTED", true);
    preferences.putBoolean("DDR_SYSRAM_LOADING_PORT_SELECTION_USB", true);
    Ddr.main(new String[0]);
    // The controller is a private field of the main panel, read here by reflection.
    Controller controller = field(Ddr.getMainDdr().getMainPanel(), "controller");
    mainView = controller.getMainView();
  }

  @AfterClass
  public static void stop() {
    board.destroy();
    secondBoard.destroy();
    // Only the programmer path is removed here; the other keys stay stored until the next start
    // clears the node.
    Preferences.userRoot().node("stm_microxplorer").remove("DDR_STM32CUBE_PROGRAMMER_PATH");
  }

  private static JTextField uBootSplName() {
    return field(field(mainView, "myDdrInteractivePanel"), "uBootSplPathTextField");
  }

  @Test
  public void aLoadOverUsbThenConnects() throws Exception {
    // The panel shows only the file's name, not the full path stored in the preference.
    assertEquals(uBootSpl.getName(), onEdt(() -> uBootSplName().getText()));
    UiTestSupport.connect(mainView, "ttyDDRload");
    // The board's log must show that an info command reached the board after the connection.
    assertTrue(boardLog("ttyDDRload").contains("> info\n"));
  }

  @Test
  public void aSysRamPortThatIsGoneLeavesConnectUsable() throws Exception {
    Process gone = UiTestSupport.startSilentPort("ttyDDRgone");
    DdrInteractivePanel panel = field(mainView, "myDdrInteractivePanel");
    JButton disconnect = onEdt(() -> withText(JButton.class, "Disconnect"));
    // Disconnect is null when no connection is up, and then nothing needs closing.
    if (disconnect != null) {
      onEdt(() -> disconnect.doClick());
    }
    // The first combo box in the main view is used as the COM port selector.
    JComboBox<?> com = onEdt(() -> all(mainView, JComboBox.class).get(0));
    JComboBox<?> sysRamCom = field(panel, "sRamComboBox");
    onEdt(() -> {
      ((JToggleButton) field(panel, "sysRamLoadingToggleButton")).setSelected(true); // UART
      sysRamCom.showPopup();
      sysRamCom.setSelectedItem("ttyDDRgone");
      sysRamCom.hidePopup();
      com.showPopup();
      com.setSelectedItem("ttyDDRload2");
      com.hidePopup();
    });
    gone.destroy();
    // The test waits up to 5 s for the device node to disappear, so Connect runs against a SYSRAM
    // port that no longer exists.
    assertTrue(waitFor(5000, () -> !new File("/dev/ttyDDRgone").exists()));
    onEdt(() -> withText(JButton.class, "Connect").doClick());
    // After the failed load, both Connect and the COM selector must be enabled again.
    assertTrue(waitFor(5000, () -> withText(JButton.class, "Connect").isEnabled() && com.isEnabled()));
    // Turning the toggle off keeps the tests that follow from loading over the removed port.
    onEdt(() -> ((JToggleButton) field(panel, "sysRamLoadingToggleButton")).setSelected(false));
  }

  @Test
  public void aFileThatNoLongerExistsIsReportedAndForgotten() throws Exception {
    // the file chosen with Select file is deleted before Connect
    File gone = File.createTempFile("u-boot-spl", ".stm32");
    Preferences.userRoot().node("stm_microxplorer").put("DDR_U_BOOT_SPL_FILE_PATH", gone.getAbsolutePath());
    java.lang.reflect.Field chosen = DdrInteractivePanel.class.getDeclaredField("uBootSplBinPath");
    chosen.setAccessible(true);
    // The path goes into both the preference and the panel's private field, so the panel holds a
    // path whose file is deleted next.
    chosen.set(field(mainView, "myDdrInteractivePanel"), gone.getAbsolutePath());
    assertTrue(gone.delete());
    JButton disconnect = onEdt(() -> withText(JButton.class, "Disconnect"));
    if (disconnect != null) {
      onEdt(() -> disconnect.doClick());
    }
    JComboBox<?> com = onEdt(() -> all(mainView, JComboBox.class).get(0));
    onEdt(() -> {
      com.showPopup();
      com.setSelectedItem("ttyDDRload2");
      com.hidePopup();
      // The click is queued for the event thread instead of being run inside this block, so this
      // call returns and awaitDialog can wait up to 10 s for the error dialog.
      SwingUtilities.invokeLater(withText(JButton.class, "Connect")::doClick);
    });
    assertTrue(awaitDialog(10000).toString().contains("The file " + gone.getAbsolutePath() + " does not exist"));
    assertTrue(waitFor(5000, () -> "No file".equals(uBootSplName().getText())));
    // The "?" default tells a removed key apart from the empty value the panel must store when it
    // forgets the file.
    assertEquals("", Preferences.userRoot().node("stm_microxplorer").get("DDR_U_BOOT_SPL_FILE_PATH", "?"));
    assertTrue(waitFor(5000, () -> withText(JButton.class, "Connect") != null));
  }
}
