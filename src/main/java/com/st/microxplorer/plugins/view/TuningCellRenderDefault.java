/*
 * Table cell renderer for a grid whose first row and first column act as headers and whose other
 * cells encode a colour in their text. Header cells get black text on the header background,
 * except the cell at row 0, column 4, which is white on light gray. Body cells get black text and
 * a background chosen from the cell's text. Text is centred both ways.
 */
package com.st.microxplorer.plugins.view;

import com.st.microxplorer.customgui.STGraphicChart;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import org.apache.log4j.Logger;

public class TuningCellRenderDefault extends DefaultTableCellRenderer {
	
	
	
	static final Logger LOG = Logger.getLogger(TuningCellRenderDefault.class.getName());
	
	public TuningCellRenderDefault()
	{
		super();
		setHorizontalAlignment(CENTER);
		setVerticalAlignment(CENTER);
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		LOG.trace("[DDR PANEL] - Number of rows: "+table.getRowCount()+" row: "+row
				+" column: "+column);
		Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		
		// Row 0 or column 0 marks a header cell: cells (0,3) and (5,0) take the header branch, and
		// (2,3) takes the body branch.
		if(!(row==0 || column==0))
		{
			// The cell text (empty, one or two blanks) encodes the background colour
			setForeground(STGraphicChart.Black.getColor());
			if("".equals(table.getValueAt(row,column)))
			{
				LOG.trace("[DDR PANEL] - Row: "+row+" column: "+column+" color: GREEN");
				c.setBackground(STGraphicChart.LightGreen.getColor());
			}
			else if(" ".equals(table.getValueAt(row,column)))
			{
				c.setBackground(STGraphicChart.Fuchsia.getColor());
				LOG.trace("[DDR PANEL] - Row: "+row+" column: "+column+" color: FUCHSIA");
			}
			else if("  ".equals(table.getValueAt(row,column)))
			{
				c.setBackground(STGraphicChart.LightGray.getColor());
				LOG.trace("[DDR PANEL] - Row: "+row+" column: "+column+" color: GRAY");
			}
		}
		else
		{			
			// Column 4 can only reach here in row 0, since the rest of the header branch is column
			// 0.
			if(column == 4)
			{
				setForeground(STGraphicChart.White.getColor());
				c.setBackground(STGraphicChart.LightGray.getColor());
			}
			else
			{
				setForeground(STGraphicChart.Black.getColor());
				c.setBackground(new Color(214, 223, 247));
				LOG.trace("[DDR PANEL] - Row: "+row+" column: "+column+" color: BLUE ST");
			}
		}
		return c;
	}

}
