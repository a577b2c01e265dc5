package com.st.microxplorer.plugins.view;

import com.st.microxplorer.customgui.IconsList;
import com.st.microxplorer.customgui.STFonts;
import com.st.microxplorer.customgui.STGraphicChart;
import com.st.microxplorer.customgui.STGuiConst;
import com.st.microxplorer.plugins.ip.ipddr.model.DdrGenericParameters;
import com.st.microxplorer.plugins.model.DataTreatment;
import com.st.microxplorer.plugins.outputPanel.FeedOutputPanelDdr;
import com.st.microxplorer.plugins.utils.Register;

import dialogBox.DialogBox;

import fifo.Fifo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.text.MaskFormatter;
import javax.swing.text.NumberFormatter;

import org.apache.log4j.Logger;

public class DdrTestsPanel extends JPanel implements Constants
{

    /**
     * Tests panel given by the caller.
     */
    private JPanel testsPanel;
    
    static final Logger LOG = Logger.getLogger(DdrTestsPanel.class.getName());

    /**
     * Test Panel Instances.
     */
    private JTable testTable;
    private DefaultTableModel testListModel;
    private JTable detailsTable = new JTable();
    private DefaultTableModel detailsTestListModel;
    private JTable executionTable;
    private DefaultTableModel executionListModel;
    private JTable resultTable;
    private DefaultTableModel resultModel;
    private JComboBox comboExecution;
    private JButton runTestBtn;
    private JFormattedTextField loopTF = null;
    private JFormattedTextField patternTF = null;
    private JLabel loopLabel;
    private JLabel addressTestLabel;
    private JTextField addressTestTF;
    private JTextField sizeParamTestTF;
    private JLabel sizeParamTestLabel;
    private JLabel patternLabel;
    private JLabel executionParamTestLabel;
    private JLabel addressLabel = new JLabel("");
    private JLabel executionLabel;
    private JLabel detailLabel;
    private JLabel verdictLabel;
    private final JLabel infoLabel = new JLabel();
    private JDialog runningframe;
    private JProgressBar testprogressBar;
    private String testParameters = "";
    private int rowNumber;
    private int rowTestParametersLine = DDR_TEST_ROW_NOT_VISIBLE;
    private int rowLoopTFLine = DDR_TEST_ROW_NOT_VISIBLE;
    private int rowAddressLine = DDR_TEST_ROW_NOT_VISIBLE;
    private int rowSizeLine = DDR_TEST_ROW_NOT_VISIBLE;
    private int rowPatternLine = DDR_TEST_ROW_NOT_VISIBLE;
    private int rowNoParameterLine = DDR_TEST_ROW_NOT_VISIBLE;
    private int loopCountInt;
    private int loopCount, maxLoop;
    private int byteCount;
    private int myfreqInt;
    private int myOldFreqInt;
    private int testCount;
    private int testCountInt;
    private boolean[][] canEdit =
    {
        { false, false }, { false, false }, { false, false }, { false, false }
    };
    private ArrayList editors = new ArrayList(3);
    private transient FeedOutputPanelDdr outputPanel;
    private int numberOfParameters;
    private String oldValidLoop;
    private String oldValidAddress;
    private String oldValidSizeParameter;
    private String oldValidPattern;
    private String ddrBaseAddress;
    private String newAddress;
    private String testType;
    private String testName;
    private long ddrBaseAddressLong, ddrSizeLong, currentSizeLong, currentAddresLong, currentValueLong;
    private transient FocusListener sizeParamTestTFFocusListener;
    private transient MouseListener sizeParameterTFMouseListener;
    private transient MouseListener patternTFMouseListener;
    private transient MouseListener loopTFMouseListener;
    private transient MouseListener addressTFMouseListener;
    private transient MouseListener testTableMouseListener;
    private transient KeyListener testTableKeyListener;
    private transient MouseListener executionTableMouseListener;
    private transient FocusListener loopTFFocusListener;
    private transient FocusListener addressTFFocusListener;
    private transient FocusListener patternTFFocusListener;
    private DefaultCellEditor dceAddress;
    private DefaultCellEditor dceLoop;
    private DefaultCellEditor dceSize;
    private DefaultCellEditor dcePattern;
    private DefaultCellEditor dceDefault;
    private Cursor mouseCursor;
    private transient MouseMotionAdapter testExecutionMouseMotion;
    private transient DdrGenericParameters genericParamAccess;
    private DefaultTableCellRenderer leftRendererList;
    private ArrayList testNameList = new ArrayList();
    private Double oldFrequency;
    private Object[] rowResult = new Object[0];
    private Object[] rowResultDetails = new Object[0];
    private JPanel testTopLeftPanel;
    private JPanel testTopRightTopPanel;
    private JPanel subPanel;
    private JPanel executionTablePanel;
    private JPanel testTopRightBottomPanel;
    private JPanel testBottomPanel;
    private JPanel resultTablePanel;
    private JPanel executionsubTablePanel;
    private JPanel resultsubTablePanel;
    private String name;
    private String purpose;
    private String testSequence;
    private String param1;
    private String param2;
    private String param3;
    private String restrictionLimitations;
    private String interest;
    private String failureType;
    private String possibleFailureRootCause;
    private String comments;
    private String step;
    private DefaultTableModel detailTableListModel;
    private JLabel infoToSelectTest;
    private DataTreatment myDataTreatment;
    private String[] myTestList;
    private int testIndex;
    private Fifo myFifo;
    private ArrayList<String> registerStringArray;
    private ArrayList<String> newRegisterStringArray;
    private boolean checkDQSTimingsMargins;
    private DdrInteractivePanel myDdrInteractivePanel;
    private MainView mainView;

    /**
     * Builds the tests panel.
     */
    public DdrTestsPanel(JPanel testsPanel, DataTreatment myDataTreatment, Fifo myFifo, DdrInteractivePanel myDdrInteractivePanel, MainView mainView)
    {
        //Link variable local and global fields
        this.testsPanel = testsPanel;
        this.myDataTreatment = myDataTreatment;
        this.myFifo = myFifo;
        this.myDdrInteractivePanel = myDdrInteractivePanel;
        this.mainView = mainView;
        
        infoToSelectTest = new JLabel("Select a test");
        infoToSelectTest.setFont(STFonts.getFONT_MEDIUM_REGULAR());
        infoToSelectTest.setIcon(IconsList.Left.getIcon(STGuiConst.resizeInt(10.0)));
        
        genericParamAccess = new DdrGenericParameters();
        ddrBaseAddress = genericParamAccess.getDdrBaseAddress();
        ddrBaseAddressLong = Long.decode(ddrBaseAddress);
        LOG.debug("[DDR PANEL] - DDR base address is: "+ddrBaseAddress);

        dceDefault =new DefaultCellEditor( new JTextField());
        dceDefault.setClickCountToStart(1);

        /**
         * Mouse motion listener
         */
        testExecutionMouseMotion = new MouseMotionAdapter()
        {

            @Override
            public void mouseMoved(MouseEvent e)
            {

                mouseCursor = new Cursor(Cursor.DEFAULT_CURSOR);
                setCursor(mouseCursor);

            }
        };
        addMouseMotionListener(testExecutionMouseMotion);

        /**
         * Output Panel
         */
        outputPanel = new FeedOutputPanelDdr();

        /**
         * main Panel with all elements.
         */
        final JPanel panel = new JPanel();

        //################## TESTS MAIN PANEL ##########################//
        /**
         * Test Top Panel
         */
        //Top left side
        testTopLeftPanel = new JPanel();
        //Sequential layout in this panel
        BoxLayout testTopLeftBoxLayout = new BoxLayout(testTopLeftPanel, javax.swing.BoxLayout.PAGE_AXIS);
        testTopLeftPanel.setLayout(testTopLeftBoxLayout);

        /**
         * Test Top Right Top Panel
         */
        //Test top right-top panel
        JLabel detailLabel = new JLabel("Details");
        detailLabel.setFont(STFonts.getFONT_MEDIUM_BOLD());

        detailTableListModel = new DefaultTableModel()
        {
            public boolean isCellEditable(int row, int column)
            {
                return false;
            }

        };

        final JTable detailTable = new JTable(detailTableListModel);
        detailTable.setRowSelectionAllowed(false);

        JPanel detailTablePanel = new JPanel(new BorderLayout());

        detailTablePanel.add(detailTable.getTableHeader(), BorderLayout.NORTH);
        JPanel detailsubTablePanel = new JPanel(new BorderLayout());
        detailsubTablePanel.add(detailTable, BorderLayout.NORTH);
        detailTablePanel.add(detailsubTablePanel);

        detailTableListModel.addColumn("Item(s)");
        detailTableListModel.addColumn("Info");

        detailTable.getColumnModel().getColumn(0).setCellRenderer(new TextAreaRenderer());

        detailTable.getColumnModel().getColumn(1).setCellRenderer(new TextAreaRenderer());

        detailTable.setFont(STFonts.getFONT_MEDIUM_REGULAR());
        detailTable.getTableHeader().setFont(STFonts.getFONT_MEDIUM_BOLD());

        testTopRightTopPanel = new JPanel(new BorderLayout(0, 20));
        executionLabel = new JLabel("Execution ");
        runTestBtn = new JButton("Run test");

        subPanel = new JPanel(new BorderLayout(0, 0));
        subPanel.setVisible(false);
        subPanel.add(executionLabel, BorderLayout.NORTH);

        JPanel executionButtonPanel = new JPanel(new FlowLayout());
        executionButtonPanel.add(runTestBtn);
        executionButtonPanel.add(infoLabel);
        subPanel.add(executionButtonPanel, BorderLayout.CENTER);

        executionLabel.setHorizontalAlignment(SwingConstants.LEFT);
        testTopRightTopPanel.add(subPanel, BorderLayout.NORTH);
        testTopRightTopPanel.add(infoToSelectTest,BorderLayout.CENTER);
        runTestBtn.setHorizontalAlignment(SwingConstants.CENTER);

        executionTablePanel = new JPanel(new BorderLayout());

        testTopRightBottomPanel = new JPanel(new BorderLayout(0, 20));
        JPanel subResultPanel = new JPanel(new BorderLayout(0, 20));
        verdictLabel = new JLabel("Verdict ");
        verdictLabel.setFont(STFonts.getFONT_MEDIUM_BOLD());
        subResultPanel.add(verdictLabel, BorderLayout.NORTH);
        verdictLabel.setHorizontalAlignment(SwingConstants.LEFT);
        testTopRightBottomPanel.add(subResultPanel, BorderLayout.NORTH);

        resultTablePanel = new JPanel(new BorderLayout());

        //Test top right panel
        JSplitPane testTopRightPanel = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(testTopRightTopPanel), new JScrollPane(testTopRightBottomPanel));
        testTopRightTopPanel.setPreferredSize(new Dimension(100, 200));

