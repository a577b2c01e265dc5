package com.st.microxplorer.plugins.view;

import com.st.microxplorer.customgui.STFonts;

import java.awt.Color;
import java.awt.Font;

import javax.swing.UIManager;
import javax.swing.border.Border;

public interface Constants {

	public final static String DDR_IP = "DDR";

	public final static String RELATIVE_PICTURE_FOLDER = "/img/";

	public final static String WINDOWS = "Windows";
	public final static String UNIX = "Unix";
	public final static String LINUX = "Linux";

	public final static String CONNECT = "Connect";
	public final static String ABORT_TEXT = "Abort";
	public final static String DISCONNECT = "Disconnect";

	public final static String NOT_CONNECTED = "Not Connected";
	public final static String CONNECTING = "Connecting";
	public final static String CONNECTED = "Connected";

	public final static String FATAL_ERROR = "### ERROR ### Please RESET the board ###";

	public final static String PROGRAMMING = "Loading";

	public final static String RIGHT = "right";
	public final static String LEFT = "left";

	public final static String RED_FOR_NOT_CONNECTED = "error@2x.png";

	public final static int COMBO_BOX_WIDTH = 134;
	public final static int COMBO_BOX_HEIGHT = 25;

	public final static int UART_COUNT = 100;

	public final static int UNIX_GAP = 31;
	public final static int WINDOWS_GAP = 33;

	public final static int CONNECT_BTN_WIDTH = 106;
	public final static int CONNECT_BTN_HEIGHT = 27;

	public final static int BROWSE_BTN_WIDTH = 100;
	public final static int BROWSE_BTN_HEIGHT = 25;

	public final static int PROGRAMMER_FRAME_WIDTH = 1000;
	public final static int PROGRAMMER_FRAME_HEIGHT = 500;

	public final static int PROGRAMMER_TF_WIDTH = 510;
	public final static int PROGRAMMER_TF_HEIGHT = 25;

	public final static int PROGRAMMER_TAB_WIDTH = 640;
	public final static int PROGRAMMER_TAB_HEIGHT = 260;
	
	public final static int PROGRESS_MONITOR_MAX = 100;
	
	public final static String OS_NAME = System.getProperty("os.name");

	public final static String ABORT_CMD = "\u0003";

	public final static String START_TUNING = "Start Tuning";

	public final static String RUN_TEST = "Run test";

	public final static String ABORT_TEST = "Abort test";

	public final static String ERROR_TITLE = "DDR Test Suite Error";

	public final static int RED = 74;

	public final static int GREEN = 218;

	public final static int BLUE = 16;

	public final static int DEFAULT_BTN_WIDTH = 220;
	public final static int DEFAULT_BTN_HEIGHT = 35;

	public final static int MIN_PROGRESS_BAR = 0;

	public final static int MAX_PROGRESS_BAR16_BITS = 8;
	public final static int MAX_PROGRESS_BAR32_BITS = 12;

	public final static int BYTE_COUNT16_BITS = 2;
	public final static int BYTE_COUNT32_BITS = 4;

	public final static int TUNING_TEST_0 = 0;
	public final static int TUNING_TEST_1 = 1;
	public final static int TUNING_TEST_2 = 2;
	public final static int TUNING_TEST_3 = 3;
	public final static int TUNING_TEST_4 = 4;


	public final static int FLASH_PROGRESS_MONITOR_MIN = 0;
	public final static int FLASH_PROGRESS_MONITOR_MAX = 100;

	public final static String ST_CUBE_PROGRAMMER_URL = "http://www.st.com/stm32cubeprog";


	public final static String INFO_OS_WINDOWS = "Last ST-Link drivers should be installed: ";
	public final static String INFO_OS_LINUX = "Last FW-upgrade drivers should be installed: ";

	public final static String ST_LINK_DRIVER_WINDOWS_URL = "https://www.st.com/en/development-tools/stsw-link009.html";

	public final static String ST_LINK_DRIVER_LINUX_URL = "https://www.st.com/content/st_com/en/products/development-tools/"
	+ "software-development-tools/stm32-software-development-tools/stm32-programmers/stsw-link007.html";

	public final static Color EDITOR_PANE_BCKGRND_COLOR = UIManager.getColor("ToolTip.background");

	public final static Border EDITOR_PANE_BORDER = UIManager.getBorder("ToolTip.border");

	public final static Color EDITOR_PANE_FOREGROUND_COLOR = UIManager.getColor("ToolTip.foreground");

	public final static Font EDITOR_PANE_FONT = STFonts.getFONT_SMALL_REGULAR();

	public final static int DQSDLY_BIT_3 = 22;
	public final static int DQSDLY_BIT_2 = 21;
	public final static int DQSDLY_BIT_1 = 20;
	
	public final static int DQSNDLY_BIT_3 = 25;
	public final static int DQSNDLY_BIT_2 = 24;
	public final static int DQSNDLY_BIT_1 = 23;

	public final static String DDR_TOOL_NAME = "DDR Test Suite";

	public final static int DDR_TEST_TEXTFIELD_WIDTH = 80;
	public final static int DDR_TEST_TEXTFIELD_HEIGHT = 25;

	public final static int DDR_TEST_COMBOBOX_WIDTH = 150;
	public final static int DDR_TEST_COMBOBOX_HEIGHT = 25;

	public final static int DDR_TEST_RESULT_TABLE_ROW_HEIGHT = 30;
	public final static int DDR_TEST_HEADER_RESULT_TABLE_WIDTH = 100;
	public final static int DDR_TEST_HEADER_RESULT_TABLE_HEIGHT = 15;
	
