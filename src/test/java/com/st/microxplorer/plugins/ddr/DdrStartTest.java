/*
 * Starts the DDR tool in the host window and checks its state before any board is connected. It
 * expects the "DDR Test Suite" tab to be present, Connect to be disabled, no COM port chosen and
 * all three Target tabs disabled, with each component lookup running on the event thread through
 * onEdt.
 */
package com.st.microxplorer.plugins.ddr;

import static com.st.microxplorer.plugins.UiTestSupport.all;
import static com.st.microxplorer.plugins.UiTestSupport.onEdt;
import static com.st.microxplorer.plugins.UiTestSupport.waitFor;
import static com.st.microxplorer.plugins.UiTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.st.microxplorer.maingui.MicroXplorer;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;

import org.junit.Test;

public class DdrStartTest {

  @Test
  public void mainShowsTheToolInTheHostWindow() throws Exception {
    com.st.microxplorer.plugins.UiTestSupport.startDdrTool();

    JTabbedPane views = onEdt(() -> {
      for (JTabbedPane pane : all(MicroXplorer.getIMainFrame().getMainPanel(), JTabbedPane.class)) {
        // The tool's pane is found by its first tab title among all tabbed panes of the host's
        // main panel; the lookup returns null when none matches.
        if (pane.getTabCount() > 0 && "DDR Test Suite".equals(pane.getTitleAt(0))) {
          return pane;
        }
      }
      return null;
    });
    assertNotNull("the DDR Test Suite tab", views);
    JButton connect = onEdt(() -> withText(JButton.class, "Connect"));
    // Connect stays disabled while the COM combo still shows its "Select COM" prompt.
    assertFalse(onEdt(connect::isEnabled));
    assertNotNull(onEdt(() -> withText(JButton.class, "Select file")));
    assertNotNull(onEdt(() -> withText(JLabel.class, "Connect to target board to enable DDR services")));
    JComboBox<?> com = onEdt(() -> all(Ddr.getMainDdr(), JComboBox.class).get(0));
    assertEquals("Select COM", onEdt(() -> com.getSelectedItem()));
    JTabbedPane tabs = onEdt(() -> {
      for (JTabbedPane pane : all(Ddr.getMainDdr(), JTabbedPane.class)) {
        // The Target pane is recognised by having exactly three tabs and "Target" in the first
        // title, the same test the connection tests use.
        if (pane.getTabCount() == 3 && pane.getTitleAt(0).contains("Target")) {
          return pane;
        }
      }
      return null;
    });
    assertNotNull(tabs);
    for (int i = 0; i < 3; i++) {
      final int tab = i;
      assertFalse(onEdt(() -> tabs.isEnabledAt(tab)));
    }
    // The environment line reaches the output text later, so it is polled for up to five seconds.
    assertTrue(waitFor(5000, () -> MicroXplorer.getIMainFrame().getMainPanel().getOutputText()
        .contains("Environment: STM32CubeMX")));
  }
}
