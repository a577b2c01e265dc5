/*
 * Stand-in for the host program's class (not the real host): one parameter of an IP as the
 * parameter views and the report show it.
 */
package com.st.microxplorer.plugins.ipmanager.generictreatment.model;

public class Parameter {

  private final String name;
  private final String tab;
  private final String group;
  private final String currentValue;
  private String defaultValue;
  private final boolean readOnly;

  Parameter(String name, String tab, String group, String currentValue, String defaultValue,
      boolean readOnly) {
    this.name = name;
    this.tab = tab;
    this.group = group;
    this.currentValue = currentValue;
    this.defaultValue = defaultValue;
    this.readOnly = readOnly;
  }

  public String getName() {
    return name;
  }

  public String getTab() {
    return tab;
  }

  public String getGroup() {
    return group;
  }

  public String getCurrentValue() {
    return currentValue;
  }

  public String getDefaultValue() {
    return defaultValue;
  }

  public void setDefaultValue(String defaultValue) {
    this.defaultValue = defaultValue;
  }

  /** A register: computed, not edited. */
  public boolean isReadOnly() {
    return readOnly;
  }
}
