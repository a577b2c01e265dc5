/*
 * Renders table cells centred, in black on a fixed light blue, whether or not they are selected or
 * focused; subclasses call it and then set their own colours.
 */
package com.st.microxplorer.plugins.view;

import com.st.microxplorer.customgui.STGraphicChart;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import org.apache.log4j.Logger;

/**
 * Renders the Eye Centering cells: the period marks and the delay values, on the header colour.
 */
public class EyeCenteringTuningCellRenderDefault extends DefaultTableCellRenderer {

	static final Logger LOG = Logger.getLogger(EyeCenteringTuningCellRenderDefault.class.getName());

	public EyeCenteringTuningCellRenderDefault()
	{
		super();
		setHorizontalAlignment(CENTER);
		setVerticalAlignment(CENTER);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// The colours are set after super, which applies the selection colours, so selected cells
		// look like the others.
		setForeground(STGraphicChart.Black.getColor());
		c.setBackground(new Color(214, 223, 247));
		return c;
	}

}