	public final static int DDR_TEST_HEADER_EXECUTION_TABLE_WIDTH = 160;
	public final static int DDR_TEST_HEADER_EXECUTION_TABLE_HEIGHT = 25;

	public final static int DDR_TEST_TEST_TABLE_COL0_WIDTH = 40;
	public final static int DDR_TEST_TEST_TABLE_COL1_WIDTH = 220;
	public final static int DDR_TEST_TEST_TABLE_COL2_WIDTH = 425;

	public final static int DDR_TEST_TEST_TABLE_ROW_HEIGHT = 20;

	public final static int DDR_TEST_HEADER_TEST_TABLE_WIDTH = 100;
	public final static int DDR_TEST_HEADER_TEST_TABLE_HEIGHT = 20;
	
	public final static int DDR_TEST_LINK_CONNECTION_TIMER = 60000;

	public final static String DDR_TEST_XML_LOCATION = "xml/test_details.xml";

	public final static int DDR_TEST_EXECUTION_TABLE_ROW_HEIGHT = 30;
	public final static int DDR_TEST_RESULT_SCROLL_PANE_WIDTH = 575;
	public final static int DDR_TEST_RESULT_SCROLL_PANE_HEIGHT = 300;

	public final static int DDR_TEST_RUNNING_FRAME_WIDTH = 300;
	public final static int DDR_TEST_RUNNING_FRAME_HEIGHT = 40;

	public final static int DDR_TEST_ROW_NOT_VISIBLE = -1;

	public final static int DDR_TEST_LOOP_MIN = 1;
	public final static int DDR_TEST_LOOP_MAX = 1000000;

	public final static int DDR_TEST_SIZE_MIN = 1;
	public final static int DDR_TEST_SIZE_MAX = 1073741824;

	public final static long DDR_TEST_ADDRESS_MAX = 0x100000000L;

	public final static int DDR_TEST_DOUBLE_CLICK = 2;

	public final static int ROW0 = 0;
	public final static int ROW1 = 1;

    public final static int COL0 = 0;
    public final static int COL1 = 1;
    public final static int COL2 = 2;
    public final static int COL3 = 3;
    public final static int COL4 = 4;
	
    public final static int EXTRA_TESTS_COUNT = 2;

	public final static String ALL = "All";
	public final static String BASIC_TEST = "Basic";
	public final static String INTENSIVE_TEST = "Intensive";
	public final static String STRESS_TEST = "Intensive with Stress Conditions";
	public final static String TUNING_TEST = "Tuning";
	public final static String TEST_NOT_DEFINED = "Not Defined";
	public final static String ST_INTERNAL_TEST = "ST Internal Test";

	public final static String DDR_TEST_HEXA_MASK_FORMATTER = "0xHHHHHHHH";

	public final static int DDR_TEST_ABORT_TIMER = 5000;
	public final static int DDR_TEST_START_TEST_TIMER = 10000;
	
    // DQS values will be automatically adjusted with 20.56 pS as a step
	public final static double DDR_TUNING_DQS_STEP = 20.56;

	// Tuning Result window
	public final static int DDR_TUNING_COL_WITH_VALUE = 8;
	public final static int DDR_TUNING_COL_COUNT = DDR_TUNING_COL_WITH_VALUE + 1;
	public final static int DDR_TUNING2_COL_COUNT = DDR_TUNING_COL_WITH_VALUE + 1 + 6;
	public final static int DDR_TUNING_EXECUTION_TIMER = 60000 * 7;
	
	public final static int DDR_LOADING_EXECUTION_TIMER = 1000 * 100;
	
	public final static int DDR_CLOSE_COM_PORT_TIMER = 1000 * 10;

	public final static int XML_TABLE_COL0_WIDTH = 200;

	public final static int XML_NAME_ARRAY = 29;

	public final static double DDR_FREQUENCY_MIN_DDR3 = 300;
	public final static double DDR_FREQUENCY_MIN_LPDDR2_LPDDR3 = 200;
	public final static double DDR_FREQUENCY_MAX = 533;

	// Interactive Console Commands	
	public final static String INFO = "info";
	public final static String INFO_SPEED = "info speed ";
	public final static String LOOP_INFO = "loop #";
	
	public final static String STEP0 = "step 0";
	public final static String STEP1 = "step 1";
	public final static String STEP2 = "step 2";
	public final static String STEP3 = "step 3";
	
	 public final static String TUNING_HELP = "tuning help"; public final static String
	 TEST_HELP = "test help";
	 
	public final static String TEST = "test";
	public final static String TUNING = "tuning ";
	public final static String TUNING_0 = "tuning 0";
	public final static String TUNING_1 = "tuning 1";
	public final static String TUNING_2 = "tuning 2";
	
	public final static String TEST_EXECUTION = "test ";

	public final static String FREQ = "freq ";

	public final static String PARAM = "param";

	public final static String EDIT = "edit ";
	
	public final static String PRINT = "print ";

	public final static String MSTR = "print mstr";

	// Port Com Messages
	public final static String NO_PORT_COM_NOT_AVAILABLE = "No Available Port Com ";
	
	public final static String NO_PORT_COM_TIMEOUT = "The port com not responding";

	public final static String PORT_COM_NOT_AVAILABLE = "This Port Com Is Not Available";

	public final static String PORT_COM_IS_AVAILABLE = "Port Com Is Available";
	
	public final static String PORT_COM_IS_FREE = "Port Com Can Be Used By Application.";

	public final static String PORT_COM_IS_BUSY = "This Port Com Is Busy and might be already used by another application.";
	
	public final static String CONNECTION_TIMEOUT = "10";

}
