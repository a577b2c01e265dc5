/*
 * Stand-in for the host program's class (not the real host): one IP of the MCU with its mode
 * families, parameter definitions and current values, all in memory.
 */
package com.st.microxplorer.mcu;

import com.st.microxplorer.mxsystem.MxSystem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IP {

  private final String instanceName;
  final Map<String, Mode> families = new LinkedHashMap<>();
  final List<RefParameter> refParameters = new ArrayList<>();
  private final Map<String, String> values = new HashMap<>();
  /** The configuration plug-in installed in the host for this IP, or null. */
  String pluginClassName;

  IP(String instanceName) {
    this.instanceName = instanceName;
  }

  public String getInstanceName() {
    return instanceName;
  }

  public String getPluginClassName() {
    return pluginClassName;
  }

  /** Every selected mode of every family. */
  public Collection<Mode> getModesSet() {
    List<Mode> modes = new ArrayList<>();
    for (Mode family : families.values()) {
      modes.addAll(family.selected);
    }
    return modes;
  }

  /** The family of that name; its getModesSet() lists its selected modes. */
  public Mode getMode(String parentName) {
    return families.get(parentName);
  }

  public Collection<Mode> getModeFamilies() {
    return families.values();
  }

  /** Selects a value of a family, or clears the family with null. */
  public void selectMode(String family, String value) {
    Mode parent = families.get(family);
    parent.selected.clear();
    for (Mode mode : parent.values) {
      if (mode.getName().equals(value)) {
        parent.selected.add(mode);
      }
    }
  }

  /** A new list of the parameters of the DDR type, common ones included. */
  public List<RefParameter> getOnlyRefParameters(Mode ddrType) {
    List<RefParameter> list = new ArrayList<>();
    for (RefParameter param : refParameters) {
      if ("*".equals(param.refMode) || param.refMode.equals(ddrType.getName())) {
        list.add(param);
      }
    }
    return list;
  }

  /** A new list of the parameters of a ref mode such as 32bits. */
  public List<RefParameter> getRefParameters(String refMode) {
    List<RefParameter> list = new ArrayList<>();
    for (RefParameter param : refParameters) {
      if (param.refMode.equals(refMode)) {
        list.add(param);
      }
    }
    return list;
  }

  /** The ref modes in use: the selected modes' names, so 32bits with a 32-bit width. */
  public Collection<String> getInUseRefModes() {
    List<String> inUse = new ArrayList<>();
    inUse.add("*");
    for (Mode mode : getModesSet()) {
      inUse.add(mode.getName());
    }
    return inUse;
  }

  /** The parameters in use for the current modes. */
  public List<RefParameter> getInUseRefParameters() {
    List<RefParameter> list = new ArrayList<>();
    Collection<String> inUse = getInUseRefModes();
    for (RefParameter param : refParameters) {
      if (inUse.contains(param.refMode)) {
        list.add(param);
      }
    }
    return list;
  }

  public String getParameterValue(RefParameter param) {
    return values.get(param.getName());
  }

  public String getParameterValue(String name, String ignored) {
    return values.get(name);
  }

  public void setParameterValueNoFire(String name, String value) {
    values.put(name, value);
  }

  /** Sets a value and tells the listeners, as the host does for an edit in a parameter view. */
  public void setParameterValue(String name, String value) {
    values.put(name, value);
    MxSystem.MxFirePropertyChange("EventMcuUpdateIPParameters", instanceName, value);
  }
}