        /**
         * Test Top Panel
         */
        //Test top side panel 
        JSplitPane testTopPanel = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(testTopLeftPanel), new JScrollPane(testTopRightPanel));
        testTopLeftPanel.setPreferredSize(new Dimension(250, 450));

        //################## TESTS BOTTOM PANEL ##########################//
        /**
         * Test Bottom Panel
         */
        //Test bottom panel
        testBottomPanel = new JPanel(new BorderLayout(0, 20));
        JPanel subDetailPanel = new JPanel(new BorderLayout(0, 0));
        subDetailPanel.add(detailLabel, BorderLayout.NORTH);
        detailLabel.setHorizontalAlignment(SwingConstants.LEFT);
        testBottomPanel.add(subDetailPanel, BorderLayout.NORTH);
        testBottomPanel.add(detailTablePanel, BorderLayout.CENTER);
        detailTable.setAlignmentY(Component.TOP_ALIGNMENT);

        //################## MAIN TESTS PANEL ##########################//
        JSplitPane testMainPanel = new JSplitPane(JSplitPane.VERTICAL_SPLIT,new JScrollPane(testTopPanel), new JScrollPane(testBottomPanel));
        panel.setLayout(new BorderLayout());
        panel.add(new JScrollPane(testMainPanel), BorderLayout.CENTER);
        final JPanel mainTestPanel = new JPanel(new BorderLayout());
        mainTestPanel.add(panel);
        setLayout(new BorderLayout());
        add(mainTestPanel, BorderLayout.CENTER);

        setVisible(false);

        LOG.debug("[DDR PANEL] - testTable is not visible");
        testTopLeftPanel.setVisible(false);
        
        /**
         * Info
         */
        infoLabel.setIcon(IconsList.Info.getIcon(20));
        infoLabel.setToolTipText("<html><br><b>Important notice regarding test parameters:</b><br>" + "<br>- <b>DDR base address</b> is "+ddrBaseAddress+", the test address can not be below" + "<br>- The maximum value for <b>test address</b> is DDR base address + the DDR size" + "<br>- The test block size is a multiple of 4 bytes. It can not be less than 8 bytes" + "<br>- Tool <b>auto-corrects parameter values</b> when those rules are not respected." + "<br><br></html>");

        /**
         * Loop & Address & size & Pattern
         */
        loopLabel = new JLabel("Loop ");

        NumberFormat format = NumberFormat.getInstance();
        format.setGroupingUsed(false);
        NumberFormatter formatter = new NumberFormatter(format);
        formatter.setValueClass(Integer.class);
        formatter.setMinimum(DDR_TEST_LOOP_MIN);
        formatter.setMaximum(DDR_TEST_LOOP_MAX);
        formatter.setAllowsInvalid(false);
        formatter.setCommitsOnValidEdit(true);
        loopTF = new JFormattedTextField(formatter);
        loopTF.setBorder(BorderFactory.createEmptyBorder());

        loopTFMouseListener = new MouseAdapter()
        {

            @Override
            public void mousePressed(final MouseEvent e)
            {

                SwingUtilities.invokeLater(new Runnable()
                {

                    @Override
                    public void run()
                    {

                        loopTF = (JFormattedTextField) e.getSource();
                        int offset = loopTF.viewToModel(e.getPoint());
                        loopTF.setCaretPosition(offset);

                        if (e.getClickCount() == DDR_TEST_DOUBLE_CLICK)
                        {
                            loopTF.requestFocusInWindow();
                            loopTF.selectAll();
                        }
                    }
                });
            }
        };

        loopTFFocusListener = new java.awt.event.FocusListener()
        {

            @Override
            public void focusGained(FocusEvent e)
            {

                oldValidLoop = loopTF.getText();
                LOG.info("[DDR PANEL] - old valid loop value is: " + oldValidLoop);
            }

            @Override
            public void focusLost(FocusEvent e)
            {

                if ("".equals(loopTF.getText()) || Integer.valueOf(loopTF.getText()) < DDR_TEST_LOOP_MIN || Integer.valueOf(loopTF.getText()) > DDR_TEST_LOOP_MAX)
                {

                    LOG.info("[DDR PANEL] - Loop value is out of valid range, old loop valid used is: " + oldValidLoop);
                    loopTF.setText(oldValidLoop);
                    LOG.info("[DDR PANEL] - Update value of loop at row: " + rowLoopTFLine);
                    executionTable.setValueAt(loopTF.getText(), rowLoopTFLine, 1);
                }
                else
                {

                    LOG.info("[DDR PANEL] - loop value is valid, update value of loop at row: " + rowLoopTFLine);
                    executionTable.setValueAt(loopTF.getText(), rowLoopTFLine, 1);
                }
            }
        };

        runTestBtn.setFont(STFonts.getFONT_MEDIUM_REGULAR());
        addressTestLabel = new JLabel("Address ");
        executionLabel.setFont(STFonts.getFONT_MEDIUM_BOLD());
        detailLabel = new JLabel("Details ");
        detailLabel.setFont(STFonts.getFONT_MEDIUM_BOLD());

        MaskFormatter hexformat = null;

        try
        {
            hexformat = new MaskFormatter("0xHHHHHHHH")
            {
                public char getPlaceholderCharacter()
                {
                    return '0';
                }
            };
        }
        catch (ParseException e)
        {
            try
            {
                throw new Exception(e);
            }
            catch (Exception ex)
            {
                java.util.logging.Logger.getLogger(DdrTestsPanel.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        addressTestTF = new JFormattedTextField(hexformat);
        addressTestTF.setBorder(BorderFactory.createEmptyBorder());
        addressTestTF.setText(ddrBaseAddress);

        addressTFMouseListener = new MouseAdapter()
        {

            @Override
            public void mousePressed(final MouseEvent e)
            {

                SwingUtilities.invokeLater(new Runnable()
                {

                    @Override
                    public void run()
                    {

                        addressTestTF = (JFormattedTextField) e.getSource();
                        int offset = addressTestTF.viewToModel(e.getPoint());
                        addressTestTF.setCaretPosition(offset);

                        if (e.getClickCount() == DDR_TEST_DOUBLE_CLICK)
                        {
                            addressTestTF.requestFocusInWindow();
                            addressTestTF.selectAll();
                        }
                    }
                });
            }
        };

        addressTFFocusListener = new java.awt.event.FocusListener()
        {

            public void focusGained(FocusEvent e)
            {
                oldValidAddress = addressTestTF.getText();
                LOG.info("[DDR PANEL] - old valid address value is: " + oldValidAddress);
            }

            public void focusLost(FocusEvent e)
            {
                ddrSizeLong=Long.decode(myDdrInteractivePanel.ddrSize);

                String currentAddress = addressTestTF.getText();
                currentAddresLong = Long.decode(currentAddress);
                LOG.info("[DDR PANEL] - current address: " + currentAddresLong);
                currentSizeLong = 0;

                if ("".equals(addressTestTF.getText()) || (currentAddresLong < ddrBaseAddressLong || currentAddresLong >= (ddrBaseAddressLong + ddrSizeLong)))
                {

                    LOG.info("[DDR PANEL] - Address value is out of valid range, old valid address used is: " + oldValidAddress);
                    addressTestTF.setText(oldValidAddress);
                    executionTable.setValueAt(oldValidAddress, rowAddressLine, 1);
                    LOG.info("[DDR PANEL] - Update value of address at row: " + rowAddressLine);
                }
                else 
                {
                    if (currentAddresLong % 4 != 0)
                    {
                        
                        long newAddresLong = currentAddresLong - (currentAddresLong % 4);
                        LOG.error("[DDR PANEL] - Test address should be multiple of 4, "+ Long.toHexString(currentAddresLong) + "changed to " + Long.toHexString(newAddresLong) + ".");
                        newAddress = Long.toHexString(newAddresLong).toUpperCase();
                        addressTestTF.setText(newAddress);
                        currentAddresLong=newAddresLong;
                        oldValidAddress = newAddress;
                        rowAddressLine=getRowByValue(executionListModel,addressLabel.getText());
                        executionTable.setValueAt("0x" + newAddress, rowAddressLine, 1);
                        LOG.info("[DDR PANEL] - Update value of address at row: " + rowAddressLine);
                    }

                    else
                    {

                        LOG.info("[DDR PANEL] - address value is valid, update value of address at row: " + rowAddressLine);
                        executionTable.setValueAt(addressTestTF.getText(), rowAddressLine, 1);
                    }
                }
            }
        };

        addressTestTF.setHorizontalAlignment(SwingConstants.LEFT);

        NumberFormat sizeParameterFormat = NumberFormat.getInstance();
        sizeParameterFormat.setGroupingUsed(false);
        NumberFormatter sizeParameterFormatter = new NumberFormatter(sizeParameterFormat);
        sizeParameterFormatter.setValueClass(Integer.class);
        sizeParameterFormatter.setMinimum(DDR_TEST_SIZE_MIN);
        sizeParameterFormatter.setMaximum(DDR_TEST_SIZE_MAX);
        sizeParameterFormatter.setAllowsInvalid(false);
        sizeParameterFormatter.setCommitsOnValidEdit(true);
        sizeParamTestTF = new JFormattedTextField(sizeParameterFormatter);
        sizeParamTestTF.setBorder(BorderFactory.createEmptyBorder());
        sizeParamTestLabel = new JLabel("Size ");

        sizeParameterTFMouseListener = new MouseAdapter()
        {

            @Override
            public void mousePressed(final MouseEvent e)
            {
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        sizeParamTestTF = (JFormattedTextField) e.getSource();
                        int offset = sizeParamTestTF.viewToModel(e.getPoint());
                        sizeParamTestTF.setCaretPosition(offset);

                        if (e.getClickCount() == DDR_TEST_DOUBLE_CLICK)
                        {
                            sizeParamTestTF.requestFocusInWindow();
                            sizeParamTestTF.selectAll();
                        }
                    }
                });
            }
        };

        sizeParamTestTFFocusListener = new java.awt.event.FocusListener()
        {

            public void focusGained(FocusEvent e)
            {

                if(Integer.valueOf(sizeParamTestTF.getText())<Integer.valueOf(checkSize()))
                {
                    oldValidSizeParameter=checkSize();
                    sizeParamTestTF.setText(oldValidSizeParameter);
                }
                else{
                    oldValidSizeParameter = sizeParamTestTF.getText();
                }
                LOG.info("[DDR PANEL] - default min size value is: " + oldValidSizeParameter);
            }

            public void focusLost(FocusEvent e)
            {

                ddrSizeLong = Long.decode(myDdrInteractivePanel.ddrSize);
                
                if ("".equals(sizeParamTestTF.getText()))
                {
                    sizeParamTestTF.setText(checkSize());
                }
                
                currentSizeLong = Long.valueOf(sizeParamTestTF.getText());
                
                if ("".equals(addressTestTF.getText()))
                {
                    addressTestTF.setText(ddrBaseAddress);
                }
                
                currentAddresLong = Long.decode(addressTestTF.getText());
                
                if (currentSizeLong < Integer.valueOf(checkSize()))
                {
                    LOG.info("[DDR PANEL] Size value is out of valid range, default min size is: " + oldValidSizeParameter);
                    sizeParamTestTF.setText(oldValidSizeParameter);
                    executionTable.setValueAt(sizeParamTestTF.getText(), rowSizeLine, 1);
                    currentSizeLong = Long.valueOf(oldValidSizeParameter);
                }
                
                if (("AddressBus").equals(testTable.getModel().getValueAt(testTable.getSelectedRow(), 2).toString()))
                {

                    if (sizeParamTestTF.isVisible())
                    {
                        double res=1;
                        while (res<=currentSizeLong){
                            res*=2;
                        }
                        long newSizeLong = currentSizeLong==0?1:((long)res/2);
                        LOG.error("[DDR PANEL] - Size should be a power of 2, " + currentSizeLong + " is changed to " + newSizeLong + ".");
                        
                        if (newSizeLong < Integer.valueOf(checkSize())){
                            newSizeLong = Integer.valueOf(checkSize());
                        }
                        
                        String newSize = String.valueOf(newSizeLong);
                        sizeParamTestTF.setText(newSize);
                        currentSizeLong=newSizeLong;
                        executionTable.setValueAt(sizeParamTestTF.getText(), rowSizeLine, 1);
                        oldValidSizeParameter=newSize;
                    }
                }
                else
                {
                    if (sizeParamTestTF.isVisible() && ((currentSizeLong % 4) != 0))
                    {
                        long newSizeLong = currentSizeLong - (currentSizeLong % 4);
                        LOG.error("[DDR PANEL] - Size should be multiple of 4, "+ currentSizeLong + "changed to " + newSizeLong + ".");
                        
                        if (newSizeLong < Integer.valueOf(checkSize())){
                            newSizeLong = Integer.valueOf(checkSize());
                        }
                        
                        String newSize = String.valueOf(newSizeLong);
                        sizeParamTestTF.setText(newSize);
                        currentSizeLong=newSizeLong;
                        executionTable.setValueAt(sizeParamTestTF.getText(), rowSizeLine, 1);
                        oldValidSizeParameter=newSize;
                    }
                }

                if ((currentAddresLong + currentSizeLong) > (ddrBaseAddressLong + ddrSizeLong))
                {
                    if (currentAddresLong > (ddrBaseAddressLong + ddrSizeLong))
                    {
                        
                        if (sizeParamTestTF.isVisible())
                        {
                            currentAddresLong = ddrBaseAddressLong + ddrSizeLong;
                            currentSizeLong = 4;
                            LOG.error("[DDR PANEL] - Test address too big, address reduced to maximal size minus 8, Block Size set to 8");
                        }
                        else
                        {
                            currentAddresLong = ddrBaseAddressLong + ddrSizeLong;
                            currentSizeLong = 0;
                            LOG.error("[DDR PANEL] - Test address too big, address reduced to maximal size");
                        }

                        newAddress = Long.toHexString(currentAddresLong);
                        addressTestTF.setText(newAddress);
                        String newSize = String.valueOf(currentSizeLong);
                        sizeParamTestTF.setText(newSize);
                        executionTable.setValueAt(sizeParamTestTF.getText(), rowSizeLine, 1);
                        oldValidSizeParameter=newSize;

                    }
                    else
                    {
                        long currentSizeLongBis = ddrBaseAddressLong + ddrSizeLong - currentAddresLong;
                        LOG.error("[DDR PANEL] - Size too big, value reduced to maximal value allowed");
                        
                        if (sizeParamTestTF.isVisible()){
                            if (currentSizeLongBis==0){
                                currentSizeLongBis=4;
                            }
                        }

                        String newSize = String.valueOf(currentSizeLongBis);
                        sizeParamTestTF.setText(newSize);
                        executionTable.setValueAt(sizeParamTestTF.getText(), rowSizeLine, 1);
                        oldValidSizeParameter=newSize;
                    }
                }
                else
                {
                    oldValidSizeParameter = sizeParamTestTF.getText();
                }
            }
        };

        sizeParamTestTF.setHorizontalAlignment(SwingConstants.LEFT);

        MaskFormatter patternFormat = null;

        try
        {
            patternFormat = new MaskFormatter("0xHHHHHHHH")
            {
                public char getPlaceholderCharacter()
                {
                    return '0';
                }
            };
        }
        catch (ParseException e)
        {
            try
            {
                throw new Exception(e);
            }
            catch (Exception ex)
            {
                java.util.logging.Logger.getLogger(DdrTestsPanel.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        patternTF = new JFormattedTextField(patternFormat);
        patternTF.setBorder(BorderFactory.createEmptyBorder());

        patternLabel = new JLabel("Pattern ");

        patternTFMouseListener = new MouseAdapter()
        {

            @Override
            public void mousePressed(final MouseEvent e)
            {

                SwingUtilities.invokeLater(new Runnable()
                {

                    @Override
                    public void run()
                    {
                        patternTF = (JFormattedTextField) e.getSource();
                        int offset = patternTF.viewToModel(e.getPoint());
                        patternTF.setCaretPosition(offset);

                        if (e.getClickCount() == DDR_TEST_DOUBLE_CLICK)
                        {
                            patternTF.requestFocusInWindow();
                            patternTF.selectAll();
                        }
                    }
                });
            }
        };

        patternTFFocusListener = new java.awt.event.FocusListener()
        {

            @Override
            public void focusGained(FocusEvent e)
            {

                oldValidPattern = patternTF.getText();
                LOG.info("[DDR PANEL] - old valid pattern value is: " + oldValidPattern);
            }

            @Override
            public void focusLost(FocusEvent e)
            {

                String currentValue = patternTF.getText();
                currentValueLong = Long.decode(currentValue);
                LOG.info("[DDR PANEL] - current value of Pattern: " + currentValueLong);

                long maxAddress = 4294967296L;

                if ("".equals(patternTF.getText()) || currentValueLong > maxAddress)
                {

                    LOG.info("[DDR PANEL] - Pattern value is out of valid range, old pattern valid is used: " + patternTF);
                    patternTF.setText(oldValidPattern);
                    executionTable.setValueAt(patternTF.getText(), rowPatternLine, 1);

                }
                else
                {

                    LOG.info("[DDR PANEL] - Pattern value is valid, update pattern value: " + patternTF);
                    executionTable.setValueAt(patternTF.getText(), rowPatternLine, 1);

                }
            }
        };

        executionParamTestLabel = new JLabel("Execution ");

        String[] execText =
        {
            "full (slow)", "partial (fast)"
        };
        comboExecution = new JComboBox(execText);
        DefaultListCellRenderer dlcr = new DefaultListCellRenderer();
        dlcr.setHorizontalAlignment(SwingConstants.LEFT);
        comboExecution.setRenderer(dlcr);
        runTestBtn.setVisible(true);
 
        //############## MODELS, TABLES & RENDERERS DEFINITION ##############// 
        /** Create the list table Model **/
        testListModel = new DefaultTableModel()
        {

            public boolean isCellEditable(int row, int column)
            {
                return false;
            }
        };

        detailsTestListModel = new DefaultTableModel();

        detailsTable.setModel(detailsTestListModel);

        /**
         * Default buttons states
         */
        //Run test Button
        runTestBtn.setPreferredSize(new Dimension(DEFAULT_BTN_WIDTH, DEFAULT_BTN_HEIGHT));
        runTestBtn.setMinimumSize(new Dimension(DEFAULT_BTN_WIDTH, DEFAULT_BTN_HEIGHT));
        runTestBtn.setMaximumSize(new Dimension(DEFAULT_BTN_WIDTH, DEFAULT_BTN_HEIGHT));
        loopLabel.setVisible(false);
        loopTF.setText("1");
        patternTF.setText("0x00000000");

        //Address
        addressTestTF.setText(ddrBaseAddress);
        addressTestLabel.setVisible(false);
        addressTestTF.setVisible(false);
        
        //Size
        sizeParamTestLabel.setVisible(false);
        sizeParamTestTF.setVisible(false);
        patternLabel.setVisible(false);
        patternTF.setVisible(false);
        executionParamTestLabel.setVisible(false);
        comboExecution.setVisible(false);
        runTestBtn.setEnabled(false);
        runTestBtn.requestFocusInWindow();

        testTableKeyListener = new KeyAdapter()
        {

            public void keyReleased(KeyEvent e)
            {

                int keyCode = e.getKeyCode();
                if (keyCode == KeyEvent.VK_DOWN || keyCode == KeyEvent.VK_UP)
                {

                    LOG.info("[DDR PANEL] - Testable is enabled ? : " + testTable.isEnabled());
                    LOG.info("[DDR PANEL] - Testable selected row: " + testTable.getSelectedRow());
                    runTestBtn.setText("Run test");
                    loopTF.setText("1");
                    addressTestTF.setText(ddrBaseAddress);
                    sizeParamTestTF.setText(checkSize());
                    comboExecution.setSelectedIndex(0);
                    testParameters = testTable.getModel().getValueAt(testTable.getSelectedRow(), 3).toString();
                    LOG.info("[DDR PANEL] - testParameters: " + testParameters);
                    numberOfParameters = 0;

                    for (String s : testParameters.split("\\] "))
                    {
                        numberOfParameters++;
                    }

                    LOG.info("[DDR PANEL] - numberOfParameters: " + numberOfParameters);
                    handleTestList();
                    testDetail();
                }

            }

        };

        /**
         * Add listener to Test list table
         */
        testTableMouseListener = new MouseAdapter()
        {

            @Override
            public void mouseClicked(MouseEvent evt)
            {

                LOG.debug("[DDR PANEL] - Testable is enabled ? : " + testTable.isEnabled());
                LOG.debug("[DDR PANEL] - Testable selected row: " + testTable.getSelectedRow());
                runTestBtn.setText("Run test");
                testTable.setRowSelectionAllowed(true);
                loopTF.setText("1");
                addressTestTF.setText(ddrBaseAddress);
                sizeParamTestTF.setText(checkSize());
                comboExecution.setSelectedIndex(0);
                testParameters = testTable.getModel().getValueAt(testTable.getSelectedRow(), 3).toString();
                LOG.info("[DDR PANEL] - testParameters: " + testParameters);
                numberOfParameters = 0;

                for (String s : testParameters.split("\\] "))
                {
                    numberOfParameters++;
                }

                LOG.debug("[DDR PANEL] - numberOfParameters: " + numberOfParameters);
                handleTestList();
                testDetail();
            }

        };

        /**
         * Add listener to button Run
         */
        runTestBtn.addActionListener(new ActionListener()
        {

            @Override
            public void actionPerformed(ActionEvent e)
            {

                SwingUtilities.invokeLater(new Runnable()
                {

                    @Override
                    public void run()
                    {

                        LOG.info("[DDR PANEL] - runTestBtn: " + runTestBtn.getText());
                        LOG.debug("[DDR PANEL] - RUN_TEST case");
                        myFifo.resetCommandSequence();
                        myFifo.setCaller("");
                        boolean portStatus = myDdrInteractivePanel.getPortStatus();
                        if (portStatus)
                        {
                            mainView.lockTab();
                            //disable testable
                            testTable.removeMouseListener(testTableMouseListener);
                            testTable.removeKeyListener(testTableKeyListener);
                            LOG.debug("[DDR PANEL] - Test #" + testTable.getSelectedRow());
                            LOG.info("[DDR PANEL] - Test Name: " + testTable.getModel().getValueAt(testTable.getSelectedRow(), 2).toString());
                            int testrowIndex = testTable.getSelectedRow();
                            switch (runTestBtn.getText())
                            {
                                case "Run test":

                                    testTable.setEnabled(false);
                                    runTestBtn.setText("Abort test");

                                    if (testrowIndex != -1)
                                    {
                                        if (resultTable.getRowCount() > 0)
                                        {
                                            for (int i = 0; i < resultTable.getRowCount(); i++)
                                            {
                                                resultTable.setValueAt("", i, 1);
                                            }

                                        }
                                        
                                        //Clean result Line
                                        resultTable.setValueAt("", resultTable.getRowCount() - 2, 1);
                                        
                                        //Clean result details line
                                        resultTable.setValueAt("", resultTable.getRowCount() - 1, 1);
                                        String[][] replacements =
                                        {
                                            { "[loop]", loopTF.getText() },
                                            { "[addr]", addressTestTF.getText() },
                                            { "[size]", sizeParamTestTF.getText() },
                                            { "[pattern]", patternTF.getText() },
                                            { "[fast]", String.valueOf(comboExecution.getSelectedIndex()) }
                                        };

                                        testParameters = testTable.getModel().getValueAt(testTable.getSelectedRow(), 3).toString();
                                        LOG.info("[DDR PANEL] - testParameters before formatting:" + testParameters);
                                        
                                        testName = testTable.getModel().getValueAt(testTable.getSelectedRow(), 2).toString();
                                        switch (testParameters)
                                        {
                                            case "[loop]":
                                            case "[loop] [addr]":
                                            case "[addr] [loop]":
                                            case "[size] [loop] [addr]":
                                            case "[size] [addr] [loop]":
                                            case "[addr] [size] [loop]":
                                            case "[loop] [size] [addr]":
                                            case "[addr] [loop] [size]":
                                                LOG.debug("[DDR PANEL] [loop] case");
                                                testProgression();
                                                runTestBtn.setEnabled(true);
                                                myDdrInteractivePanel.connectBtn.setEnabled(false);
                                                break;
                                            case "[size]":
                                            case "[pattern]":
                                            case "[addr]":
                                            case "[size] [addr]":
                                            case "[size] [addr] ":
                                            case "[addr] [size]":
                                            case "[pattern] [addr]":
                                            case "[addr] [pattern]":
                                            case "[size] [pattern] [addr]":
                                            case "[size] [addr] [pattern]":
                                            case "[pattern] [size] [addr]":
                                            case "[addr] [size] [pattern]":
                                                LOG.debug("[DDR PANEL] - [size] case");
                                                runTestBtn.setText("Abort test");
                                                runTestBtn.setEnabled(true);
                                                myDdrInteractivePanel.connectBtn.setEnabled(false);
                                                break;
                                            default:
                                                LOG.warn("[DDR PANEL] - This test is not handled");
                                                runTestBtn.setEnabled(true);
                                                break;
                                        }

                                        //Replace parameter placeholders with the field values
                                        for (String[] replacement : replacements)
                                        {
                                            testParameters = testParameters.replace(replacement[0], replacement[1]);
                                        }
                                        LOG.debug("[DDR PANEL] - testParameters after formatting:" + testParameters);
                                        
                                        switch (testName)
                                        {

                                            case "Check DQS timings margins":
                                                LOG.info("[DDR PANEL] - Run extra test: Check DQS timings margins");
                                                step = "";
                                                checkDQSTimingsMargins = true;
                                                setCommandSequenceForDqsTimingProcedure();
                                                nextCommand("testsPanel");
                                                runTestBtn.setEnabled(true);
                                                break;

                                            case "Overclocking (5%) test":
                                                LOG.info("[DDR PANEL] - [TESTS PANEL] - Run extra test");
                                                Double frequency = myDdrInteractivePanel.getFrequencyDouble();
                                                oldFrequency = frequency;
                                                myOldFreqInt = (int) Math.round(oldFrequency * 1000);
                                                LOG.info("[DDR PANEL] - [TESTS PANEL] - New Frequency before = " + frequency);
                                                frequency = (frequency + (frequency * 5 / 100)) * 1000;
                                                LOG.info("[DDR PANEL] - [TESTS PANEL] - New Frequency after = " + frequency);
                                                myfreqInt = frequency.intValue();
                                                LOG.info("[DDR PANEL] - [TESTS PANEL] - Frequency myfreqInt = " + myfreqInt);
                                                setCommandSequenceForOverclocking();
                                                nextCommand("testsPanel");
                                                break;

                                            default:
                                                LOG.debug("[DDR PANEL] - testParameters test: " + testParameters);
                                                String test = "test " + testrowIndex + " " + testParameters;
                                                LOG.info("[DDR PANEL] - Test: " + test);
                                                setCommandSequence(test);
                                                nextCommand("testsPanel");
                                                runTestBtn.setEnabled(true);
                                                break;
                                        }

                                        testTable.setEnabled(false);

                                        if (testParameters.isEmpty())
                                        {

                                            outputPanel.printDdrInteractiveLogMessage("DDR test #" + testrowIndex + " (" + testTable.getModel().getValueAt(testTable.getSelectedRow(), 2).toString() + ")");

                                        }
                                        else
                                        {

                                            outputPanel.printDdrInteractiveLogMessage("DDR test #" + testrowIndex + " (" + testTable.getModel().getValueAt(testTable.getSelectedRow(), 2).toString() + ") triggered with parameters: " + testParameters);
                                        }
                                    }
                                    break;

                                case "Abort test":
                                    LOG.info("[DDR PANEL] - [ABORT] - Test has been aborted");
                                    mainView.unlockTab();
                                    runTestBtn.removeAll();
                                    if (testprogressBar != null)
                                    {

                                        testprogressBar.setVisible(false);
                                        runningframe.setVisible(false);
                                        testprogressBar.removeAll();
                                        runningframe.removeAll();
                                    }

                                    boolean status = myDdrInteractivePanel.getPortStatus();
                                    if (status)
                                    {
                                        LOG.info("[DDR PANEL] - [ABORT] - Connection is still ok the cmd can be sent");
                                        myDataTreatment.sendComand("\u0003");
                                    }
                                    else
                                    {

                                        LOG.info("[DDR PANEL] - [ABORT] - Error the connection is KO");
                                        final DialogBox dialogBox = new DialogBox("This Port Com Is Not Available");
                                        dialogBox.createNoScrollDialogBox(getParent(), "This Port Com Is Not Available");
                                        dialogBox.visible();
                                        myDdrInteractivePanel.applicationState("Disconnect", "");
                                    }

                                    revalidate();
                                    repaint();
                                    detailsTable.setEnabled(false);
                                    
                                    break;
                            }
                        }
                        else
                        {

                            final DialogBox dialogBox = new DialogBox("This Port Com Is Not Available");
                            dialogBox.createNoScrollDialogBox(getParent(), "This Port Com Is Not Available");
                            dialogBox.visible();
                            myDdrInteractivePanel.applicationState("Disconnect", "");
                        }
                    }
                });
            }
        });
    }

    /**
     *  Set progress Bar
     */
    public void testProgression()
    {

        loopCount = Integer.parseInt(loopTF.getText());
        LOG.info("[DDR PANEL] - LoopCount = " + loopCount);

        loopCountInt = 0;

        testprogressBar = new JProgressBar();
        testprogressBar.setMinimum(0);

        LOG.debug("[DDR PANEL] - TestName = " + testName);
        
        switch (testName)
        {
                case "All":
                    maxLoop = loopCount;
                    testprogressBar.setMaximum(maxLoop);
                    break;
                    
                case "Random":
                    maxLoop = loopCount / 100;
                    testprogressBar.setMaximum(maxLoop - 1);
                    break;
                    
                case "BlockSequential":
                case "Checkerboard":
                case "BitSpread":
                case "BitFlip":
                case "WalkingOnes":
                case "WalkingZeroes":
                    maxLoop = loopCount;
                    testprogressBar.setMaximum(maxLoop);
                    break;
                    
                default:
                    maxLoop = loopCount / 1000;
                    testprogressBar.setMaximum(maxLoop - 1);
                    break;
        }

        LOG.info("[DDR PANEL] - MaxLoop = " + maxLoop);

        runningframe = new JDialog(new JFrame(), "test");
        runningframe.setUndecorated(true);
        runningframe.setAlwaysOnTop(true);
        Container content = runningframe.getContentPane();
        UIManager.put("ProgressBar.selectionForeground", Color.black);
        UIManager.put("ProgressBar.selectionBackground", Color.black);
        testprogressBar.setVisible(true);
        testprogressBar.setStringPainted(true);
        testprogressBar.setForeground(STGraphicChart.LightBlue.getColor());
        testprogressBar.setFont(STFonts.getFONT_MEDIUM_REGULAR());
        testprogressBar.setString("Abort test");
        content.add(testprogressBar);
        runningframe.setSize(DDR_TEST_RUNNING_FRAME_WIDTH, DDR_TEST_RUNNING_FRAME_HEIGHT);
        runningframe.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

        runTestBtn.setMargin(new Insets(0, 0, 0, 0));
        runTestBtn.add(content);

    }

    /**
     * Update test list with the command lists
     * @param test command sent by the application.
     */
    public void writeTestList(String test)
    {

        LOG.debug("[DDR PANEL] - WriteTestList Test : " + test);

        String[] fields = test.split(":");
        if (fields.length > 3)
        {
            LOG.debug("[DDR PANEL] split0: " + fields[0] + " ,split1: " + fields[1] + " ,split2: " + fields[2] + " ,split3: " + fields[3]);
        }

        testNameList.add(fields[1].trim());

        setTypeTest(fields[1]);

        if (fields.length > 2)
        {

            LOG.debug("[DDR PANEL] - fields[0]: " + fields[0] + " testType: " + testType + "fields[1] " + fields[1].trim() + "fields[2] " + fields[2]);
            testListModel.addRow(new Object[]
            {
                fields[0], testType, fields[1].trim(), fields[2]
            });
        }
        else
        {

            testListModel.addRow(new Object[]
            {
                fields[0], testType, fields[1].trim(), ""
            });
        }

        if (!testTable.isEnabled())
        {
            testTable.setEnabled(true);
        }

        LOG.debug("[DDR PANEL] - TestTable is visible");
        
        testTopLeftPanel.setVisible(true);

    }

    /**
     * Set a test type to populate test table
     * @param testName name of the test.
     * @return testType of the test name.
     */
    public String setTypeTest(String testName)
    {
        this.testName = testName;
        LOG.debug("[DDR PANEL] - SetTypeTest: " + testName);
        
        switch (testName.trim())
        {
            case "All":
                testType = "All";
                break;
                
            case "Simple DataBus":
            case "DataBusWalking0":
            case "DataBusWalking1":
            case "AddressBus":
            case "infinite read":
            case "infinite write":
                testType = "Basic";
                break;
                
            case "MemDevice":
            case "SimultaneousSwitchingOutput":
            case "Noise":
            case "NoiseBurst":
            case "Random":
            case "BlockSequential":
            case "Checkerboard":
            case "BitSpread":
            case "BitFlip":
            case "WalkingOnes":
            case "WalkingZeroes":
                testType = "Intensive";
                break;
                
            case "FrequencySelectivePattern":
            case "Overclocking (5%) test":
            case "Check DQS timings margins":
                testType = "Intensive with Stress Conditions";
                break;
            
            case "Changing Output impedance (DDR) and ODT (PHY) for read Operations":
            case "Changing Output impedance (PHY) and ODT (DDR) for write Operations":
            case "Tuning DQS timings procedure":
                testType = "Tuning";
                break;
                
            case "basic r/w test":
            case "infinite read for jedec test":
            case "infinite write for jedec test":
            case "infinite write for jedec / no read":
            case "infinite write for jedec test 16 bit":
            case "infinite write with jedec pattern + check DDR":
            case "infinite write with jedec pattern 16 bits+ check DDR":
                testType = "ST Internal Test";
                break;
                
            default:
                LOG.warn("[DDR PANEL] - This test is not handled.");
                testType = "Not Defined";
                break;
        }
        return testType;
    }

    /**
     * Add extra stress tests to existing test list.
     */
    public void addStressTests()
    {

        LOG.debug("[DDR PANEL] - TestCount : " + testCount);
        String[] stressTests =
        {
            "Overclocking (5%) test", "Check DQS timings margins"
        };
        
        for (int i = 0; i < EXTRA_TESTS_COUNT; i++)
        {

            LOG.debug("[DDR PANEL] - Extra test : " + stressTests[i]);
            setTypeTest(stressTests[i]);
            LOG.debug("[DDR PANEL] - TestCount = " + testCount);

            testListModel.addRow(new Object[]
            {
                testCount + i, testType, stressTests[i], ""
            });
        }
    }

    /**
     * Get Test Result from dataTreatment
     */
    public void updateTestResult()
    {
        String myResult = myDataTreatment.getDdrTestsResult();
        LOG.info("[DDR PANEL] - Result: " + myResult);

        
        for (String currentLine : myResult.split("\n|\r"))
        {

            LOG.debug("[DDR PANEL] - CurrentLine = : " + currentLine);
            myResult = currentLine;
            LOG.debug("[DDR PANEL] - Result = : " + myResult);
            writeUpdateTestResult(myResult);

        }
    }
    
    /**
     * After process set the test index and state of the plugin to initial.
     */
    private void afterTestExecution(){
        
        //remove all elements on runTest button
        runTestBtn.removeAll();
        //change text button and enable state
        runTestBtn.setEnabled(true);
        testTable.setEnabled(true);
        //close the infinite progress bar
        if (runningframe != null)
        {
            runningframe.dispose();
            runningframe.getOwner().dispose();
        }
        //update text for connect button and enable state
        myDdrInteractivePanel.connectBtn.setEnabled(true);
        //update text for run test button
        runTestBtn.setText("Run test");
        //update state for run test button
        runTestBtn.setEnabled(true);
        //update state for testTable button
        testTable.setEnabled(true);
        
        //refresh Panel view
        revalidate();
        repaint();
        updateUI();
        
        //Test table listener
        testTable.addMouseListener(testTableMouseListener);
        testTable.addKeyListener(testTableKeyListener);
        
        //Enable details and execution tables
        detailsTable.setEnabled(true);
        executionTable.setEnabled(true);
        
        //Enable the MicroXplorer main view
        mainView.unlockTab();
    }

    /**
     * Update result of the Test.
     * @param result Test result.
     */
    public void writeUpdateTestResult(String result)
    {
        LOG.info("[DDR PANEL] - WriteUpdateTestResult(), result: " + result);
        
        if (result.contains("Result: "))
        {
            updateResultTable(result);
            afterTestExecution();
        }
    }

    /**
     * Generate Result table
     */
    public void resultTableBuild()
    {
        if (resultTable != null)
        {

            resultTablePanel.remove(resultTable.getTableHeader());
            resultsubTablePanel.remove(resultTable);
            resultTablePanel.remove(resultsubTablePanel);
            testTopRightBottomPanel.remove(resultTablePanel);

        }
        else
        {
            
            resultModel = new DefaultTableModel()
            {

                public boolean isCellEditable(int row, int column)
                {
                    return false;
                }

            };
            resultsubTablePanel = new JPanel(new BorderLayout());
            resultModel.addColumn("Item(s)");
            resultModel.addColumn("Info");
        }

        resultTable = new JTable(resultModel);

        resultTable.setRowSelectionAllowed(false);
        resultTable.setAlignmentY(Component.TOP_ALIGNMENT);
        resultTable.getTableHeader().setReorderingAllowed(false);

        if ((addressTestTF.isVisible()))
        {

            addressLabel = new JLabel("Address:           " + addressTestTF.getText());
            addressLabel.setFont(STFonts.getFONT_MEDIUM_REGULAR());
            Object[] rowResultAddress =
            {
                "Address", ""
            };
            resultModel.addRow(rowResultAddress);
        }

        if ((loopTF.isVisible()))
        {

            Object[] rowResultLoop =
            {
                "Loop(s)", ""
            };
            resultModel.addRow(rowResultLoop);
        }

        if ((sizeParamTestTF.isVisible()))
        {

            Object[] rowResultSize =
            {
                "Size", ""
            };
            resultModel.addRow(rowResultSize);
        }

        if (executionParamTestLabel.isVisible())
        {

            Object[] rowResultParameter =
            {
                "Execution", ""
            };
            resultModel.addRow(rowResultParameter);
        }

        if ((patternTF.isVisible()))
        {

            Object[] rowResultPattern =
            {
                "Pattern", ""
            };
            resultModel.addRow(rowResultPattern);
        }
        
        if (resultTable.getRowCount() > 0)
        {
            for (int i = 0; i < resultTable.getRowCount(); i++)
            {
                resultTable.setValueAt("Run the Test", i, 1);
            }
        }

        //Result 
        JLabel rowResultLabel = new JLabel("Result");
        rowResultLabel.setFont(STFonts.getFONT_MEDIUM_REGULAR());
        JLabel rowResultValueLabel = new JLabel("Run the test to have a verdict");
        rowResultValueLabel.setForeground(Color.RED);
        rowResultValueLabel.setFont(STFonts.getFONT_MEDIUM_REGULAR());
        rowResult = new String[]
        {
            rowResultLabel.getText(), rowResultValueLabel.getText()
        };
        resultModel.addRow(rowResult);

        //Result details
        JLabel rowResultDetailsLabel = new JLabel("Result details");
        rowResultDetailsLabel.setFont(STFonts.getFONT_MEDIUM_REGULAR());
        JLabel rowResultDetailsValueLabel = new JLabel("None");
        rowResultDetailsValueLabel.setForeground(Color.RED);
        rowResultDetailsValueLabel.setFont(STFonts.getFONT_MEDIUM_REGULAR());
        rowResultDetails = new String[]
        {
            rowResultDetailsLabel.getText(), rowResultDetailsValueLabel.getText()
        };
        
        resultModel.addRow(rowResultDetails);
        LOG.debug("[DDR PANEL] - Add header");

        resultTablePanel.add(resultTable.getTableHeader(), BorderLayout.NORTH);
        resultsubTablePanel.add(resultTable, BorderLayout.NORTH);
        resultTablePanel.add(resultsubTablePanel);

        testTopRightBottomPanel.add(resultTablePanel, BorderLayout.CENTER);

        //Result table
        resultTable.getColumnModel().getColumn(0).setCellRenderer(leftRendererList);
        resultTable.getColumnModel().getColumn(1).setCellRenderer(leftRendererList);
        ((DefaultTableCellRenderer) resultTable.getTableHeader().getDefaultRenderer()).setHorizontalAlignment(SwingConstants.CENTER);

        resultTable.setFont(STFonts.getFONT_MEDIUM_REGULAR());
        resultTable.getTableHeader().setFont(STFonts.getFONT_MEDIUM_BOLD());

        verdictLabel.setVisible(true);
        revalidate();
        repaint();
        updateUI();

    }

    /**
     * Update result table after applying command test.
     * @param result result test.
     */
    public void updateResultTable(String result)
    {

        LOG.debug("[DDR PANEL] - UpdateResultTable: " + result);

        testTable.setEnabled(true);
        String resultDetails = "";
        String verdict = "";
    
        JLabel testVerdictLabel = new JLabel();
        
        if (result.length() > 0)
        {
            int indexStart = result.indexOf('[');
            int indexEnd = result.indexOf(']');
            
            resultDetails = result.substring(indexStart + 1, indexEnd);
            int verdictStart = result.indexOf(':');
            verdict = result.substring(verdictStart + 1, indexStart - 1);

        }

        if (checkDQSTimingsMargins){
            
            LOG.info("[DDR PANEL] - CheckDQSTimingsMargins: " + verdict);
            outputPanel.printDdrInteractiveLogMessage("DDR test result:"+verdict);

        }
        
        else{
            
            outputPanel.printDdrInteractiveLogMessage("DDR test result:"+verdict);
        }

        testVerdictLabel.setText(verdict.trim());

        if ((addressTestTF.isVisible()))
        {

            resultTable.setValueAt(addressTestTF.getText(), rowAddressLine, 1);
        }

        if ((loopTF.isVisible()))
        {

            resultTable.setValueAt(loopTF.getText(), rowLoopTFLine, 1);
        }

        if ((sizeParamTestTF.isVisible()))
        {

            resultTable.setValueAt(sizeParamTestTF.getText(), rowSizeLine, 1);
        }

        if (executionParamTestLabel.isVisible())
        {

            resultTable.setValueAt(comboExecution.getSelectedItem().toString(), rowTestParametersLine, 1);
        }

        if ((patternTF.isVisible()))
        {

            resultTable.setValueAt(patternTF.getText(), rowPatternLine, 1);
        }

        if (result.contains("Error"))
        {
            resultTable.setValueAt(testVerdictLabel.getText(), resultTable.getRowCount() - 2, 1);

            TestCellRender rowRendererDefault = new TestCellRender();

            for (int i = 0; i < resultTable.getColumnCount(); i++)
            {

                TableColumn columnDefault = resultTable.getColumnModel().getColumn(i);
                columnDefault.setCellRenderer(rowRendererDefault);
            }

            myFifo.resetCommandSequence();
            myFifo.setCaller("");

            repaint();
            revalidate();
            updateUI();
        }
        
        if(result.contains("Pass"))
        {
            resultTable.setValueAt(testVerdictLabel.getText(), resultTable.getRowCount() - 2, 1);

            TestCellRender rowRendererDefault = new TestCellRender();

            for (int i = 0; i < resultTable.getColumnCount(); i++)
            {

                TableColumn columnDefault = resultTable.getColumnModel().getColumn(i);
                columnDefault.setCellRenderer(rowRendererDefault);
            }

            repaint();
            revalidate();
            updateUI();
        }
        
        if (result.contains("Failed"))
        {
            resultTable.setValueAt(testVerdictLabel.getText(), resultTable.getRowCount() - 2, 1);

            TestCellRender rowRendererDefault = new TestCellRender();

            for (int i = 0; i < resultTable.getColumnCount(); i++)
            {

                TableColumn columnDefault = resultTable.getColumnModel().getColumn(i);
                columnDefault.setCellRenderer(rowRendererDefault);
            }

            myFifo.resetCommandSequence();
            myFifo.setCaller("");

            repaint();
            revalidate();
            updateUI();
        }

        if (!resultDetails.isEmpty())
        {
            resultTable.setValueAt(resultDetails, resultTable.getRowCount() - 1, 1);
            repaint();
            revalidate();
            updateUI();
        }
        else
        {
            resultTable.setValueAt("None", resultTable.getRowCount() - 1, 1);
        }

    }

    /**
     *
     * @param model is the table model with columns
     * @param value is the value to look for in the table
     *
     * @return the line number.
     */
    public int getRowByValue(DefaultTableModel model, String value)
    {

        for (int i = model.getRowCount() - 1; i >= 0; i--)
        {
            for (int j = model.getColumnCount() - 1; j >= 0; j--)
            {
                if (model.getValueAt(i, j).equals(value))
                {
                    return i;
                }
            }

            rowNumber = i;
        }

        return rowNumber;
    }

    public JPanel getTestsPanel()
    {
        return testsPanel;
    }
    
    /**
     * Sets whether a cell of the execution table can be edited.
     */
    public void setCellEditable(int row, int col, boolean value)
    {

        LOG.debug("[DDR PANEL] - Cell with row: "+row+ " and column: "+col+" is editable: "+value);
        canEdit[row][col] = value;
    }

    public void getTestDetail(String testName)
    {

        LOG.debug("[DDR PANEL] - Enum, testName: " + testName);

        testsDetailEnum myEnum = testsDetailEnum.EMPTY;

        if (myEnum != null)
        {

            myEnum = testsDetailEnum.valueOf(testName);

            name = myEnum.getName();
            LOG.info("[DDR PANEL] - Enum, name: " + name);
            purpose = myEnum.getPurpose();
            testSequence = myEnum.getTestSequence();
            param1 = myEnum.getParam1();
            param2 = myEnum.getParam2();
            param3 = myEnum.getParam3();
            restrictionLimitations = myEnum.getRestrictionLimitations();
            interest = myEnum.getInterest();
            failureType = myEnum.getFailureType();
            possibleFailureRootCause = myEnum.getPossibleFailureRootCause();
            comments = myEnum.getComments();
        }
    }

    public void testDetail()
    {

        String selectedTestName = testTable.getModel().getValueAt(testTable.getSelectedRow(), 2).toString();

        name = "";
        purpose = "";
        testSequence = "";
        param1 = "";
        param2 = "";
        param3 = "";
        restrictionLimitations = "";
        interest = "";
        failureType = "";
        possibleFailureRootCause = "";
        comments = "";
        
        switch (selectedTestName)
        {

            case "All":
                getTestDetail(testsDetailEnum.ALL.name());
                break;

            case "Simple DataBus":
                getTestDetail(testsDetailEnum.SIMPLE_DATA_BUS.name());
                break;

            case "DataBusWalking0":
                getTestDetail(testsDetailEnum.DATA_BUS_WALKING_0.name());
                break;

            case "DataBusWalking1":
                getTestDetail(testsDetailEnum.DATA_BUS_WALKING_1.name());
                break;

            case "AddressBus":
                getTestDetail(testsDetailEnum.ADDRESS_BUS.name());
                break;

            case "MemDevice":
                getTestDetail(testsDetailEnum.MEM_DEVICE.name());
                break;

            case "SimultaneousSwitchingOutput":
                getTestDetail(testsDetailEnum.SIMULTANEOUS_SWITCHING_OUTPUT.name());
                break;

            case "Noise":
                getTestDetail(testsDetailEnum.NOISE.name());
                break;

            case "NoiseBurst":
                getTestDetail(testsDetailEnum.NOISE_BURST.name());
                break;

            case "Random":
                getTestDetail(testsDetailEnum.RANDOM.name());
                break;

            case "FrequencySelectivePattern":
                getTestDetail(testsDetailEnum.FREQUENCY_SELECTIVE_PATTERN.name());
                break;

            case "BlockSequential":
                getTestDetail(testsDetailEnum.BLOCK_SEQUENTIAL.name());
                break;

            case "Checkerboard":
                getTestDetail(testsDetailEnum.CHECKER_BOARD.name());
                break;

            case "BitSpread":
                getTestDetail(testsDetailEnum.BIT_SPREAD.name());
                break;

            case "BitFlip":
                getTestDetail(testsDetailEnum.BIT_FLIP.name());
                break;

            case "WalkingOnes":
                getTestDetail(testsDetailEnum.WALKING_ONES.name());
                break;

            case "WalkingZeroes":
                getTestDetail(testsDetailEnum.WALKING_ZEROES.name());
                break;

            case "Overclocking (5%) test":
                getTestDetail(testsDetailEnum.OVERCLOCKING.name());
                break;

            case "Check DQS timings margins":
                getTestDetail(testsDetailEnum.CHECK_DQS_TIMINGS_MARGINS.name());
                break;

            case "infinite read":
                getTestDetail(testsDetailEnum.INFINITE_READ.name());
                break;

            case "infinite write":
                getTestDetail(testsDetailEnum.INFINITE_WRITE.name());
                break;

            case "basic r/w test":
                getTestDetail(testsDetailEnum.BASIC_RW_TEST.name());
                break;

            case "infinite read for jedec test":
                getTestDetail(testsDetailEnum.INFINITE_READ_FOR_JEDEC_TEST.name());
                break;

            case "infinite write for jedec test":
                getTestDetail(testsDetailEnum.INFINITE_WRITE_FOR_JEDEC_TEST.name());
                break;

            case "infinite write for jedec / no read":
                getTestDetail(testsDetailEnum.INFINITE_WRITE_FOR_JEDEC_NO_READ.name());
                break;

            case "infinite write for jedec test 16 bit":
                getTestDetail(testsDetailEnum.INFINITE_WRITE_FOR_JEDEC_TEST_16Bit.name());
                break;

            case "infinite write with jedec pattern + check DDR":
                getTestDetail(testsDetailEnum.INFINITE_WRITE_WIDTH_JEDEC_PATTERN_AND_CHECK_DDR.name());
                break;
                
            case "infinite write with jedec pattern 16 bits+ check DDR":
                getTestDetail(testsDetailEnum.INFINITE_WRITE_WITH_JEDEC_PATTERN_16Bits_AND_CHECK_DDR.name());
                break;

            default:
                break;
        }

        if (detailsTable != null)
        {

            while (detailTableListModel.getRowCount() > 0)
            {
                for (int i = 0; i < detailTableListModel.getRowCount(); i++)
                {
                    detailTableListModel.removeRow(i);
                }
            }
        }

        //Name
        Object[] rowDetailTable0 =
        {
            "Name", name
        };
        detailTableListModel.addRow(rowDetailTable0);

        if (!purpose.isEmpty())
        {

            //Purpose
            Object[] rowDetailTable1 =
            {
                "Purpose", purpose
            };
            detailTableListModel.addRow(rowDetailTable1);
        }

        if (!testSequence.isEmpty())
        {

            Object[] rowDetailTable2 =
            {
                "Test Sequence", testSequence
            };
            detailTableListModel.addRow(rowDetailTable2);
        }

        if (!param1.isEmpty())
        {

            //Param1
            Object[] rowDetailTable3 =
            {
                "Param1", param1
            };
            detailTableListModel.addRow(rowDetailTable3);
        }

        if (!param2.isEmpty())
        {

            //Param2
            Object[] rowDetailTable4 =
            {
                "Param2", param2
            };
            detailTableListModel.addRow(rowDetailTable4);
        }

        if (!param3.isEmpty())
        {

            //Param3
            Object[] rowDetailTable5 =
            {
                "Param3", param3
            };

            detailTableListModel.addRow(rowDetailTable5);
        }

        if (!restrictionLimitations.isEmpty())
        {

            //Restriction / Limitations
            Object[] rowDetailTable6 =
            {
                "Restriction Limitations", restrictionLimitations
            };
            detailTableListModel.addRow(rowDetailTable6);
        }

        if (!interest.isEmpty())
        {
            //Interest
            Object[] rowDetailTable7 =
            {
                "Interest", interest
            };
            detailTableListModel.addRow(rowDetailTable7);
        }

        if (!failureType.isEmpty())
        {
            //FailureType
            Object[] rowDetailTable8 =
            {
                "Failure Type", failureType
            };
            detailTableListModel.addRow(rowDetailTable8);
        }

        if (!possibleFailureRootCause.isEmpty())
        {
            //PossibleFailureRootCause
            Object[] rowDetailTable9 =
            {
                "Possible Failure Root Cause", possibleFailureRootCause
            };
            detailTableListModel.addRow(rowDetailTable9);
        }

        if (!comments.isEmpty())
        {
            //Comments
            Object[] rowDetailTable10 =
            {
                "Comments", comments
            };
            detailTableListModel.addRow(rowDetailTable10);
        }
    }

    public void handleTestList()
    {
        setVisibility(true);
        
        if (resultTable != null)
        {

            while (resultModel.getRowCount() > 0)
            {

                for (int i = 0; i < resultModel.getRowCount(); i++)
                {
                    resultModel.removeRow(i);
                }
            }
        }

        if (executionTable != null)
        {
            // Clear Test Table content
            while (executionListModel.getRowCount() > 0)
            {
                for (int i = 0; i < executionListModel.getRowCount(); i++)
                {
                    executionListModel.removeRow(i);
                }
            }

            executionTablePanel.remove(executionTable.getTableHeader());
            executionsubTablePanel.remove(executionTable);
            executionTablePanel.remove(executionsubTablePanel);
            testTopRightTopPanel.remove(executionTablePanel);
        }
        else
        {

            executionListModel = new DefaultTableModel()
            {
                public boolean isCellEditable(int row, int column)
                {
                    return canEdit[row][column];
                }
            };

            executionListModel.addColumn("Parameter(s)");
            executionListModel.addColumn("Value(s)");
        }

        executionTable = new JTable(executionListModel)
        {

            public TableCellEditor getCellEditor(int row, int column)
            {

                int modelColumn = convertColumnIndexToModel(column);
                LOG.info("[DDR PANEL] - Row number is: " + row);

                if (rowTestParametersLine > 0 && modelColumn == 1 && row == rowTestParametersLine)
                {
                    LOG.info("[DDR PANEL] - Test Parameter editor");
                    return (TableCellEditor) editors.get(editors.size() - 1);
                }
                else
                    if (rowAddressLine >= 0 && modelColumn == 1 && row == rowAddressLine)
                    {
                        LOG.info("[DDR PANEL] - Address editor");
                        return dceAddress;
                    }
                    else
                        if (rowLoopTFLine >= 0 && modelColumn == 1 && row == rowLoopTFLine)
                        {
                            LOG.info("[DDR PANEL] - Loop editor");
                            return dceLoop;
                        }
                        else
                            if (rowSizeLine >= 0 && modelColumn == 1 && row == rowSizeLine)
                            {
                                LOG.info("[DDR PANEL] - Size editor");
                                return dceSize;
                            }
                            else
                                if (rowPatternLine >= 0 && modelColumn == 1 && row == rowPatternLine)
                                {
                                    LOG.info("[DDR PANEL] - Pattern editor");
                                    return dcePattern;
                                }
                                else
                                {
                                    LOG.info("[DDR PANEL] - DceDefault editor");
                                    return dceDefault;
                                }
            }
        };
        
        executionsubTablePanel = new JPanel(new BorderLayout());

        executionTableMouseListener = new MouseAdapter()
        {
            
            @Override
            public void mouseClicked(MouseEvent evt)
            {
                executionTable.setRowSelectionAllowed(true);
            }
                    
        };

        executionTable.addMouseListener(executionTableMouseListener);

        // Add parameter rows according to the test parameters
        if (!testParameters.contains("addr") && !testParameters.contains("loop") && !testParameters.contains("size") && !testParameters.contains("fast") && !testParameters.contains("pattern"))
        {
            rowNoParameterLine = DDR_TEST_ROW_NOT_VISIBLE;
        }

        if ("".equals(testParameters))
        {
            final JLabel noParameter = new JLabel("No parameters required");
            noParameter.setFont(STFonts.getFONT_MEDIUM_REGULAR());
            Object[] rowNoParameter =
            {
                noParameter.getText(), ""
            };
            executionListModel.addRow(rowNoParameter);
            rowNoParameterLine = getRowByValue(executionListModel, noParameter.getText());
            setCellEditable(rowNoParameterLine, 1, false);
        }

        if (testParameters.contains("addr"))
        {
            LOG.debug("[DDR PANEL] - Add MouseListener and FocusListener for address");
            addressTestTF.addMouseListener(addressTFMouseListener);
            addressTestTF.addFocusListener(addressTFFocusListener);
            dceAddress = new DefaultCellEditor(addressTestTF);
            dceAddress.setClickCountToStart(1);
            addressTestLabel.setVisible(true);
            addressTestTF.setVisible(true);
            Object[] rowAddress =
            {
                addressTestLabel.getText(), addressTestTF.getText()
            };
            executionListModel.addRow(rowAddress);

            rowAddressLine = getRowByValue(executionListModel, addressTestLabel.getText());
            setCellEditable(rowAddressLine, 1, true);

        }
        else
        {

            LOG.debug("[DDR PANEL] - Remove MouseListener and FocusListener for address");
            addressTestTF.removeMouseListener(addressTFMouseListener);
            addressTestTF.removeFocusListener(addressTFFocusListener);
            addressTestLabel.setVisible(false);
            addressTestTF.setVisible(false);
            rowAddressLine = DDR_TEST_ROW_NOT_VISIBLE;
        }

        if (testParameters.contains("loop"))
        {
            LOG.debug("[DDR PANEL] - Add MouseListener and FocusListener for loop");
            loopTF.addMouseListener(loopTFMouseListener);
            loopTF.addFocusListener(loopTFFocusListener);
            dceLoop = new DefaultCellEditor(loopTF);
            dceLoop.setClickCountToStart(1);
            loopLabel.setVisible(true);
            loopTF.setVisible(true);
            Object[] rowLoop =
            {
                loopLabel.getText(), loopTF.getText()
            };
            executionListModel.addRow(rowLoop);
            rowLoopTFLine = getRowByValue(executionListModel, loopLabel.getText());
            setCellEditable(rowLoopTFLine, 1, true);

        }
        else
        {

            LOG.debug("[DDR PANEL] - Remove MouseListener and FocusListener for loop");
            loopTF.removeMouseListener(loopTFMouseListener);
            loopTF.removeFocusListener(loopTFFocusListener);
            loopLabel.setVisible(false);
            loopTF.setVisible(false);
            rowLoopTFLine = DDR_TEST_ROW_NOT_VISIBLE;
        }

        if (testParameters.contains("size"))
        {
            LOG.debug("[DDR PANEL] - Add MouseListener and FocusListener for size");
            sizeParamTestTF.addMouseListener(sizeParameterTFMouseListener);
            sizeParamTestTF.addFocusListener(sizeParamTestTFFocusListener);
            dceSize = new DefaultCellEditor(sizeParamTestTF);
            dceSize.setClickCountToStart(1);
            sizeParamTestLabel.setVisible(true);
            sizeParamTestTF.setVisible(true);
            
            LOG.info("[DDR PANEL] - SizeParamTestTF.getText(): "+sizeParamTestTF.getText());
            Object[] rowSize =
            {
                sizeParamTestLabel.getText(), sizeParamTestTF.getText()
            };
            executionListModel.addRow(rowSize);
            rowSizeLine = getRowByValue(executionListModel, sizeParamTestLabel.getText());
            setCellEditable(rowSizeLine, 1, true);
        }
        else
        {

            LOG.debug("[DDR PANEL] - Remove MouseListener and FocusListener for size");
            sizeParamTestTF.removeMouseListener(sizeParameterTFMouseListener);
            sizeParamTestTF.removeFocusListener(sizeParamTestTFFocusListener);
            sizeParamTestLabel.setVisible(false);
            sizeParamTestTF.setVisible(false);
            rowSizeLine = DDR_TEST_ROW_NOT_VISIBLE;
        }

        if (testParameters.contains("fast"))
        {

            executionParamTestLabel.setVisible(true);
            comboExecution.setVisible(true);
            Object[] rowExecution =
            {
                executionParamTestLabel.getText(), comboExecution.getSelectedItem().toString()
            };
            executionListModel.addRow(rowExecution);
            rowTestParametersLine = getRowByValue(executionListModel, executionParamTestLabel.getText());
            setCellEditable(rowTestParametersLine, 1, true);
            editors.add(new DefaultCellEditor(comboExecution));
        }
        else
        {
            executionParamTestLabel.setVisible(false);
            comboExecution.setVisible(false);
            rowTestParametersLine = DDR_TEST_ROW_NOT_VISIBLE;
        }

        if (testParameters.contains("pattern"))
        {
            LOG.debug("[DDR PANEL] - Add MouseListener and FocusListener for pattern");
            patternTF.addMouseListener(patternTFMouseListener);
            patternTF.addFocusListener(patternTFFocusListener);
            dcePattern = new DefaultCellEditor(patternTF);
            dcePattern.setClickCountToStart(1);
            patternLabel.setVisible(true);
            patternTF.setVisible(true);
            Object[] rowPattern =
            {
                patternLabel.getText(), patternTF.getText()
            };
            executionListModel.addRow(rowPattern);
            rowPatternLine = getRowByValue(executionListModel, patternLabel.getText());
            setCellEditable(rowPatternLine, 1, true);

        }
        else
        {
            LOG.debug("[DDR PANEL] - Remove MouseListener and FocuListener for pattern");
            patternTF.removeMouseListener(patternTFMouseListener);
            patternTF.removeFocusListener(patternTFFocusListener);
            patternLabel.setVisible(false);
            patternTF.setVisible(false);
            rowPatternLine = DDR_TEST_ROW_NOT_VISIBLE;
        }

        executionLabel.setFont(STFonts.getFONT_MEDIUM_BOLD());
        runTestBtn.setFont(STFonts.getFONT_MEDIUM_REGULAR());

        //Run test table
        executionTable.getColumnModel().getColumn(0).setCellRenderer(leftRendererList);
        executionTable.getColumnModel().getColumn(1).setCellRenderer(leftRendererList);
        executionTable.setFont(STFonts.getFONT_MEDIUM_REGULAR());
        executionTable.getTableHeader().setFont(STFonts.getFONT_MEDIUM_BOLD());

        executionTable.getColumnModel().getColumn(0).setCellRenderer(new TextAreaRenderer());
        executionTable.getColumnModel().getColumn(1).setCellRenderer(new TextAreaRenderer());
        
        executionTable.setCellSelectionEnabled(false);
        executionTable.setFocusable(false);
        
        executionTablePanel.add(executionTable.getTableHeader(), BorderLayout.NORTH);
        executionsubTablePanel.add(executionTable, BorderLayout.NORTH);
        executionTablePanel.add(executionsubTablePanel);
        
        testTopRightTopPanel.add(executionTablePanel, BorderLayout.CENTER);

        verdictLabel.setVisible(false);
        executionTable.getTableHeader().setReorderingAllowed(false);
        runTestBtn.setEnabled(true);

        /*Generate result table*/
        resultTableBuild();

    }

    /**
     * Clear ONLY the test list
     */
    public void clearTestsListPanel()
    {

        LOG.debug("[DDR PANEL] - ClearTestsListPanel");

        if (testListModel != null)
        {
            // Clear Test Table content
            while (testListModel.getRowCount() > 0)
            {
                for (int i = 0; i < testListModel.getRowCount(); i++)
                {
                    testListModel.removeRow(i);
                }
            }

            testTopLeftPanel.remove(testTable.getTableHeader());

            testTopLeftPanel.remove(testTable);
            testTopLeftPanel.setBackground(Color.GREEN);
            testTopLeftPanel.repaint();
            testTopLeftPanel.revalidate();
            testTopLeftPanel.updateUI();

            repaint();
            revalidate();
            updateUI();
        }

    }

    /**
     * Clear test parameters (right panel)...but not test list
     */
    public void clearTestsPanel()
    {

        LOG.debug("[DDR PANEL] - Clear tests panel content and keep tests list");
        
        if (executionTableMouseListener != null)
        {
            executionTable.removeMouseListener(executionTableMouseListener);
        }
        

        if (resultModel != null)
        {

            while (resultModel.getRowCount() > 0)
            {
                for (int i = 0; i < resultModel.getRowCount(); i++)
                {
                    resultModel.removeRow(i);
                }
            }

            while (executionListModel.getRowCount() > 0)
            {

                for (int i = 0; i < executionListModel.getRowCount(); i++)
                {
                    executionListModel.removeRow(i);
                }

                while (detailTableListModel.getRowCount() > 0)
                {

                    for (int i = 0; i < detailTableListModel.getRowCount(); i++)
                    {
                        detailTableListModel.removeRow(i);
                    }
                }
            }
      
            testTable.setRowSelectionAllowed(false);
            setVisibility(false);
        }
    }

    public void setVisibility(boolean value)
    {

        LOG.debug("[DDR PANEL] - Set visibility: "+value);
        executionTablePanel.setVisible(value);
        infoToSelectTest.setVisible(!value);
        subPanel.setVisible(value);
        testTopRightBottomPanel.setVisible(value);
        testBottomPanel.setVisible(value);
    }

    /**
     * Set the test table.
     */
    public void testTableCreation(int testCountInt)
    {

        LOG.debug("[DDR PANEL] - testTableCreation = " + testCountInt);
        this.testCountInt = testCountInt;
        LOG.debug("[DDR PANEL] - TestCountInt = " + testCountInt);

        if (testTable != null)
        {

            LOG.debug("[DDR PANEL] - TestTable is not null");

            // Clear Test Table content
            while (testListModel.getRowCount() > 0)
            {
                for (int i = 0; i < testListModel.getRowCount(); i++)
                {
                    testListModel.removeRow(i);
                }
                testTable.remove(testTable.getTableHeader());
                testTopLeftPanel.remove(testTable);
            }

            //Test table mouse listener, added once
            testTable.removeMouseListener(testTableMouseListener);
            testTable.removeKeyListener(testTableKeyListener);
            testTable.addMouseListener(testTableMouseListener);
            testTable.addKeyListener(testTableKeyListener);

            runTestBtn.setText("Run test");

        }
        else
        {

            LOG.debug("[DDR PANEL] - TestTable is null");

            testTable = new JTable(testListModel);

            testTable.addMouseListener(testTableMouseListener);
            testTable.addKeyListener(testTableKeyListener);

            testListModel.addColumn("Id(s)");
            testListModel.addColumn("Test type(s)");
            testListModel.addColumn("Test name(s)");
            testListModel.addColumn("");

            testTable.getColumnModel().getColumn(3).setPreferredWidth(1);
            testTable.getColumnModel().getColumn(3).setMinWidth(1);
            testTable.getColumnModel().getColumn(3).setMaxWidth(1);

            //Test table
            final DefaultTableCellRenderer centerRendererList = new DefaultTableCellRenderer();
            centerRendererList.setHorizontalAlignment(SwingConstants.CENTER);
            final DefaultTableCellRenderer leftRendererList = new DefaultTableCellRenderer();
            leftRendererList.setHorizontalAlignment(SwingConstants.LEFT);

            testTable.getColumnModel().getColumn(0).setCellRenderer(new TextAreaRenderer());
            testTable.getColumnModel().getColumn(1).setCellRenderer(new TextAreaRenderer());
            testTable.getColumnModel().getColumn(2).setCellRenderer(new TextAreaRenderer());

            testTable.setFont(STFonts.getFONT_MEDIUM_REGULAR());
            testTable.getTableHeader().setFont(STFonts.getFONT_MEDIUM_BOLD());

            testTopLeftPanel.add(new JScrollPane(testTable));
        }

        testTable.getTableHeader().setReorderingAllowed(false);
        testTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        detailsTable.setModel(detailsTestListModel);
        
        setVisibility(false);
    }

    public void updateTestList(String test)
    {

        LOG.info("[DDR PANEL] - UpdateTestList with Test " + test);

        for (String currentLine : test.split("\n|\r"))
        {

            LOG.debug("[DDR PANEL] - CurrentLine : " + currentLine);
            String[] s = currentLine.split(":");
            if (s.length >= 2)
            {
                LOG.debug("[DDR PANEL] - s[1] " + s[1]);
            }

            if (currentLine.contains("test")&&currentLine.length() < 10)
            {

                testCount =  Integer.parseInt(s[1]);

                LOG.debug("[DDR PANEL] testCount " + testCount);

                myTestList =new String[testCount];
                testTableCreation(testCount);
            }

            if(!"DDR>".equals(currentLine)){

                
                if ((s.length >= 2) && (!currentLine.startsWith("test"))){
                    
                    LOG.debug("[DDR PANEL] - TestIndex = " + testIndex);
                    myTestList[testIndex] = currentLine;
                    
                    testIndex++;
                    LOG.debug("[DDR PANEL] - TestList size = " + myTestList.length);

                    if(testIndex==testCount)
                    {
                        for(int i = 0; i<=myTestList.length-1; i++)
                        {

                            writeTestList(myTestList[i]);
                        }

                        addStressTests(); 

                        testIndex = 0;
                        testCount = 0;
                    }
                }
            }
        }
    }

    public void ddrTest()
    {

        LOG.debug("[DDR PANEL] - destTest(): " + myDataTreatment.getDdrTestsList().length());
        updateTestList(myDataTreatment.getDdrTestsList());
    }
    
    /**
     * Set Test command sequence
     * @param test test command to send
     */
    public void setCommandSequence(String test){
        
        myFifo.getCommandList().add("step 3");
        myFifo.getCommandList().add(test);

    }
    
    /**
     * Command sequence for the DQS timings margins test
     */
    public void setCommandSequenceForDqsTimingProcedure()
    {

        byteCount = myDataTreatment.GetMstrRegisterValue();
        myFifo.getCommandList().add("step 0");
        myFifo.getCommandList().add("step 1");
        myFifo.getCommandList().add("step 2");
        myFifo.getCommandList().add("step 3");
        
        registerStringArray = new ArrayList<>();
        LOG.info("[DDR PANEL] ByteCount = " + byteCount);
        for (int i = 0; i <= byteCount - 1; i++)
        {

            myFifo.getCommandList().add("print dx" + i + "dqstr");

        }

    }
    
   /**
    * Command sequence for the overclocking test
    */
   public void setCommandSequenceForOverclocking()
   {

       myFifo.getCommandList().add("step 0");
       myFifo.getCommandList().add("info speed  " + myfreqInt);
       myFifo.getCommandList().add("freq " + myfreqInt);
       myFifo.getCommandList().add("step 1");
       myFifo.getCommandList().add("step 2");
       myFifo.getCommandList().add("step 3");
       myFifo.getCommandList().add("test 0");

   }
    
    public void command(String cmd)
    {

        LOG.info("[DDR PANEL] - [TESTS PANEL] - Command: " + cmd);
        switch (cmd)
        {

            case "step 0":
            case "step 1":
            case "step 2":
            case "step 3":

                nextCommand("testsPanel");

                break;

            case "edit ":

                LOG.info("[DDR PANEL] - EDIT case");
                nextCommand("testsPanel");

                break;

            case "test":

                if (checkDQSTimingsMargins)
                {

                    if (step.equals("step2"))
                    {
                        updateTestResult();
                        step = "";
                        treatment(cmd, step);
                        setBackRegister();
                        checkDQSTimingsMargins = false;

                    }
                    else
                    {

                        step = "step2";

                        for (int i = 0; i <= byteCount - 1; i++)
                        {

                            if (i == 0)
                            {

                                cmd = "dx0dqstr";
                            }
                            if (i == 1)
                            {

                                cmd = "dx1dqstr";

                            }
                            if (i == 2)
                            {
                                cmd = "dx2dqstr";
                            }
                            if (i == 3)
                            {
                                cmd = "dx3dqstr";
                            }
                            treatment(cmd, step);
                        }
                    }
                }
                else
                {

                    if ("Overclocking (5%) test".equals(testName))
                    {

                        updateTestResult();

                        // The test was the last queued command, so the old frequency is restored
                        // once the queue is empty
                        if (myFifo.getCommandList().isEmpty())
                        {

                            myFifo.getCommandList().add("step 0");
                            myFifo.getCommandList().add("info speed  " + myOldFreqInt);
                            myFifo.getCommandList().add("freq " + myOldFreqInt);
                            myFifo.getCommandList().add("step 3");
                            nextCommand("testsPanel");
                        }
                    }
                    else
                    {
                        updateTestResult();
                    }
                }
                break;

            case "DDR>print dx0dqstr":
            case "DDR>print dx1dqstr":
            case "DDR>print dx2dqstr":
            case "DDR>print dx3dqstr":

                LOG.info("[DDR PANEL] - PRINT dx0dqstr/dx1dqstr/dx2dqstr/dx3dqstr case");

                step = "step1";
                treatment(cmd, step);

                break;

            case "loop #":
            case "......loop #100":

                LOG.info("[DDR PANEL] - TestName " + testName);
                
                if ("infinite read".equals(testName) || "infinite write".equals(testName))
                {
                    LOG.info("[DDR PANEL] - No update for loop due to inifinite tests ");
                }
                else
                {

                    LOG.info("[DDR PANEL] - GetLoopCount(): " + myDataTreatment.getLoopCount());
                    LOG.info("[DDR PANEL] - LoopCount: " + loopCount);
                    loopCountInt += 1;
                    LOG.info("[DDR PANEL] - Update progression, loopCountInt: " + loopCountInt);
                    testprogressBar.setValue(loopCountInt);

                }

                break;

            case "info speed ":

                LOG.info("[DDR PANEL] - INFO_SPEED: case");
                nextCommand("testsPanel");

                break;

            case "freq ":
                LOG.info("[DDR PANEL] FREQ: case");
                nextCommand("testsPanel");
                break;

            default:
                LOG.info("[DDR PANEL] - This command is not handled");
                break;
        }
    }

    private void setBackRegister()
    {
        myFifo.getCommandList().add("edit " + myDataTreatment.GetDx0dqstrRegisterValue().replace("=", ""));
        myFifo.getCommandList().add("edit " + myDataTreatment.GetDx1dqstrRegisterValue().replace("=", ""));

        if (byteCount == BYTE_COUNT32_BITS)
        {
            myFifo.getCommandList().add("edit " + myDataTreatment.GetDx2dqstrRegisterValue().replace("=", ""));
            myFifo.getCommandList().add("edit " + myDataTreatment.GetDx3dqstrRegisterValue().replace("=", ""));
        }
        nextCommand("testsPanel");
    }

    private void treatment(String cmd, String step)
    {
        LOG.info("[DDR PANEL] - Treatment(), cmd: " + cmd + " step: " + step);

        this.step = step;

        registerStringArray.add(cmd);

        if (cmd.contains("dx0dqstr"))
        {
            LOG.info("[DDR PANEL] - Update dx0dqstr");
            updateRegister(myDataTreatment.GetDx0dqstrRegisterValue());
        }
        if (cmd.contains("dx1dqstr"))
        {
            LOG.info("[DDR PANEL] - Update dx1dqstr");
            updateRegister(myDataTreatment.GetDx1dqstrRegisterValue());

            if (byteCount == BYTE_COUNT16_BITS)
            {

                for (int i = 0; i <= byteCount - 1; i++)
                {
                    LOG.info("[DDR PANEL] - Add command: " + newRegisterStringArray.get(i));
                    myFifo.getCommandList().add(newRegisterStringArray.get(i));
                }

                if ((step.equals("step1")) || (step.equals("step2")))
                {

                    myFifo.getCommandList().add("test 0");
                }

            }
        }

        if (byteCount == BYTE_COUNT32_BITS)
        {

            if (cmd.contains("dx2dqstr"))
            {

                LOG.info("[DDR PANEL] - Update dx2dqstr");
                updateRegister(myDataTreatment.GetDx2dqstrRegisterValue());

            }
            if (cmd.contains("dx3dqstr"))
            {
                LOG.info("[DDR PANEL] - Update dx3dqstr");
                updateRegister(myDataTreatment.GetDx3dqstrRegisterValue());

                for (int i = 0; i <= byteCount - 1; i++)
                {
                    LOG.info("[DDR PANEL] - Add command: " + newRegisterStringArray.get(i));
                    myFifo.getCommandList().add(newRegisterStringArray.get(i));

                }

                if ((step.equals("step1")) || (step.equals("step2")))
                {

                    myFifo.getCommandList().add("test 0");
                }
            }
        }

        nextCommand("testsPanel");

    }

    private void updateRegister(String registerValue)
    {

        Register register = new Register();

        // Each byte's edit comes from its own register "dx<i>dqstr= 0x...", printed in byte order
        int byteIndex = Character.getNumericValue(registerValue.charAt(2));
        if (byteIndex == 0)
        {
            newRegisterStringArray = new ArrayList<>();
        }
        newRegisterStringArray.add(register.getCurrentRegisterValueFromTarget(registerValue, step, byteIndex));
    }

    private void nextCommand(String caller)
    {
        LOG.info("[DDR PANEL] - CommandSequence list size = " + myFifo.getCommandList().size());

        if (myFifo.getCommandList().size() > 0)
        {

            String nextCommand = myFifo.getCommandList().pollFirst();
            LOG.info("[DDR PANEL] - nextCommand: " + nextCommand);
            myFifo.setCaller(caller);
            myDataTreatment.sendComand(nextCommand);

        }
        
    }

    private String checkSize()
    {
        
        String test = testTable.getModel().getValueAt(testTable.getSelectedRow(), 2).toString();

        String sizeMin = "";
        switch (test)
        {

            case "AddressBus":
            case "MemDevice":
            case "SimultaneousSwitchingOutput":
            case "BlockSequential":
            case "WalkingOnes":
            case "WalkingZeroes":
                sizeMin = "4";
                break;

            case "Random":
            case "Checkerboard":
                sizeMin = "8";
                break;

            case "BitSpread":
            case "BitFlip":
                sizeMin = "32";
                break;

            case "FrequencySelectivePattern":
            case "NoiseBurst":
                sizeMin = "128";
                break;

            default:
                LOG.warn("[DDR PANEL] - This test is not handled.");
                
                break;
        }

        LOG.info("[DDR PANEL] - sizeMin for test: "+test +" is: "+sizeMin);
        
        return sizeMin;
    }
}
