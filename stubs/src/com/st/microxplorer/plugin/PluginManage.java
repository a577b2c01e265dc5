/*
 * Stand-in for the host program's class (not the real host): shows debug plug-in views in the
 * open host window; in IDE mode it hands the IDE's programmer folder to the DDR tool.
 */
package com.st.microxplorer.plugin;

import com.st.microxplorer.maingui.MainPanel;
import com.st.microxplorer.maingui.MicroXplorer;
import com.st.microxplorer.plugins.ddr.Ddr;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

public class PluginManage {

  private static final List<PluginView> VIEWS = new ArrayList<>();

  /** Shows the view as a tab of the host window, when it says it is visible. */
  public static void addDebugPluginView(final PluginView view) {
    Runnable show = new Runnable() {
      @Override
      public void run() {
        view.parentPanel = MicroXplorer.getIMainFrame().getMainPanel();
        VIEWS.add(view);
        if (view.isVisible()) {
          MicroXplorer.getIMainFrame().getMainPanel().addView(view.getName(), view.getUI());
          view.activatePlugin();
        }
        // The IDE hands its programmer folder to the DDR tool (-Dide.programmer.path=<folder>)
        if (MainPanel.isIdeMode() && view instanceof Ddr && System.getProperty("ide.programmer.path") != null) {
          Ddr.getMainDdr().getMainPanel().setCubeProgrammerPath(System.getProperty("ide.programmer.path"));
        }
      }
    };
    if (SwingUtilities.isEventDispatchThread()) {
      show.run();
    } else {
      try {
        SwingUtilities.invokeAndWait(show);
      } catch (Exception ex) {
        throw new IllegalStateException(ex);
      }
    }
  }

  /** The view plug-in of that name, or null when the host does not have it. */
  public static PluginView getPlugin(String name) {
    for (PluginView view : VIEWS) {
      if (name.equals(view.getName())) {
        return view;
      }
    }
    return null;
  }
}
