/*
 * Drives the DDR tool's connection flow against two started processes: one answers as a 16-bit
 * board at 533000 kHz, and the other never answers. The helpers reach the main view through the
 * running tool and run each Swing access on the event thread. connect picks a port and clicks
 * Connect, while tabsEnabled and targetInformation read the outcome back. All three tests share
 * one tool and its view, so a test that changes a setting, such as the SYSRAM checkbox, sets it
 * back before it ends.
 */
package com.st.microxplorer.plugins.ddr;

import static com.st.microxplorer.plugins.UiTestSupport.all;
import static com.st.microxplorer.plugins.UiTestSupport.awaitDialog;
import static com.st.microxplorer.plugins.UiTestSupport.onEdt;
import static com.st.microxplorer.plugins.UiTestSupport.sleep;
import static com.st.microxplorer.plugins.UiTestSupport.startBoard;
import static com.st.microxplorer.plugins.UiTestSupport.startDdrTool;
import static com.st.microxplorer.plugins.UiTestSupport.startSilentPort;
import static com.st.microxplorer.plugins.UiTestSupport.waitFor;
import static com.st.microxplorer.plugins.UiTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.st.microxplorer.maingui.MicroXplorer;
import com.st.microxplorer.plugins.view.MainView;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class ConnectTest {

  private static Process board;
  private static Process silent;

  @BeforeClass
  public static void start() throws Exception {
    // Read as a byte count, the size 0x80000000 is 2^31 bytes, which times 8 bits is 16 Gbit, the
    // size the first test expects in both the target text and the output.
    board = startBoard("ttyDDRconnect", "--width", "16", "--speed", "533000", "--size", "0x80000000");
    silent = startSilentPort("ttyDDRsilent");
    startDdrTool();
  }

  @AfterClass
  public static void stop() {
    board.destroy();
    silent.destroy();
  }

  static MainView mainView() {
    return Ddr.getMainDdr().getMainPanel().controller.getMainView();
  }

  /** Opens the COM list, chooses the port and clicks Connect, the view shown or not. */
  static void connect(String port, boolean viewShown) {
    JComboBox<?> com = onEdt(() -> all(mainView(), JComboBox.class).get(0));
    onEdt(() -> {
      // Opening and closing the popup around the selection fires the combo's popup events, as a
      // user's choice would.
      com.showPopup();
      com.setSelectedItem(port);
      com.hidePopup();
      // Setting the view's visibility here lets a test connect while the view is off screen.
      mainView().setVisible(viewShown);
    });
    onEdt(() -> withText(JButton.class, "Connect").doClick());
  }

  static boolean tabsEnabled() {
    for (JTabbedPane pane : all(mainView(), JTabbedPane.class)) {
      // Only a showing pane counts, so this returns false while the view is hidden or when no
      // three-tab pane with a "Target" first tab is found.
      if (pane.isShowing() && pane.getTabCount() == 3 && pane.getTitleAt(0).contains("Target")) {
        return pane.isEnabledAt(0) && pane.isEnabledAt(1) && pane.isEnabledAt(2)
            && !pane.getTitleAt(0).contains("gray");
      }
    }
    return false;
  }

  static String targetInformation() {
    return onEdt(() -> {
      for (JTextArea area : all(mainView(), JTextArea.class)) {
        if (area.getText().startsWith("Config name")) {
          return area.getText();
        }
      }
      // An empty string means no text area holds the target information yet.
      return "";
    });
  }

  @Test
  public void connectShowsTheTargetInformationThenDisconnects() {
    // the host shows another of its views while the board connects
    connect("ttyDDRconnect", false);
    assertTrue(waitFor(15000, () -> withText(JLabel.class, "Connected") != null
        && withText(JButton.class, "Disconnect").isEnabled()));
    sleep(1000);
    onEdt(() -> mainView().setVisible(true));
    // The tabs are checked only after the view is shown again, because tabsEnabled ignores panes
    // that are not showing.
    assertTrue(waitFor(5000, ConnectTest::tabsEnabled));
    assertEquals("Config name: DDR3-DDR3L 16bits 533000kHz\nDDR Size: 16 GBits\nDDR Frequency: 533.0MHz",
        targetInformation());
    assertTrue(waitFor(2000, () -> MicroXplorer.getIMainFrame().getMainPanel().getOutputText()
        .contains("Target board DDR size: 16 GBits")));
    onEdt(() -> mainView().getDdrInteractivePanel().newDdrFrequency(400.0));
    // The connect text prints "533.0MHz" while the frequency update prints "400.0 MHz", so only
    // the ending is compared.
    assertTrue(targetInformation().endsWith("\nDDR Size: 16 GBits\nDDR Frequency: 400.0 MHz"));

    onEdt(() -> withText(JButton.class, "Disconnect").doClick());
    assertTrue(waitFor(5000, () -> withText(JButton.class, "Connect") != null && !tabsEnabled()
        && withText(JLabel.class, "Connect to target board to enable DDR services").isShowing()));
  }

  @Test
  public void connectWithoutAPortAsksForOne() {
    // The SYSRAM port list enables Connect while no interactive port is chosen
    onEdt(() -> all(mainView(), JCheckBox.class).get(0).doClick());
    JComboBox<?> sysRamCom = onEdt(() -> all(mainView(), JComboBox.class).get(1));
    onEdt(() -> {
      sysRamCom.showPopup();
      sysRamCom.hidePopup();
    });
    // The click is queued with invokeLater so that onEdt returns before the warning dialog opens,
    // letting awaitDialog read it.
    onEdt(() -> javax.swing.SwingUtilities.invokeLater(withText(JButton.class, "Connect")::doClick));
    assertEquals("[Please select a COM for DDR Interactive Connection.]", awaitDialog(5000).toString());
    onEdt(() -> all(mainView(), JCheckBox.class).get(0).doClick());
  }

  @Test
  public void aPortThatNeverAnswersEndsNotResponding() {
    connect("ttyDDRsilent", true);
    assertEquals("[This Port Com Is Not Responding]", awaitDialog(30000).toString());
    // After the timeout, the tool must be back in its unconnected state, with Connect shown and
    // the tabs disabled.
    assertTrue(waitFor(5000, () -> withText(JButton.class, "Connect") != null && !tabsEnabled()));
  }
}
