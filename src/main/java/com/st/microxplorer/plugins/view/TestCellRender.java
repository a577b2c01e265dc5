/*
 * Table cell renderer that colours each cell's text by the value the table holds for that cell.
 * "Pass" is green, "Failed" or "Error" is fuchsia, and anything else is black; text is
 * left-aligned and vertically centred.
 */
package com.st.microxplorer.plugins.view;

import com.st.microxplorer.customgui.STGraphicChart;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import org.apache.log4j.Logger;

public class TestCellRender extends DefaultTableCellRenderer {
	
	
	
	static final Logger LOG = Logger.getLogger(TestCellRender.class.getName());
	
	public TestCellRender()
	{
		super();
		setHorizontalAlignment(LEFT);
		setVerticalAlignment(CENTER);
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		LOG.trace("[DDR PANEL] - Number of rows: "+table.getRowCount()+" row: "+row
				+" column: "+column);
		// The default renderer first sets the text, selection and focus look, so only the
		// foreground colour is changed afterwards.
		Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		LOG.trace("[DDR PANEL]- Content of cell: "+table.getValueAt(row, column));
		
		// The value is read back from the table instead of from the value parameter, and both
		// refer to the same view cell.
		if("Pass".equals(table.getValueAt(row,column)))
		{
			LOG.trace("[DDR PANEL] - Row: "+row+" column: "+column+" color: GREEN");
			c.setForeground(STGraphicChart.LightGreen.getColor());
		}
		else if("Failed".equals(table.getValueAt(row,column)))
		{
			c.setForeground(STGraphicChart.Fuchsia.getColor());
			LOG.trace("[DDR PANEL] - Row: "+row+" column: "+column+" color: FUCHSIA");
		}
		else if("Error".equals(table.getValueAt(row,column)))
		{
			c.setForeground(STGraphicChart.Fuchsia.getColor());
			LOG.trace("[DDR PANEL] - Row: "+row+" column: "+column+" color: FUCHSIA");
		}
		else
		{
			// One component paints every cell, so the colour must be reset here or the last pass
			// or fail colour would carry over.
			c.setForeground(STGraphicChart.Black.getColor());
			LOG.trace("[DDR PANEL] - Row: "+row+" column: "+column+" color: BLACK ST");
		}
		
		return c;
	}

}
