/*
 * Drives the DDR Tests tab of a connected tool against a started 16-bit board at 533000 kHz. It
 * picks tests in the test table, fills the execution parameters, runs and aborts tests, and checks
 * the verdict in the result table and the commands in the board log. The panel and its tables are
 * private fields read with field, and every Swing access goes through onEdt. Methods run in name
 * order and share one board, so log checks look only at the ending or at a contained run of
 * commands.
 */
package com.st.microxplorer.plugins.view;

import static com.st.microxplorer.plugins.UiTestSupport.all;
import static com.st.microxplorer.plugins.UiTestSupport.boardLog;
import static com.st.microxplorer.plugins.UiTestSupport.clickRow;
import static com.st.microxplorer.plugins.UiTestSupport.field;
import static com.st.microxplorer.plugins.UiTestSupport.onEdt;
import static com.st.microxplorer.plugins.UiTestSupport.waitFor;
import static com.st.microxplorer.plugins.UiTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.st.microxplorer.maingui.MicroXplorer;
import com.st.microxplorer.plugins.UiTestSupport;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The DDR Tests tab against the board stand-in, through the panel as MainView joins it.
 * By name, so that a stress test (Check DQS timings margins) is the first test the session runs.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DdrTestsPanelTest {

  private static final String PORT = "ttyDDRtests";
  private static Process board;
  private static DdrTestsPanel panel;
  private static JTable testTable;

  @BeforeClass
  public static void connect() throws Exception {
    board = UiTestSupport.startBoard(PORT, "--width", "16", "--speed", "533000");
    MainView mainView = UiTestSupport.connectedTool(PORT);
    panel = field(mainView, "testsPanel");
    testTable = field(panel, "testTable");
    // The table fills from the board after connecting, and 19 rows are expected.
    assertTrue(waitFor(5000, () -> testTable.getRowCount() == 19));
  }

  @AfterClass
  public static void disconnect() {
    board.destroy();
  }

  private static int row(String testName) {
    return onEdt(() -> {
      for (int r = 0; r < testTable.getRowCount(); r++) {
        // Column 2 holds the test name; -1 means no row matches.
        if (testName.equals(testTable.getValueAt(r, 2))) {
          return r;
        }
      }
      return -1;
    });
  }

  private static String resultRow(String item) {
    JTable result = field(panel, "resultTable");
    return onEdt(() -> {
      for (int r = 0; r < result.getRowCount(); r++) {
        // The result table pairs an item name in column 0 with its value in column 1; null is
        // returned when the item is absent.
        if (item.equals(result.getValueAt(r, 0))) {
          return String.valueOf(result.getValueAt(r, 1));
        }
      }
      return null;
    });
  }

  private static void start(String testName, String loops) {
    clickRow(testTable, row(testName));
    if (loops != null) {
      onEdt(() -> ((JTextField) field(panel, "loopTF")).setText(loops));
    }
    onEdt(() -> withText(JButton.class, "Run test").doClick());
    // The "Abort test" button appearing shows that the run has started.
    assertTrue(waitFor(3000, () -> withText(JButton.class, "Abort test") != null));
  }

  private static String run(String testName, String loops) {
    start(testName, loops);
    // The run is over once "Run test" is back, and the verdict is then read from the "Result" row.
    assertTrue(waitFor(30000, () -> withText(JButton.class, "Run test") != null));
    return resultRow("Result");
  }

  @Test
  public void editsTheExecutionOfATestThatTakesItAfterItsSizeAndAddress() {
    int memDevice = row("MemDevice");
    // A parameter list ending in [fast] adds an execution row at index 2, after size and address,
    // whose editor is the panel's comboExecution combo. The last line puts the list back for later
    // tests.
    onEdt(() -> testTable.setValueAt("[size] [addr] [fast]", memDevice, 3));
    clickRow(testTable, memDevice);
    JTable execution = field(panel, "executionTable");
    assertEquals("Execution ", onEdt(() -> execution.getValueAt(2, 0)));
    assertEquals(field(panel, "comboExecution"),
        onEdt(() -> ((DefaultCellEditor) execution.getCellEditor(2, 1)).getComponent()));
    onEdt(() -> testTable.setValueAt("[size] [addr]", memDevice, 3));
  }

  @Test
  public void listsTheBoardTestsAndDescribesTheSelectedOne() {
    assertEquals("Basic", onEdt(() -> testTable.getValueAt(row("DataBusWalking0"), 1)));
    assertEquals("[loop] [addr]", onEdt(() -> testTable.getValueAt(row("DataBusWalking0"), 3)));
    assertTrue(row("Overclocking (5%) test") > 0);
    assertTrue(row("Check DQS timings margins") > 0);

    clickRow(testTable, row("DataBusWalking0"));
    JTable execution = field(panel, "executionTable");
    // For DataBusWalking0, the execution table proposes address 0xC0000000 and a loop count of 1.
    assertEquals("0xC0000000", onEdt(() -> execution.getValueAt(0, 1)));
    assertEquals("1", onEdt(() -> execution.getValueAt(1, 1)));
    assertTrue(describes(testsDetailEnum.DATA_BUS_WALKING_0));

    onEdt(() -> {
      testTable.setRowSelectionInterval(row("DataBusWalking1"), row("DataBusWalking1"));
      for (KeyListener listener : testTable.getKeyListeners()) {
        // Key listeners are called directly, so a keyboard move of the selection updates the
        // description without real key input.
        listener.keyReleased(new KeyEvent(testTable, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_DOWN,
            KeyEvent.CHAR_UNDEFINED));
      }
    });
    assertTrue(describes(testsDetailEnum.DATA_BUS_WALKING_1));
    assertFalse(describes(testsDetailEnum.DATA_BUS_WALKING_0));
  }

  private static boolean describes(testsDetailEnum test) {
    return onEdt(() -> {
      for (JTable table : all(panel, JTable.class)) {
        for (int r = 0; r < table.getRowCount(); r++) {
          // The description is matched against the last column of any table in the panel.
          if (String.valueOf(table.getValueAt(r, table.getColumnCount() - 1)).equals(test.getPurpose())) {
            return true;
          }
        }
      }
      return false;
    });
  }

  @Test
  public void runsTwoTestsOneAfterTheOtherWithTheirVerdicts() {
    assertEquals("Pass", run("DataBusWalking0", "3"));
    assertEquals("DataBusWalking0 3 loop(s)", resultRow("Result details"));
    assertEquals("Pass", run("MemDevice", null));
    // No loop count was typed for MemDevice, so it ran with its proposed parameters.
    assertTrue(onEdt(() -> MicroXplorer.getIMainFrame().getMainPanel().getDdrLogText()).contains(
        "DDR test #5 (MemDevice) triggered with parameters: 4 0xC0000000\nDDR test result: Pass"));
  }

  @Test
  public void stopsARunningTestOnAbortThenRunsAllWithItsProposedParameters() throws Exception {
    start("All", "50");
    // Waiting for the progress bar to reach 2 makes the abort land while the 50-loop run is under
    // way.
    assertTrue(waitFor(5000, () -> ((JProgressBar) field(panel, "testprogressBar")).getValue() >= 2));
    onEdt(() -> withText(JButton.class, "Abort test").doClick());
    assertTrue(waitFor(10000, () -> withText(JButton.class, "Run test") != null
        && "Error".equals(resultRow("Result"))));
    assertTrue(resultRow("Result details").startsWith("test aborted after"));
    assertEquals("Pass", run("All", null));
    // After the abort, running All with no typed loops must send its proposed command last.
    assertTrue(boardLog(PORT).endsWith("> test 0 1 0xC0000000\n"));
  }

  @Test
  public void overclockingRunsFivePercentFasterThenRestoresTheSpeed() throws Exception {
    assertEquals("Pass", run("Overclocking (5%) test", null));
    // 5% over 533000 kHz is 533000 × 1.05 = 559650 kHz, and after the test the speed returns to
    // 533000.
    assertTrue(waitFor(5000, () -> boardLog(PORT).endsWith("> freq 533000\n> step 3\n")));
    assertTrue(boardLog(PORT).contains("> step 0\n> info speed  559650\n> freq 559650\n> step 1\n"
        + "> step 2\n> step 3\n> test 0\n> step 0\n> info speed  533000\n> freq 533000\n> step 3\n"));
  }

  @Test
  public void dqsMarginsEditEachByteFromItsOwnRegister() throws Exception {
    assertEquals("Pass", run("Check DQS timings margins", null));
    assertTrue(waitFor(5000, () -> boardLog(PORT).endsWith("> edit dx1dqstr 0x01c00000\n")));
    // dx0dqstr 0x01b00000 has dqsdly 3 and dqsndly 3, so step 1 gives 2 and 2 (0x1200000) and step
    // 2 gives 4 and 4 (0x2400000). dx1dqstr 0x01c00000 has dqsdly 4 and dqsndly 3, giving
    // 0x1300000 and then 0x2500000. Each byte ends back at its printed value.
    assertTrue(boardLog(PORT).contains("> print dx0dqstr\n> print dx1dqstr\n"
        + "> edit dx0dqstr 0x1200000\n> edit dx1dqstr 0x1300000\n> test 0\n"
        + "> edit dx0dqstr 0x2400000\n> edit dx1dqstr 0x2500000\n> test 0\n"
        + "> edit dx0dqstr 0x01b00000\n> edit dx1dqstr 0x01c00000\n"));
  }

  @Test
  public void correctsAnAddressOutsideTheDdrAndASizeBelowTheMinimum() {
    clickRow(testTable, row("Random"));
    JTextField address = field(panel, "addressTestTF");
    JTextField size = field(panel, "sizeParamTestTF");
    onEdt(() -> {
      // Leaving each field must correct it: the address 0xB0000000 becomes the proposed
      // 0xC0000000, and the size 2 is raised to 8.
      type(address, "0xB0000000");
      type(size, "2");
    });
    assertEquals("0xC0000000", onEdt(() -> address.getText()));
    assertEquals("8", onEdt(() -> size.getText()));
  }

  /** Focuses the field, types the text and leaves the field. */
  private static void type(JTextField textField, String typed) {
    // Focus listeners are called directly, so the field's focus handling runs without the field
    // ever holding real focus.
    for (FocusListener listener : textField.getFocusListeners()) {
      listener.focusGained(new FocusEvent(textField, FocusEvent.FOCUS_GAINED));
    }
    textField.setText(typed);
    for (FocusListener listener : textField.getFocusListeners()) {
      listener.focusLost(new FocusEvent(textField, FocusEvent.FOCUS_LOST));
    }
  }
}
