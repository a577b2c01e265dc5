/*
 * Stand-in for the host program's class (not the real host): a parameter definition of an IP,
 * with its additional items (REGISTER, bit offsets, Width).
 */
package com.st.microxplorer.mcu;

import java.util.ArrayList;
import java.util.List;

public class RefParameter {

  /** One additional item: a name and a value. */
  public static class ItemValue {
    private final String name;
    private final String value;

    ItemValue(String name, String value) {
      this.name = name;
      this.value = value;
    }

    public String getName() {
      return name;
    }

    public String getValue() {
      return value;
    }
  }

  private final String name;
  final String refMode;
  final String tab;
  final String group;
  final String defaultValue;
  private final List<ItemValue> items = new ArrayList<>();

  RefParameter(String name, String refMode, String tab, String group, String defaultValue) {
    this.name = name;
    this.refMode = refMode;
    this.tab = tab;
    this.group = group;
    this.defaultValue = defaultValue;
  }

  void addItem(String itemName, String itemValue) {
    items.add(new ItemValue(itemName, itemValue));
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

  public String getDefaultValue() {
    return defaultValue;
  }

  public List<ItemValue> getAdditionalItem() {
    return items;
  }

  /** True for a register, whose value the host computes and the user does not edit. */
  public boolean isRegister() {
    for (ItemValue item : items) {
      if ("REGISTER".equals(item.getName())) {
        return true;
      }
    }
    return false;
  }

  @Override
  public String toString() {
    return name;
  }
}
