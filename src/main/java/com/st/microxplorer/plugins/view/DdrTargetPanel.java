package com.st.microxplorer.plugins.view;

import com.st.microxplorer.customgui.STFonts;
import com.st.microxplorer.plugins.ip.ipddr.model.DdrWriteRegisters;
import com.st.microxplorer.plugins.model.DataTreatment;
import com.st.microxplorer.plugins.outputPanel.FeedOutputPanelDdr;
import com.st.microxplorer.util.MXGuiUtils;

import dialogBox.DialogBox;

import fifo.Fifo;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ProgressMonitor;

import org.apache.log4j.Logger;

/**
 * Panel for loading the DDR registers to the target, by sending the register commands
 *
 */
public class DdrTargetPanel extends JPanel implements Constants {

	static final Logger LOG = Logger.getLogger(DdrTargetPanel.class.getName());

	/**
	 * Main panel for target load
	 */
	private JPanel targetPanel;
	/**
	 * Number of acknowledged param commands
	 */
	private int index = 0;

	private int size = 0;

	/**
	 * Loaded register list (initially)
	 */
	private Map<String, String> registersList;

	/**
	 * List of all registers as "name value" strings
	 */
	private ArrayList<String> registerListArray;

	private ProgressMonitor monitor;

	/**
	 * Button to write every single DDR register to Hardware
	 */
	private JButton writeRegisterBtn;

	/**
	 * DDR Frequency
	 */
	private Double ddrFreq;

	/**
	 * instance of MyDataTreatment
	 */
	private DataTreatment myDataTreatment;

	private MainView mainView;

	/**
	 * instance of StringBuilder
	 */
	private StringBuilder myStringBuilder;

	/**
	 * instance of MyFifo
	 */
	private Fifo myFifo;

	/**
	 * instance of ddrInteractivePanel
	 */
	private DdrInteractivePanel myDdrInteractivePanel;

	/**
	 * DDR Frequency
	 */
	private String ddrFrequency;

	/**
	 * Initial and default progress value (Progress bar)
	 */
	private int progress;

	/**
	 * Background task driving the progress monitor
	 */
	private BackgroundTask task;

	private PropertyChangeListener taskProgressMonitorListener;

	private PropertyChangeListener cancelListener;

	/**
	 * instance of Timer
	 */
	private Timer timer = new Timer();

	private transient FeedOutputPanelDdr outputPanel;

	private int byteCount = 0;

	/**
	 * @param targetPanel
	 */
	public DdrTargetPanel(JPanel targetPanel) {
		this.targetPanel = targetPanel;
	}

