/*
 * Stand-in for the host program's class (not the real host): the current MCU, read from the
 * stand-in's data file stub-mcu.txt.
 */
package com.st.microxplorer.mcu;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class MCU {

  private final Map<String, IP> ips = new LinkedHashMap<>();

  public MCU(String resource) {
    IP ip = null;
    try (BufferedReader reader = new BufferedReader(new InputStreamReader(
        MCU.class.getResourceAsStream(resource), StandardCharsets.UTF_8))) {
      String line;
      while ((line = reader.readLine()) != null) {
        line = line.trim();
        if (line.startsWith("ip ")) {
          ip = new IP(line.substring(3).trim());
          ips.put(ip.getInstanceName(), ip);
        } else if (line.startsWith("plugin ")) {
          ip.pluginClassName = line.substring(7).trim();
        } else if (line.startsWith("mode ")) {
          String[] parts = line.substring(5).split("=", 2);
          Mode family = new Mode(parts[0].trim(), null);
          for (String value : parts[1].split(",")) {
            family.values.add(new Mode(value.trim(), family));
          }
          ip.families.put(family.getName(), family);
        } else if (line.startsWith("select ")) {
          String[] parts = line.substring(7).split("=", 2);
          ip.selectMode(parts[0].trim(), parts[1].trim());
        } else if (line.startsWith("param ")) {
          String[] parts = line.substring(6).split("\\|", -1);
          RefParameter param = new RefParameter(parts[1].trim(), parts[0].trim(), parts[2].trim(),
              parts[3].trim(), parts[4].trim());
          for (String item : parts[5].trim().split(" +")) {
            if (!item.isEmpty()) {
              String[] pair = item.split("=", 2);
              param.addItem(pair[0], pair[1]);
            }
          }
          ip.refParameters.add(param);
          ip.setParameterValueNoFire(param.getName(), param.defaultValue);
        }
      }
    } catch (IOException ex) {
      throw new IllegalStateException("Cannot read the MCU data " + resource, ex);
    }
  }

  public java.util.Collection<IP> getIPs() {
    return ips.values();
  }

  /** The IP of that name, or null. */
  public IP getIP(String name) {
    return ips.get(name);
  }
}
