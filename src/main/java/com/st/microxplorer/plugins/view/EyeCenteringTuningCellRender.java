package com.st.microxplorer.plugins.view;

import com.st.microxplorer.customgui.STGraphicChart;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import org.apache.log4j.Logger;

/**
 * Renders the Eye Centering column where the DQS value stands, white on gray like its header.
 */
public class EyeCenteringTuningCellRender extends DefaultTableCellRenderer {

	static final Logger LOG = Logger.getLogger(EyeCenteringTuningCellRender.class.getName());

	public EyeCenteringTuningCellRender()
	{
		super();
		setHorizontalAlignment(CENTER);
		setVerticalAlignment(CENTER);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		LOG.trace("[DDR PANEL] - DQS column: " + column + " row: " + row);
		setForeground(STGraphicChart.White.getColor());
		c.setBackground(STGraphicChart.LightGray.getColor());
		return c;
	}

}
