package com.st.microxplorer.plugins;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Finds, reads and works the components of the open windows, on the Swing event thread.
 */
public final class UiTestSupport {

  private UiTestSupport() {
  }

  /** Starts the board stand-in behind /dev/<port>, the README's way, and waits for its link. */
  public static Process startBoard(String port, String... options) throws Exception {
    // stubs/board.sh is resolved against the working directory; its output and errors go to
    // target/board-<port>.log, which boardLog reads.
    java.util.List<String> command = new ArrayList<>();
    command.add("stubs/board.sh");
    command.addAll(java.util.Arrays.asList(options));
    ProcessBuilder builder = new ProcessBuilder(command).redirectErrorStream(true)
        .redirectOutput(new java.io.File("target/board-" + port + ".log"));
    builder.environment().put("DDR_PORT", "/dev/" + port);
    Process board = builder.start();
    // Polls up to 10 s for the device link and returns even if it never appears, so a missing
    // board only shows up later at connect.
    long end = System.currentTimeMillis() + 10000;
    while (!new java.io.File("/dev/" + port).exists() && System.currentTimeMillis() < end) {
      sleep(100);
    }
    // Half a second more after the link appears or the 10 s run out.
    sleep(500);
    return board;
  }

  /** The value of a field of the object, whatever its access. */
  @SuppressWarnings("unchecked")
  public static <T> T field(Object owner, String name) {
    try {
      java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
      // Only fields declared by the object's own class are found, not inherited ones;
      // setAccessible lets private ones be read.
      f.setAccessible(true);
      return (T) f.get(owner);
    } catch (ReflectiveOperationException ex) {
      throw new IllegalStateException(ex);
    }
  }

  /** Clicks a row of the table as a user does: selects it and tells the mouse listeners. */
  public static void clickRow(javax.swing.JTable table, int row) {
    onEdt(() -> {
      table.setRowSelectionInterval(row, row);
      // One click at x 5, two pixels into the row, with no modifiers; listeners get it directly,
      // not through the event queue.
      java.awt.event.MouseEvent click = new java.awt.event.MouseEvent(table,
          java.awt.event.MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5,
          table.getCellRect(row, 0, true).y + 2, 1, false);
      for (java.awt.event.MouseListener listener : table.getMouseListeners()) {
        listener.mouseClicked(click);
      }
    });
  }

