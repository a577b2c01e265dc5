/*
 * Renders table cells as opaque, centered text on a fixed light background, returning this one
 * label for every cell it draws.
 */
package com.st.microxplorer.plugins.view;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import org.apache.log4j.Logger;

public class HeaderRenderDefault extends DefaultTableCellRenderer {

  static final Logger LOG = Logger.getLogger(HeaderRenderDefault.class.getName());

  public HeaderRenderDefault() {
    this.setBackground(new Color(214, 223, 247));
    this.setHorizontalAlignment(CENTER);
    this.setVerticalAlignment(CENTER);
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
    int row, int column) {
    // Opacity lets the constructor's background colour be painted.
    this.setOpaque(true);
    // Sets a 2-pixel gap on the whole table at every render.
    table.setIntercellSpacing(new Dimension(2, 2));
    setText(value.toString());
    return this;
  }
}
