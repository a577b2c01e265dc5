/*
 * Swing panel that connects the tool to a target board's DDR interactive mode over a serial port,
 * optionally loading a U-Boot SPL binary into SYSRAM first through ProgrammerApi over USB or a
 * UART port. buildUI lays out the controls and restores the SPL path, SYSRAM option and USB/UART
 * choice from the "stm_microxplorer" Preferences node; createListener then wires the file chooser,
 * the Connect button, the port popups and the settings button. A plain connect opens
 * connectionSelectedCom and calls myDataTreatment.connectBoard. A SYSRAM connect runs
 * sysRamLoading on a worker thread, and programApiInfo opens the same data port once progress
 * reaches 100. After "Connected", setConnectionStatus queues start-up commands in myFifo;
 * nextCommand sends one, and getAckCommand sends the next as each reply is acknowledged.
 * applicationState switches the controls between the connected, disconnected and loading states,
 * and every failure path returns through its "Disconnect" branch.
 */
package com.st.microxplorer.plugins.view;

import com.st.microxplorer.customgui.IconsList;
import com.st.microxplorer.customgui.STFonts;
import com.st.microxplorer.customgui.STGuiConst;
import com.st.microxplorer.maingui.MainPanel;
import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.Mode;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugin.PluginManage;
import com.st.microxplorer.plugin.PluginView;
import com.st.microxplorer.plugins.model.DataTreatment;
import com.st.microxplorer.plugins.model.SerialPortConfiguration;
import com.st.microxplorer.plugins.osutils.OsUtils;
import com.st.microxplorer.plugins.outputPanel.FeedOutputPanelDdr;
import com.st.microxplorer.stobjects.STFileView;
import com.st.microxplorer.util.MXGuiUtils;
import com.st.mtt.programmerapi.ProgApiEvent;
import com.st.mtt.programmerapi.ProgApiEventListener;
import com.st.mtt.programmerapi.ProgrammerApi;

import dialogBox.DialogBox;

import fifo.Fifo;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.prefs.Preferences;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.ProgressMonitor;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.filechooser.FileFilter;

import org.apache.log4j.Logger;

/**
 * Registers itself with ProgrammerApi as a ProgApiEventListener so that SYSRAM load progress and
 * failures arrive in programApiInfo.
 */
public class DdrInteractivePanel extends JPanel implements Constants, ProgApiEventListener {

    /*      initialize the logger       */
    static final Logger LOG = Logger.getLogger(DdrInteractivePanel.class.getName());
    protected JButton connectBtn;
    private JButton oKBtn;
    private JComboBox boardConnectionComboBox;
    private javax.swing.JButton selectFileBtn;
    private JCheckBox sysRamLoadingCheckBox;
    private JComboBox sRamComboBox;
    /**
     * The listeners are kept in fields because the port-selection listener is added to and removed
     * from the toggle button as the SYSRAM checkbox changes, and the progress listener is detached
     * from the task when a load ends.
     */
    private transient ActionListener sysRamLoadingCheckBoxActionListener;
    private transient ItemListener ddrSysRamLoadingPortSelectionItemListener;
    private transient PopupMenuListener boardConnectionListener;
    private transient PopupMenuListener sRamComboBoxListener;
    private JPanel mainPanel;
    private JPanel mainBoardConnectionPanel;
    private transient Thread thread;
    private int verticalSeparatorHeight;
    /**
     * Persisted under DDR_SYSRAM_LOADING_PORT_SELECTION_USB; true loads over the fixed port name
     * "usb1", false loads over the COM port picked in sRamComboBox.
     */
    private boolean isUsbSelected = false;
    /**
     * Persisted under DDR_SYSRAM_LOADING_SELECTED and mirrored by sysRamLoadingCheckBox.
     */
    private boolean isSysRamLoadingSelected = false;
    private JButton cancelBtn;
    private JButton browseBtn;
    private JButton settingsBtn;
    private JLabel connection;
    private JLabel portSelection;
    private JLabel uartLabel;
    private JLabel usbLabel;
    private JTextField uBootSplPathTextField;
    /**
     * Switch between USB (released, left icon) and UART (pressed, right icon); sysRamLoadingView
     * sets its icon from isUsbSelected.
     */
    private JToggleButton sysRamLoadingToggleButton = new JToggleButton("");
    /**
     * Absolute path of the SPL binary passed to the programmer; stored under
     * DDR_U_BOOT_SPL_FILE_PATH. An empty value means no file is chosen and the text field shows
     * "No file".
     */
    private String uBootSplBinPath = "";
    /**
     * Shared with the CubeProgrammer settings object created in createListener, so a programmer
     * path chosen there is the one this panel loads with.
     */
    private ProgrammerApi programmerApi = new ProgrammerApi();
    private SerialPortConfiguration serialPortDDR;
    /**
     * Holds the queue of pending target commands and the caller tag that nextCommand sets before
     * each send.
     */
    private Fifo myFifo;
    private DataTreatment myDataTreatment;
    private ProgApiEvent mclProgApiEvent;
    /**
     * Stays null until the first SYSRAM load; applicationState uses a non-null value as the sign
     * that a monitor, its frame and the API listener need tearing down.
     */
    private ProgressMonitor progressMonitor;
    private JFrame flashProgressFrame;
    /**
     * Set to this at the end of the constructor; added to programmerApi for each load and removed
     * when the load completes or the panel disconnects.
     */
    private ProgApiEventListener listenerslist;
    private MainView mainView;
    /**
     * Last directory the file chooser approved, stored under DDR_U_BOOT_SPL_DIRECTORY_PATH and
     * used as the chooser's starting folder.
     */
    private String uBootSplDirectoryPath = "";
    private String uBootSplHome = System.getProperty("user.home");
    private JFileChooser uBootSplFileChooser = new JFileChooser();
    private File file;
    private File uBootSplFile;
    /**
     * Created in createListener rather than buildUI, so it is null while the layout is being
     * built; the Connect handler relies on it being set.
     */
    private CubeProgrammer cubeProgrammer;
    /**
     * Port used for the SYSRAM load: "usb1" in USB mode, otherwise the name picked in
     * sRamComboBox.
     */
    private String sysRamSelectedCom = "";
    /**
     * Data port for the DDR interactive link; read again when a load finishes and when
     * disconnecting, so it must hold the last port the user connected with.
     */
    private String connectionSelectedCom = "";
    private PropertyChangeListener taskForSysRamLoadingProgressMonitorListener;
    /**
     * Background task replaced on each load; its "progress" property changes drive
     * taskForSysRamLoadingProgressMonitorListener.
     */
    private BackgroundTask task;
    private int progress;
    /**
     * Watchdog for closing the serial port; startTimer replaces it because a cancelled
     * java.util.Timer cannot schedule further tasks.
     */
    private Timer closeTimer = new Timer();
    /**
     * The ddr fields hold the last values parsed by updateBoardInfo and keep them when a later
     * reply lacks a key.
     */
    protected String ddrSize = "";
    private String ddrSizeGBits = "";
    private String ddrname = "";
    private String ddrFrequency = "";
    private JLabel boardInfo;
    private JTextArea targetInfoTextArea;
    /**
     * frequencyDouble and frequencyStringValue are written by getFrequencyDouble as side results
     * of parsing ddrFrequency.
     */
    protected double frequencyDouble;
    private String validFreq;
    protected String frequencyStringValue;
    private IP ipMode;
    /**
     * Decided once in buildUI; passed to CubeProgrammer and checked by updateCubeProgrammerConfig.
     */
    private boolean isIDE = false;
    private transient FeedOutputPanelDdr outputPanel;
    /**
     * May be null; applicationState only sends its connect event when a plugin instance was found.
     */
    private PluginView analytics;

    public DdrInteractivePanel(final MainView mainView, SerialPortConfiguration serialPortDDR, DataTreatment myDataTreatment,
            Fifo myFifo) {
        LOG.debug("[DDR PANEL] - Constructor: DdrInteractivePanel");
        this.outputPanel = new FeedOutputPanelDdr();
        this.mainView = mainView;
        this.serialPortDDR = serialPortDDR;
        this.myDataTreatment = myDataTreatment;
        this.myFifo = myFifo;
        this.analytics = PluginManage.getPlugin("AnalyticsPlugin");
        // buildUI must run before createListener because createListener attaches handlers to the
        // buttons and combo boxes that buildUI creates.
        buildUI(serialPortDDR, myDataTreatment);
        createListener(myDataTreatment);
        // Assigned last; it is only read when a SYSRAM load starts or a disconnect tears one down,
        // both of which happen after construction.
        listenerslist = this;
    }

