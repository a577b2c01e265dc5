/*
 * Stand-in for the host program's class (not the real host): the parameters of one IP for its
 * views, their edits and the configuration state.
 */
package com.st.microxplorer.plugins.ipmanager.generictreatment.model;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.RefParameter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParamManager {

  private final IP ip;
  private List<Parameter> parameters = new ArrayList<>();
  private final Map<String, String> savedValues = new HashMap<>();
  private String configurationState = "OK";

  public ParamManager(IP ip) {
    this.ip = ip;
    updateIpParameters();
  }

  /** Reads the parameters in use again from the IP. */
  public void updateIpParameters() {
    List<Parameter> list = new ArrayList<>();
    for (RefParameter ref : ip.getInUseRefParameters()) {
      list.add(new Parameter(ref.getName(), ref.getTab(), ref.getGroup(), ip.getParameterValue(ref),
          ref.getDefaultValue(), ref.isRegister()));
    }
    parameters = list;
  }

  /** The parameters of a tab, in the IP's order. */
  public List<Parameter> getIpParameters(String tab, boolean all) {
    List<Parameter> list = new ArrayList<>();
    for (Parameter param : parameters) {
      if (param.getTab().equals(tab)) {
        list.add(param);
      }
    }
    return list;
  }

  /** An edit made in a parameter view; the IP tells its listeners. */
  public void setParameterValue(String name, String value) {
    ip.setParameterValue(name, value);
    updateIpParameters();
  }

  public void saveParameterToBeThenRestored() {
    savedValues.clear();
    for (RefParameter ref : ip.getInUseRefParameters()) {
      savedValues.put(ref.getName(), ip.getParameterValue(ref));
    }
  }

  /** Puts back the values saved when the view opened, as on Cancel. */
  public void restoreParameters() {
    for (Map.Entry<String, String> saved : savedValues.entrySet()) {
      ip.setParameterValueNoFire(saved.getKey(), saved.getValue());
    }
    updateIpParameters();
  }

  public void setConfigurationState() {
    configurationState = "OK";
  }

  public void setConfigurationState(String state) {
    configurationState = state;
  }

  public String getConfigurationState() {
    return configurationState;
  }
}