	/**
	 * DDR Target Panel Constructor
	 * Manages user requests and board responses. Displays resulting informations.
	 * @param targetPanel
	 * @param myDataTreatment
	 * @param myFifo
	 * @param myDdrInteractivePanel
	 */
	public DdrTargetPanel(JPanel targetPanel, DataTreatment myDataTreatment, Fifo myFifo,
			DdrInteractivePanel myDdrInteractivePanel, MainView mainView) {
		super();

		outputPanel = new FeedOutputPanelDdr();

		this.targetPanel = targetPanel;

		// From here on the name targetPanel refers to a new local panel. The field keeps the panel
		// passed in, so getTargetPanel returns the caller's panel and not the one filled below.
		targetPanel = new JPanel(new BorderLayout());
		this.myDataTreatment = myDataTreatment;
		this.myFifo = myFifo;
		this.myDdrInteractivePanel = myDdrInteractivePanel;
		this.mainView = mainView;

		registerListArray = new ArrayList<String>();
		myStringBuilder = new StringBuilder();

		writeRegisterBtn = new JButton("Load Registers");
		writeRegisterBtn.setVisible(false);
		writeRegisterBtn.setEnabled(false);

		JPanel panel = new JPanel();
		panel.setVisible(true);

		JLabel targetLabel = new JLabel(
				"Use the ‘Load Registers’ command to load the current configuration to the SYSRAM U-Boot SPL will then be re-started and DDR CTRL and PHY initialized with new registers value."
						+ "You can then conduct test and tuning operations directly on the configuration you have edited in the STM32CubeMx configuration panel.");
		JTextArea targetTextArea = new JTextArea(5, 20);
		targetTextArea.setFont(STFonts.getFONT_MEDIUM_REGULAR());
		targetTextArea.setLineWrap(true);
		targetTextArea.setWrapStyleWord(true);
		targetTextArea.setEditable(false);
		targetTextArea.setBorder(BorderFactory.createEmptyBorder());
		targetTextArea.setText(targetLabel.getText());

		JScrollPane targetScrollPane = new JScrollPane(targetTextArea);
		targetScrollPane.setBorder(BorderFactory.createEmptyBorder());

		JPanel subPanelForScrollPane = new JPanel(new BorderLayout());
		subPanelForScrollPane.add(targetScrollPane);

		JPanel subButton = new JPanel(new FlowLayout(FlowLayout.CENTER));

		subButton.add(writeRegisterBtn);

		targetPanel.add(subPanelForScrollPane, BorderLayout.NORTH);
		targetPanel.add(subButton, BorderLayout.CENTER);

		panel.setLayout(new BorderLayout());
		panel.add(new JScrollPane(targetPanel), BorderLayout.CENTER);
		JPanel mainTargetPanel = new JPanel(new BorderLayout());

		// The button stays hidden until the end of the constructor, where it is made visible.
		writeRegisterBtn.setEnabled(true);

		// bringing everything into place
		mainTargetPanel.add(panel);
		this.setLayout(new BorderLayout());
		this.add(mainTargetPanel, BorderLayout.CENTER);

		// Instantiate the task progress monitor listener
		// Reacts according to event and ddr registers size
		taskProgressMonitorListener = new PropertyChangeListener() {
			@Override
			public void propertyChange(final PropertyChangeEvent evt) {

				LOG.debug("[DDR PANEL] - Event: " + evt.getPropertyName() + " , value(): " + evt.getNewValue());

				if ("progress".equals(evt.getPropertyName())) {
					// This local shadows the progress field, so resetting it below does not change
					// the field.
					int progress = (Integer) evt.getNewValue();
					monitor.setProgress(progress);
					String message = String.format("Completed %d%%.\n", progress);
					monitor.setNote(message);

					// send next command
					String nextParamCommand = myFifo.getCommandList().pollFirst();
					outputPanel.printDdrInteractiveLogMessage(nextParamCommand);

					writeRegister(index, nextParamCommand);

					// size is the number of registers, and the monitor's maximum is also size.
					// Reaching it means every param has been acknowledged, so the timer is stopped
					// and the task is detached and reset for the next load.
					if (progress == size) {
						// if progress is equal to DDR Registers size
						stopTimer();
						writeRegisterBtn.setEnabled(true);
						index = 0;
						progress = 0;

						task.removePropertyChangeListener(taskProgressMonitorListener);
						task.doReset(progress);
					}

					if (monitor.isCanceled()) {
						// Abort (cancel operation) if operation active
						if (monitor.isCanceled()) {

							stopTimer();
							LOG.info("[DDR PANEL] - Monitor is cancelled ");
							task.doReset(0);
							task.removePropertyChangeListener(taskProgressMonitorListener);
							task.cancel(true); // cancel task if active
							myFifo.resetCommandSequence(); // reset command fifo if active
							writeRegisterBtn.setEnabled(true);
							Toolkit.getDefaultToolkit().beep();
						} else {
							LOG.info("[DDR PANEL] - Close monitor");
							monitor.close();
						}
					} // end if monitor is canceled
				} // end if progress event
			}

		}; // end of taskProgressMonitorListener

		// instantiate the task
		task = new BackgroundTask(progress);

		// setting button font
		writeRegisterBtn.setFont(STFonts.getFONT_MEDIUM_REGULAR());

		/**
		 * Listener for the writeRegisterBtn action.
		 * doReset, Buttons' actions management and DDR registers loading set-up
		 */
		writeRegisterBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				LOG.info("[DDR PANEL] - [Load Registers] Button is pressed.");

				// Clears any earlier run before starting: the ack counter, the task state and
				// listener, and the queued commands.
				index = 0;
				task.doReset(progress);
				task.removePropertyChangeListener(taskProgressMonitorListener);
				task.cancel(true); // cancel task if active
				myFifo.resetCommandSequence(); // reset command fifo if active

				// Nothing is sent unless the interactive panel reports the port as usable.
				// Otherwise the panel is switched to its disconnected state.
				boolean status = myDdrInteractivePanel.getPortStatus();

				if (status) {
					// status = true
					EventQueue.invokeLater(new Runnable() {

						@Override
						public void run() {
							// start timer
							startTimer();

							writeRegisterBtn.setEnabled(false);
							DdrWriteRegisters ddrWriteRegister = new DdrWriteRegisters();

							mainView.lockTab();
							myDdrInteractivePanel.connectBtn.setEnabled(false);

							JTextArea textArea = new JTextArea();
							textArea.setPreferredSize(new Dimension(300, 80));
							textArea.setEditable(false);
							textArea.setLineWrap(true);
							textArea.setWrapStyleWord(true);
							JScrollPane scrollPane = new JScrollPane(textArea);

							JLabel myLabel = new JLabel();
							myLabel.setFont(STFonts.getFONT_MEDIUM_REGULAR());
							textArea.setFont(STFonts.getFONT_MEDIUM_REGULAR());
							textArea.setBorder(BorderFactory.createEmptyBorder());

							JFrame parent = new JFrame();

							JOptionPane optionPane = null;
							JDialog dialog = null;

							LOG.info("[DDR PANEL] - GetDDRConfigurationFrequency() from IP DDR = "
									+ ddrWriteRegister.getDDRConfigurationFrequency());

							// A null frequency from the DDR IP aborts the load with an error
							// dialog.
							if (ddrWriteRegister.getDDRConfigurationFrequency() != null) {

								// A width mismatch between board and configuration aborts quietly
								// here. checkMstr has already shown its own dialog.
								if (checkMstr()) {

									ddrFreq = Double.valueOf(ddrWriteRegister.getDDRConfigurationFrequency());
									LOG.debug("[DDR PANEL] - Ddr Freq = " + ddrFreq);
									Double freqMin;
									String myMode = myDdrInteractivePanel.getMode();
									// The mode string must match exactly. DDR3 / DDR3L allows 300
									// to 533, and every other mode allows 200 to 533. The bounds
									// are inclusive.
									if (myMode.equals("DDR3 / DDR3L")) {
										freqMin = DDR_FREQUENCY_MIN_DDR3;
									} else {
										freqMin = DDR_FREQUENCY_MIN_LPDDR2_LPDDR3;
									}
									if (ddrFreq < freqMin || ddrFreq > DDR_FREQUENCY_MAX) {
										// if frequency is out of range
										// Warn : out of range
										myLabel.setText(
												"Can not load registers as the DDR frequency in Clock Configuration is out of valid range.");
										// stop timer
										stopTimer();
										textArea.setText(myLabel.getText());
										optionPane = new JOptionPane(scrollPane, JOptionPane.ERROR_MESSAGE);
										dialog = optionPane.createDialog(parent, "DDR Test Suite Error");
										dialog.setIconImage(MXGuiUtils.getApplicationIcon());
										dialog.setResizable(true);
										dialog.setLocationRelativeTo(getParent());
										dialog.setVisible(true);
										parent.dispose();

										mainView.unlockTab();
										myDdrInteractivePanel.connectBtn.setEnabled(true);
										writeRegisterBtn.setEnabled(true);

									} else {
										// else (frequency is within the valid range)
										LOG.debug("[DDR PANEL] - DDR Frequency = "
												+ ddrWriteRegister.getDDRConfigurationFrequency());

										// format DDR frequency (freq x 1000)
										ddrFrequency = ddrWriteRegister.getDDRConfigurationFrequency();

										LOG.debug("[DDR PANEL] - DDR Frequency (String) = " + ddrFrequency);

										Double freqDouble = Double.parseDouble(ddrFrequency);
										LOG.debug("[DDR PANEL] - DDR Frequency (Double) = " + freqDouble);
										// The fractional part is dropped before scaling, e.g.
										// "533.3" becomes 533, then 533000. This string is what
										// the info speed and freq commands carry.
										Integer freqInt = freqDouble.intValue() * 1000;
										LOG.debug("[DDR PANEL] - DDR Frequency (int * 1000) = " + freqInt);

										ddrFrequency = String.valueOf(freqInt);
										LOG.debug("[DDR PANEL] - DDR Frequency String for info speed and freq cmds = "
												+ ddrFrequency);

										// send any pending command first
										if (myFifo.getCommandList().size() > 0) {
											String pendingCommand = myFifo.getCommandList().pollFirst();
											outputPanel.printDdrInteractiveLogMessage(pendingCommand);
											myFifo.setCaller("ddrTargetPanel");
											myDataTreatment.sendComand(pendingCommand);
										}

										// A status of -1 means the DDR IP has no valid
										// configuration. In that case no sequence is built or
										// sent.
										int ddrAccessStatus = ddrWriteRegister.accessDdrRegisters();

										if (ddrAccessStatus != -1) { // Valid DDR config from cube - IP DDR plugin OK

											registersList = ddrWriteRegister.getDDRregistersList();
											// This value sets the end of the upload. It bounds the
											// progress check, the monitor range and writeRegister.
											size = registersList.size();
											LOG.info("[DDR PANEL] - RegistersList size: " + size);

											if (registersList.size() > 0) {
												// hash map to array list transform
												transformToArrayList(registersList);
											} else {
												LOG.error("[DDR PANEL] - DDR registersList is null");
												registerListArray.clear();
											}

											// Building command sequence (registers)
											setCommandSequence();

											// first command
											String firstCommand = myFifo.getCommandList().pollFirst();
											outputPanel.printDdrInteractiveLogMessage(firstCommand);
											myFifo.setCaller("ddrTargetPanel");
											// send first command
											myDataTreatment.sendComand(firstCommand);
										} else {
											LOG.warn(
													"[DDR PANEL] - Can not load registers as there is no valid DDR configuration defined");
											// stop timer
											stopTimer();
											myLabel.setText(
													"Can not load registers as there is no valid DDR configuration defined");
											textArea.setText(myLabel.getText());
											optionPane = new JOptionPane(scrollPane, JOptionPane.ERROR_MESSAGE);
											dialog = optionPane.createDialog(parent, "DDR Test Suite Error");
											dialog.setIconImage(MXGuiUtils.getApplicationIcon());
											dialog.setPreferredSize(new Dimension(100, 40));
											dialog.setLocationRelativeTo(getParent());
											dialog.setResizable(true);
											dialog.setVisible(true);
											parent.dispose();
											writeRegisterBtn.setEnabled(true);

										}
									}
								} else {
									// stop timer
									stopTimer();
									mainView.unlockTab();
									myDdrInteractivePanel.connectBtn.setEnabled(true);
									writeRegisterBtn.setEnabled(true);

								}
							} else { // if ddrConfigurationFrequency is null
								LOG.info("[DDR PANEL] - DDR Frequency is null");
								// stop timer
								stopTimer();
								myLabel.setText(
										"Can not load registers as the DDR frequency in Clock Configuration is null.");
								textArea.setText(myLabel.getText());

								optionPane = new JOptionPane(scrollPane, JOptionPane.ERROR_MESSAGE);
								dialog = optionPane.createDialog(parent, "DDR Test Suite Error");
								dialog.setIconImage(MXGuiUtils.getApplicationIcon());
								dialog.setLocationRelativeTo(getParent());
								dialog.setResizable(true);
								dialog.setVisible(true);
								parent.dispose();

								mainView.unlockTab();
								myDdrInteractivePanel.connectBtn.setEnabled(true);
								writeRegisterBtn.setEnabled(true);
							} // end else if ddrConfigurationFrequency is null
						} // end run()
					}); // end event queue
				} else {
					// if port is busy
					// display a popup
					DialogBox dialogBox = new DialogBox("This Port Com Is Not Available");
					dialogBox.createNoScrollDialogBox(getParent(), "This Port Com Is Not Available");
					dialogBox.visible();
					myDdrInteractivePanel.applicationState("Disconnect", "");
				}
			}
		});

		writeRegisterBtn.setVisible(true);

	}

	/**
	 * list of registers getter
	 *
	 * @return registerListArray
	 */
	public ArrayList<String> getRegisterListArray() {
		return registerListArray;
	}

	/**
	 * Array transform
	 *
	 * @param registerListHashMap
	 * @return registerListArray
	 *
	 */
	public ArrayList transformToArrayList(final Map registerListHashMap) {

		// Converts each map entry to a "name value" string with the name lowercased. These strings
		// become the arguments of the param commands.
		// start from an empty list so a new load does not keep the previous registers
		registerListArray.clear();

		Set<Map.Entry<String, String>> registerListSet = registerListHashMap.entrySet();

		Iterator<Map.Entry<String, String>> registerListIterator = registerListSet.iterator();

		while (registerListIterator.hasNext()) {
			Map.Entry<String, String> registerListEntry = registerListIterator.next();

			// Entries with a null key are skipped, so the list can be shorter than the map.
			if (registerListEntry.getKey() != null) {
				myStringBuilder.append((registerListEntry.getKey().toLowerCase()) + " " + registerListEntry.getValue());

				registerListArray.add(myStringBuilder.toString());
				myStringBuilder.setLength(0);

			}
		}
		// Throws IndexOutOfBoundsException when the list ends up empty. The load path only calls
		// this method when the map has entries.
		registerListArray.get(0);
		return registerListArray;
	}

	/**
	 * set command sequence 'param reg value' into Fifo List
	 *
	 */
	public void setCommandSequence() {
		// The command order is info speed, freq, info, step 0, one param per register, then step
		// 3. getAckCommand assumes this order when it polls the next command after each ack.
		int size;
		// *Commands to send [param reg value]
		LOG.info("[DDR PANEL] - Ddr Frequency: " + ddrFrequency);
		// Uses ddrFrequency as last formatted by the load action, so it must run after that
		// formatting.
		myFifo.getCommandList().add("info speed  " + ddrFrequency);
		myFifo.getCommandList().add("freq " + ddrFrequency);
		myFifo.getCommandList().add("info");
		myFifo.getCommandList().add("step 0");

		// param reg value for every register
		size = registerListArray.size() - 1;

		for (int i = 0; i <= size; i++) {
			myFifo.getCommandList().add("param " + registerListArray.get(i));
		}

		//start(step3)
		myFifo.getCommandList().add("step 3");

	}

	/**
	 * Positive ack getter
	 *
	 * @param cmd
	 *
	 */
	public void getAckCommand(String cmd) {

		LOG.info("[DDR PANEL] - GetAckCommand: " + cmd);
		// Each ack case sends the next queued command, so the cases mirror setCommandSequence. A
		// cmd that matches none of them only logs a warning, and the sequence stops there.
		switch (cmd) {
		case "info":
			LOG.debug("[DDR PANEL] - INFO case");
			myDdrInteractivePanel.updateBoardInfo(myDataTreatment.getInfoMessage().toString());
			// next command : step 0
			String step0Command = myFifo.getCommandList().pollFirst();
			myFifo.setCaller("ddrTargetPanel");
			outputPanel.printDdrInteractiveLogMessage(step0Command);
			myDataTreatment.sendComand(step0Command);
			break;
		case "info speed ":
			LOG.debug("[DDR PANEL] - INFO_SPEED case");
			// next command : freq
			String freqCommand = myFifo.getCommandList().pollFirst();
			myFifo.setCaller("ddrTargetPanel");
			outputPanel.printDdrInteractiveLogMessage(freqCommand);
			myDataTreatment.sendComand(freqCommand);
			break;

		case "freq ":
			LOG.debug("[DDR PANEL] - FREQ case");
			// next command : info
			String infoCommand = myFifo.getCommandList().pollFirst();
			outputPanel.printDdrInteractiveLogMessage(infoCommand);
			myFifo.setCaller("ddrTargetPanel");
			myDataTreatment.sendComand(infoCommand);
			break;

		case "step 0":
			LOG.debug("[DDR PANEL] - STEP0 case");
			// next command : first param
			String firstParamCommand = myFifo.getCommandList().pollFirst();
			outputPanel.printDdrInteractiveLogMessage(firstParamCommand);
			myFifo.setCaller("ddrTargetPanel");

			// Progess bar building**
			task.addPropertyChangeListener(taskProgressMonitorListener);
			// executing task
			task.execute();

			// creating a progress monitor
			// Displaying the progress bar
			monitor = new ProgressMonitor(getParent(), "Loading DDR Registers to target", "progress", 0, size);

			// initializing local progress to 0
			index = 0;

			// initializing progress bar
			monitor.setProgress(0);

			// sending first param
			myDataTreatment.sendComand(firstParamCommand);
			// Progess bar end

			break;

		case "param":
			LOG.debug("[DDR PANEL] - PARAM case");
			// count the number of ACK param, and update the task
			// Update the progress task (to trigger action)
			myFifo.setCaller("ddrTargetPanel");
			// Counts acknowledged param commands. The task turns this count into the progress
			// event that sends the next param.
			index++;
			task.doUpdate(index);

			break;

		case "step 3":
			LOG.debug("[DDR PANEL] - STEP3 case");
			// here, there is no more command, nothing happens

			break;

		default:
			LOG.warn("[DDR PANEL] - This command ack is not handled.");
			break;
		}

	}

	/**
	 * writing registers
	 *
	 * @param index
	 * @param cmd
	 *
	 */
	public void writeRegister(int index, String cmd) {

		// Overwrites the counter with the value passed in.
		this.index = index;
		LOG.debug("[DDR PANEL] - Index = " + index + " size = " + size + " cmd: " + cmd);

		// loading registers
		if (index <= size) {
			myDataTreatment.sendComand(cmd);
		}
	}

	/**
	 * Target panel getter
	 *
	 * @return targetPanel
	 *
	 */
	public JPanel getTargetPanel() {
		return targetPanel;
	}

	/**
	 * A cancelled java.util.Timer cannot schedule again, so a new one is created on every start.
	 */
	private void startTimer() {
		LOG.info("[DDR PANEL] - StartTimer()");

		// Re-initialize the timer, once the previous one is cancelled
		timer.cancel();
		timer = new Timer();
		// Hands over from the timer's own thread to the Swing event thread, which shows the error
		// and resets the panel to disconnected.
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				EventQueue.invokeLater(() -> {

					String info = ("<html>Loading execution abnormally long, you must check and re-initialize the connection.<br></html>");
					Object[] options = { "OK" };

					int choice = JOptionPane.showOptionDialog(mainView, info, "DDR Test Suite ERROR",
							JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, options, options[0]);

					if (choice == JOptionPane.OK_OPTION) {
						writeRegisterBtn.setEnabled(true);
						myDdrInteractivePanel.applicationState("Disconnect", "");
						if (monitor != null) {
							monitor.close();
						}
						mainView.unlockTab();
						myDdrInteractivePanel.connectBtn.setEnabled(true);
					}
				});
			}
		};
		// Fires 100000 ms (100 s) after the load starts unless stopTimer runs first.
		timer.schedule(task, DDR_LOADING_EXECUTION_TIMER);

	}

	/**
	 * Besides cancelling the timer, this also unlocks the tab and re-enables the connect button.
	 * Every caller gets that side effect.
	 */
	public void stopTimer() {
		if (timer != null) {
			LOG.info("[DDR PANEL] - StopTimer()");
			timer.cancel();
			timer.purge();
			mainView.unlockTab();
			myDdrInteractivePanel.connectBtn.setEnabled(true);
		}
	}

	/**
	 * @return boolean
	 *
	 */
	public boolean checkMstr() {

		// The width read from the board and the width in the IP configuration are compared as
		// strings, so the two must be formatted identically to match.
		String byteCountString = myDataTreatment.GetMstrRegisterValueString();
		Boolean status;
		if (byteCountString.equals(myDdrInteractivePanel.getDdrWidth())) {
			// setting registry width
			LOG.info("[DDR PANEL] - HW and SW DDR configuration OK");
			// byteCount is set only when the widths match.
			byteCount = myDataTreatment.GetMstrRegisterValue();
			status = true;
		} else {
			String verdict = "";
			// The string "[]" is taken to mean no width is set in the IP DDR configuration. It
			// gets its own message.
			if ("[]".equals(myDdrInteractivePanel.getDdrWidth())) {
				LOG.error("[DDR PANEL] - DDR Width is empty, set a value (IP DDR Configuration).");
				verdict = "DDR Width is empty, set a value (IP DDR Configuration)";
			} else {
				LOG.error("[DDR PANEL] - Mismatch between HW and SW DDR configurations.");
				verdict = "Mismatch between HW and SW DDR configurations.\nHW DDR Width is: " + byteCountString
						+ " and IP DDR Width is: " + myDdrInteractivePanel.getDdrWidth()
						+ ".\nPlease use the same DDR Width on HW and SW to use DDR target service.";
			}
			// create a popup
			DialogBox dialogBox = new DialogBox(verdict);
			dialogBox.createNoScrollDialogBox(getParent(), verdict);
			dialogBox.visible();

			status = false;
		}
		return status;
	}
} // End of DdrTargetPanel class
