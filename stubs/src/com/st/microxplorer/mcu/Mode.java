/*
 * Stand-in for the host program's class (not the real host): a mode family such as "Width", or
 * one of its values such as "16bits".
 */
package com.st.microxplorer.mcu;

import java.util.ArrayList;
import java.util.List;

public class Mode {

  private final String name;
  private final Mode parentMode;
  /** Values of a family; empty for a value. */
  final List<Mode> values = new ArrayList<>();
  /** The selected values of a family. */
  final List<Mode> selected = new ArrayList<>();

  Mode(String name, Mode parentMode) {
    this.name = name;
    this.parentMode = parentMode;
  }

  public String getName() {
    return name;
  }

  public String getInternalName() {
    return name;
  }

  public Mode getParentMode() {
    return parentMode;
  }

  /** The selected values of this family. */
  public List<Mode> getModesSet() {
    return selected;
  }

  /** The values this family offers. */
  public List<Mode> getValues() {
    return values;
  }

  @Override
  public String toString() {
    return name;
  }
}
