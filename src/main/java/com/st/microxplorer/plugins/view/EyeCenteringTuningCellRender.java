package com.st.microxplorer.plugins.view;

import com.st.microxplorer.customgui.STGraphicChart;

import java.awt.Component;

import javax.swing.JTable;

/**
 * Renders the Eye Centering column where the DQS value stands, white on gray like its header.
 */
public class EyeCenteringTuningCellRender extends EyeCenteringTuningCellRenderDefault {

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// Set after the parent call, which would otherwise apply the table's own or selection
		// foreground.
		setForeground(STGraphicChart.White.getColor());
		// This background also covers selected cells, so the selection is not shown in this
		// column.
		c.setBackground(STGraphicChart.LightGray.getColor());
		return c;
	}

}
