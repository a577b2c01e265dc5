/*
 * Stand-in for the host program's class (not the real host): the IP plug-ins registered for
 * debug, created by the host for each IP whose name matches.
 */
package com.st.microxplorer.plugins.ipmanager.pluginmanagement;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.MCU;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IpPluginManagement {

  private static final Map<Class, String> REGISTERED = new LinkedHashMap<>();

  public static void registerViewForDebug(Class pluginClass, String ipRegex) {
    REGISTERED.put(pluginClass, ipRegex);
  }

  /** Creates the registered plug-ins for the IPs of the MCU, each enabled. */
  public static List<IPUIPlugin> createPlugins(MCU mcu) {
    List<IPUIPlugin> plugins = new ArrayList<>();
    for (Map.Entry<Class, String> entry : REGISTERED.entrySet()) {
      for (IP ip : mcu.getIPs()) {
        if (ip.getInstanceName().matches(entry.getValue())) {
          try {
            IPUIPlugin plugin = (IPUIPlugin) entry.getKey().newInstance();
            plugin.setIP(ip);
            plugin.onEnable();
            plugins.add(plugin);
          } catch (InstantiationException | IllegalAccessException ex) {
            throw new IllegalStateException(ex);
          }
        }
      }
    }
    return plugins;
  }
}
