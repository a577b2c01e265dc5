package com.st.microxplorer.plugins.view;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import org.apache.log4j.Logger;

/**
 * Class to manage the table's header color, and labels
 *
 */
public class HeaderRender extends DefaultTableCellRenderer {

	static final Logger LOG = Logger.getLogger(HeaderRender.class.getName());

	/**
	 * Table constructor
	 * The color of cell contents is set to white,
	 * the background color is gray,
	 * the text of cell contents is centered
	 */
	public HeaderRender() {
		setForeground(Color.WHITE);
		setBackground(Color.GRAY);
		setHorizontalAlignment(CENTER);
		setVerticalAlignment(CENTER);
	}

	/**
	 * @param Jtable table
	 * @param Object value
	 * @param boolean isSelected
	 * @param boolean hasFocus
	 * @param int row
	 * @param int column
	 * @return Component this
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column){
		// Header cells keep the white-on-gray colors set in the constructor. Selection and focus
		// are ignored.
		setOpaque( true );
		// The table's cell spacing is reset on every header render call.
		table.setIntercellSpacing(new Dimension(2, 2));
		// value must not be null, because toString is called on it directly.
		setText(value.toString());
		return this;
	}
}
