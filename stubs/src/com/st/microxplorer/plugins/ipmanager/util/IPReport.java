/*
 * Stand-in for the host program's class (not the real host): writes an IP's modes and, group by
 * group, its parameters with their default values into a report chapter.
 */
package com.st.microxplorer.plugins.ipmanager.util;

import com.lowagie.text.Chapter;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Section;
import com.lowagie.text.pdf.PdfPTable;
import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.Mode;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParamManager;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.Parameter;

import java.util.ArrayList;
import java.util.List;

public class IPReport {

  private final Chapter chapter;
  private final IP ip;
  private final ParamManager paramManager;
  private List<String> tabs = new ArrayList<>();
  private List<String> groups = new ArrayList<>();
  private boolean writeModes;

  public IPReport(Chapter chapter, IP ip, ParamManager paramManager) {
    this.chapter = chapter;
    this.ip = ip;
    this.paramManager = paramManager;
  }

  public void setListOfTabs(List<String> tabs) {
    this.tabs = tabs;
  }

  public void setListOfGroup(List<String> groups) {
    this.groups = groups;
  }

  public void setWrite2LModes(boolean writeModes) {
    this.writeModes = writeModes;
  }

  public void getIPReport() {
    if (writeModes) {
      Section modes = chapter.addSection(new Paragraph(ip.getInstanceName() + " modes"));
      for (Mode mode : ip.getModesSet()) {
        modes.add(new Paragraph(mode.getParentMode().getInternalName() + ": " + mode.getName()));
      }
    }
    for (String tab : tabs) {
      List<Parameter> parameters = paramManager.getIpParameters(tab, false);
      for (String group : groups) {
        PdfPTable table = new PdfPTable(2);
        for (Parameter param : parameters) {
          if (group.equals(param.getGroup())) {
            table.addCell(param.getName());
            table.addCell(String.valueOf(param.getDefaultValue()));
          }
        }
        if (table.size() > 0) {
          Section section = chapter.addSection(new Paragraph(tab + " - " + group));
          section.add(table);
        }
      }
    }
  }
}
