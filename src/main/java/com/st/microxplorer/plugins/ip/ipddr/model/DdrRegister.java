package com.st.microxplorer.plugins.ip.ipddr.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A DDR register: its name, its value and the parameters that make up its fields.
 */
public class DdrRegister {

  /**
   * One field of the register: the parameter giving its value, its width and its bit offset.
   */
  public static class RegisterElement {

    /**
     * Width and offset are kept as text; the offset is later read with Integer.decode.
     */
    private final String paramName;
    /**
     * Null when no Width item was found for this parameter.
     */
    private final String paramWidth;
    private final String paramOffset;

    public RegisterElement(String paramName, String paramWidth, String paramOffset) {
      this.paramName = paramName;
      this.paramWidth = paramWidth;
      this.paramOffset = paramOffset;
    }

    public String getParamName() {
      return paramName;
    }

    public String getParamOffset() {
      return paramOffset;
    }
  }

  private String name;
  private String value;
  private List<RegisterElement> paramList = new ArrayList<>();

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  /**
   * Replaces the field list, so fields added before are dropped.
   */
  public void initParamList() {
    paramList = new ArrayList<>();
  }

  public void addParamItem(String paramName, String paramWidth, String paramOffset) {
    paramList.add(new RegisterElement(paramName, paramWidth, paramOffset));
  }

  /**
   * Returns the live list; changes to it change the register.
   */
  public List<RegisterElement> getParamList() {
    return paramList;
  }
}
