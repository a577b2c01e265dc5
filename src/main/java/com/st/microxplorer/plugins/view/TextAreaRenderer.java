package com.st.microxplorer.plugins.view;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableCellRenderer;

import org.apache.log4j.Logger;

/**
 * Renders a cell as wrapped text; the row grows to the height the text needs.
 */
public class TextAreaRenderer extends JTextArea implements TableCellRenderer {

	static final Logger LOG = Logger.getLogger(TextAreaRenderer.class.getName());

	public TextAreaRenderer()
	{
		super();
		setLineWrap(true);
		setWrapStyleWord(true);
		// Opaque, so the per-cell background set below is painted rather than the table's behind
		// it.
		setOpaque(true);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		// Font, colors and text are reset on every call because this same component is returned
		// for every cell it paints.
		setFont(table.getFont());
		setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
		setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
		setText(value == null ? "" : value.toString());
		// The text wraps at the column width; a row is made higher when this cell needs it
		setSize(table.getColumnModel().getColumn(column).getWidth(), Short.MAX_VALUE);
		// With the width fixed and the height at Short.MAX_VALUE, the preferred height is that of
		// the wrapped lines.
		int height = getPreferredSize().height;
		// Rows only grow: a shorter cell never shrinks a row that a taller cell in it already
		// raised.
		if (table.getRowHeight(row) < height)
		{
			table.setRowHeight(row, height);
		}
		return this;
	}

}
