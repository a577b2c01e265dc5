/*
 * Shows the DDR IP parameters in tabs, one titled table per parameter group, and rebuilds them
 * from the ParamManager each time the panel is added to a shown hierarchy. rebuild refreshes the
 * parameters, puts the DDR_Frequency range error from DdrConfigManager above the tabs, and then
 * rebuilds every tab. Edits in a Value cell go straight back through
 * ParamManager.setParameterValue, so the tables hold no values of their own between rebuilds.
 */
package com.st.microxplorer.plugins.ip.ipddr.gui;

import com.st.microxplorer.customgui.STFonts;
import com.st.microxplorer.customgui.STGraphicChart;
import com.st.microxplorer.plugins.ip.ipddr.model.DdrConfigManager;
import com.st.microxplorer.plugins.ip.ipddr.model.DdrRegisterManager;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParamManager;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.Parameter;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.apache.log4j.Logger;

/**
 * The DDR IP parameters: one tab per parameter tab, one table per group. Registers are computed,
 * so only the other parameters can be edited.
 */
public class DdrParametersView extends JPanel {

	static final Logger log = Logger.getLogger(DdrParametersView.class.getName());

	/**
	 * The names are both the tab titles and the keys passed to getIpParameters; their order is the
	 * tab order.
	 */
	private static final String[] TABS = {"Parameter Settings", "DDR tuning"};

	private final ParamManager mclParamManager;
	private final DdrConfigManager mclDdrConfigManager;
	private final JLabel errorLabel = new JLabel();
	private final JTabbedPane tabbedPane = new JTabbedPane();

	public DdrParametersView(ParamManager paramManager, DdrConfigManager configManager, DdrRegisterManager registerManager) {
		super(new BorderLayout());
		mclParamManager = paramManager;
		mclDdrConfigManager = configManager;
		errorLabel.setForeground(STGraphicChart.Fuchsia.getColor());
		errorLabel.setFont(STFonts.getFONT_MEDIUM_BOLD());
		add(errorLabel, BorderLayout.NORTH);
		add(tabbedPane, BorderLayout.CENTER);
	}

	/**
	 * The host shows the view again on each opening: it then shows the IP's current values.
	 */
	@Override
	public void addNotify() {
		// Each re-show runs rebuild, so the view always starts from the IP's current values.
		super.addNotify();
		rebuild();
	}

	/**
	 * Reloads every parameter value and the configuration error.
	 */
	public void rebuild() {
		// The parameters are refreshed before the error check and the tables, so both use the same
		// current values.
		mclParamManager.updateIpParameters();
		errorLabel.setText(mclDdrConfigManager.isErrorDetected()
				? "DDR_Frequency is out of the valid range of the DDR type" : "");
		// The index is read before removeAll, which resets it; it is restored only when a tab was
		// selected, since it is -1 on the first build.
		int selectedTab = tabbedPane.getSelectedIndex();
		tabbedPane.removeAll();
		for (String tab : TABS) {
			JPanel groupsPanel = new JPanel();
			groupsPanel.setLayout(new BoxLayout(groupsPanel, BoxLayout.PAGE_AXIS));
			// The LinkedHashMap keeps groups in the order of their first parameter, e.g. groups A,
			// B, A give table A with two rows, then table B.
			Map<String, List<Parameter>> groups = new LinkedHashMap<>();
			for (Parameter parameter : mclParamManager.getIpParameters(tab, false)) {
				if (!groups.containsKey(parameter.getGroup())) {
					groups.put(parameter.getGroup(), new ArrayList<Parameter>());
				}
				groups.get(parameter.getGroup()).add(parameter);
			}
			for (Map.Entry<String, List<Parameter>> group : groups.entrySet()) {
				groupsPanel.add(groupTable(group.getKey(), group.getValue()));
			}
			tabbedPane.addTab(tab, new JScrollPane(groupsPanel));
		}
		if (selectedTab >= 0) {
			tabbedPane.setSelectedIndex(selectedTab);
		}
		// The children were replaced after the panel was shown, so layout and painting must be
		// redone.
		revalidate();
		repaint();
	}

	/**
	 * A row's index in the model is its index in parameters, because rows are added in list order
	 * and never sorted or removed; isCellEditable and setValueAt rely on this.
	 */
	private JPanel groupTable(String group, final List<Parameter> parameters) {
		DefaultTableModel model = new DefaultTableModel(new Object[] {"Name", "Value"}, 0) {
			@Override
			public boolean isCellEditable(int row, int column) {
				// Only the Value column is editable, and only for parameters that are not
				// read-only.
				return column == 1 && !parameters.get(row).isReadOnly();
			}

			@Override
			public void setValueAt(Object value, int row, int column) {
				// The cell keeps the typed text; values derived from it appear only after the next
				// rebuild.
				super.setValueAt(value, row, column);
				log.debug("[DDR IP] " + parameters.get(row).getName() + " set to " + value);
				mclParamManager.setParameterValue(parameters.get(row).getName(), String.valueOf(value).trim());
			}
		};
		for (Parameter parameter : parameters) {
			model.addRow(new Object[] {parameter.getName(), parameter.getCurrentValue()});
		}
		JTable table = new JTable(model);
		table.setFont(STFonts.getFONT_MEDIUM_REGULAR());
		table.getTableHeader().setFont(STFonts.getFONT_MEDIUM_BOLD());
		JPanel groupPanel = new JPanel(new BorderLayout());
		groupPanel.setBorder(BorderFactory.createTitledBorder(group));
		// The table is not in its own JScrollPane, so its header is added by hand or it would not
		// show.
		groupPanel.add(table.getTableHeader(), BorderLayout.NORTH);
		groupPanel.add(table, BorderLayout.CENTER);
		return groupPanel;
	}
}
