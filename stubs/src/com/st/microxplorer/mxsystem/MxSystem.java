/*
 * Stand-in for the host program's class (not the real host): holds the current MCU and sends the
 * system's property change events to its listeners.
 */
package com.st.microxplorer.mxsystem;

import com.st.microxplorer.mcu.MCU;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MxSystem {

  private static final MxSystem SYSTEM = new MxSystem();
  private static MCU mcu = new MCU("/stub-mcu.txt");
  private final List<PropertyChangeListener> listeners = new CopyOnWriteArrayList<>();

  public static MxSystem getMxSystem() {
    return SYSTEM;
  }

  public static MCU getMxMcu() {
    return mcu;
  }

  /** Loads the MCU again from its data, as when the host opens a new project. */
  public static void resetMcu() {
    mcu = new MCU("/stub-mcu.txt");
  }

  public void addPropertyChangeListener(PropertyChangeListener listener) {
    listeners.add(listener);
  }

  public void removePropertyChangeListener(PropertyChangeListener listener) {
    listeners.remove(listener);
  }

  public static void MxFirePropertyChange(String name, Object oldValue, Object newValue) {
    PropertyChangeEvent event = new PropertyChangeEvent(SYSTEM, name, oldValue, newValue);
    for (PropertyChangeListener listener : SYSTEM.listeners) {
      listener.propertyChange(event);
    }
  }
}
