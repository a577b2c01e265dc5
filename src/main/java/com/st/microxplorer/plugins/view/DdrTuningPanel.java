package com.st.microxplorer.plugins.view;

import com.st.microxplorer.customgui.IconsList;
import com.st.microxplorer.customgui.STFonts;
import com.st.microxplorer.customgui.STGraphicChart;
import com.st.microxplorer.customgui.STGuiConst;
import com.st.microxplorer.plugins.ip.ipddr.model.DdrTuningParameters;
import com.st.microxplorer.plugins.ip.ipddr.model.DdrUpdateTuningRegisters;
import com.st.microxplorer.plugins.model.DataTreatment;
import com.st.microxplorer.plugins.outputPanel.FeedOutputPanelDdr;
import com.st.microxplorer.util.MXGuiUtils;

import dialogBox.DialogBox;

import fifo.Fifo;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import org.apache.log4j.Logger;
import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.JXTaskPane;
import org.jdesktop.swingx.JXTaskPaneContainer;

/**
 * Panel dedicated to the DDR tuning steps (DQS Gating, Bit Deskew, Eye Centering)
 */
@SuppressWarnings("serial")
public class DdrTuningPanel extends JPanel implements Constants {
	final static Logger LOG = Logger.getLogger(DdrTuningPanel.class.getName());
	private JPanel tuningPanel;

	private DataTreatment myDataTreatment;
	private DdrInteractivePanel myDdrInteractivePanel;
	private Fifo myFifo;
	private String mstrRegister;

	private JButton startTuningTestExecutionBtn;
	private JButton saveTuningConfigurationBtn;

	private JXTaskPane[] taskPaneArray;
	private JXTaskPaneContainer taskPaneContainer;

	private JXTable[] tuning1ByteTableArray;
	private JXTable[] tuning2ByteTableArray;
	private DefaultTableModel[] tuning1ModelTableArray;
	private DefaultTableModel[] tuning2ModelTableArray;

	/** Informative label about DDR tuning tips */
	private JLabel tuningTipsLabel;
	private final JLabel green = new JLabel("");
	private final JLabel red = new JLabel(" ");
	private final JLabel gray = new JLabel("  ");

	private JLabel tuningTest1Label;
	private final JLabel infoLabel = new JLabel();

	private JLabel[] tuning1ByteLabelArray;
	private JLabel[] tuning1ToolTipInfoLabelArray;
	private JLabel[] tuning2ByteLabelArray;
	private JPanel tuning1AllBytePanel;
	private JPanel tuning2AllBytePanel;
	private JPanel[] tuning1ByteInfoPanelArray;
	private JPanel[] subPanelArray;
	private JPanel[] tuning1ByteTablePanelArray;
	private JPanel[] tuning2ByteInfoPanelArray;
	private JPanel[] tuning2ByteTablePanelArray;

	private int numberOfTuningTests;
	private int tuningTestIndex;
	private int indexTuningTest;
	private int tuning0ByteNumber;
	private int tuning1ByteNumber;
	private int tuning1BitNumber;
	private int dQDelay;
	private int tuning1Number;
	private int tuning2ByteNumber;
	private int tuning0R0DGSL;
	private int tuning0R0DGPS;
	private int tuning1Unit;
	private int tuning1Phase;
	private int tuning2Unit;
	private int tuning2Phase;
	private int tuning1TableNumber;
	private int tuning1ColumnNumber;
	private int tuning2TableNumber;
	private int tuning2ColumnNumber;
	private ArrayList tuningTestsArrayList;
	private int[] dQDelayArray;
	private double tuning1DqsColumnValue;
	private double tuning2DqsColumnValue;

	private transient Double[] tuning1ByteColumnHeader;
	private transient Double[] tuning2ByteColumnHeader;

	private String tuningTests = "";
	private String result = "";
	private String[] tuning1ColumnNameStringArray = {"", "", "", "", "", "",
			"", "", ""};
	private String[] tuning2ColumnNameStringArray = {"", "", "", "", "", "",
			"", "", "", "", "", "", "", "", ""};

	/* List of rows for tables */
	private ArrayList<JLabel>[] rowLabelArrayList = new ArrayList[8];

	private Map<Integer,Integer> tuning0TestHashMap = new HashMap<>();
	/* DQS Gating hash maps */
	private transient Map<Integer, Integer>[] tuning0ByteHashMap;
	/* Bit Deskew hash maps */
	private transient Map<Integer, Integer>[] tuning1ByteHashMap;

	private Map<Integer,Integer> tuning2TestHashMap = new HashMap<>();
	/* DQS tuning hash maps */
	private transient Map<Integer, Integer>[] tuning2ByteHashMap;

	private transient Set<Map.Entry<Integer, Integer>> setTuning0ByteHashMap;
	private transient Map.Entry<Integer, Integer> tuning0ByteEntry;
	private transient Set<Map.Entry<Integer, Integer>> setTuning1ByteHashMap;
	private transient Map.Entry<Integer, Integer> tuning1ByteEntry;
	private transient Set<Map.Entry<Integer, Integer>> setTuning2ByteHashMap;
	private transient Map.Entry<Integer, Integer> tuning2ByteEntry;
	private transient Iterator<Map.Entry<Integer, Integer>> tuning0ByteIterator;
	private transient Iterator<Map.Entry<Integer, Integer>> tuning1ByteIterator;
	private transient Iterator<Map.Entry<Integer, Integer>> tuning2ByteIterator;
	/* Object for tuning saving */
	protected transient DdrTuningParameters ddrTuningParameters;
	protected transient DdrUpdateTuningRegisters ddrUpdateTuningRegisters;

	/* Object for feed output panel */
	private transient FeedOutputPanelDdr outputPanel;
	/* Object for cursor management */
	private Cursor mouseCursor;
	/* ArrayList<String> containing DDR tuning informations to post on the output panel */
	private ArrayList<String> outputPaneMsg;
	/* sub panel containing the tuning task panes */
	private JPanel tuningBottomPanel;
	/* jframe main view */
	private MainView mainView;
	/* String used to save column categories */
	private String[] columnNameString;
	/* number of bytes used by the DDR */
	private int byteCount = 0;
	/* timer used to check the execution time */
	private Timer tuningExecutionTimer = new Timer();
	/* Boolean value activated when R0DGSL and R0DGPS is catched */
	private boolean dQSGatingMessage;

	public DdrTuningPanel(JPanel panel, DataTreatment mnDataTreatment,	Fifo mnFifo, MainView mnMainView, DdrInteractivePanel mnDdrInteractivePanel)
	{
		super();
		LOG.debug("[DDR PANEL] - Constructor for DdrTuningPanel");
		tuningPanel = panel;
		myDataTreatment = mnDataTreatment;
		myFifo = mnFifo;
		mainView = mnMainView;
		myDdrInteractivePanel = mnDdrInteractivePanel;
		
		//Apply the STFont to the labels
		green.setFont(STFonts.getFONT_MEDIUM_REGULAR());
		red.setFont(STFonts.getFONT_MEDIUM_REGULAR());
		gray.setFont(STFonts.getFONT_MEDIUM_REGULAR());

		// create new IP DDR for tuning save
		LOG.debug("[DDR PANEL] - New IP DDR for tuning saving.");
		ddrTuningParameters = new DdrTuningParameters();
		ddrUpdateTuningRegisters = new DdrUpdateTuningRegisters(ddrTuningParameters);

		// panel to host the whole view
		JPanel wholeViewPanel = new JPanel();
		wholeViewPanel.setVisible(true);

		// top panel to host the scroll pane
		JPanel tuningTopPanel = new JPanel();
		BoxLayout tuningTopPanelBoxLayout = new BoxLayout(tuningTopPanel,
				BoxLayout.PAGE_AXIS);
		tuningTopPanel.setLayout(tuningTopPanelBoxLayout);

		tuningBottomPanel = new JPanel(new BorderLayout(0, 20));
		// scroll pane added in order to host tuning panel
		JScrollPane mainScrollPane = new JScrollPane(tuningBottomPanel);
		JSplitPane tuningSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
				tuningTopPanel, mainScrollPane);
		// Scroll pane containing informative text and the main buttons
		tuningTipsLabel = new JLabel(
				"DDR Tuning allows to fine tune delays for each data bits and to center the DQS signal in the middle"
				+ " of the eye. After tuning operation, you can choose to incorporate or not the tuned parameters to"
				+ " your DDR configuration.");
		JTextArea tuningTextArea = new JTextArea();
		tuningTextArea.setFont(STFonts.getFONT_MEDIUM_REGULAR());
		tuningTextArea.setLineWrap(true);
		tuningTextArea.setWrapStyleWord(true);
		tuningTextArea.setEditable(false);
		tuningTextArea.setBorder(BorderFactory.createEmptyBorder());

		tuningTextArea.setText(tuningTipsLabel.getText());
		JScrollPane tuningScrollPane = new JScrollPane(tuningTextArea);
		tuningScrollPane.setBorder(BorderFactory.createEmptyBorder());

		JPanel subTuningPanelForScrollPane = new JPanel();
		subTuningPanelForScrollPane.setLayout(new GridLayout());
		subTuningPanelForScrollPane.add(tuningScrollPane);

		JPanel tuningTablePanel = new JPanel();
		BoxLayout tuningTableBoxLayout = new BoxLayout(tuningTablePanel,	BoxLayout.PAGE_AXIS);
		tuningTablePanel.setLayout(tuningTableBoxLayout);
		JPanel subButtonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		startTuningTestExecutionBtn = new JButton();
		startTuningTestExecutionBtn.setEnabled(true);
		startTuningTestExecutionBtn.setText("Start Tuning");
		startTuningTestExecutionBtn.setFont(STFonts.getFONT_MEDIUM_REGULAR());
		saveTuningConfigurationBtn = new JButton("Save Tuning to configuration");
		subButtonPanel.add(startTuningTestExecutionBtn);
		subButtonPanel.add(saveTuningConfigurationBtn);
		// add all labels to top panel for tuning
		tuningTopPanel.add(subTuningPanelForScrollPane);
		tuningTopPanel.add(subButtonPanel);
		// end of layout panel definition
		// add the panel to centralized box
		wholeViewPanel.setLayout(new BorderLayout());
		wholeViewPanel.add(tuningSplitPane);
		JPanel mainTuningPanel = new JPanel(new BorderLayout());
		mainTuningPanel.add(wholeViewPanel);
		panel = mainTuningPanel;
		this.setLayout(new BorderLayout());
		this.add(mainTuningPanel, BorderLayout.CENTER);
		outputPanel = new FeedOutputPanelDdr();