    /**
     * Builds a horizontal split pane: on the left the DDR Interactive connection block and the
     * SYSRAM Loading block, on the right the target information area. It also restores the saved
     * SPL path and SYSRAM preferences, creates the progress and port-selection listeners, and
     * finally syncs the controls with the restored state.
     */
    private void buildUI(final SerialPortConfiguration serialPortDDR, DataTreatment myDataTreatment) {

        OsUtils osName = new OsUtils();

        String osNameString = osName.getOperatingSystem();
        String windowsLink;
        String windowsText;
        String linuxText = "Last FW-upgrade drivers should be installed: ";
        String linuxLink = "https://www.st.com/content/st_com/en/products/development-tools/software-development-tools/stm32-software-development-tools/stm32-programmers/stsw-link007.html";

        // The IDE environment is assumed only when the application runs in IDE mode and not in its
        // agnostic variant.
        if (MainPanel.isIdeMode() && !MainPanel.isIdeAgnosticMode()) {
            isIDE = true;
            LOG.debug("[DDR PANEL] - STM32CubeIDE environment");
            this.outputPanel.printDdrMessage("Environment: STM32CubeIDE");

        } else {
            isIDE = false;
            LOG.debug("[DDR PANEL] - STM32CubeMX environment");
            this.outputPanel.printDdrMessage("Environment: STM32CubeMX");
        }

        LOG.debug("[DDR PANEL] - OsNameString: " + osNameString);
        // Normalises the OS name so that only "Windows" and everything else matter below: "Linux"
        // becomes "Unix", and any unrecognised value falls back to "Windows".
        switch (osNameString) {
            case "Windows":
                LOG.debug("[DDR PANEL] - Operating system: Windows");
                break;
            case "Unix":
                LOG.debug("[DDR PANEL] - Operating system: Unix");
                break;
            case "Linux":
                osNameString = "Unix";
                LOG.debug("[DDR PANEL] - Operating system: Linux");
                break;
            default:
                osNameString = "Windows";
                break;
        }

        /**
         *
         * ST-LINK DRIVER
         */
        windowsText = "Last ST-Link drivers should be installed: ";
        windowsLink = "https://www.st.com/en/development-tools/stsw-link009.html";

        String infoOS = "";
        String stLinkDriverLink = "";

        // Chooses which driver hint and link go into the connection help text for the detected OS.
        if (osNameString.equals("Windows")) {
            infoOS = windowsText;
            stLinkDriverLink = windowsLink;
        } else {
            infoOS = linuxText;
            stLinkDriverLink = linuxLink;
        }

        // Mirrors the background task's progress into the ProgressMonitor and reacts when the user
        // presses the monitor's Cancel. A cancel aborts the running programming command, rewinds
        // the task, unlocks the controls and disconnects.
        this.taskForSysRamLoadingProgressMonitorListener = new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                if ("progress".equals(evt.getPropertyName())) {
                    int progress = (Integer) evt.getNewValue();
                    progressMonitor.setProgress(progress);
                    // The note shows the percent and the SPL path, for example "SYSRAM loading
                    // progress: 40 %" followed by the file path on a second line.
                    progressMonitor.setNote("<html>SYSRAM loading progress: " + progress
                            + " %<br><br>" + uBootSplBinPath + "</html>");
                    if (progressMonitor.isCanceled()) {

                        if (progressMonitor.isCanceled()) {
                            Toolkit.getDefaultToolkit().beep();
                            // The abort is sent to programmerApi before the task is reset and
                            // cancelled, so the external programming command is stopped first.
                            programmerApi.abortProgrammingCommand();

                            task.doReset(0);

                            unlockUI(true);

                            // Detaching before cancelling means any later progress event from this
                            // task no longer drives the monitor.
                            task.removePropertyChangeListener(taskForSysRamLoadingProgressMonitorListener);
                            task.cancel(true);

                            // Because progressMonitor is non-null here, the Disconnect branch also
                            // closes the monitor, disposes its frame and removes the API listener.
                            applicationState("Disconnect", "");
                            LOG.info("[DDR PANEL] - Task used sysram loading has been cancelled: " + task.isCancelled());

                        } else {
                            LOG.info("[DDR PANEL] - Close monitor");
                            progressMonitor.close();
                        }
                    }
                }
            }
        };

        this.sysRamLoadingToggleButton.setVisible(true);
        JLabel userLabel = new JLabel("User");
        JLabel defaultLabel = new JLabel("Default");
        userLabel.setEnabled(false);
        defaultLabel.setEnabled(false);

        JPanel panel = new JPanel();
        panel.setVisible(true);

        JLabel sysRamInfoLabel = new JLabel("");
        sysRamInfoLabel.setIcon(IconsList.Info.getIcon(STGuiConst.resizeInt(15)));
        sysRamInfoLabel.setToolTipText("<html><b>SYSRAM Loading</b> option is used to load U-Boot SPL into SYSRAM before estalishing the DDR Interactive connection</b><br><br><b>Loading steps:</b><br>0. Boot pins have to select 'Serial boot mode'<br>1. Verify Loading settings"
                + "   (it may propose you to Install STM32CubeProgrammer if not already installed)<br>2. Choose USB or COM port for the Loading<br>3. Select the U-Boot SPL file from your build directory<br>4. Reset your board before connecting with 'Connect' button on DDR Interactive area</html>");

        JLabel ddrInfoLabel = new JLabel("");
        ddrInfoLabel.setIcon(IconsList.Info.getIcon(STGuiConst.resizeInt(15)));
        String text = "<html>'DDR Test Suite' connects to the target via <b>'DDR interactive'</b> mode embedded in U-Boot SPL module<br>"
                + "The DDR Interactive mode is available in <b>'Basic Boot'</b> mode U-Boot SPL . Make sure to use U-Boot SPL file with this mode"
                + "<br><br><b>Connection steps:</b><br>1. Choose the COM port for the communication with U-Boot SPL module (direct UART, virtual COM port, ...)"
                + "<br>" + infoOS + " <a href='" + stLinkDriverLink + "'>ST-Link driver</a>."
                + "<br>2. Enable SYSRAM loading if U-Boot SPL is not available in Flash memory (eMMC, SDCARD, ...)"
                + "<br>3. Ensure the boot mode is correct on the target: boot from Flash memory or from SYSRAM. Tune jumpers or 0 ohm if required"
                + "<br>4. Click on 'Connect'"
                + "<br>5a. If U-Boot SPL is programmed in Flash memory, reset the platform at this step"
                + "<br>5b. if U-Boot SPL is loaded in SYSRAM, reset of the platform to be done before the 'Connect'</html>";
        JLabel targetInfoLabel = new JLabel("");
        targetInfoLabel.setIcon(IconsList.Info.getIcon(STGuiConst.resizeInt(15)));
        targetInfoLabel.setToolTipText("<html><b>Config name</b> is the current DDR configuration applied on the target<br><b>DDR Size</b> is the DDR size detected by U-Boot SPL"
                + "<br><b>DDR Frequency</b> is the DDR clocking reported by U-Boot SPL</html>");

        JPanel topPanel = new JPanel();
        this.mainPanel = new JPanel();
        this.mainPanel.setBackground(panel.getBackground());

        // Applied to topPanel further down, once the split pane has been added to it.
        GridLayout boardConnectionGridLayout = new GridLayout(1, 2);

        /**
         *
         * DDR interactive connector panel
         */
        JPanel ddrInteractivePanel = new JPanel();
        BoxLayout ddrInteractiveBoxLayout = new BoxLayout(ddrInteractivePanel, BoxLayout.PAGE_AXIS);
        ddrInteractivePanel.setLayout(ddrInteractiveBoxLayout);

        JPanel ddrInteractiveTopPanel = new JPanel();
        // One FlowLayout instance serves the top, centre and bottom panels of this block.
        FlowLayout ddrInteractiveFlowLayout = new FlowLayout();
        ddrInteractiveTopPanel.setLayout(ddrInteractiveFlowLayout);
        JLabel ddrInteractiveLabel = new JLabel("DDR Interactive");

        ddrInteractiveLabel.setFont(STFonts.getFONT_MEDIUM_BOLD());

        ddrInfoLabel.setFont(STFonts.getFONT_MEDIUM_REGULAR());
        ddrInfoLabel.setIcon(IconsList.Info.getIcon(STGuiConst.resizeInt(15)));

        ddrInteractiveTopPanel.add(ddrInteractiveLabel);
        ddrInteractiveTopPanel.add(ddrInfoLabel);

        JPanel ddrInteractiveCenterPanel = new JPanel();
        TitledBorder connectionBorder = BorderFactory.createTitledBorder("Connection");
        connectionBorder.setTitleFont(STFonts.getFONT_MEDIUM_BOLD());
        ddrInteractiveCenterPanel.setBorder(connectionBorder);
        ddrInteractiveCenterPanel.setLayout(ddrInteractiveFlowLayout);

        DefaultListCellRenderer renderComboBox = new DefaultListCellRenderer();
        renderComboBox.setHorizontalAlignment(SwingConstants.CENTER);
        this.boardConnectionComboBox = new JComboBox();
        this.boardConnectionComboBox.setFont(STFonts.getFONT_MEDIUM_REGULAR());
        // "Select COM" is a placeholder; the Connect handler compares the selected item against
        // this exact text to detect that no port was chosen.
        this.boardConnectionComboBox.addItem("Select COM");
        this.boardConnectionComboBox.setRenderer(renderComboBox);
        this.connectBtn = new javax.swing.JButton("Connect");
        this.connectBtn.setFont(STFonts.getFONT_MEDIUM_REGULAR());
        // Stays disabled until a port popup finds at least one available port.
        this.connectBtn.setEnabled(false);
        ddrInteractiveCenterPanel.add(this.boardConnectionComboBox);
        ddrInteractiveCenterPanel.add(this.connectBtn);

        JPanel ddrInteractiveBottomPanel = new JPanel();
        TitledBorder statusBorder = BorderFactory.createTitledBorder("Status");
        statusBorder.setTitleFont(STFonts.getFONT_MEDIUM_BOLD());
        ddrInteractiveBottomPanel.setBorder(statusBorder);
        ddrInteractiveBottomPanel.setLayout(ddrInteractiveFlowLayout);
        this.connection = new JLabel("Not Connected", SwingConstants.RIGHT);
        this.connection.setFont(STFonts.getFONT_MEDIUM_REGULAR());
        ddrInteractiveBottomPanel.add(this.connection);

        ddrInteractivePanel.add(ddrInteractiveTopPanel);
        ddrInteractivePanel.add(ddrInteractiveCenterPanel);
        ddrInteractivePanel.add(ddrInteractiveBottomPanel);

        /**
         *
         * SYSRAM loading panel
         */
        JPanel sysRamLoadingPanel = new JPanel();
        BoxLayout sysRamLoadingBoxLayout = new BoxLayout(sysRamLoadingPanel, BoxLayout.PAGE_AXIS);
        sysRamLoadingPanel.setLayout(sysRamLoadingBoxLayout);

        JPanel sysRamLoadingTopPanel = new JPanel();
        FlowLayout sysRamLoadingFlowLayout = new FlowLayout();
        sysRamLoadingTopPanel.setLayout(sysRamLoadingFlowLayout);
        this.sysRamLoadingCheckBox = new javax.swing.JCheckBox();
        JLabel myToolTip = new JLabel("Load U-Boot SPL on SYSRAM first");
        myToolTip.setFont(STFonts.getFONT_MEDIUM_REGULAR());
        this.sysRamLoadingCheckBox.setToolTipText(myToolTip.getText());
        JLabel sysRamLoadingLabel = new JLabel("SYSRAM Loading");
        sysRamLoadingLabel.setFont(STFonts.getFONT_MEDIUM_BOLD());

        sysRamInfoLabel.setFont(STFonts.getFONT_MEDIUM_REGULAR());
        sysRamInfoLabel.setIcon(IconsList.Info.getIcon(STGuiConst.resizeInt(15)));

        this.settingsBtn = new javax.swing.JButton();
        this.settingsBtn.setBorderPainted(false);
        this.settingsBtn.setBorder(null);
        this.settingsBtn.setFocusPainted(false);
        this.settingsBtn.setMargin(new Insets(0, 0, 0, 0));
        this.settingsBtn.setContentAreaFilled(false);
        this.settingsBtn.setIcon(IconsList.NbEditor.getIcon(STGuiConst.resizeInt(17)));
        this.settingsBtn.setToolTipText("Connection settings");
        this.settingsBtn.setFont(STFonts.getFONT_MEDIUM_REGULAR());

        sysRamLoadingTopPanel.add(this.sysRamLoadingCheckBox);
        sysRamLoadingTopPanel.add(sysRamLoadingLabel);
        sysRamLoadingTopPanel.add(sysRamInfoLabel);

        sysRamLoadingTopPanel.add(this.settingsBtn);

        JPanel sysRamLoadingCenterPanel = new JPanel();

        this.portSelection = new JLabel("Port selection");
        this.portSelection.setFont(STFonts.getFONT_MEDIUM_REGULAR());
        this.portSelection.setEnabled(false);

        // The section border takes its title from the label's text.
        TitledBorder portSelectionBorder = BorderFactory.createTitledBorder(this.portSelection.getText());
        portSelectionBorder.setTitleFont(STFonts.getFONT_MEDIUM_BOLD());
        sysRamLoadingCenterPanel.setBorder(portSelectionBorder);
        sysRamLoadingCenterPanel.setLayout(sysRamLoadingFlowLayout);
        this.usbLabel = new JLabel("USB");
        this.usbLabel.setFont(STFonts.getFONT_MEDIUM_REGULAR());
        this.usbLabel.setEnabled(false);
        this.sysRamLoadingToggleButton.setFont(STFonts.getFONT_MEDIUM_REGULAR());
        this.sysRamLoadingToggleButton.setContentAreaFilled(false);
        this.uartLabel = new JLabel("UART");
        this.uartLabel.setFont(STFonts.getFONT_MEDIUM_REGULAR());
        this.uartLabel.setEnabled(false);
        // UART port for the SYSRAM load; enabled only when loading is on and UART is selected.
        this.sRamComboBox = new JComboBox();
        this.sRamComboBox.setFont(STFonts.getFONT_MEDIUM_REGULAR());
        this.sRamComboBox.addItem("Select COM");
        this.sRamComboBox.setRenderer(renderComboBox);
        this.sRamComboBox.setEnabled(false);

        sysRamLoadingCenterPanel.add(usbLabel);
        sysRamLoadingCenterPanel.add(sysRamLoadingToggleButton);
        sysRamLoadingCenterPanel.add(uartLabel);
        sysRamLoadingCenterPanel.add(this.sRamComboBox);

        JPanel sysRamLoadingBottomPanel = new JPanel();

        JLabel uBootSplPathLabel = new JLabel("U-Boot SPL file");
        uBootSplPathLabel.setFont(STFonts.getFONT_MEDIUM_REGULAR());
        uBootSplPathLabel.setEnabled(false);

        TitledBorder uBootSplPathBorder = BorderFactory.createTitledBorder(uBootSplPathLabel.getText());
        uBootSplPathBorder.setTitleFont(STFonts.getFONT_MEDIUM_BOLD());
        sysRamLoadingBottomPanel.setBorder(uBootSplPathBorder);
        sysRamLoadingBottomPanel.setLayout(sysRamLoadingFlowLayout);

        this.selectFileBtn = new javax.swing.JButton("Select file");
        this.selectFileBtn.setFont(STFonts.getFONT_MEDIUM_REGULAR());
        this.selectFileBtn.setEnabled(false);

        this.uBootSplPathTextField = new javax.swing.JTextField("");
        this.uBootSplPathTextField.setFont(STFonts.getFONT_MEDIUM_ITALIC());
        this.uBootSplPathTextField.setBorder(BorderFactory.createEmptyBorder());
        uBootSplPathTextField.setEditable(false);
        uBootSplPathTextField.setEnabled(false);

        // Restores the SPL path saved by an earlier approved selection; the default is an empty
        // string.
        this.uBootSplBinPath = Preferences.userRoot().node("stm_microxplorer").get("DDR_U_BOOT_SPL_FILE_PATH", "");

        /**
         * Get the file name from the ubootbin path
         */
        Path uBootSplBinPathObject = Paths.get(uBootSplBinPath);
        try {
            // The canonical form resolves relative parts and links before the existence check
            // below.
            uBootSplFile = new File(new File(uBootSplBinPath).getCanonicalPath());
        } catch (IOException ex) {
            java.util.logging.Logger.getLogger(DdrInteractivePanel.class.getName()).log(Level.SEVERE, null, ex);
        }

        String uBootSplFileName = uBootSplBinPathObject.getFileName().toString();

        // A saved path whose file has since disappeared shows an error and clears the in-memory
        // path so loading does not use it; the stored preference itself is left as it was.
        if (!uBootSplFile.exists()) {
            JOptionPane.showMessageDialog(getParent(), "this U-boot SPL file does not exist.", "DDR Test Suite Info", JOptionPane.ERROR_MESSAGE);
            LOG.info("[DDR PANEL] - The directory does not exist, user home is set");
            uBootSplPathTextField.setText("No file");
            uBootSplBinPath = "";
            uBootSplPathTextField.setToolTipText(uBootSplBinPath);
        } else {
            LOG.debug("[DDR PANEL] - UBootSplBinPath: " + uBootSplBinPath);
            LOG.debug("[DDR PANEL] - File: " + uBootSplFileName);
            uBootSplPathTextField.setToolTipText(uBootSplBinPath);

            // A path with an empty name part is shown as "No file" rather than as an empty label.
            if (uBootSplFileName.isEmpty()) {
                uBootSplPathTextField.setText("No file");
            } else {
                uBootSplPathTextField.setText(uBootSplFileName);
            }
        }

        sysRamLoadingBottomPanel.add(this.selectFileBtn);
        sysRamLoadingBottomPanel.add(uBootSplPathTextField);

        sysRamLoadingPanel.add(sysRamLoadingTopPanel);
        sysRamLoadingPanel.add(sysRamLoadingCenterPanel);
        sysRamLoadingPanel.add(sysRamLoadingBottomPanel);

        JSeparator verticalSeparator = new JSeparator(SwingConstants.VERTICAL);
        verticalSeparator.setPreferredSize(new Dimension(1, this.verticalSeparatorHeight));

        JPanel topLeftPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        topLeftPanel.add(ddrInteractivePanel);
        topLeftPanel.add(verticalSeparator);
        topLeftPanel.add(sysRamLoadingPanel);

        /**
         *
         * Board Configuration panel
         */
        JPanel topRightPanel = new JPanel();
        BoxLayout targetBoxLayout = new BoxLayout(topRightPanel, BoxLayout.PAGE_AXIS);
        topRightPanel.setLayout(targetBoxLayout);
        JPanel targetTopPanel = new JPanel();
        FlowLayout targetFlowLayout = new FlowLayout();
        targetTopPanel.setLayout(targetFlowLayout);
        JLabel boardInfoLabel = new JLabel("Target Information");

        boardInfoLabel.setFont(STFonts.getFONT_MEDIUM_BOLD());
        targetInfoLabel.setFont(STFonts.getFONT_MEDIUM_REGULAR());
        targetInfoLabel.setIcon(IconsList.Info.getIcon(STGuiConst.resizeInt(15)));
        topRightPanel.add(targetInfoLabel);
        targetTopPanel.add(boardInfoLabel);
        targetTopPanel.add(targetInfoLabel);
        boardInfo = new JLabel("                   ");
        boardInfo.setFont(STFonts.getFONT_MEDIUM_REGULAR());
        boardInfo.setVisible(true);
        targetTopPanel.setBackground(panel.getBackground());
        topRightPanel.add(targetTopPanel);

        JScrollPane topLeftScrollPane = new JScrollPane(topLeftPanel);

        // Read-only area that updateBoardInfo fills with the config name, DDR size and DDR
        // frequency.
        this.targetInfoTextArea = new JTextArea(5, 30);
        this.targetInfoTextArea.setFont(STFonts.getFONT_MEDIUM_REGULAR());
        this.targetInfoTextArea.setLineWrap(true);
        this.targetInfoTextArea.setWrapStyleWord(true);
        this.targetInfoTextArea.setEditable(false);
        this.targetInfoTextArea.setBorder(BorderFactory.createEmptyBorder());
        // Uses the panel's background so the text area reads like a label.
        this.targetInfoTextArea.setBackground(getBackground());

        JScrollPane innerTopRightScrollPane = new JScrollPane(targetInfoTextArea);
        innerTopRightScrollPane.setBorder(BorderFactory.createEmptyBorder());

        topRightPanel.add(innerTopRightScrollPane);

        JScrollPane topRightScrollPane = new JScrollPane(topRightPanel);

        // Left side holds the connection controls and right side the target information; the
        // divider can be collapsed with one click.
        JSplitPane boardConnectionSplitPanel = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, topLeftScrollPane, topRightScrollPane);
        boardConnectionSplitPanel.setOneTouchExpandable(true);

        topPanel.add(boardConnectionSplitPanel);
        topPanel.setLayout(boardConnectionGridLayout);

        JScrollPane topScrollPane = new JScrollPane(topPanel);

        /**
         *
         * Add topScrollPane on main Panel
         */
        panel.setLayout(new BorderLayout());
        panel.add(new JScrollPane(topScrollPane), BorderLayout.CENTER);

        // This wrapper is what getPanel returns and what the file-selection handlers revalidate
        // after changing the SPL label.
        mainBoardConnectionPanel = new JPanel(new BorderLayout());
        mainBoardConnectionPanel.add(panel);

        setLayout(new BorderLayout());
        add(mainBoardConnectionPanel, BorderLayout.CENTER);

        oKBtn = new JButton("Ok");
        cancelBtn = new JButton("Cancel");
        browseBtn = new JButton("Browse");
        oKBtn.setFont(STFonts.getFONT_MEDIUM_REGULAR());
        cancelBtn.setFont(STFonts.getFONT_MEDIUM_REGULAR());
        browseBtn.setFont(STFonts.getFONT_MEDIUM_REGULAR());

        Border emptyBorder = BorderFactory.createEmptyBorder();
        this.sysRamLoadingToggleButton.setBorder(emptyBorder);

        // Both booleans default to the field values (false) when no preference is stored.
        this.isSysRamLoadingSelected = Preferences.userRoot().node("stm_microxplorer").getBoolean("DDR_SYSRAM_LOADING_SELECTED", this.isSysRamLoadingSelected);
        this.isUsbSelected = Preferences.userRoot().node("stm_microxplorer").getBoolean("DDR_SYSRAM_LOADING_PORT_SELECTION_USB", this.isUsbSelected);

        // Persists the checkbox state and adds or removes the port-selection listener, so toggle
        // changes only update isUsbSelected while SYSRAM loading is enabled; then refreshes the
        // dependent controls.
        this.sysRamLoadingCheckBoxActionListener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (sysRamLoadingCheckBox.isSelected()) {
                    LOG.debug("[DDR PANEL] - SysRamLoadingCheckBox Selected");
                    isSysRamLoadingSelected = true;
                    Preferences.userRoot().node("stm_microxplorer").putBoolean("DDR_SYSRAM_LOADING_SELECTED", isSysRamLoadingSelected);
                    // The listener field is read when the click happens, after it has been
                    // assigned just below.
                    sysRamLoadingToggleButton.addItemListener(ddrSysRamLoadingPortSelectionItemListener);
                } else {
                    LOG.debug("[DDR PANEL] - SysRamLoadingCheckBox Unselected");
                    isSysRamLoadingSelected = false;
                    Preferences.userRoot().node("stm_microxplorer").putBoolean("DDR_SYSRAM_LOADING_SELECTED", isSysRamLoadingSelected);
                    sysRamLoadingToggleButton.removeItemListener(ddrSysRamLoadingPortSelectionItemListener);
                }
                sysRamLoadingView();
            }
        };
        this.sysRamLoadingCheckBox.addActionListener(sysRamLoadingCheckBoxActionListener);

        // Maps the toggle state to the loading port: released (DESELECTED) means USB and pressed
        // means UART; each change is persisted and the controls are refreshed.
        this.ddrSysRamLoadingPortSelectionItemListener = new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent itemEvent) {
                int state = itemEvent.getStateChange();
                LOG.debug("[DDR PANEL] - State: " + state);
                if (state == ItemEvent.DESELECTED) {
                    LOG.debug("[DDR PANEL] - USB is selected");
                    isUsbSelected = true;
                    Preferences.userRoot().node("stm_microxplorer").putBoolean("DDR_SYSRAM_LOADING_PORT_SELECTION_USB", isUsbSelected);
                } // Toggle button released
                else {
                    LOG.debug("[DDR PANEL] - UART is selected");
                    isUsbSelected = false;
                    Preferences.userRoot().node("stm_microxplorer").putBoolean("DDR_SYSRAM_LOADING_PORT_SELECTION_USB", isUsbSelected);

                }
                sysRamLoadingView();
            }
        };

        // Applies the restored checkbox state, including the listener bookkeeping, and then sets
        // every dependent control's enabled state and the toggle icon.
        updateCheckBoxSelection(isSysRamLoadingSelected);
        sysRamLoadingView();
    }

    /**
     * Programmatic setSelected does not fire the checkbox's ActionListener, so this method repeats
     * that listener's work: enabling the toggle and attaching or detaching the port-selection
     * listener.
     */
    public void updateCheckBoxSelection(boolean isSysRamLoadingSelected) {
        LOG.debug("[DDR PANEL] - UpdateCheckBoxSelection(), isSysRamLoadingSelected: " + isSysRamLoadingSelected);
        sysRamLoadingCheckBox.setSelected(isSysRamLoadingSelected);
        if (isSysRamLoadingSelected) {
            sysRamLoadingToggleButton.setEnabled(true);
            sysRamLoadingToggleButton.addItemListener(ddrSysRamLoadingPortSelectionItemListener);
        } else {
            sysRamLoadingToggleButton.setEnabled(false);
            sysRamLoadingToggleButton.removeItemListener(ddrSysRamLoadingPortSelectionItemListener);
        }
    }

    /**
     * Wires the file chooser, Connect button, both port-list popups and the settings button, and
     * creates cubeProgrammer with the shared programmerApi.
     */
    public void createListener(final DataTreatment myDataTreatment) {
        this.oKBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
            }
        });

        // Opens a chooser limited to SPL-named files, then stores the approved file's path and
        // folder in Preferences and shows its file name. A cancel restores the last stored path.
        this.selectFileBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    LOG.info("[DDR PANEL] - SELECT FILE BTN");

                    // The chooser starts in the stored folder; with nothing stored it falls back
                    // to the user's home directory.
                    uBootSplDirectoryPath = Preferences.userRoot().node("stm_microxplorer").get("DDR_U_BOOT_SPL_DIRECTORY_PATH", uBootSplHome);
                    LOG.info("[DDR PANEL] - UBootSplDirectoryPath: " + uBootSplDirectoryPath);
                    if ("".equals(uBootSplDirectoryPath)) {
                        try {
                            uBootSplFile = new File(new File(uBootSplHome).getCanonicalPath());
                        } catch (IOException ex) {
                            java.util.logging.Logger.getLogger(DdrInteractivePanel.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    } else if (!Files.exists(Paths.get(uBootSplDirectoryPath))) {
                        try {
                            LOG.info("[DDR PANEL] - The directory does not exist, user home is set");
                            uBootSplFile = new File(new File(uBootSplHome).getCanonicalPath());
                            uBootSplPathTextField.setText("No file");
                            uBootSplBinPath = "";
                            uBootSplPathTextField.setToolTipText(uBootSplBinPath);
                        } catch (IOException ex) {
                            java.util.logging.Logger.getLogger(DdrInteractivePanel.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    } else {
                        try {
                            LOG.info("[DDR PANEL] - The directory exists, keep this directory as default");
                            uBootSplFile = new File(new File(uBootSplDirectoryPath).getCanonicalPath());
                        } catch (IOException ex) {
                            java.util.logging.Logger.getLogger(DdrInteractivePanel.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }

                    // getCanonicalPath can throw IOException; that is caught by the outer handler
                    // at the end of this listener.
                    LOG.info("[DDR PANEL] - UBootSplFile path: " + uBootSplFile.getCanonicalPath());

                    /**
                     * Attach custom file view to the file chooser dialog
                     */
                    uBootSplFileChooser.setFileView(new STFileView());

                    /**
                     * Do not use accept all file filter for file selection
                     */
                    uBootSplFileChooser.setAcceptAllFileFilterUsed(false);

                    /**
                     * Remove all of the choosable file filters from the
                     * selection dialog
                     */
                    uBootSplFileChooser.resetChoosableFileFilters();

                    uBootSplFileChooser.setCurrentDirectory(uBootSplFile);
                    // Pre-selects a name pattern; the file-name field is then disabled below, so a
                    // file is picked from the list rather than typed.
                    uBootSplFileChooser.setSelectedFile(new File("*u-boot-spl*"));

                    /**
                     * Disable the first text field found in the file chooser
                     */
                    disableTextField(uBootSplFileChooser);

                    /**
                     * Set Bin File Filter
                     */
                    uBootSplFileChooser.setFileFilter(new FileFilter() {
                        @Override
                        public boolean accept(File candidateFile) {
                            // Directories stay visible so the user can navigate; a file qualifies
                            // when its lower-cased name contains "u-boot-spl", so
                            // "U-Boot-SPL.stm32" is accepted.
                            return candidateFile.isDirectory() || !candidateFile.isDirectory() && candidateFile.getName().toLowerCase().contains("u-boot-spl");
                        }

                        @Override
                        public String getDescription() {
                            return "U-Boot SPL binary file";
                        }
                    });

                    // Blocks until the modal dialog closes; the returned status picks the branch
                    // below.
                    int status = uBootSplFileChooser.showOpenDialog(getParent());
                    switch (status) {
                        case JFileChooser.APPROVE_OPTION:
                            LOG.info("[DDR PANEL] - [OPEN] - Open U-Boot SPL, command approved by user.");

                            file = uBootSplFileChooser.getSelectedFile();
                            uBootSplBinPath = file.getAbsolutePath();
                            LOG.info("[DDR PANEL] - PathToUbootSplBin( getAbsolutePath): " + uBootSplBinPath);
                            // The folder is remembered even if the chosen file turns out not to
                            // exist.
                            uBootSplDirectoryPath = uBootSplFileChooser.getCurrentDirectory().toString();
                            LOG.info("[DDR PANEL] - UBootSplDirectoryPath( uBootSplFileChooser.getCurrentDirectory().toString(): " + uBootSplDirectoryPath);
                            Preferences.userRoot().node("stm_microxplorer").put("DDR_U_BOOT_SPL_DIRECTORY_PATH", uBootSplDirectoryPath);

                            // A selection that does not exist on disk is rejected: the label shows
                            // "No file" and the stored path is cleared.
                            if (!Files.exists(Paths.get(uBootSplBinPath))) {
                                JOptionPane.showMessageDialog(getParent(), "This U-boot SPL file does not exist.",
                                        "DDR Test Suite Error",
                                        JOptionPane.ERROR_MESSAGE);
                                uBootSplPathTextField.setText("No file");
                                uBootSplPathTextField.setToolTipText("");

                                Preferences.userRoot().node("stm_microxplorer").put("DDR_U_BOOT_SPL_FILE_PATH", "");
                                mainBoardConnectionPanel.revalidate();
                                mainBoardConnectionPanel.repaint();
                            } else {
                                Path uBootSplBinPathObject = Paths.get(uBootSplBinPath);
                                String uBootSplFileName = uBootSplBinPathObject.getFileName().toString();
                                LOG.info("[DDR PANEL] - File: " + uBootSplFileName);

                                LOG.info("[DDR PANEL] - PathToUbootSplBin: " + uBootSplBinPath);
                                Preferences.userRoot().node("stm_microxplorer").put("DDR_U_BOOT_SPL_FILE_PATH", uBootSplBinPath);
                                uBootSplPathTextField.setToolTipText(uBootSplBinPath);

                                if (!uBootSplBinPath.isEmpty()) {
                                    String myString;

                                    int windowIndex = uBootSplBinPath.lastIndexOf("\\");

                                    if (windowIndex > 0) {
                                        myString = uBootSplBinPath.substring(windowIndex + 1);
                                    } else {
                                        int linuxIndex = uBootSplBinPath.lastIndexOf("/");
                                        myString = uBootSplBinPath.substring(linuxIndex + 1);
                                    }
                                    JLabel uBootSplName = new JLabel(myString);
                                    uBootSplName.setFont(STFonts.getFONT_MEDIUM_ITALIC());
                                    uBootSplPathTextField.setText(uBootSplName.getText());
                                } else {
                                    uBootSplPathTextField.setText("No file");
                                }

                            }
                            break;
                        case JFileChooser.CANCEL_OPTION:
                            LOG.info("[DDR PANEL] - [CANCEL] or [EXIT] - Open U-Boot SPL, command cancelled by user.");
                            // A cancelled dialog keeps the last stored selection, or an empty path
                            // when nothing has been stored.
                            if ((Preferences.userRoot().node("stm_microxplorer").get("DDR_U_BOOT_SPL_FILE_PATH", "")).equals("")) {
                                uBootSplBinPath = "";
                            } else {
                                uBootSplBinPath = Preferences.userRoot().node("stm_microxplorer").get("DDR_U_BOOT_SPL_FILE_PATH", uBootSplBinPath);
                            }
                            break;
                        default:
                            LOG.warn("[DDR PANEL] - Open U-Boot SPL, this command is not supported.");
                            break;
                    }

                    // Revalidating lets the layout adapt to the new label width.
                    mainBoardConnectionPanel.revalidate();
                    mainBoardConnectionPanel.repaint();

                } catch (IOException ex) {
                    java.util.logging.Logger.getLogger(DdrInteractivePanel.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        });

        // Locks the controls, validates the data port, then acts according to the button's current
        // text: "Connect" starts a direct or SYSRAM-first connection, "Connecting" stops the
        // pending handshake, and "Disconnect" tears the link down. Each early exit re-enables the
        // controls, either through unlockUI(true) or through applicationState("Disconnect").
        this.connectBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

                // Locking first stops a second click or a port change while the checks and dialogs
                // below run.
                unlockUI(false);
                boolean connectionSelectedComIsAvailable;
                boolean sysRamSelectedComIsAvailable;
                // The selected item is read as text, so the placeholder comes back as "Select
                // COM".
                connectionSelectedCom = boardConnectionComboBox.getSelectedItem().toString();
                LOG.info("[DDR PANEL] - ConnectionSelectedCom: " + connectionSelectedCom);

                if ("Select COM".equals(connectionSelectedCom)) {
                    JOptionPane.showMessageDialog(getParent(), "Please select a COM for DDR Interactive Connection.",
                            "DDR Test Suite Info",
                            JOptionPane.ERROR_MESSAGE);
                    applicationState("Disconnect", "");

                } else {

                    // The port may have vanished since the list was refreshed; setPortComStatus
                    // then reports myDataTreatment's status text and disconnects for every status
                    // except a free port.
                    connectionSelectedComIsAvailable = serialPortDDR.checkSelectedComPortAvailability(connectionSelectedCom);
                    if (!connectionSelectedComIsAvailable) {
                        LOG.info("[DDR PANEL] - The Selected port com is no more available");
                        setPortComStatus();

                    } else {
                        // The button text doubles as the connection state, so setConnectBtn and
                        // applicationState change what the next click does.
                        switch (connectBtn.getText()) {
                            case "Connect":
                                LOG.info("[DDR PANEL] - CONNECT case");

                                connectBtn.setEnabled(false);
                                if (sysRamLoadingCheckBox.isSelected()) {

                                    // USB loading always uses the programmer's port name "usb1";
                                    // no COM choice is needed.
                                    if (isUsbSelected) {
                                        sysRamSelectedCom = "usb1";
                                        // Loading starts only when the programmer path configured
                                        // through the settings button is found.
                                        boolean programmerPathExist = cubeProgrammer.checkProgrammerPath();

                                        if (programmerPathExist) {
                                            // invokeLater runs the load after this click handler
                                            // returns, on the event thread, where sysRamLoading
                                            // creates the monitor frame and starts the worker
                                            // thread.
                                            EventQueue.invokeLater(new Runnable() {
                                                public void run() {
                                                    programmerApi.setProgrammerPathToUse(cubeProgrammer.getCubeProgrammerStringPath());

                                                    sysRamLoading(cubeProgrammer.getCubeProgrammerStringPath(), uBootSplBinPath, sysRamSelectedCom);
                                                }
                                            });
                                        } else {
                                            LOG.info("[DDR PANEL] - CubeProgrammer path does not exist.");
                                            applicationState("Disconnect", "");
                                        }

                                    } else {
                                        sysRamSelectedCom = sRamComboBox.getSelectedItem().toString();
                                        LOG.info("[DDR PANEL] - SysRamSelectedCom: " + sysRamSelectedCom);
                                        if ("Select COM".equals(sysRamSelectedCom)) {
                                            JOptionPane.showMessageDialog(getParent(), "Please select a COM for SYSRAM Loading over UART.",
                                                    "DDR Test Suite Info",
                                                    JOptionPane.ERROR_MESSAGE);
                                            // No port has been opened yet, so only the controls
                                            // need unlocking.
                                            unlockUI(true);
                                        } else {
                                            sysRamSelectedComIsAvailable = serialPortDDR.checkSelectedComPortAvailability(sysRamSelectedCom);

                                            if (!sysRamSelectedComIsAvailable) {
                                                unlockUI(true);
                                                // unlockUI(true) enables every control;
                                                // sysRamLoadingView then re-applies the states that
                                                // depend on the SYSRAM and USB/UART choice.
                                                sysRamLoadingView();
                                            } else {

                                                // Loading and the interactive link on one port needs
                                                // the user's confirmation before going on.
                                                if (sysRamSelectedCom.equals(connectionSelectedCom)) {
                                                    String ddrInteractiveInfo = "<html>You are trying to loading the SYSRAM and establish the DDR interactive connection on the same port."
                                                            + "<br>This will need to have specific u-boot SPL file with DDR_INTERACTIVE=1 flag.<br><br>If you have this right"
                                                            + " u-boot SPL file and you want to continue, please select [OK], otherwise select [Cancel]"
                                                            + "<br>and set differents ports com for SYSRAM loading and DDR interactive connection.<br></html>";
                                                    Object[] options = {"OK", "CANCEL"};
                                                    int choice = JOptionPane.showOptionDialog(getParent(), ddrInteractiveInfo,
                                                            "DDR Test Suite Info",
                                                            JOptionPane.OK_CANCEL_OPTION,
                                                            JOptionPane.INFORMATION_MESSAGE,
                                                            null,
                                                            options,
                                                            options[0]);
                                                    // showOptionDialog returns the index of the chosen
                                                    // option, so "OK" at index 0 equals OK_OPTION;
                                                    // closing the dialog returns -1 and takes the cancel
                                                    // branch.
                                                    if (choice == JOptionPane.OK_OPTION) {
                                                        LOG.info("[DDR PANEL] - OK choice");
                                                        boolean programmerPathExist = cubeProgrammer.checkProgrammerPath();

                                                        if (programmerPathExist) {
                                                            EventQueue.invokeLater(new Runnable() {
                                                                public void run() {
                                                                    programmerApi.setProgrammerPathToUse(cubeProgrammer.getCubeProgrammerStringPath());

                                                                    sysRamLoading(cubeProgrammer.getCubeProgrammerStringPath(), uBootSplBinPath, sysRamSelectedCom);
                                                                }
                                                            });
                                                        } else {
                                                            LOG.info("[DDR PANEL] - CubeProgrammer path does not exist.");
                                                            applicationState("Disconnect", "");
                                                        }
                                                    } else {
                                                        LOG.info("[DDR PANEL] - CANCEL EXIT choice");
                                                        unlockUI(true);
                                                    }
                                                } else {
                                                    boolean programmerPathExist = cubeProgrammer.checkProgrammerPath();

                                                    if (programmerPathExist) {
                                                        EventQueue.invokeLater(new Runnable() {
                                                            public void run() {
                                                                programmerApi.setProgrammerPathToUse(cubeProgrammer.getCubeProgrammerStringPath());

                                                                sysRamLoading(cubeProgrammer.getCubeProgrammerStringPath(), uBootSplBinPath, sysRamSelectedCom);
                                                            }
                                                        });
                                                    } else {
                                                        LOG.info("[DDR PANEL] - CubeProgrammer path does not exist.");
                                                        applicationState("Disconnect", "");
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // Without SYSRAM loading the SPL must already be on the board,
                                    // so the data port is opened and the handshake starts right
                                    // away.
                                    LOG.info("[DDR PANEL] - SD card or external memory");
                                    boolean available = serialPortDDR.openPortCom(connectionSelectedCom);
                                    if (available) {
                                        LOG.info("[DDR PANEL] - The selected com port is available and can be used.");
                                        myDataTreatment.connectBoard(CONNECTION_TIMEOUT, serialPortDDR, myDataTreatment);
                                        // Switching the text to "Connecting" makes the next click
                                        // take the stop branch instead of starting another
                                        // connection.
                                        connectBtn.setText("Connecting");
                                    } else {
                                        JOptionPane.showMessageDialog(getParent(), "The selected port is not available.", "DDR Test Suite Error", JOptionPane.ERROR_MESSAGE);
                                        LOG.info("[DDR PANEL] - The selected com port is available but it is alreay used.");
                                        applicationState("Disconnect", "");
                                    }
                                }
                                break;

                            case "Connecting":
                                LOG.debug("[DDR PANEL] - Connecting case");
                                // A click during the handshake stops myDataTreatment's timer and
                                // puts the Connect label back.
                                myDataTreatment.stopTimer();
                                connectBtn.setText("Connect");
                                break;

                            case "Disconnect":
                                LOG.debug("[DDR PANEL] - Disconnect case");
                                applicationState("Disconnect", "");
                                break;

                            default:
                                break;
                        }
                    }
                }
            }
        });

        // Refreshes the data-port list each time the popup opens. The flag makes the refresh run
        // once per opening, and closing or cancelling the popup resets it.
        this.boardConnectionListener = new PopupMenuListener() {
            boolean initialized;

            @Override
            public void popupMenuCanceled(PopupMenuEvent e) {
                initialized = false;
            }

            @Override
            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
                initialized = false;
            }

            @Override
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                LOG.debug("[DDR PANEL] - PopupMenuWillBecomeVisible ");
                if (!initialized) {
                    initialized = true;
                    // Refresh the list of available COM ports each time the popup opens
                    serialPortDDR.getComPortList();
                    int length = serialPortDDR.getComPortAvailable().length;
                    LOG.debug("[DDR PANEL] - Length = " + length);

                    if (length > 0) {
                        String[] comList = serialPortDDR.getComPortAvailable();

                        // A DefaultComboBoxModel built from an array selects its first element, so
                        // with ports {"COM3", "COM5"} COM3 becomes the selection and Connect is
                        // enabled.
                        boardConnectionComboBox.setModel(new DefaultComboBoxModel<>(comList));
                        connectBtn.setEnabled(true);
                    } else {
                        // With no ports found the list returns to the lone placeholder.
                        boardConnectionComboBox.removeAllItems();
                        boardConnectionComboBox.addItem("Select COM");
                    }
                }
            }
        };

        // Same refresh for the SYSRAM UART port list; finding ports here also enables Connect.
        this.sRamComboBoxListener = new PopupMenuListener() {
            boolean initialized;

            @Override
            public void popupMenuCanceled(PopupMenuEvent e) {
                initialized = false;
            }

            @Override
            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
                initialized = false;
            }

            @Override
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                LOG.debug("[DDR PANEL] - PopupMenuWillBecomeVisible ");
                if (!initialized) {
                    initialized = true;
                    // Refresh the list of available COM ports each time the popup opens
                    serialPortDDR.getComPortList();
                    int length = serialPortDDR.getComPortAvailable().length;
                    LOG.debug("[DDR PANEL] - Length = " + length);

                    if (length > 0) {
                        String[] comList = serialPortDDR.getComPortAvailable();

                        sRamComboBox.setModel(new DefaultComboBoxModel<>(comList));
                        connectBtn.setEnabled(true);
                    } else {
                        sRamComboBox.removeAllItems();
                        sRamComboBox.addItem("Select COM");
                    }
                }
            }
        };

        this.boardConnectionComboBox.addPopupMenuListener(boardConnectionListener);
        this.sRamComboBox.addPopupMenuListener(sRamComboBoxListener);
        this.cubeProgrammer = new CubeProgrammer(mainView, programmerApi, isIDE);

        settingsBtn.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Opens the programmer settings relative to mainView; checkProgrammerPath and
                // getCubeProgrammerStringPath read the path configured there.
                cubeProgrammer.setVisible(mainView);
            }
        });
    }

    /**
     * Returns the inner wrapper panel rather than this component.
     */
    public JPanel getPanel() {
        return this.mainBoardConnectionPanel;
    }

    public void setConnectBtn(String myString) {
        LOG.info("[DDR PANEL] - String: " + myString);
        connectBtn.setText(myString);
    }

    /**
     * Called with the handshake's outcome. On "Connected" it registers the serial listener later
     * on the event thread, switches the controls to the connected state, queues the start-up
     * commands and sends the first. The reset-request text disconnects, and any other status is
     * only logged.
     */
    public void setConnectionStatus(String status) {
        LOG.info("[DDR PANEL] - Connection status: " + status);
        switch (status) {
            case "Connected":
                EventQueue.invokeLater(new Runnable() {
                    public void run() {
                        serialPortDDR.addSerialPortListener();
                    }
                });
                applicationState("Connected", "");
                setCommandSequence();

                // Sends the head of the queue; each acknowledgement handled in getAckCommand sends
                // the following one.
                nextCommand("interactivePanel");
                break;
            case "### ERROR ### Please RESET the board ###":
                applicationState("Disconnect", "");
                break;

            default:
                LOG.warn("[DDR PANEL] - This connection status is not handled");
                break;
        }
    }

    /**
     * Appends the start-up commands in the order they are sent: "info" refreshes the target
     * information, and the following entries are answered in getAckCommand by sending the next
     * queued command.
     */
    public void setCommandSequence() {
        this.myFifo.getCommandList().add("info");
        this.myFifo.getCommandList().add("step 3");
        this.myFifo.getCommandList().add("tuning help");
        this.myFifo.getCommandList().add("test help");
        this.myFifo.getCommandList().add("print mstr");
    }

    /**
     * Queues a frequency change in kHz and refreshes the displayed target info at once. The freq
     * value is in MHz and its whole part is multiplied by 1000, so 533.5 queues "info speed
     * 533000" and "freq 533000", followed by "info".
     */
    public void newDdrFrequency(Double freq) {
        LOG.info("[DDR PANEL] - SetInfoSpeed = " + freq);
        // Only queues the commands; sending them is left to the nextCommand chain.
        this.myFifo.setCaller("interactivePanel");
        this.myFifo.getCommandList().add("info speed " + freq.intValue() * 1000);

        LOG.info("[DDR PANEL] - SetFreq = " + freq);
        this.myFifo.getCommandList().add("freq " + freq.intValue() * 1000);

        // "[0-9]*" always finds a match at the start, possibly an empty one; for "800MHz" the
        // group is "800" at index 0, so ddrFrequency becomes "800".
        Matcher frequencyMatcher = Pattern.compile("[0-9]*").matcher(ddrFrequency);
        frequencyMatcher.find();
        int firstDigitIndex = ddrFrequency.indexOf(frequencyMatcher.group());
        int matcherLength = frequencyMatcher.group().length();
        ddrFrequency = ddrFrequency.substring(firstDigitIndex, matcherLength);
        // The old frequency text inside the config name is replaced with the new value as printed
        // by String.valueOf, for example "800" becomes "533.0".
        String newDdrName = this.ddrname.replace(this.ddrFrequency, String.valueOf(freq));

        this.myFifo.getCommandList().add("info");
        // The rebuilt lines use the same "name = ", "size = " and "speed = " keys that
        // updateBoardInfo looks for, so the target panel refreshes right away without waiting for
        // the next "info" reply.
        newDdrName = "name = " + newDdrName + "\nsize = " + ddrSize + "\nspeed = " + freq + " MHz";
        LOG.info("[DDR PANEL] - NewDdrName = " + newDdrName);
        updateBoardInfo(newDdrName);
    }

    /**
     * Parses ddrFrequency as "<number> <unit>", with or without the space; "800 MHz" gives 800.0,
     * "533.333MHz" gives 533.333, "533000 kHz" gives 533.0 after dividing by 1000.
     */
    public double getFrequencyDouble() {
        int stop = 0;
        boolean kiloHertz = false;

        // 'k' is tested before 'M', so any value containing a 'k' is treated as kHz.
        if (this.ddrFrequency.contains("k")) {
            stop = ddrFrequency.indexOf('k');
            kiloHertz = true;
            LOG.info("[DDR PANEL] - Frequency in kHz: " + ddrFrequency);
        } else if (this.ddrFrequency.contains("M")) {
            stop = ddrFrequency.indexOf('M');
            kiloHertz = false;
            LOG.info("[DDR PANEL] - Frequency in MHz: " + ddrFrequency);
        }

        // The number is what comes before the unit letter, with or without a space; a value with
        // neither 'k' nor 'M' leaves stop at 0 and gives an empty number, which parseDouble rejects.
        this.frequencyStringValue = ddrFrequency.substring(0, stop).trim();
        if (kiloHertz) {
            frequencyDouble = Double.parseDouble(frequencyStringValue) / 1000;
        } else {
            frequencyDouble = Double.parseDouble(frequencyStringValue);
        }

        LOG.info("[DDR PANEL] - Frequency: " + ddrFrequency);
        return frequencyDouble;
    }

    public String getValidFreq() {
        return this.validFreq;
    }

    /**
     * Parses "key = value" lines out of an info reply, then rebuilds the three-line summary and
     * echoes it to the output panel. A key missing from the reply keeps its previous value, and
     * keys never seen show "No information".
     */
    public void updateBoardInfo(String info) {
        LOG.info("[DDR PANEL] - UpdateBoardInfo(): " + info);

        this.boardInfo.setText("");

        if (!info.isEmpty()) {
            // Splits on either '\n' or '\r' alone, so "\r\n" endings leave empty lines, which
            // match no key.
            String[] lines = info.split("\n|\r");
            int indexNameStart, indexNameEnd;
            int indexSizeStart, indexSizeEnd;
            int indexSpeedStart, indexSpeedEnd;

            for (String currentLine : lines) {
                LOG.debug("[DDR PANEL] - CurrentLine = : " + currentLine);
                if (currentLine.contains("name = ")) {
                    // The offset 7 is the length of "name = ", so "name = cfgA" yields "cfgA";
                    // "size = " also has 7 characters, and "speed = " has 8.
                    indexNameStart = currentLine.indexOf("name") + 7;
                    LOG.debug("[DDR PANEL] - IndexName: " + indexNameStart);
                    indexNameEnd = currentLine.length();
                    LOG.debug("[DDR PANEL] - IndexNameEnd: " + indexNameEnd);
                    ddrname = currentLine.substring(indexNameStart, indexNameEnd);
                    LOG.debug("[DDR PANEL] - Ddrname: " + ddrname);
                }

                if (currentLine.contains("size = ")) {
                    indexSizeStart = currentLine.indexOf("size") + 7;
                    LOG.debug("[DDR PANEL] - IndexSize: " + indexSizeStart);
                    indexSizeEnd = currentLine.length();
                    LOG.debug("[DDR PANEL] - IndexSizeEnd: " + indexSizeEnd);
                    ddrSize = currentLine.substring(indexSizeStart, indexSizeEnd);
                    LOG.debug("[DDR PANEL] - DdrSize: " + ddrSize);
                }

                if (currentLine.contains("speed = ")) {
                    indexSpeedStart = currentLine.indexOf("speed") + 8;
                    LOG.debug("[DDR PANEL] - IndexSpeed: " + indexSpeedStart);
                    indexSpeedEnd = currentLine.length();
                    LOG.debug("[DDR PANEL] - IndexSpeedEnd: " + indexSpeedEnd);
                    ddrFrequency = currentLine.substring(indexSpeedStart, indexSpeedEnd);
                }
            }
        }

        if (ddrname.isEmpty()) {
            ddrname = "No information";
        }

        if (!ddrFrequency.isEmpty()) {
            // A kHz value becomes MHz text: "533000kHz" gives "533000", then 533000.0 / 1000 =
            // 533.0, shown as "533.0MHz". Double.valueOf ignores surrounding spaces, so "533000
            // kHz" gives the same result. MHz values are kept as received.
            if (ddrFrequency.contains("kHz")) {
                ddrFrequency = ddrFrequency.replace("kHz", "");
                LOG.info("[DDR PANEL] - Ddr Frequency without unit: " + ddrFrequency);
                Double ddrFrequencyDouble = Double.valueOf(ddrFrequency);
                ddrFrequency = String.valueOf(ddrFrequencyDouble / 1000);
                ddrFrequency = ddrFrequency + "MHz";
                LOG.info("[DDR PANEL] - Ddr Frequency: " + ddrFrequency);
                ddrFrequency = ddrFrequency.replace(" ", "");
            }
        } else {
            ddrFrequency = "No information";
        }

        if (!ddrSize.isEmpty()) {
            // The size is decoded by Long.decode, so "0x40000000" is read as hex; bytes / 1024
            // / 1024 * 8 / 1024 gives gigabits, so 0x40000000 (1 GiB) shows as 8 GBits. Integer
            // division rounds anything under 1 Gbit down to 0.
            long value = ((Long.decode(ddrSize) / 1024) / 1024) * 8 / 1024;
            ddrSizeGBits = (Long.toString(value) + " GBits");
        } else {
            ddrSizeGBits = "No information";
        }

        // The summary is rebuilt from scratch on each call.
        this.targetInfoTextArea.setText("");
        this.targetInfoTextArea.append("Config name: "
                + ddrname + "\nDDR Size: " + ddrSizeGBits + "\nDDR Frequency: " + ddrFrequency);

        outputPanel.printDdrMessage("Target board configuration name: " + ddrname);
        outputPanel.printDdrMessage("Target board DDR size: " + ddrSizeGBits);
        outputPanel.printDdrMessage("Target board DDR frequency: " + ddrFrequency);
    }

    /**
     * Handles the acknowledgement of a sent command. "info" refreshes the target panel from the
     * reply that myDataTreatment collected; "step 3" and the two help commands move the queue on;
     * "step 1" and "step 2" answer by sending that same step command. Only the exact text "print "
     * shows the menu, and other commands are logged without sending anything, which leaves the
     * queue where it is.
     */
    public void getAckCommand(String cmd) {
        LOG.info("[DDR PANEL] - Command: " + cmd);
        switch (cmd) {
            case "info":
                LOG.debug("[DDR PANEL] - INFO case in UI");
                updateBoardInfo(this.myDataTreatment.getInfoMessage().toString());
                nextCommand("interactivePanel");
                break;
            case "step 0":
                LOG.debug("[DDR PANEL] - STEP0");
                break;
            case "step 1":
                LOG.debug("[DDR PANEL] - step 1");
                this.myDataTreatment.sendComand("step 1");
                break;
            case "step 2":
                LOG.debug("[DDR PANEL] - STEP2");
                this.myDataTreatment.sendComand("step 2");
                break;
            case "step 3":
                LOG.debug("[DDR PANEL] - step 3");
                nextCommand("interactivePanel");
                break;
            case "tuning help":
                LOG.debug("[DDR PANEL] - TUNING_HELP case");
                LOG.debug("[DDR PANEL] - GetTuningTestsList = " + this.myDataTreatment.getDdrTuningList());
                nextCommand("interactivePanel");
                break;
            case "test help":
                LOG.debug("[DDR PANEL] - TEST_HELP case");
                LOG.debug("[DDR PANEL] - GetTestsList = " + this.myDataTreatment.getDdrTestsList());
                nextCommand("interactivePanel");
                break;
            case "print ":
                LOG.debug("[DDR PANEL] - PRINT");
                mainView.showMenu();
                break;
            default:
                LOG.debug("[DDR PANEL] - This command is not handled");
                break;
        }
    }

    /**
     * Turns myDataTreatment's port status text into a dialog. Every status except a free port also
     * disconnects; an unrecognised status disconnects and shows an empty verdict.
     */
    public void setPortComStatus() {
        String verdict = "";

        switch (this.myDataTreatment.getComStatus()) {
            case "No Available Port Com ":
                LOG.info("[DDR PANEL] - NO_PORT_COM_NOT_AVAILABLE");
                verdict = "No Available Port Com ";
                applicationState("Disconnect", "");
                break;
            case "This Port Com Is Not Responding":
                LOG.info("[DDR PANEL] - PORT_COM_TIMEOUT");
                verdict = "This Port Com Is Not Responding";
                applicationState("Disconnect", "");
                break;
            case "This Port Com Is Not Available":
                LOG.info("[DDR PANEL] - NO_PORT_COM_NOT_AVAILABLE");
                verdict = "This Port Com Is Not Available";
                applicationState("Disconnect", "");
                break;
            case "Port Com Can Be Used By Application.":
                LOG.info("[DDR PANEL] - PORT_COM_IS_FREE");
                verdict = "Port Com Can Be Used By Application.";
                break;
            case "This Port Com Is Busy and might be already used by another application.":
                LOG.info("[DDR PANEL] - PORT_COM_IS_BUSY");
                verdict = "This Port Com Is Busy and might be already used by another application.";
                applicationState("Disconnect", "");
                break;
            default:
                applicationState("Disconnect", "");
                break;
        }
        // The dialog is shown for every status, including a free port.
        DialogBox dialogBox = new DialogBox(verdict);
        dialogBox.createNoScrollDialogBox(this.getParent(), verdict);
        dialogBox.visible();

    }

    /**
     * Puts the panel into a named state. "Connected" locks the configuration and turns the button
     * into Disconnect. "Disconnect" and "Not Connected" close the port, stop timers, clear the
     * command queue and unlock the controls. "Loading" closes the data port and re-enables port
     * selection. The info argument is only read for the "tuningExpiration" case.
     */
    public void applicationState(String myStatus, String info) {
        switch (myStatus) {
            case "Connected":
                LOG.info("[DDR PANEL] - CONNECTED case");

                connectBtn.setText("Disconnect");
                connection.setText("Connected");
                connection.setIcon(IconsList.ConfigOK.getIcon(STGuiConst.resizeInt(20)));

                // While connected only the Disconnect button stays usable; the port and SYSRAM
                // settings are frozen.
                boardConnectionComboBox.setEnabled(false);

                sysRamLoadingCheckBox.setEnabled(false);
                sRamComboBox.setEnabled(false);
                sysRamLoadingToggleButton.setEnabled(false);
                selectFileBtn.setEnabled(false);
                connectBtn.setEnabled(true);

                if (this.analytics != null) {
                    LOG.info("[DDR PANEL] - Analytics ON for DDR TEST SUITE");
                    this.analytics.getSpecificTask(0, "DDRTool_Connect");
                } else {
                    LOG.info("[DDR PANEL] - Analytics OFF for DDR TEST SUITE");
                }

                break;

            case "Not Connected":
            case "Disconnect":
                LOG.info("[DDR PANEL] - DISCONNECT case");
                connectBtn.setText("Connect");

                connection.setIcon(IconsList.PeriphError.getIcon(STGuiConst.resizeInt(20)));
                this.myDataTreatment.setIndex(4);
                this.targetInfoTextArea.setText("");

                this.mainView.hideMenu();

                // The port is only closed if it still exists on the system. startTimer arms a
                // watchdog that warns the user if closePortCom has not returned within
                // DDR_CLOSE_COM_PORT_TIMER, and stopTimer cancels it once the close returns.
                boolean status = serialPortDDR.isSelectedComPortAvailable(connectionSelectedCom);
                LOG.info("[DDR PANEL] - Status: " + status);
                if (status) {
                    LOG.info("[DDR PANEL] - Start close the port com");
                    startTimer();

                    serialPortDDR.closePortCom();

                    stopTimer();
                    LOG.info("[DDR PANEL] - Stop close the port com");
                } else {
                    LOG.info("[DDR PANEL] - Do not close the port");
                }

                this.myDataTreatment.ddrTargetIsConnected(false);

                // After any SYSRAM load this tears down the monitor, its frame and the API
                // listener registration.
                if (progressMonitor != null) {
                    LOG.info("[DDR PANEL] - Disable progressMonitor");
                    progressMonitor.close();
                    flashProgressFrame.dispose();
                    programmerApi.removeListener(listenerslist);
                }

                this.myDataTreatment.stopTimer();
                // Clearing the queue and caller tag means a later connection starts with only the
                // start-up sequence.
                this.myFifo.resetCommandSequence();
                this.myFifo.setCaller("");

                // The "tuningExpiration" info also resets both port lists to the placeholder, so
                // ports must be chosen again before reconnecting.
                if ("tuningExpiration".equals(info)) {
                    boardConnectionComboBox.removeAllItems();
                    boardConnectionComboBox.addItem("Select COM");
                    sRamComboBox.removeAllItems();
                    sRamComboBox.addItem("Select COM");
                }

                // Order matters: unlockUI(true) enables everything, and sysRamLoadingView then
                // disables the controls that do not apply to the current SYSRAM and USB/UART
                // choice.
                unlockUI(true);
                sysRamLoadingView();

                this.mainView.disconnectView();
                break;

            case "Loading":
                connectBtn.setText("Connect");
                connection.setText("Not Connected");
                connection.setIcon(IconsList.OnGoing.getIcon(STGuiConst.resizeInt(20)));

                // The data port is closed here without the availability check and watchdog used in
                // the Disconnect branch.
                serialPortDDR.closePortCom();

                connectBtn.setText("Connect");
                connection.setText("Disconnect");

                boardConnectionComboBox.setEnabled(true);
                sysRamLoadingCheckBox.setEnabled(true);
                sysRamLoadingView();
                this.mainView.disconnectView();
                break;

            default:
                break;
        }
    }

    /**
     * Derives the SYSRAM controls' enabled states and the toggle icon from the checkbox and
     * isUsbSelected: the left icon means USB, the right means UART. The UART combo box is enabled
     * only when loading is on and UART is chosen.
     */
    public void sysRamLoadingView() {
        boolean status = this.sysRamLoadingCheckBox.isSelected();
        LOG.debug("[DDR PANEL] - SysRamLoadingCheckBox = " + status);

        if (status) { // State is selected

            this.portSelection.setEnabled(true);
            this.sysRamLoadingToggleButton.setEnabled(true);
            this.usbLabel.setEnabled(true);
            this.uartLabel.setEnabled(true);
            this.selectFileBtn.setEnabled(true);
            this.uBootSplPathTextField.setEnabled(true);

            if (isUsbSelected) { // USB is selected
                this.sRamComboBox.setEnabled(false);
                sysRamLoadingToggleButton.setIcon(IconsList.ToggleLeft.getIcon(STGuiConst.resizeInt(38), STGuiConst.resizeInt(25), "left"));
            } else { // UART is selected
                this.sRamComboBox.setEnabled(true);
                sysRamLoadingToggleButton.setIcon(IconsList.ToggleRight.getIcon(STGuiConst.resizeInt(38), STGuiConst.resizeInt(25), "right"));

            }
        } else {
            // The icon still follows the saved USB/UART choice while the section is disabled, so
            // the stored choice stays visible.
            if (isUsbSelected) {
                sysRamLoadingToggleButton.setIcon(IconsList.ToggleLeft.getIcon(STGuiConst.resizeInt(38), STGuiConst.resizeInt(25), "left"));
            } else {
                sysRamLoadingToggleButton.setIcon(IconsList.ToggleRight.getIcon(STGuiConst.resizeInt(38), STGuiConst.resizeInt(25), "right"));
            }
            this.portSelection.setEnabled(false);
            this.sysRamLoadingToggleButton.setEnabled(false);
            this.selectFileBtn.setEnabled(false);
            this.uBootSplPathTextField.setEnabled(false);
            this.sRamComboBox.setEnabled(false);
        }
    }

    public String getDdrFrequency() {
        return ddrFrequency;
    }

    public void notConnectedState() {
        this.connectBtn.setText("Connect");
        this.connection.setText("Not Connected");
        this.boardConnectionComboBox.setEnabled(true);
        sysRamLoadingView();
    }

    public JButton getConnectBtn() {
        return this.connectBtn;
    }

    public DdrInteractivePanel getDdrInteractivePanel() {
        return this;
    }

    /**
     * The port is closed directly first; applicationState then re-checks availability before its
     * guarded close.
     */
    public void disconnect() {
        this.connectBtn.setText("Connect");
        this.serialPortDDR.closePortCom();
        applicationState("Disconnect", "");
    }

    private void loadFirmware() {
        this.sysRamLoadingView();
    }

    /**
     * Starts a SYSRAM load. It registers this panel for ProgrammerApi events, creates the progress
     * frame, task and monitor, and runs executeProgrammingCommand on a new thread so the event
     * thread is not blocked. Progress and the final result arrive through programApiInfo.
     */
    public void sysRamLoading(String pathToProgrammerCLI, String pathToUbootSplBin, String comPort) {
        LOG.info("[DDR PANEL] - PathToProgrammerCLI = " + pathToProgrammerCLI);
        LOG.info("[DDR PANEL] - PathToubootbin = " + pathToUbootSplBin);
        LOG.info("[DDR PANEL] - ComPort = " + comPort);
        programmerApi.addListener(listenerslist);
        flashProgressFrame = new JFrame("");
        flashProgressFrame.setIconImage(MXGuiUtils.getApplicationIcon());

        this.task = new BackgroundTask(this.progress);
        LOG.debug("[DDR PANEL] - Add task listener");
        this.task.addPropertyChangeListener(this.taskForSysRamLoadingProgressMonitorListener);

        // The task is started before the monitor is created; its progress listener reads
        // progressMonitor only when a progress event arrives.
        this.task.execute();

        // The monitor's range is FLASH_PROGRESS_MONITOR_MIN to FLASH_PROGRESS_MONITOR_MAX, and it
        // is parented to the frame created above.
        progressMonitor = new ProgressMonitor(flashProgressFrame, "", "", FLASH_PROGRESS_MONITOR_MIN, FLASH_PROGRESS_MONITOR_MAX);
        mclProgApiEvent = new ProgApiEvent(this, 0, "");

        // Launch the loading in thread mode
        thread = new Thread() {
            public void run() {
                programmerApi.executeProgrammingCommand(pathToUbootSplBin, comPort);
            }
        };
        thread.start();
        thread.interrupt();
    }

    /**
     * Called by ProgrammerApi for each progress step. At 100 % the load is done: the data COM port
     * is opened and the DDR interactive handshake starts with the same CONNECTION_TIMEOUT used for
     * the direct connect.
     */
    @Override
    public void programApiInfo(ProgApiEvent event) {
        LOG.info("[DDR PANEL] - ProgramApiInfo() result:" + event.getProgrammingResult());
        // Each percent is handed to the background task, whose progress property drives the
        // monitor.
        task.doUpdate(event.getProgressPercent());

        // At 100 % the progress listener is detached and the data port is checked: if it exists
        // and opens, the monitor is closed, this listener is deregistered and the handshake
        // starts. Otherwise setPortComStatus reports the reason.
        if (event.getProgressPercent() == 100) {
            task.removePropertyChangeListener(taskForSysRamLoadingProgressMonitorListener);

            boolean availableOnSystem = serialPortDDR.checkSelectedComPortAvailability(connectionSelectedCom);

            if (availableOnSystem) {
                boolean availableForConnection = serialPortDDR.openPortCom(connectionSelectedCom);
                if (availableForConnection) {
                    LOG.info("[DDR PANEL] - The selected com port is available and can be used.");
                    progressMonitor.close();
                    flashProgressFrame.dispose();
                    programmerApi.removeListener(listenerslist);
                    myDataTreatment.connectBoard(CONNECTION_TIMEOUT, serialPortDDR, myDataTreatment);
                } else {
                    LOG.info("[DDR PANEL] - The selected com port is available but it is already used.");
                    setPortComStatus();
                }
            } else {
                setPortComStatus();
            }
        } else {
            // A failure is handled on the event thread: the programmer's error text is shown (or a
            // generic port message when it is empty), the progress listener is detached, and the
            // panel disconnects.
            if ("Programming Failed".equals(event.getProgrammingResult())) {
                EventQueue.invokeLater(new Runnable() {
                    public void run() {
                        String errorMessage = programmerApi.getErrorMessage();
                        LOG.info("[DDR PANEL] - ErrorMessage: " + errorMessage);
                        if (errorMessage.isEmpty()) {
                            errorMessage = "Error with port com on system";
                        }
                        DialogBox dialogBox = new DialogBox(errorMessage);
                        dialogBox.createNoScrollDialogBox(getParent(), errorMessage);
                        dialogBox.visible();

                        task.removePropertyChangeListener(taskForSysRamLoadingProgressMonitorListener);
                        // A missing-file error also clears the stored SPL path and the label, so
                        // the next connect asks for a file again.
                        if (errorMessage.contains("The file ")
                                && errorMessage.contains("does not exist, please check the file's path")) {
                            uBootSplPathTextField.setText("No file");
                            uBootSplPathTextField.setToolTipText("");
                            Preferences.userRoot().node("stm_microxplorer").put("DDR_U_BOOT_SPL_FILE_PATH", "");
                            mainBoardConnectionPanel.revalidate();
                            mainBoardConnectionPanel.repaint();
                        }
                        applicationState("Disconnect", "");
                        errorMessage = "";
                    }
                });
            }
            LOG.debug("[DDR PANEL] - Programmer: " + event.getProgrammingResult());
        }
    }

    /**
     * Depth-first search of the container tree that disables the first JTextField found and stops
     * there, returning true; it returns false when the tree contains none. In the file chooser
     * this is the file-name field.
     */
    public boolean disableTextField(Container container) {
        Component[] comps = container.getComponents();
        for (Component comp : comps) {
            if (comp instanceof JTextField) {
                ((JTextField) comp).setEnabled(false);
                return true;
            }
            if (comp instanceof Container && disableTextField((Container) comp)) {
                return true;
            }
        }
        return false;
    }

    /**
     * true unlocks the controls and false locks them.
     */
    private void unlockUI(boolean enable) {
        LOG.debug("[DDR PANEL] - UnlockUI: " + enable);
        this.connectBtn.setEnabled(enable);
        this.boardConnectionComboBox.setEnabled(enable);
        this.sysRamLoadingCheckBox.setEnabled(enable);
        this.sysRamLoadingToggleButton.setEnabled(enable);
        this.sRamComboBox.setEnabled(enable);
        this.selectFileBtn.setEnabled(enable);
    }

    /**
     * Reports whether the last data port used is still present on the system.
     */
    public boolean getPortStatus() {
        return serialPortDDR.checkSelectedComPortAvailability(connectionSelectedCom);
    }

    private void startTimer() {
        // Any pending watchdog is cancelled first, so at most one warning is scheduled at a time.
        stopTimer();
        closeTimer = new Timer();

        TimerTask task = new TimerTask() {
            @Override
            public void run() {

                String info = "<html>## ERROR ### Please RESET the board ###.<br></html>";
                Object[] options = {"OK"};

                int choice = JOptionPane.showOptionDialog(getParent(), info,
                        "DDR Test Suite ERROR",
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.ERROR_MESSAGE,
                        null,
                        options,
                        options[0]);

                // The only option is "OK" at index 0, so clicking it returns OK_OPTION and
                // disconnects; closing the dialog returns -1 and does nothing.
                if (choice == JOptionPane.OK_OPTION) {
                    applicationState("Disconnect", "");
                }
            }
        };

        // Warn the user if closing the port takes longer than 10 seconds
        closeTimer.schedule(task, DDR_CLOSE_COM_PORT_TIMER);
    }

    /**
     * Reads the DDR IP's "DDR Type" mode set: an empty set comes back as the text "[]", otherwise
     * the first mode's name is returned.
     */
    public String getMode() {
        ipMode = MxSystem.getMxMcu().getIP("DDR");
        String myMode = ipMode.getMode("DDR Type").getModesSet().toString();

        if (!myMode.equals("[]")) {
            myMode = ((Mode) ipMode.getMode("DDR Type").getModesSet().get(0)).getName();
        }
        LOG.info("[DDR PANEL] - IP DDR Mode = " + myMode);
        return myMode;
    }

    public String getDdrWidth() {
        ipMode = MxSystem.getMxMcu().getIP("DDR");

        // The width is cut from the set's text form: six characters starting after the opening
        // bracket; an empty set returns "[]" unchanged.
        String myWidth = ipMode.getMode("Width").getModesSet().toString();

        // myWidth = "[ xxxx]" if length > 0 else "[]"
        if (myWidth.length() > 2) {
            myWidth = myWidth.substring(1, 7);
            LOG.info("[DDR PANEL] - IP DDR Width = " + myWidth);
        }
        return myWidth;
    }

    /**
     * Cancels the watchdog timer and purges its cancelled tasks; safe to call when no task is
     * pending.
     */
    public void stopTimer() {
        if (this.closeTimer != null) {
            this.closeTimer.cancel();
            this.closeTimer.purge();
        }
    }

    /**
     * Sends the oldest queued command and tags it with the caller; with an empty queue nothing is
     * sent and the sequence ends.
     */
    private void nextCommand(String caller) {
        LOG.info("[DDR PANEL] - CommandSequence list size = " + this.myFifo.getCommandList().size());
        if (this.myFifo.getCommandList().size() > 0) {
            String nextCommand = this.myFifo.getCommandList().pollFirst();
            LOG.info("[DDR PANEL] - Command: " + nextCommand);
            this.myFifo.setCaller(caller);
            this.myDataTreatment.sendComand(nextCommand);

        }
    }

    /**
     * Forwards the given CubeProgrammer path to the CubeProgrammer settings
     * when running inside the IDE.
     *
     * @param path
     */
    public void updateCubeProgrammerConfig(String path) {
        if (isIDE) {
            cubeProgrammer.updateCubeProgrammerConfig(path, isIDE);
        }

    }

}