  /** The text of the board stand-in's console (the commands it ran). */
  public static String boardLog(String port) throws java.io.IOException {
    // Decoded with the platform default charset.
    return new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("target/board-" + port + ".log")));
  }

  /** Starts a pseudo-terminal at /dev/<port> that takes every byte and never answers. */
  public static Process startSilentPort(String port) throws Exception {
    // Raw pty with echo off, linked at /dev/<port>, discarding everything it gets; unlike
    // startBoard there is no settle delay after the link appears.
    Process silent = new ProcessBuilder("socat", "pty,raw,echo=0,link=/dev/" + port,
        "SYSTEM:cat > /dev/null").start();
    long end = System.currentTimeMillis() + 10000;
    while (!new java.io.File("/dev/" + port).exists() && System.currentTimeMillis() < end) {
      sleep(100);
    }
    return silent;
  }

  /** Starts the DDR tool as Ddr.main does, with no stored preferences. */
  public static void startDdrTool() throws Exception {
    // Clearing the stm_microxplorer node makes every start see default preferences.
    java.util.prefs.Preferences.userRoot().node("stm_microxplorer").clear();
    com.st.microxplorer.plugins.ddr.Ddr.main(new String[0]);
  }

  /** Starts the DDR tool and connects it to the board at /dev/<port>; returns its MainView. */
  public static com.st.microxplorer.plugins.view.MainView connectedTool(String port) throws Exception {
    startDdrTool();
    // controller is read by reflection from the main panel.
    Object controller = field(com.st.microxplorer.plugins.ddr.Ddr.getMainDdr().getMainPanel(), "controller");
    com.st.microxplorer.plugins.view.MainView mainView =
        ((com.st.microxplorer.plugins.controller.Controller) controller).getMainView();
    connect(mainView, port);
    return mainView;
  }

  /** Disconnects when connected, then chooses the port in the COM list and connects. */
  public static void connect(Container mainView, String port) {
    // The search covers every open window, so a Disconnect button in any of them triggers the
    // disconnect.
    javax.swing.JButton disconnect = onEdt(() -> withText(javax.swing.JButton.class, "Disconnect"));
    if (disconnect != null) {
      onEdt(() -> disconnect.doClick());
      waitFor(5000, () -> withText(javax.swing.JButton.class, "Connect") != null);
    }
    // The first combo box in component order under mainView is taken as the COM list.
    javax.swing.JComboBox<?> com = onEdt(() -> all(mainView, javax.swing.JComboBox.class).get(0));
    onEdt(() -> {
      com.showPopup();
      com.setSelectedItem(port);
      com.hidePopup();
      withText(javax.swing.JButton.class, "Connect").doClick();
    });
    // Connected means a Disconnect button exists and is enabled; after 15 s without that it
    // throws.
    if (!waitFor(15000, () -> withText(javax.swing.JButton.class, "Disconnect") != null
        && withText(javax.swing.JButton.class, "Disconnect").isEnabled())) {
      throw new IllegalStateException("not connected to " + port);
    }
    sleep(1000);
  }

  /** Runs on the event thread and returns the result. */
  public static <T> T onEdt(final Callable<T> call) {
    // Already on the event thread: run inline, since invokeAndWait throws when called from there.
    if (SwingUtilities.isEventDispatchThread()) {
      try {
        return call.call();
      } catch (Exception ex) {
        throw new IllegalStateException(ex);
      }
    }
    final AtomicReference<T> result = new AtomicReference<>();
    final AtomicReference<Exception> failure = new AtomicReference<>();
    // Any exception from call is rethrown on the calling thread wrapped in IllegalStateException.
    try {
      SwingUtilities.invokeAndWait(() -> {
        try {
          result.set(call.call());
        } catch (Exception ex) {
          failure.set(ex);
        }
      });
    } catch (Exception ex) {
      throw new IllegalStateException(ex);
    }
    if (failure.get() != null) {
      throw new IllegalStateException(failure.get());
    }
    return result.get();
  }

  public static void onEdt(final Runnable run) {
    onEdt(() -> {
      run.run();
      return null;
    });
  }

  /** Every component of that type below the container. */
  public static <T extends Component> List<T> all(Container root, Class<T> type) {
    List<T> found = new ArrayList<>();
    collect(root, type, found);
    return found;
  }

  private static <T extends Component> void collect(Component c, Class<T> type, List<T> found) {
    // The root itself counts when it matches, and the walk is depth-first in child order, so
    // get(0) is the first in that order.
    if (type.isInstance(c)) {
      found.add(type.cast(c));
    }
    if (c instanceof Container) {
      for (Component child : ((Container) c).getComponents()) {
        collect(child, type, found);
      }
    }
  }

  /** The button or label of every open window whose text is that text, or null. */
  public static <T extends Component> T withText(Class<T> type, String text) {
    // First match in Window.getWindows order, hidden windows and components included.
    for (Window window : Window.getWindows()) {
      for (T c : all(window, type)) {
        if (text.equals(textOf(c))) {
          return c;
        }
      }
    }
    return null;
  }

  public static String textOf(Component c) {
    if (c instanceof AbstractButton) {
      return ((AbstractButton) c).getText();
    }
    if (c instanceof JLabel) {
      return ((JLabel) c).getText();
    }
    if (c instanceof JTextComponent) {
      return ((JTextComponent) c).getText();
    }
    // Other component types have no text here, so withText never matches them.
    return null;
  }

  /** Waits up to the timeout for the condition, read on the event thread. */
  public static boolean waitFor(long timeoutMillis, Callable<Boolean> condition) {
    // Polls every 100 ms; a timeout of 0 or less returns false without checking once.
    long end = System.currentTimeMillis() + timeoutMillis;
    while (System.currentTimeMillis() < end) {
      if (Boolean.TRUE.equals(onEdt(condition))) {
        return true;
      }
      sleep(100);
    }
    return false;
  }

  public static void sleep(long millis) {
    try {
      Thread.sleep(millis);
    } catch (InterruptedException ex) {
      // Restores the interrupt flag so the caller can still see it.
      Thread.currentThread().interrupt();
    }
  }

  /** The messages of the visible option dialogs, which are then closed. */
  public static List<String> closeDialogs() {
    return onEdt(() -> {
      List<String> messages = new ArrayList<>();
      for (Window window : Window.getWindows()) {
        // Every showing dialog is disposed, even one with no JOptionPane, which adds no message.
        if (window instanceof JDialog && window.isShowing()) {
          for (JOptionPane pane : all(window, JOptionPane.class)) {
            messages.add(messageOf(pane.getMessage()));
          }
          window.dispose();
        }
      }
      return messages;
    });
  }

  private static String messageOf(Object message) {
    // A component message becomes the text of its buttons, labels and text fields, one per line.
    if (message instanceof Component) {
      StringBuilder text = new StringBuilder();
      for (Component c : all((Container) message, Component.class)) {
        if (textOf(c) != null) {
          text.append(textOf(c)).append('\n');
        }
      }
      return text.toString();
    }
    return String.valueOf(message);
  }

  /** Waits for a dialog to show up, closes the dialogs and returns their messages. */
  public static List<String> awaitDialog(long timeoutMillis) {
    // The result is ignored: on timeout closeDialogs still runs and may return an empty list.
    waitFor(timeoutMillis, () -> {
      for (Window window : Window.getWindows()) {
        if (window instanceof JDialog && window.isShowing()) {
          return true;
        }
      }
      return false;
    });
    return closeDialogs();
  }
}