		// Initialize button properties
		// Initialize default properties for start tuning button
		startTuningTestExecutionBtn.setVisible(true);
		startTuningTestExecutionBtn.setEnabled(true);
		// Initialise default properties for  tuning save button
		saveTuningConfigurationBtn.setFont(STFonts.getFONT_MEDIUM_REGULAR());
		saveTuningConfigurationBtn.setVisible(false);
		saveTuningConfigurationBtn.setEnabled(false);
		// default properties for containers and tables
		taskPaneContainer = new JXTaskPaneContainer();
		taskPaneContainer.setFont(STFonts.getFONT_MEDIUM_REGULAR());
		taskPaneContainer.setVisible(false);
		tuningTipsLabel.setFont(STFonts.getFONT_MEDIUM_REGULAR());

		// Listeners to process requests for DDR IP tuning
		// ActionPerformed action for StartTuning button
		startTuningTestExecutionBtn.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				LOG.info("[DDR PANEL] - StartTuningTestExecutionBtn: "	+ startTuningTestExecutionBtn.getText());
				switch (startTuningTestExecutionBtn.getText())
				{
				case "Start Tuning":
					LOG.debug("[DDR PANEL] - START_TUNING case");
					myFifo.resetCommandSequence();
					myFifo.setCaller("");
					dQSGatingMessage = false;
					
					// check port connection
					boolean status = myDdrInteractivePanel.getPortStatus() ;
					if (status)
					{
						// set cursor to wait
						mouseCursor = new Cursor(Cursor.WAIT_CURSOR);
						DdrTuningPanel.this.setCursor(mouseCursor);
						startTuningTestExecutionBtn.setEnabled(false);
						startTuningTimer(); //enable tuning timer
						// Lock tabs of application
						mainView.lockTab();
						myDdrInteractivePanel.connectBtn.setEnabled(false);
						indexTuningTest = TUNING_TEST_0;
						setCommandSequence();
						LOG.info("[DDR PANEL] - CommandSequence list size = " + myFifo.getCommandList().size());
						String firstCommand = myFifo.getCommandList().pollFirst();
						myFifo.setCaller("tuningPanel");
						myDataTreatment.sendComand(firstCommand);
					}
					else
					{
						JOptionPane.showMessageDialog(mainView,"Port com does not responding.", "DDR Test Suite Error", JOptionPane.ERROR_MESSAGE);
						myDdrInteractivePanel.applicationState("Disconnect", "");
					}
					break;
				}
			}
		});

		// Listener for save button
		saveTuningConfigurationBtn.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				LOG.info("[DDR PANEL] - [SAVE TUNING BTN]");
				saveTuningConfiguration();
			}
		});
	}

	/**
	 * Execute the command sequence
	 *
	 * @param mnByteCount byte count
	 */
	public void execution(int mnByteCount)
	{
		LOG.info("[DDR PANEL] - Execution, byteCount: " + mnByteCount);
		byteCount = mnByteCount;
		buildTables();
		taskPaneContainer.setVisible(true);
		saveTuningConfigurationBtn.setEnabled(false);
		taskPaneContainer.removeAll();
		/* in case of tuning retry execution we clear labels and list */
		for (int u = 0; u < mnByteCount; u++)
		{
			LOG.debug("[DDR PANEL] - byte count = "+u);
			// case of row table
			if (tuning1ModelTableArray[u].getRowCount() > 0)
			{
				LOG.debug("[DDR PANEL] - clear all elements of table");
				tuning1ByteTablePanelArray[u].setVisible(false);
				tuning1ModelTableArray[u].getDataVector().removeAllElements();
				tuning1ModelTableArray[u].fireTableDataChanged();
			}
			// case of columns table
			if (tuning2ModelTableArray[u].getRowCount() > 0)
			{
				tuning2ByteTablePanelArray[u].setVisible(false);
				tuning2ModelTableArray[u].getDataVector().removeAllElements();
				tuning2ModelTableArray[u].fireTableDataChanged();
			}
		}
		numberOfTuningTests = tuningTestsArrayList.size();
		LOG.info("[DDR PANEL] - NumberOfTuningTests: " + numberOfTuningTests);
		for(int i = 0;i<=numberOfTuningTests -1;i++)
		{
			LOG.debug("[DDR PANEL] - TuningTestsArrayList["+i+"] = " +tuningTestsArrayList.get(i));
		}
		// Remove the entries that are not displayed as tuning steps
		if(numberOfTuningTests >3)
		{
			if(numberOfTuningTests >4)
			{
				tuningTestsArrayList.remove(4);
			}
			tuningTestsArrayList.remove(3);
			LOG.info("[DDR PANEL] - NumberOfTuningTests: "+numberOfTuningTests);
		}
		taskPaneArray = new JXTaskPane[numberOfTuningTests+1];
		createTaskPane(indexTuningTest);
		runTuningTest();
	}

	public JPanel getTuningPanel()
	{
		return tuningPanel;
	}

	/**
	 * Build tuning tables
	 */
	public void buildTables()
	{
		tuning0ByteHashMap = new Map[byteCount];
		tuning1ByteHashMap = new Map[byteCount];
		tuning2ByteHashMap = new Map[byteCount];
		infoLabel.setVisible(false);
		taskPaneContainer.setVisible(false);

		tuning1AllBytePanel = new JPanel();
		BoxLayout tuning1AllBytePanelBoxLayout = new BoxLayout(tuning1AllBytePanel, BoxLayout.PAGE_AXIS);
		tuning1AllBytePanel.setLayout(tuning1AllBytePanelBoxLayout);
		tuning1AllBytePanel.setBorder(BorderFactory.createEmptyBorder(0, 14, 14, 14));
		tuning1ModelTableArray = new DefaultTableModel[byteCount];
		tuning1ByteTableArray = new JXTable[byteCount];
		tuning1ByteLabelArray = new JLabel[byteCount];
		tuning1ToolTipInfoLabelArray = new JLabel[byteCount];
		tuning1ByteInfoPanelArray = new JPanel[byteCount];
		subPanelArray = new JPanel[byteCount];
		tuning1ByteTablePanelArray = new JPanel[byteCount];
		tuning1ByteColumnHeader = new Double[byteCount];
		outputPaneMsg = new ArrayList<>();
		// create categories for bytes and bits
		tuning1TableNumber = 0;
		while (tuning1TableNumber < byteCount) {
			tuning1ByteTableArray[tuning1TableNumber] = new JXTable();
			tuning1ModelTableArray[tuning1TableNumber] = new DefaultTableModel();
			tuning1ByteTableArray[tuning1TableNumber]
					.setModel(tuning1ModelTableArray[tuning1TableNumber]);
			for (tuning1ColumnNumber = 0; tuning1ColumnNumber < DDR_TUNING_COL_COUNT; tuning1ColumnNumber++) {
				tuning1ModelTableArray[tuning1TableNumber]
						.addColumn(tuning1ColumnNameStringArray[tuning1ColumnNumber]);
			}
			String[] refColHeaderNameString = { "", "", "", "", "DQS", "", "",
					"", "" };

			tuning1ModelTableArray[tuning1TableNumber]
					.setColumnIdentifiers(refColHeaderNameString);
			HeaderRenderDefault headerRendererDefault = new HeaderRenderDefault();
			tuning1ByteTableArray[tuning1TableNumber]
					.getTableHeader().setDefaultRenderer(headerRendererDefault);
			HeaderRender headerRendererDQS = new HeaderRender();
			// save specific render for DQS
			tuning1ByteTableArray[tuning1TableNumber].getColumnModel()
					.getColumn(4).setHeaderRenderer(headerRendererDQS);
			tuning1ByteTableArray[tuning1TableNumber].putClientProperty(
					"useDTCRColorMemoryHack", Boolean.FALSE);
			tuning1ByteTableArray[tuning1TableNumber].setRowSelectionAllowed(false);
			tuning1ByteTableArray[tuning1TableNumber].setFillsViewportHeight(true);
			// can not change column order
			tuning1ByteTableArray[tuning1TableNumber].getTableHeader().setReorderingAllowed(false);
			// we can not do anything with header element
			tuning1ByteTableArray[tuning1TableNumber].getTableHeader().setEnabled(false);
			// we transform in non editable table
			tuning1ByteTableArray[tuning1TableNumber].setEditable(false);
			// dynamic resize for table
			tuning1ByteTableArray[tuning1TableNumber].getTableHeader().setResizingAllowed(true);
			tuning1ToolTipInfoLabelArray[tuning1TableNumber] = new JLabel("",
					IconsList.Info.getIcon(STGuiConst.resizeInt(15.0)),
					SwingConstants.CENTER);
			// set label for byte x
			tuning1ByteLabelArray[tuning1TableNumber] = new JLabel("<html><b>Byte"
					+ tuning1TableNumber + "</b>&nbsp;&nbsp(ps)</html>");
			tuning1ByteLabelArray[tuning1TableNumber]
					.setVerticalTextPosition(SwingConstants.CENTER);
			tuning1ByteLabelArray[tuning1TableNumber]
					.setHorizontalTextPosition(SwingConstants.RIGHT);
			tuning1ToolTipInfoLabelArray[tuning1TableNumber]
					.setToolTipText("<html>This table shows the 8 bits of selected byte. During the Deskew operation, the<br>DQS signal is moved to "
							+ "check first failure. Red cell indicates location of first <br>failure when DQS is move on "
							+ "right direction. Tuning allows to compensate up to 3<br>delay ‘unit’ and thus increase the margin for considered bit’. If all "
							+ "red cells are<br>located on the rightest column, this means your design is perfect, "
							+ "nothing to<br>compensate !"
							+ "”"
							+ "<br></html>");
			tuning1ByteLabelArray[tuning1TableNumber]
					.setHorizontalAlignment(SwingConstants.LEFT);
			tuning1ByteLabelArray[tuning1TableNumber].setFont(STFonts.getFONT_MEDIUM_REGULAR());
			// build panel for single byte table and its properties
			subPanelArray[tuning1TableNumber] = new JPanel();
			subPanelArray[tuning1TableNumber]
					.setLayout(new FlowLayout(FlowLayout.RIGHT));
			JPanel newPanel = new JPanel();
			newPanel.add(tuning1ToolTipInfoLabelArray[tuning1TableNumber]);
			newPanel.add(tuning1ByteLabelArray[tuning1TableNumber]);
			subPanelArray[tuning1TableNumber].add(newPanel);
			// info panel position
			tuning1ByteInfoPanelArray[tuning1TableNumber] = new JPanel();
			tuning1ByteInfoPanelArray[tuning1TableNumber]
					.setLayout(new BorderLayout());
			tuning1ByteInfoPanelArray[tuning1TableNumber]
					.add(subPanelArray[tuning1TableNumber], BorderLayout.WEST);
			tuning1ByteTablePanelArray[tuning1TableNumber] = new JPanel();
			tuning1ByteTablePanelArray[tuning1TableNumber]
					.setLayout(new BorderLayout());
			// panel info on top of tables
			tuning1ByteTablePanelArray[tuning1TableNumber]
					.add(tuning1ByteInfoPanelArray[tuning1TableNumber], BorderLayout.NORTH);
			tuning1ByteTablePanelArray[tuning1TableNumber]
					.add(tuning1ByteTableArray[tuning1TableNumber], BorderLayout.SOUTH);
			tuning1ByteTablePanelArray[tuning1TableNumber].setVisible(false);
			tuning1AllBytePanel.add(tuning1ByteTablePanelArray[tuning1TableNumber]);
			tuning1TableNumber++;
		}

		tuning2AllBytePanel = new JPanel();
		BoxLayout tuning2AllBytePanelBoxLayout = new BoxLayout(	tuning2AllBytePanel, BoxLayout.PAGE_AXIS);
		tuning2AllBytePanel.setLayout(tuning2AllBytePanelBoxLayout);
		tuning2AllBytePanel.setBorder(BorderFactory.createEmptyBorder(0, 14,14, 14));
		tuning2ModelTableArray = new DefaultTableModel[byteCount];
		tuning2ByteTableArray = new JXTable[byteCount];
		tuning2ByteLabelArray = new JLabel[byteCount];
		tuning2ByteInfoPanelArray = new JPanel[byteCount];
		tuning2ByteTablePanelArray = new JPanel[byteCount];
		tuning2ByteColumnHeader = new Double[byteCount];
		// create categories for columns and byte rows
		tuning2TableNumber = 0;
		while (tuning2TableNumber < byteCount) {
			tuning2ModelTableArray[tuning2TableNumber] = new DefaultTableModel();
			for (tuning2ColumnNumber = 0; tuning2ColumnNumber < DDR_TUNING2_COL_COUNT; tuning2ColumnNumber++) {
				tuning2ModelTableArray[tuning2TableNumber]
						.addColumn(tuning2ColumnNameStringArray[tuning2ColumnNumber]);
			}
			tuning2ByteTableArray[tuning2TableNumber] = new JXTable();
			tuning2ByteTableArray[tuning2TableNumber]
					.setModel(tuning2ModelTableArray[tuning2TableNumber]);
			// can not change column order
			tuning2ByteTableArray[tuning2TableNumber].getTableHeader()
					.setReorderingAllowed(false);
			// we can not do anything with header element
			tuning2ByteTableArray[tuning2TableNumber].getTableHeader()
					.setEnabled(false);
			tuning2ByteTableArray[tuning2TableNumber]
					.setCellSelectionEnabled(false);
			// we transform in non editable table
			tuning2ByteTableArray[tuning2TableNumber].setEditable(false);
			// dynamic for table
			tuning2ByteTableArray[tuning2TableNumber].getTableHeader().setResizingAllowed(true);
			HeaderRenderDefault headerRendererDefault = new HeaderRenderDefault();
			tuning2ByteTableArray[tuning2TableNumber]
					.getTableHeader().setDefaultRenderer(headerRendererDefault);
			// set label for byte x
			tuning2ByteLabelArray[tuning2TableNumber] = new JLabel("<html><b>Byte"
					+ tuning2TableNumber + "</b>&nbsp;&nbsp(ps)</html>");
			tuning2ByteLabelArray[tuning2TableNumber]
					.setBorder(BorderFactory.createEmptyBorder(7, 45, 3, 5));
			tuning2ByteLabelArray[tuning2TableNumber]
					.setVerticalTextPosition(SwingConstants.CENTER);
			tuning2ByteLabelArray[tuning2TableNumber]
					.setHorizontalAlignment(SwingConstants.LEFT);
			tuning2ByteLabelArray[tuning2TableNumber].setFont(STFonts.getFONT_MEDIUM_REGULAR());
			// info panel position
			tuning2ByteInfoPanelArray[tuning2TableNumber] = new JPanel();
			tuning2ByteInfoPanelArray[tuning2TableNumber]
					.setLayout(new BorderLayout());
			tuning2ByteInfoPanelArray[tuning2TableNumber]
					.add(tuning2ByteLabelArray[tuning2TableNumber], BorderLayout.WEST);
			tuning2ByteTablePanelArray[tuning2TableNumber] = new JPanel();
			tuning2ByteTablePanelArray[tuning2TableNumber]
					.setLayout(new BorderLayout());
			// panel info on top of tables
			tuning2ByteTablePanelArray[tuning2TableNumber]
					.add(tuning2ByteInfoPanelArray[tuning2TableNumber], BorderLayout.NORTH);
			// table on bottom of the panel
			tuning2ByteTablePanelArray[tuning2TableNumber]
					.add(tuning2ByteTableArray[tuning2TableNumber], BorderLayout.SOUTH);
			tuning2ByteTablePanelArray[tuning2TableNumber].setVisible(false);
			tuning2AllBytePanel
					.add(tuning2ByteTablePanelArray[tuning2TableNumber]);
			tuning2TableNumber++;
		}
	}

	/**
	 * Create and layout the visual component for a DDR tuning test according to its identifier
	 *
	 * @param tuningTestId index of the tuning test
	 */
	public void createTaskPane(int tuningTestId)
	{
		indexTuningTest = tuningTestId;
		LOG.info("[DDR PANEL] - CreateTaskPane for tuning: "+tuningTestId+" byte count = "+byteCount);
		taskPaneArray[tuningTestId] = new JXTaskPane();
		taskPaneArray[tuningTestId].setIcon(IconsList.OnGoing.getIcon(STGuiConst.resizeInt(20.0)));
		taskPaneArray[tuningTestId].setCollapsed(false);
		((JComponent) taskPaneArray[tuningTestId].getContentPane()).setBorder(BorderFactory.createEmptyBorder());
		taskPaneContainer.add(taskPaneArray[tuningTestId]);
		taskPaneContainer.setVisible(true);
		tuningBottomPanel.add(taskPaneContainer);
		taskPaneArray[tuningTestId].setVisible(true);
		if(tuningTestId == TUNING_TEST_0)
		{
			taskPaneArray[tuningTestId].setTitle("DQS Gating");
			JPanel tuningTest1Panel = new JPanel(new BorderLayout());
			tuningTest1Panel.setFont(STFonts.getFONT_MEDIUM_REGULAR());
			tuningTest1Panel.setBackground(taskPaneArray[tuningTestId]
					.getContentPane().getBackground());
			tuningTest1Label = new JLabel(result, SwingConstants.LEFT);
			tuningTest1Label.setHorizontalAlignment(SwingConstants.LEFT);
			tuningTest1Label.setVisible(true);
			tuningTest1Panel.add(tuningTest1Label);
			taskPaneArray[tuningTestId].add(tuningTest1Panel);
			taskPaneArray[tuningTestId]
					.setToolTipText("<html>‘DQS Gating’:  “The purpose of read DQS gating training is to adjust the timing of the internal gating signal<br>for DQS signal, so that pseudo edges (dues to glitches) and post/preamble periods are eliminated.<br>This step is mandatory to carry on the Bit Deskew step.<br></html>");
			// Feed output panel
			outputPanel
					.printDdrInteractiveLogMessage("DDR Tuning step 1 (Read DQS Gating) is running.");
		}
		if(tuningTestId == TUNING_TEST_1)
		{
			taskPaneArray[tuningTestId].setTitle("Bit Deskew");
			taskPaneArray[tuningTestId].setToolTipText("<html>‘Bit Deskew’: “The purpose of bit Deskew (aka ‘per bit deskew’) is to find and correct any skew between<br>bit signals within each data byte, and then align the strobe within the center of that signal.<br>This technique increases margins. <br>This step start with an optimum DQS strobe placement in skewed data. <br>Typically, ‘Bit Deskew’ allows to compensate minor PCB design issues linked to different bit lane lengths”<br></html>");
			// initialisation of each table
			tuning1TableNumber = 0;
			while (tuning1TableNumber < byteCount) {
				tuning1ByteTableArray[tuning1TableNumber]
						.setBackground(taskPaneArray[tuningTestId]
								.getContentPane().getBackground());
				tuning1ByteTableArray[tuning1TableNumber]
						.setGridColor(STGraphicChart.White.getColor());
				tuning1ByteTableArray[tuning1TableNumber]
						.setBorder(BorderFactory
								.createLineBorder(STGraphicChart.White.getColor()));
				tuning1ByteTablePanelArray[tuning1TableNumber]
						.setBackground(taskPaneArray[tuningTestId]
								.getContentPane().getBackground());
				tuning1ByteInfoPanelArray[tuning1TableNumber]
						.setBackground(taskPaneArray[tuningTestId]
								.getContentPane().getBackground());
				tuning1AllBytePanel.setBackground(taskPaneArray[tuningTestId]
						.getContentPane().getBackground());
				subPanelArray[tuning1TableNumber]
						.setBackground(taskPaneArray[tuningTestId]
								.getContentPane().getBackground());
				tuning1TableNumber++;
			}
			taskPaneArray[tuningTestId].add(tuning1AllBytePanel);
			// Feed output panel
			outputPanel
			.printDdrInteractiveLogMessage("DDR Tuning step 2 (Bit Deskew) is running.");
		}
		if(tuningTestId == TUNING_TEST_2)
		{
			taskPaneArray[tuningTestId].setTitle("Eye Centering");
			taskPaneArray[tuningTestId].setToolTipText("<html>‘Eye Centering’: “The purpose of Eye Centering is to find middle point of data valid window so that date is sampled/generated<br>in optimum position for read/write cycles. <br>This is the final step of tuning operation”<br></html>");
			// initialisation of each table
			tuning2TableNumber = 0;
			while (tuning2TableNumber < byteCount) {
				tuning2ByteTableArray[tuning2TableNumber]
						.setBackground(taskPaneArray[tuningTestId]
								.getContentPane().getBackground());
				tuning2ByteTableArray[tuning2TableNumber]
						.setGridColor(STGraphicChart.White.getColor());
				tuning2ByteTableArray[tuning2TableNumber]
						.setBorder(BorderFactory
								.createLineBorder(STGraphicChart.White.getColor()));
				tuning2ByteTablePanelArray[tuning2TableNumber]
						.setBackground(taskPaneArray[tuningTestId]
								.getContentPane().getBackground());
				tuning2ByteInfoPanelArray[tuning2TableNumber]
						.setBackground(taskPaneArray[tuningTestId]
								.getContentPane().getBackground());
				tuning2AllBytePanel.setBackground(taskPaneArray[tuningTestId]
						.getContentPane().getBackground());
				tuning2TableNumber++;
			}
			taskPaneArray[tuningTestId].add(tuning2AllBytePanel);
			// feed output panel with log dedicated to tuning 2
			outputPanel
					.printDdrInteractiveLogMessage("DDR Tuning step 3 (Eye Centering) is running.");
		}
	}

	/**
	 * Get result of tuning tests
	 * 
	 * @return result 
	 */
	public String getResult()
	{
		LOG.info("[DDR PANEL] - Result: " +result);
		return result;
	}
	/**
	 * Update the text label on the tuning panel according to the received result
	 *
	 * @param result a string representing the result of the tuning operation
	 * (pass/fail result)
	 * @return an empty string on pass, the received result otherwise
	 */
	public String updateResult(String result)
	{
		this.result = result;
		LOG.info("[DDR PANEL] - UpdateResult: "+result);
		if (result.contains("Pass"))
		{
			LOG.info("Result contains pass verdict");
			taskPaneArray[indexTuningTest].setIcon(IconsList.ConfigOK
					.getIcon(STGuiConst.resizeInt(20.0)));
			if(indexTuningTest == TUNING_TEST_0)
			{
				LOG.info("[DDR PANEL] - indexTuningTest == TUNING_TEST_0");
				tuningTest1Label
						.setText("  DQS Gating has been done successfully");
				// Feed output panel
				outputPanel
						.printDdrInteractiveLogMessage("DDR Tuning step 1 (DQS Gating): Pass");				
			}
			if(indexTuningTest == TUNING_TEST_1)
			{	
				LOG.info("[DDR PANEL] - indexTuningTest == TUNING_TEST_1");	
				outputPanel
				.printDdrInteractiveLogMessage("Tuning operation successful, below are the tuning result details:");
				Iterator<String> it = outputPaneMsg.iterator();
				while(it.hasNext())
				{
					outputPanel.printDdrInteractiveLogMessage(it.next());					
				}
				// Feed output panel
				outputPanel.printDdrInteractiveLogMessage("DDR Tuning step 2 (Bit Deskew): Pass");
			}
			if(indexTuningTest == TUNING_TEST_2)
			{	LOG.info("[DDR PANEL] - IndexTuningTest == TUNING_TEST_2");
				stopTuningTimer(); // stop tuning timer
				myDdrInteractivePanel.connectBtn.setEnabled(true); // enable connect button
				startTuningTestExecutionBtn.setEnabled(true); // enable start tuning button
				saveTuningConfigurationBtn.setEnabled(true);
				mouseCursor = new Cursor(Cursor.DEFAULT_CURSOR);
				DdrTuningPanel.this.setCursor(mouseCursor);
				startTuningTestExecutionBtn.setText("Start Tuning");		
				handleSavingListener(true);
				outputPanel
						.printDdrInteractiveLogMessage("Tuning operation successful, below are the tuning result details:");
				mainView.unlockTab();
				//post new message to output panel
				Iterator<String> it = outputPaneMsg.iterator();
				// post tuning messages
				while (it.hasNext())
				{
				outputPanel.printDdrInteractiveLogMessage(it.next());
				}

				// Feed output panel
				outputPanel.printDdrInteractiveLogMessage("DDR Tuning step 3 (Eye Centering): Pass");
			}
			LOG.info("[DDR PANEL] - IndexTuningTest: "+indexTuningTest);
			taskPaneArray[indexTuningTest].setCollapsed(true);
			indexTuningTest++;
			if (indexTuningTest <= TUNING_TEST_2)
			{
				// if no error detected create new pane to start next tuning test
				createTaskPane(indexTuningTest);
			}
			result="";
		}
		else
		{
			myFifo.resetCommandSequence();	
			myFifo.setCaller("");	
			myDdrInteractivePanel.connectBtn.setEnabled(true);
			startTuningTestExecutionBtn.setEnabled(true);
			
			stopTuningTimer();// stop tuning timer
			mainView.unlockTab();
			LOG.info("[DDR PANEL] - Tuning result: "+result+" for "+indexTuningTest);

			// use failure icon for the selected bench
			taskPaneArray[indexTuningTest].setIcon(IconsList.PeriphError
					.getIcon(STGuiConst.resizeInt(20.0)));
			// disable save config button
			saveTuningConfigurationBtn.setEnabled(false);
			LOG.warn("[DDR PANEL] - Abort Tuning test execution");
			startTuningTestExecutionBtn.setEnabled(true);
			// set cursor to normal
			mouseCursor = new Cursor(Cursor.DEFAULT_CURSOR);
			DdrTuningPanel.this.setCursor(mouseCursor);
			startTuningTestExecutionBtn.setText("Start Tuning");
			JTextArea textArea = new JTextArea();
			textArea.setEditable(false);
			textArea.setLineWrap(true);
			textArea.setWrapStyleWord(true);
			JScrollPane scrollPane = new JScrollPane(textArea);
			final JLabel myLabel = new JLabel();
			myLabel.setFont(STFonts.getFONT_MEDIUM_REGULAR());
			JFrame parent = new JFrame();
			textArea.setFont(STFonts.getFONT_MEDIUM_REGULAR());
			// Remove border
			textArea.setBorder(BorderFactory.createEmptyBorder());

			final Object[] options = {"OK"};
			myLabel.setText("The Tuning parameters could not be propagated to the current DDR configuration."
					+"A failure has been detected while trying to tune."+result);

			textArea.setText(myLabel.getText());
			final JOptionPane optionPane = new JOptionPane(scrollPane,
					JOptionPane.WARNING_MESSAGE,
					JOptionPane.YES_NO_OPTION,
					null, options, options[0]);

			if(optionPane.getOptionType()==JOptionPane.YES_NO_OPTION){
				LOG.info("[DDR PANEL] - OK choice");
				clearTuningResult();
			}
			else
			{
				LOG.info("[DDR PANEL] - Clear tuning results");
				clearTuningResult();
			}
			optionPane.setPreferredSize(new Dimension(35*getFont().getSize(),12*getFont().getSize()));
			JDialog dialog = optionPane.createDialog(parent, "DDR Test Suite Error");

			dialog.setIconImage(MXGuiUtils.getApplicationIcon());
			dialog.setLocationRelativeTo(DdrTuningPanel.this);
			dialog.setResizable(true);
			dialog.setVisible(true);
			parent.dispose();
		}
		return result;
	}

	/**
	 * write tuning tests list to be run on IP DDR
	 *
	 * @param readTuningTests tuning tests list read from the target
	 */
	public void writeTuningTestsList(String readTuningTests)
	{
		LOG.info("[DDR PANEL] - Tuning Tests List: "+ readTuningTests );
		tuningTestsArrayList = new ArrayList<>();
		for (String currentLine : readTuningTests.split("\n|\r"))
		{
			LOG.debug("[DDR PANEL] - CurrentLine: " + currentLine);
			String[] fields = currentLine.split(":");
			if (currentLine.contains("tuning"))
			{
				LOG.info("[DDR PANEL] - Number of tuning test: " + fields[1]);
			} else if (fields.length >= 2)
			{
				LOG.debug("[DDR PANEL] - Add tuning test: " + fields[0] + " "
						+ fields[1]);
				tuningTestsArrayList.add(fields[0]);
				LOG.debug("[DDR PANEL] - TuningTestsArrayList.size(): "
						+ tuningTestsArrayList.size());
				tuningTestIndex++;
				if( readTuningTests.contains("Bist config"))
				{
					startTuningTestExecutionBtn.setVisible(true);
					infoLabel.setVisible(true);
					saveTuningConfigurationBtn.setVisible(true);
					saveTuningConfigurationBtn.setEnabled(false);
				}

			}
		}
	}

	/**
	 * Run a DDR tuning test
	 */
	public void runTuningTest()
	{
		LOG.debug("[DDR PANEL] - Tuning test name: ");
		LOG.info("[DDR PANEL] - CommandSequence list size = " + myFifo.getCommandList().size());
		if (myFifo.getCommandList().size()> 0)
		{
			String firstCommand = myFifo.getCommandList().pollFirst();
			LOG.info("[DDR PANEL] - Command: " + firstCommand);
			myFifo.setCaller("tuningPanel");
			if(tuningTests.equals("Eye Training")){
				tuningTests="Eye Centering";
			}
			myFifo.setCaller("tuningPanel");
			myDataTreatment.sendComand(firstCommand);
		}
	}

	/**
	 * Tuning test state also updated to the dedicated panel
	 */
	public void writeUpdateTuningTestResult()
	{
		LOG.debug("[DDR PANEL] - WriteUpdateTuningTestResult() method");
		getTuningResult();
		runTuningTest();
	}

	/**
	 * Test pass-fail result
	 *
	 * @return the Pass or fail value
	 */
	public String getTuningResult()
	{
		LOG.debug("[DDR PANEL] - GetTuningResult() method");
		String tuningResult = myDataTreatment.getDdrTuningResult();
		LOG.debug("[DDR PANEL] - GetTuningResult() : " + tuningResult);
		for (String currentLine : tuningResult.split("\n|\r"))
		{
			LOG.info("[DDR PANEL] - CurrentLine = : "+currentLine);
			if (currentLine.contains("Pass []") || currentLine.contains("Fail "))
			{
				result = currentLine;
				LOG.info("[DDR PANEL] - Result : "+ result );
				updateResult(result);
			}
		}
		LOG.debug("[DDR PANEL] - GetTuningResult(): " + result);
		return result;
	}

	/**
	 * Get byte info from intermediate result of tuning tests
	 */
	public void updateIntermediateResult()
	{
		LOG.debug("[DDR PANEL] - UpdateIntermediateResult()");
		// Read byte info from target
		String byteInfo = myDataTreatment.getIntermediateResult();
		LOG.info("[DDR PANEL] - Byte info: " + byteInfo);
		// write byte info on IP DDR
		writeByteInfo(byteInfo);
	}

	/**
	 * write Byte info of tuning tests
	 *
	 * @param byteInfo intermediate result line received from the target
	 */
	public void writeByteInfo(String byteInfo)
	{
		// Positions for error check
		final int R0DGSL_POSITION = 17;
		final int R0DGPS_POSITION = 29;
		final int BYTE_NUMBER_POSITION = 5;
		final int UNIT_POSITION = 19;
		final int PHASE_POSITION = 30;
		final int BIT_POSITION = 12;
		final int DQ_DELAY_POSITION = 26;
		// Check content of ByteInfo
		LOG.info("[DDR PANEL] - Byte info from target: " + byteInfo);
		LOG.info("[DDR PANEL] - Current tuning test execution is for: "
				+ indexTuningTest);
		int byteStatus, unitStatus, phaseStatus, bitStatus, dQDelayStatus,
		byteNumberPhaseUnitStatus = 0, dQSGatingStatus,dQSGatingByteStatus,dQSGatingR0DGSLStatus,dQSGatingR0DGPSStatus,dQSTrimByteStatus = 0, 
		dQSTrimUnitStatus = 0, dQSTrimPhaseStatus = 0;

		if (indexTuningTest == TUNING_TEST_0 && byteInfo.contains("R0DGSL ="))
		{
			// Manage exceptions
			if (byteInfo.length() > BYTE_NUMBER_POSITION)
			{ 
				tuning0ByteNumber = Character.getNumericValue(byteInfo
						.charAt(BYTE_NUMBER_POSITION));
			} else
			{
				LOG.info("[DDR PANEL] - Byte number can not be found");
			}
			if (tuning0ByteNumber == 0 || tuning0ByteNumber == 1
					|| tuning0ByteNumber == 2 || tuning0ByteNumber == 3)
			{
				dQSGatingStatus = dQSGatingByteStatus = 0;
			} 
			else
			{
				dQSGatingStatus = dQSGatingByteStatus = -1;
				LOG.info("[DDR PANEL] - Byte number is not consistent");
			}
			if (byteInfo.length() > R0DGSL_POSITION)
			{
				tuning0R0DGSL = Character.getNumericValue(byteInfo
						.charAt(R0DGSL_POSITION));
			} else
			{
				LOG.info("[DDR PANEL] - R0DGSL information can not be found");
			}
			if (tuning0R0DGSL == 0 || tuning0R0DGSL == 1 || tuning0R0DGSL == 2
					|| tuning0R0DGSL == 3 || tuning0R0DGSL == 4|| tuning0R0DGSL ==5)
			{
				dQSGatingStatus = dQSGatingR0DGSLStatus = 0;
			}
			else
			{
				dQSGatingStatus = dQSGatingR0DGSLStatus = -1;
				LOG.info("[DDR PANEL] - R0DGSL is not consistent");
			}
			if (dQSGatingStatus == 0)
			{
				LOG.info("[DDR PANEL] - R0DGSL value: " +tuning0R0DGSL );
				outputPaneMsg.add("Byte: " + tuning0ByteNumber+ ", R0DGSL value: " + tuning0R0DGSL);
			}
			if (byteInfo.length() > R0DGPS_POSITION)
			{
				tuning0R0DGPS = Character.getNumericValue(byteInfo
						.charAt(R0DGPS_POSITION));	
			} else
			{
				LOG.warn("[DDR PANEL] - Phase information can not be found");
			}
			if (tuning0R0DGPS == 0 || tuning0R0DGPS == 1 || tuning0R0DGPS == 2
					|| tuning0R0DGPS == 3 )
			{
				dQSGatingStatus = dQSGatingR0DGPSStatus = 0;
			}
			else
			{
				dQSGatingStatus = dQSGatingR0DGPSStatus = -1;
				LOG.info("[DDR PANEL] - R0DGPS is not consistent");
			}
			if (dQSGatingStatus == 0)
			{
				LOG.info("[DDR PANEL] - R0DGPS value: "+tuning0R0DGPS);
				outputPaneMsg.add("Byte: " + tuning0ByteNumber
						+ ", R0DGPS value: " + tuning0R0DGPS);
			}
			if(dQSGatingByteStatus == 0 &&dQSGatingR0DGSLStatus == 0&& dQSGatingR0DGPSStatus== 0) 
			{
				dQSGatingMessage = true;

				LOG.info("[DDR PANEL] - Byte number: " + tuning0ByteNumber + ", R0DGSL value: " + tuning0R0DGSL
						+ ", R0DGPS value: " + tuning0R0DGPS);
				outputPaneMsg.add("Byte: " + tuning0ByteNumber + ", R0DGSL value: " + tuning0R0DGSL+", R0DGPS value: "+tuning0R0DGPS);
				tuning0ByteHashMap[tuning0ByteNumber] = new HashMap<>();
				createTuning0ByteHashMap(tuning0ByteNumber, tuning0R0DGSL, tuning0R0DGPS);
			}
			else
			{
				result ="Failed to perform tuning tests";
			}
		}
		if (indexTuningTest == TUNING_TEST_1)
		{
			LOG.info("[DDR PANEL] - IndexTuningTest 1 ");
			if (byteInfo.contains("DQS unit"))
			{
				LOG.info("[DDR PANEL] - ByteInfo contains DQS unit");
				if (byteInfo.length() > BYTE_NUMBER_POSITION)
				{
					tuning1ByteNumber = Character.getNumericValue(byteInfo
							.charAt(BYTE_NUMBER_POSITION));
				} else
				{
					LOG.info("[DDR PANEL] - Byte number can not be found");
				}

				if (tuning1ByteNumber == 0 || tuning1ByteNumber == 1
						|| tuning1ByteNumber == 2 || tuning1ByteNumber == 3)
				{
					byteNumberPhaseUnitStatus = 0;
				}
				else
				{
					byteNumberPhaseUnitStatus = -1;
					LOG.info("[DDR PANEL] - Byte number is not consistent, tuning can not be performed");
				}
				if (byteInfo.length() > UNIT_POSITION)
				{
					tuning1Unit = Character.getNumericValue(byteInfo.charAt(UNIT_POSITION));
				} else
				{
					LOG.info("[DDR PANEL] - Unit information can not be found");
				}

				if (tuning1Unit == 0 || tuning1Unit == 1 || tuning1Unit == 2
						|| tuning1Unit == 3 || tuning1Unit == 4
						|| tuning1Unit == 5 || tuning1Unit == 6
						|| tuning1Unit == 7)
				{
					unitStatus = 0;
				} else
				{
					unitStatus = -1;
					LOG.info("[DDR PANEL] - Unit information is not consistent, tuning can not be performed");
				}
				if (byteInfo.length() > PHASE_POSITION)
				{
					tuning1Phase = Character.getNumericValue(byteInfo.charAt(PHASE_POSITION));
				} else
				{
					LOG.info("[DDR PANEL] - Phase information can not be found");
				}
				if (tuning1Phase == 0 || tuning1Phase == 1 || tuning1Phase == 2
						|| tuning1Phase == 3 || tuning1Phase == 4
						|| tuning1Phase == 5 || tuning1Phase == 6)
				{
					phaseStatus = 0;
				} else
				{
					phaseStatus = -1;
					LOG.info("[DDR PANEL] - Phase information is not consistent, tuning can not be performed");
				}
				LOG.info("[DDR PANEL] - Byte number: " + tuning1ByteNumber+ ", unit value: " + tuning1Unit+ ", phase value: " + tuning1Phase);
				outputPaneMsg.add("Byte: " + tuning1ByteNumber
						+ ", DQS unit value: " + tuning1Unit
						+ ", DQS phase value: " + tuning1Phase);
				if (byteNumberPhaseUnitStatus == 0 && unitStatus == 0 && phaseStatus == 0)
				{
					getTuning1DqsColumnValue(tuning1ByteNumber, tuning1Phase, myDdrInteractivePanel.getFrequencyDouble(), tuning1Unit);
				}
			} else
			{
				LOG.info("[DDR PANEL] - IndexTuningTest 2 ");
				if (byteInfo.length() > BYTE_NUMBER_POSITION)
				{
					tuning1ByteNumber = Character.getNumericValue(byteInfo.charAt(BYTE_NUMBER_POSITION));
				} else
				{
					LOG.info("[DDR PANEL] - Byte number can not be found");
				}
				if (tuning1ByteNumber == 0 || tuning1ByteNumber == 1 ||	tuning1ByteNumber == 2 || tuning1ByteNumber == 3)
				{
					byteStatus = 0;
				} else
				{
					byteStatus = -1;
					LOG.info("[DDR PANEL] - Byte number is not consistent, tuning can not be performed");
				}
				if (byteInfo.length() > BIT_POSITION)
				{
					tuning1BitNumber = Character.getNumericValue(byteInfo.charAt(BIT_POSITION));
				} else
				{
					LOG.info("[DDR PANEL] - Bit number can not be found");
				}

				if (tuning1BitNumber == 0 || tuning1BitNumber == 1
						|| tuning1BitNumber == 2 || tuning1BitNumber == 3
						|| tuning1BitNumber == 4 || tuning1BitNumber == 5
						|| tuning1BitNumber == 6 || tuning1BitNumber == 7)
				{
					bitStatus = 0;
				} else
				{
					bitStatus = -1;
					LOG.info("[DDR PANEL] - Bit number is not consistent");
				}
				if (byteInfo.length() > DQ_DELAY_POSITION)
				{
					dQDelay = Character.getNumericValue(byteInfo.charAt(DQ_DELAY_POSITION));
				} else
				{
					LOG.info("[DDR PANEL] - DQ Delay information can not be found");
				}
				if (dQDelay >=0)
				{
					dQDelayStatus = 0;
				} else
				{
					dQDelayStatus = -1;
					LOG.info("[DDR PANEL] - DQDelay is not consistent");
				}
				if (tuning1BitNumber == 0 && byteStatus == 0)
				{
					tuning1ByteHashMap[tuning1ByteNumber] = new HashMap<>();
				}
				if (byteStatus == 0
						&& bitStatus == 0
						&& dQDelayStatus == 0)
				{
					createTuning1ByteHashMap(tuning1ByteNumber, dQDelay);
				} else
				{
					result = "Failed to perform tuning tests";
				}
				LOG.info("[DDR PANEL] - Byte: " + tuning1ByteNumber+ " bit: " + tuning1BitNumber+ " DQS delay: " + dQDelay);
				outputPaneMsg.add("Byte: " + tuning1ByteNumber
						+ ", bit: " + tuning1BitNumber
						+ ", DQ delay: " + dQDelay);
			}
		}
		if (indexTuningTest == TUNING_TEST_2 && byteInfo.contains("DQS unit")){
			LOG.info("[DDR PANEL] - ByteInfo from target: " + byteInfo);
			if (byteInfo.length() > BYTE_NUMBER_POSITION)
			{ 
				tuning2ByteNumber = Character.getNumericValue(byteInfo
						.charAt(BYTE_NUMBER_POSITION));
			} else
			{
				LOG.info("[DDR PANEL] - Byte number can not be found");
			}
			if (tuning2ByteNumber == 0 || tuning2ByteNumber == 1
					|| tuning2ByteNumber == 2 || tuning2ByteNumber == 3)
			{
				dQSTrimByteStatus = 0;
			} 
			else
			{
				dQSTrimByteStatus = -1;
				LOG.info("[DDR PANEL] - Byte number is not consistent");
			}
			if (byteInfo.length() > UNIT_POSITION)
			{
				tuning2Unit = Character.getNumericValue(byteInfo
						.charAt(UNIT_POSITION));
			} else
			{
				LOG.info("[DDR PANEL] - Unit information can not be found");
			}

			if (tuning2Unit == 0 || tuning2Unit == 1 || tuning2Unit == 2
					|| tuning2Unit == 3 || tuning2Unit == 4
					|| tuning2Unit == 5 || tuning2Unit == 6
					|| tuning2Unit == 7)
			{
				dQSTrimUnitStatus = 0;
				LOG.info("[DDR PANEL] - Unit value: " + tuning2Unit);
				outputPaneMsg.add("Byte: " + tuning2ByteNumber + ", DQS unit value: " + tuning2Unit);
			} 
			else
			{
				dQSTrimUnitStatus = -1;
				LOG.info("[DDR PANEL] - Unit is not consistent");
			}
			if (byteInfo.length() > PHASE_POSITION)
			{
				tuning2Phase = Character.getNumericValue(byteInfo.charAt(PHASE_POSITION));
			} else
			{
				LOG.info("[DDR PANEL] - Phase information can not be found");
			}
			if (tuning2Phase == 0 || tuning2Phase == 1 || tuning2Phase == 2
					|| tuning2Phase == 3 || tuning2Phase == 4
					|| tuning2Phase == 5 || tuning2Phase == 6)
			{
				dQSTrimPhaseStatus = 0;
				LOG.info("[DDR PANEL] - Phase value: " + tuning2Phase);
				outputPaneMsg.add("Byte: " + tuning2ByteNumber
						+ ", DQS phase value: " + tuning2Phase);
			} 
			else
			{
				dQSTrimPhaseStatus = -1;
				LOG.info("[DDR PANEL] - Phase is not consistent");
			}
			if(dQSTrimByteStatus == 0 && dQSTrimUnitStatus == 0&& dQSTrimPhaseStatus== 0) 
			{
				tuning2ByteHashMap[tuning2ByteNumber] = new HashMap<>();
				createTuning2ByteHashMap(tuning2ByteNumber,tuning2Unit, tuning2Phase);
				getTuning2ColumnValue(tuning2ByteNumber, tuning2Phase, myDdrInteractivePanel.getFrequencyDouble(), tuning2Unit);
			}
			else
			{
				result ="Failed to perform tuning tests";
			}
		}
	}

	/**
	 * Store the DQS gating result of a byte, R0DGSL as key and R0DGPS as value
	 *
	 * @param byteNumber the number of the byte to be tuned
	 * @param R0DGSL R0DGSL value read from target
	 * @param R0DGPS R0DGPS value read from target
	 */
	public void createTuning0ByteHashMap(int byteNumber,int R0DGSL,int R0DGPS)
	{
		tuning0R0DGSL = R0DGSL;
		tuning0R0DGPS = R0DGPS;
		tuning0ByteNumber = byteNumber;
		tuning0ByteHashMap[tuning0ByteNumber].put(tuning0R0DGSL, tuning0R0DGPS);
		tuning0TestHashMap.put(tuning0R0DGSL, tuning0R0DGPS);
	}

	/**
	 * Store the DQ delay of the current bit of a byte; once bit 7 is received,
	 * fill the Bit Deskew table of that byte
	 *
	 * @param byteNumber the number of the byte to be tuned
	 * @param dQDelay the DQ delay of the current bit
	 */
	public void createTuning1ByteHashMap(int byteNumber, int dQDelay)
	{
		this.dQDelay = dQDelay;
		tuning1ByteNumber = byteNumber;
		tuning1Number = byteNumber;
		tuning1ByteHashMap[byteNumber].put(tuning1BitNumber, dQDelay);
		if (tuning1BitNumber == 7)
		{
			tuning1ModelTableArray[tuning1ByteNumber].addRow(columnNameString);
			setTuning1ByteHashMap = tuning1ByteHashMap[tuning1Number].entrySet();
			tuning1ByteIterator = setTuning1ByteHashMap.iterator();
			while (tuning1ByteIterator.hasNext())
			{
				tuning1ByteEntry = tuning1ByteIterator.next();
				if (tuning1ByteEntry.getKey() != null)
				{
					rowLabelArrayList[tuning1ByteEntry.getKey()] = new ArrayList<>();
					int k = 0;
					for (k = 0; k < 3; k++)
					{
						rowLabelArrayList[tuning1ByteEntry.getKey()].add(k, red);
					}
					int l = k;
					for (l = k; l < 4; l++)
					{
						rowLabelArrayList[tuning1ByteEntry.getKey()].add(l,	gray);
					}
					int n = l;
					for (n = l; n < 4 + tuning1ByteEntry.getValue(); n++)
					{
						rowLabelArrayList[tuning1ByteEntry.getKey()].add(n,	red);
					}
					for (int m = n; m < 8; m++)
					{
						rowLabelArrayList[tuning1ByteEntry.getKey()].add(m,	green);
					}
					tuning1ModelTableArray[tuning1Number].addRow(new Object[]{
							"bit" + tuning1ByteEntry.getKey().toString(),
							rowLabelArrayList[tuning1ByteEntry.getKey()].get(0)
							.getText(), rowLabelArrayList[tuning1ByteEntry.getKey()]
									.get(1).getText(),
									rowLabelArrayList[tuning1ByteEntry.getKey()].get(2)
									.getText(), rowLabelArrayList[tuning1ByteEntry.getKey()]
											.get(3).getText(),
											rowLabelArrayList[tuning1ByteEntry.getKey()].get(4)
											.getText(), rowLabelArrayList[tuning1ByteEntry.getKey()]
													.get(5).getText(),
													rowLabelArrayList[tuning1ByteEntry.getKey()].get(6)
													.getText(), rowLabelArrayList[tuning1ByteEntry.getKey()]
															.get(7).getText()});
				}
			}
			TuningCellRenderDefault rowRendererDefault = new TuningCellRenderDefault();
			for (int i = 0; i < tuning1ByteTableArray[tuning1Number].getColumnCount(); i++)
			{
				TableColumn columnDefault = tuning1ByteTableArray[tuning1Number]
						.getColumnModel().getColumn(i);
				columnDefault.setCellRenderer(rowRendererDefault);
				// Preferred row size
				tuning1ByteTableArray[tuning1Number].getColumnModel().getColumn(i)
				.setPreferredWidth(1);
			}
			tuning1ByteTablePanelArray[tuning1Number].setVisible(true);
		}
	}

	/**
	 * Store the Eye Centering result of a byte, unit as key and phase as value
	 *
	 * @param byteNumber the number of the byte to be tuned
	 * @param unit byte unit dedicated to DQS signal fine tuning
	 * @param phase byte phase dedicated to DQS signal fine tuning
	 */
	public void createTuning2ByteHashMap(int byteNumber, int unit, int phase)
	{
		tuning2Unit = unit;
		tuning2Phase = phase;
		tuning2ByteNumber = byteNumber;
		tuning2ByteHashMap[tuning2ByteNumber].put(tuning2Unit, tuning2Phase);
		tuning2TestHashMap.put(tuning2Unit, tuning2Phase);
	}

	/**
	 * build rows for table
	 *
	 * @param byteNumber byte number of performed tuning test
	 * @param phase phase information of the DQS signal for selected byte
	 * @param frequency DDR frequency used for performed tuning test
	 * @param unit unit information of the DQS signal for selected byte
	 */
	private void getTuning1DqsColumnValue(int byteNumber,Integer phase, double frequency,Integer unit)
	{
		tuning1ByteNumber = byteNumber;
		// Period in seconds from the frequency in MHz
		double period = 1.0 / (frequency * 1E06);
		LOG.info("[DDR PANEL] - ByteNumber: "+tuning1ByteNumber+" phase: "+phase+" period: "+period+" frequency: "+frequency+" unit: "+unit);
		// fill reference DQS value including unit
		double unitConversionValue = unitConversion(unit.toString());
		double phaseConversionValue = phaseConversion(phase.toString());
		tuning1DqsColumnValue = phaseConversionValue / 18.0
				* (0.5 * period) / 10.0 * 1000.0 * 1000.0 * 1000.0 * 1000.0 + unitConversionValue;
		tuning1ByteColumnHeader[tuning1ByteNumber] = tuning1DqsColumnValue;
		columnHeaderValue(tuning1DqsColumnValue);
	}

	/**
	 * build columns for table
	 *
	 * @param byteNumber byte number of performed tuning test
	 * @param phase phase information of the DQS signal for selected byte
	 * @param frequency DDR frequency used for performed tuning test
	 * @param unit unit information of the DQS signal for selected byte
	 */
	private void getTuning2ColumnValue(int byteNumber, Integer phase,double frequency, Integer unit)
	{
		tuning2ByteNumber = byteNumber;
		// Period in seconds from the frequency in MHz
		double period = 1.0 / (frequency * 1E06);
		LOG.info("[DDR PANEL] - ByteNumber: "+tuning2ByteNumber+", phase: "+phase+", period: "+period+", frequency: "+frequency+", unit: "+unit);
		// fill reference DQS value including unit
		double unitConversionValue = unitConversion(unit.toString());
		double phaseConversionValue = phaseConversion(phase.toString());
		tuning2DqsColumnValue = phaseConversionValue / 18.0 * (0.5 * period) / 10.0 * 1000.0 * 1000.0 * 1000.0 * 1000.0 + unitConversionValue;
		tuning2ByteColumnHeader[tuning2ByteNumber] = tuning2DqsColumnValue;
		double step14 = period / 2.0 * 1000.0 * 1000.0 * 1000.0 * 1000.0;
		double stepValue = step14/14.0;
		rowValue(stepValue, tuning2DqsColumnValue);
	}

	/**
	 * build column header values for table
	 *
	 * @param dQSColumnValue reference DQS value
	 */
	private void columnHeaderValue(double dQSColumnValue)
	{
		LOG.info("[DDR PANEL] - (Bit Deskew) Unit value: 20.56 dQSColumnValueRef: "+dQSColumnValue);
		Double[] headerColDoubleArray = new Double[DDR_TUNING_COL_WITH_VALUE];		
		for (int d = 0; d < DDR_TUNING_COL_WITH_VALUE; d++)
		{
			if (d < 4)
			{
				headerColDoubleArray[d] = dQSColumnValue
						- Math.abs((setFactor(d) * DDR_TUNING_DQS_STEP));
			} else
			{
				headerColDoubleArray[d] = dQSColumnValue
						+ Math.abs((setFactor(d) * DDR_TUNING_DQS_STEP));
			}
			LOG.info("[DDR PANEL] - (Bit Deskew)  Raw Header value: "	+ headerColDoubleArray[d] + " for header id: " + d);
		}
		Double[] headerColDoubleRoundUpArray = new Double[DDR_TUNING_COL_WITH_VALUE];
		DecimalFormat noDecimal = new DecimalFormat("#");
		for (int d = 0; d < DDR_TUNING_COL_WITH_VALUE; d++) {
			headerColDoubleRoundUpArray[d] = Math.round(headerColDoubleArray[d]	* 100) / 100d;
		}
		String[] headerColStringArray = new String[DDR_TUNING_COL_WITH_VALUE];
		for (int d = 0; d < DDR_TUNING_COL_WITH_VALUE; d++) {
			headerColStringArray[d] = String.valueOf(noDecimal	.format(headerColDoubleRoundUpArray[d]));
			LOG.info("[DDR PANEL] - (Bit Deskew)  Header value: "	+ headerColStringArray[d] + " for header id: " + d);
		}
		columnNameString = new String[] { "", headerColStringArray[0],
				headerColStringArray[1], headerColStringArray[2],
				headerColStringArray[3], headerColStringArray[4],
				headerColStringArray[5], headerColStringArray[6],
				headerColStringArray[7] };
	}

	/**
	 * fill rows table columns
	 *
	 * @param stepValue time step used by the IP DDR for centering operation
	 * @param dqsSColumnValue the value of the DQS signal
	 */
	private void rowValue(Double stepValue,double dqsSColumnValue)
	{
		LOG.info("[DDR PANEL] - (Eye Centering) stepValue: " + stepValue);
		int dqsPosition = 0;
		Double[] rowDoubleArray = new Double[DDR_TUNING2_COL_COUNT];
		double minValue = Double.MAX_VALUE;
		for (int d = 0; d < DDR_TUNING2_COL_COUNT; d++)
		{
			rowDoubleArray[d] = stepValue * d;
			LOG.info("[DDR PANEL] - (Eye Centering) Raw centering information: "+ rowDoubleArray[d] + " for column id:" + d);
		}
		// Round the column axis values
		Double[] rowDoubleRoundUpArray = new Double[DDR_TUNING2_COL_COUNT];
		DecimalFormat noDecimal = new DecimalFormat("#");
		for (int d = 0; d < DDR_TUNING2_COL_COUNT; d++)
		{
			rowDoubleRoundUpArray[d] = Math.round(rowDoubleArray[d] * 100) / 100d;
			LOG.info("[DDR PANEL] - (Eye Centering) column value: " + rowDoubleRoundUpArray[d] + " for column id: " + d);
		}
		// Set the row values
		String[] rowStringArray = new String[DDR_TUNING2_COL_COUNT];
		String[] positionHeaderColStringArray = new String[DDR_TUNING2_COL_COUNT];
		for (int d = 0; d < DDR_TUNING2_COL_COUNT; d++)
		{
			rowStringArray[d] = String.valueOf(noDecimal	.format(rowDoubleRoundUpArray[d]));
			double distance = Math.abs(Double.valueOf(rowStringArray[d]) - dqsSColumnValue);
			LOG.info("[DDR PANEL] - (Eye Centering) column: "+ d+ ", DQSValue: "+dqsSColumnValue + ", position: " + distance);
			if (distance < minValue)
			{
				minValue = distance;
				dqsPosition = d;
			}
			positionHeaderColStringArray[d] = "";
		}
		rowStringArray[dqsPosition] = String.valueOf(noDecimal.format(dqsSColumnValue));
		LOG.info("[DDR PANEL] - (Eye Centering) DQS position is: " + dqsPosition + " for Byte: " + tuning2ByteNumber);
		positionHeaderColStringArray[dqsPosition] = "DQS";
		String[] rowPeriodNameString = { "0", "", "", "", "", "", "", "T/4","", "", "", "", "", "", "T/2" };
		tuning2ModelTableArray[tuning2ByteNumber].addRow(rowPeriodNameString);
		String[] rowNameString = { rowStringArray[0], rowStringArray[1],
				rowStringArray[2], rowStringArray[3], rowStringArray[4],
				rowStringArray[5], rowStringArray[6], rowStringArray[7],
				rowStringArray[8], rowStringArray[9], rowStringArray[10],
				rowStringArray[11], rowStringArray[12], rowStringArray[13],
				rowStringArray[14]};
		tuning2ModelTableArray[tuning2ByteNumber].addRow(rowNameString);
		String[] refRowNameString = { positionHeaderColStringArray[0],
				positionHeaderColStringArray[1],
				positionHeaderColStringArray[2],
				positionHeaderColStringArray[3],
				positionHeaderColStringArray[4],
				positionHeaderColStringArray[5],
				positionHeaderColStringArray[6],
				positionHeaderColStringArray[7],
				positionHeaderColStringArray[8],
				positionHeaderColStringArray[9],
				positionHeaderColStringArray[10],
				positionHeaderColStringArray[11],
				positionHeaderColStringArray[12],
				positionHeaderColStringArray[13],
				positionHeaderColStringArray[14]};		

		HeaderRender headerRendererDQS = new HeaderRender();
		tuning2ByteTableArray[tuning2ByteNumber].getColumnModel().getColumn(dqsPosition).setHeaderRenderer(headerRendererDQS);
		for (int d = 0; d < DDR_TUNING2_COL_COUNT; d++)
		{
			tuning2ByteTableArray[tuning2ByteNumber].getColumnModel().getColumn(d).setCellRenderer(new EyeCenteringTuningCellRenderDefault());
			// preferred row size
			tuning2ByteTableArray[tuning2ByteNumber].getColumnModel().getColumn(d).setPreferredWidth(1);
		}
		// renderer for specific DQS value
		tuning2ByteTableArray[tuning2ByteNumber].getColumnModel().getColumn(dqsPosition).setCellRenderer(new EyeCenteringTuningCellRender());
		tuning2ByteTableArray[tuning2ByteNumber].getColumnModel().getColumn(dqsPosition).setPreferredWidth(1);
		tuning2ByteTablePanelArray[tuning2ByteNumber].setVisible(true);
	}

	/**
	 * Method dedicated to bit timing information conversion
	 *
	 * @param value reference value used to deported
	 * @return conversion depending value
	 */
	private Double unitConversion(String value)
	{
		double unitDouble = 0.0;
		switch (value) {
		case "0":
			unitDouble = -61.68;
			break;
		case "1":
			unitDouble = -41.12;
			break;
		case "2":
			unitDouble = -20.56;
			break;
		case "3":
			unitDouble = 0.0;
			break;
		case "4":
			unitDouble = 20.56;
			break;
		case "5":
			unitDouble = 41.12;
			break;
		case "6":
			unitDouble = 61.68;
			break;
		case "7":
			unitDouble = 82.24;
			break;
		default:
			LOG.info("[DDR PANEL] - Value is not handled to set a valid unit.");
			break;
		}
		LOG.info("[DDR PANEL] - UnitConversion(), value: " + unitDouble);
		return unitDouble;
	}

	/**
	 * Method dedicated to phase conversion
	 *
	 * @param value reference value used to deported
	 * @return conversion depending value
	 */
	private double phaseConversion(String value)
	{
		double phaseDouble = 0.0;
		switch (value) {
		case "0":
			phaseDouble = 36.0;
			break;
		case "1":
			phaseDouble = 54.0;
			break;
		case "2":
			phaseDouble = 72.0;
			break;
		case "3":
			phaseDouble = 90.0;
			break;
		case "4":
			phaseDouble = 108.0;
			break;
		case "5":
			phaseDouble = 126.0;
			break;
		case "6":
			phaseDouble = 144.0;
			break;
		default:
			LOG.info("[DDR PANEL] - Value is not handled to set a valid phase.");
			break;
		}
		LOG.info("[DDR PANEL] - PhaseConversion(), value: " + phaseDouble);
		return phaseDouble;
	}

	/**
	 * Method dedicated to setting factor
	 *
	 * @param value reference value used to deported
	 * @return conversion depending value
	 */
	private int setFactor(int value)
	{
		int factor = 0;
		switch (value) {
		case 0:
			factor = 3;
			break;
		case 1:
			factor = 2;
			break;
		case 2:
			factor = 1;
			break;
		case 3:
			factor = 0;
			break;
		case 4:
			factor = 1;
			break;
		case 5:
			factor = 2;
			break;
		case 6:
			factor = 3;
			break;
		case 7:
			factor = 4;
			break;
		default:
			LOG.info("[DDR PANEL] - Value is not handled to set a valid factor.");
			break;
		}
		LOG.debug("[DDR PANEL] - Factor: " + factor);
		return factor;
	}

	/**
	 * clear tuning test result
	 */
	public void clearTuningResult()
	{
		LOG.debug("[DDR PANEL] - Clean-up the Tuning tab");
		taskPaneContainer.setVisible(false);
		// disable save config button
		saveTuningConfigurationBtn.setEnabled(false);
		taskPaneContainer.removeAll();
		// number of used byte
		byteCount = myDataTreatment.GetMstrRegisterValue();
		LOG.debug("[DDR PANEL] - ByteCount: " + byteCount);
		// to clear all elements of table 
		for (int u = 0; u < byteCount; u++)
		{
			// case of row table
			if (tuning1ModelTableArray != null	&& tuning1ModelTableArray[u].getRowCount() > 0)
			{
				tuning1ModelTableArray[u].getDataVector().removeAllElements();
				tuning1ModelTableArray[u].fireTableDataChanged();
				tuning1ByteTablePanelArray[u].setVisible(false);
			}
			// case of columns table
			if (tuning2ModelTableArray != null	&& tuning2ModelTableArray[u].getRowCount() > 0)
			{
				tuning2ModelTableArray[u].getDataVector().removeAllElements();
				tuning2ModelTableArray[u].fireTableDataChanged();
				tuning2ByteTablePanelArray[u].setVisible(false);
			}
		}
		startTuningTestExecutionBtn.setText("Start Tuning");
	}

	/**
	 * clear tuning test panel
	 */
	public void clearTuningPanel()
	{
		LOG.info("[DDR PANEL] - Clear tuning panel content and keep tests list");
		if (startTuningTestExecutionBtn.getText().equals("Abort Tuning"))
		{
			LOG.info("[DDR PANEL] - DDR Tuning is still ongoing, abort it.");
			startTuningTestExecutionBtn.setText("Start Tuning");
		}
	}

	/**
	 * save resulting tuning parameter to the current DDR config
	 */
	public void saveTuningConfiguration()
	{
		LOG.info("[DDR PANEL] - Save Tuning Configuration, Byte count: "+byteCount);
		ddrTuningParameters.setByteNumber(byteCount);
		for (int u = 0; u < byteCount; u++)
		{
			if (dQSGatingMessage)
			{
				setTuning0ByteHashMap = tuning0ByteHashMap[u].entrySet();
				tuning0ByteIterator = setTuning0ByteHashMap.iterator();
				while (tuning0ByteIterator.hasNext()) {
					tuning0ByteEntry = tuning0ByteIterator.next();
					if (tuning0ByteEntry.getKey() != null) {
						LOG.info("[DDR PANEL] - Byte: "	+ u + " Key: " + tuning0ByteEntry.getKey() + " Value: " + tuning0ByteEntry.getValue());
					}
				}
			}
			setTuning1ByteHashMap = tuning1ByteHashMap[u].entrySet();
			tuning1ByteIterator = setTuning1ByteHashMap.iterator();
			dQDelayArray = new int[8];
			while (tuning1ByteIterator.hasNext()) {
				tuning1ByteEntry = tuning1ByteIterator.next();
				if (tuning1ByteEntry.getKey() != null) {
					LOG.info("[DDR PANEL] - Byte: "	+ u + ", bit: " + tuning1ByteEntry.getKey() + ", DQS Value: " + tuning1ByteEntry.getValue());
					dQDelayArray[tuning1ByteEntry.getKey()] = tuning1ByteEntry.getValue();
				}
			}
			setTuning2ByteHashMap = tuning2ByteHashMap[u].entrySet();
			tuning2ByteIterator = setTuning2ByteHashMap.iterator();
			while (tuning2ByteIterator.hasNext()) {
				tuning2ByteEntry = tuning2ByteIterator.next();
				if (tuning2ByteEntry.getKey() != null) {
					LOG.info("[DDR PANEL] - Byte: "	+ u + " Key: " + tuning2ByteEntry.getKey() + " Value: "	+ tuning2ByteEntry.getValue());
				}
			}
			ddrTuningParameters.setBitDqDelayParameters(u, dQDelayArray);
			ddrTuningParameters.setDQSTuningParameters(u, tuning2ByteEntry.getValue(), tuning2ByteEntry.getKey());
			if (dQSGatingMessage)
			{
				ddrTuningParameters.setDQSTuning0Parameters(u, tuning0ByteEntry.getValue(), tuning0ByteEntry.getKey());
			}
		}
		// will be used to store verdict message 
		JTextArea textArea = new JTextArea();
		textArea.setEditable(false);
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		JScrollPane scrollPane = new JScrollPane(textArea);
		final JLabel myLabel = new JLabel();
		myLabel.setFont(STFonts.getFONT_MEDIUM_REGULAR());
		textArea.setFont(STFonts.getFONT_MEDIUM_REGULAR());
		// Remove border
		textArea.setBorder(BorderFactory.createEmptyBorder());

		JFrame parent = new JFrame();

		JOptionPane optionPane = null;
		JDialog dialog = null;

		/* Object that represents the button choice */
		final Object[] options = {"OK"};
		/* Status of the register update */
		int status = ddrUpdateTuningRegisters.UpdateRegisters();
		switch (status) {
		// case where no configuration is opened
		case -1:
			String verdict = "Tuning parameters have not been saved to current DDR configuration.\nPlease ensure you have a valid configuration opened with high level DDR settings correctly filled in.";
			myLabel.setText(verdict);
			textArea.setText(myLabel.getText());

			optionPane = new JOptionPane(scrollPane, JOptionPane.ERROR_MESSAGE);
			optionPane.setPreferredSize(new Dimension(38*getFont().getSize(),15*getFont().getSize()));
			dialog = optionPane.createDialog(parent, "DDR Test Suite Error");
			dialog.setIconImage(MXGuiUtils.getApplicationIcon());
			if (optionPane.getOptionType() == JOptionPane.YES_NO_OPTION
					||optionPane.getOptionType() == JOptionPane.DEFAULT_OPTION)
			{
				saveTuningConfigurationBtn.setEnabled(false);
			}
			outputPanel.printDdrInteractiveLogMessage("DDR tuning results NOT saved to current DDR configuration because no configuration opened");
			break;
		case 0:
			verdict = "Tuning parameters successfully saved to current DDR configuration.\nYou can check changes in the STM32CubeMx 'Configuration' tab, ‘DDR Configuration' block and the ‘DDR tuning' tab.";

			myLabel.setText(verdict);
			textArea.setText(myLabel.getText());

			optionPane = new JOptionPane(scrollPane, JOptionPane.ERROR_MESSAGE, JOptionPane.YES_NO_CANCEL_OPTION, null,	options, options[0]);
			optionPane.setPreferredSize(new Dimension(38*getFont().getSize(),15*getFont().getSize()));
			optionPane.setIcon(IconsList.ConfigOK.getIcon(STGuiConst.resizeInt(30.0)));
			dialog = optionPane.createDialog(parent, "DDR Test Suite Info");
			dialog.setIconImage(MXGuiUtils.getApplicationIcon());
			if (optionPane.getOptionType() == JOptionPane.YES_NO_OPTION
					||optionPane.getOptionType() == JOptionPane.DEFAULT_OPTION)
			{
				saveTuningConfigurationBtn.setEnabled(false);
			}
			outputPanel.printDdrInteractiveLogMessage("DDR tuning results saved to current DDR configuration");
			break;
		case -2:
			verdict = "Tuning Param Write KO No Details";
			// we specify exception message
			myLabel.setText(verdict);
			textArea.setText(myLabel.getText());
			optionPane = new JOptionPane(scrollPane, JOptionPane.ERROR_MESSAGE);
			outputPanel.printDdrInteractiveLogMessage("DDR tuning results NOT saved to current DDR configuration");
			dialog = optionPane.createDialog(parent, "DDR Test Suite Error");
			dialog.setIconImage(MXGuiUtils.getApplicationIcon());
			if (optionPane.getOptionType() == JOptionPane.YES_NO_OPTION
					|| optionPane.getOptionType() == JOptionPane.DEFAULT_OPTION) {
				saveTuningConfigurationBtn.setEnabled(false);
			}
			break;
		default:
			LOG.info("[DDR PANEL] - Update parameters status is unknown and not handled");
			break;
		}
		if (optionPane != null) {
			if (optionPane.getOptionType() == JOptionPane.YES_NO_CANCEL_OPTION) {
				saveTuningConfigurationBtn.setEnabled(false);
			}
		}
		if(dialog!=null){
			dialog.setLocationRelativeTo(DdrTuningPanel.this);
			dialog.setResizable(true);
			dialog.setVisible(true);
		}
		parent.dispose();
	}

	/**
	 * method that inform the client that there is still tuning information not stored
	 */
	public void informUser()
	{
		LOG.info("[DDR PANEL] - InformUser");
		// button not disabled 
		if(saveTuningConfigurationBtn.isEnabled())
		{
			JFrame parent = new JFrame();
			int status = JOptionPane
					.showConfirmDialog(
							parent,
							"<html><br>The Tuning parameters have not been propagated to the current DDR configuration.<br>Do you want to save it?</html>",
							"DDR Test Suite Info", JOptionPane.YES_NO_OPTION);
			parent.dispose();
			if(status == JOptionPane.YES_OPTION) {
				saveTuningConfiguration();//save tuning parameters
				clearTuningResult();// clear tuning result
				handleSavingListener(false);// disable repeat
				parent.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);			
			}
			else
			{
				clearTuningResult();// clear tuning result
				handleSavingListener(false); // disable repeat
			}	
		}
	}

	public boolean handleSavingListener(boolean value)
	{
		return value;
	}

	public boolean getHandleSavingListener(boolean value)
	{
		return value;
	}
	
	/**
	 * Enable or disable the start tuning button.
	 *
	 * @param enable true to enable the start tuning button
	 */
	public void enableStartTuningBtn(boolean enable)
    {
		startTuningTestExecutionBtn.setEnabled(enable);
    }
	
	public void tuningTest()
	{
		LOG.info("[DDR PANEL] - TuningTest(): " + myDataTreatment.getDdrTuningList().length());
		writeTuningTestsList(myDataTreatment.getDdrTuningList());
	}
	
	public void setCommandSequence()
	{
		myFifo.getCommandList().add("step 3");
		myFifo.getCommandList().add("print mstr");
		myFifo.getCommandList().add("tuning 0");
		myFifo.getCommandList().add("tuning 1");
		myFifo.getCommandList().add("tuning 2");
	}
	
	public void command(final String cmd)
	{
		LOG.info("[DDR PANEL] - Command: " + cmd );
		switch(cmd){
		case "step 3":		
			if (myFifo.getCommandList().size()> 0)
	        {
	            String firstCommand = myFifo.getCommandList().pollFirst();
	            LOG.info("[DDR PANEL] - Command: " + firstCommand);
	            myFifo.setCaller("tuningPanel");
	            myDataTreatment.sendComand(firstCommand);
	        }
			break;
		case "print mstr":
			LOG.info("[DDR PANEL] - MSTR case");
			String byteCountString = myDataTreatment.GetMstrRegisterValueString();
			// check consistency of IP DDR and target
			if(byteCountString.equals(myDdrInteractivePanel.getDdrWidth()))
			{
				LOG.info("[DDR PANEL] - HW and SW DDR configuration OK");
				byteCount = myDataTreatment.GetMstrRegisterValue();
				// call of execution method to start tuning operation
				execution(byteCount);
			}
			else
			{
				String verdict = "";
				// case where DDR width is null
				if("[]".equals(myDdrInteractivePanel.getDdrWidth()))
				{
					LOG.error("[DDR PANEL] - DDR Width is empty, set a value (IP DDR Configuration).");
					verdict = "DDR Width is empty, set a value (IP DDR Configuration)";
				}
				else 
				{					
					// case where HW and SW are different 
					LOG.error("[DDR PANEL] - Mismatch between HW and SW DDR configurations.");
					verdict = "Mismatch between HW and SW DDR configurations.\nHW DDR Width is: " +byteCountString
							+ " and IP DDR Width is: "+myDdrInteractivePanel.getDdrWidth() +".\nPlease use the same DDR Width on HW and SW to use DDR tuning service.";
				}
				DialogBox dialogBox = new DialogBox(verdict);
				dialogBox.createNoScrollDialogBox(getParent(), verdict);
				dialogBox.visible();

				// clear Tuning test list
				myFifo.resetCommandSequence();
				myFifo.setCaller("");
				// set mouse cursor to normal
				mouseCursor = new Cursor(Cursor.DEFAULT_CURSOR);
				DdrTuningPanel.this.setCursor(mouseCursor);
				startTuningTestExecutionBtn.setEnabled(true);
				// disable timer
				stopTuningTimer();
				// Unlock tabs of application
				mainView.unlockTab();
				myDdrInteractivePanel.connectBtn.setEnabled(true);
			}
			break;
		case "tuning 0":
			LOG.info("[DDR PANEL] - TUNING_0 case");
			break;
		case "tuning 1":
			LOG.info("[DDR PANEL] - TUNING_1 case");
			break;
		case "tuning 2":
			LOG.info("[DDR PANEL] - TUNING_2 case");
			break;
		default:
			break;
		}
	}

	/**
	 * enable timer to monitor execution time of DDR test suite IP
	 */
	private void startTuningTimer()
	{
		stopTuningTimer();
		tuningExecutionTimer = new Timer();
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				EventQueue.invokeLater(() -> {
					String info = "<html>Tuning execution abnormally long, you must check and re-initialize the connection.<br></html>";

					Object[] options = {"OK"};
					int choice = JOptionPane.showOptionDialog(mainView, info,"DDR Test Suite ERROR",
							JOptionPane.YES_NO_OPTION,
							JOptionPane.ERROR_MESSAGE,
							null,
							options,
							options[0]
									);
					if (choice == JOptionPane.OK_OPTION)
					{
						mouseCursor = new Cursor(Cursor.DEFAULT_CURSOR);
						DdrTuningPanel.this.setCursor(mouseCursor);
						startTuningTestExecutionBtn.setEnabled(true);
						myDdrInteractivePanel.applicationState("Disconnect", "tuningExpiration");
					}
				});
			}
		};
		tuningExecutionTimer.schedule(task, DDR_TUNING_EXECUTION_TIMER);// 7 minutes;
	}

	/**
	 * disable timer
	 */
	public void stopTuningTimer(){
		if(tuningExecutionTimer != null){
			tuningExecutionTimer.cancel();
			tuningExecutionTimer.purge();
		}
	}

}
