/*
 * Stand-in for the host program's class (not the real host): creates the IP plug-ins, those
 * registered for debug for each IP whose name matches, else the one installed for the IP.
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

  /** Creates the plug-ins for the IPs of the MCU, each enabled. */
  public static List<IPUIPlugin> createPlugins(MCU mcu) {
    List<IPUIPlugin> plugins = new ArrayList<>();
    for (IP ip : mcu.getIPs()) {
      Class pluginClass = null;
      for (Map.Entry<Class, String> entry : REGISTERED.entrySet()) {
        if (ip.getInstanceName().matches(entry.getValue())) {
          pluginClass = entry.getKey();
        }
      }
      try {
        if (pluginClass == null && ip.getPluginClassName() != null) {
          pluginClass = Class.forName(ip.getPluginClassName());
        }
        if (pluginClass != null) {
          IPUIPlugin plugin = (IPUIPlugin) pluginClass.newInstance();
          plugin.setIP(ip);
          plugin.onEnable();
          plugins.add(plugin);
        }
      } catch (ReflectiveOperationException ex) {
        throw new IllegalStateException(ex);
      }
    }
    return plugins;
  }
}
