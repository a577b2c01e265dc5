package com.st.mtt.programmerapi;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.log4j.Logger;

/**
 * Runs the programmer CLI through a ProgrammerExecThread and tells the listeners how the
 * programming goes.
 */
public class ProgrammerApi implements ApiConstants {

	static final Logger log = Logger.getLogger(ProgrammerApi.class.getName());

	/**
	 * Copy-on-write, so listeners can be added or removed while notifyListeners iterates, even
	 * from inside a callback.
	 */
	private final List<ProgApiEventListener> listeners = new CopyOnWriteArrayList<ProgApiEventListener>();
	private String programmerPath = "";
	private ProgrammerExecThread execThread;
	private boolean aborted;
	private int lastPercentProgress;

	/**
	 * @param programmerFolder the folder holding the programmer CLI
	 */
	public void setProgrammerPathToUse(String programmerFolder) {
		// Any os.name not starting with "Windows" gets the Linux CLI name.
		String cli = System.getProperty("os.name").startsWith("Windows") ? CUBE_PROGRAMMER_WINDOWS : CUBE_PROGRAMMER_LINUX;
		programmerPath = programmerFolder + File.separator + cli;
		log.info("[ProgrammerAPI] CubeProgrammer CLI: " + programmerPath);
	}

	/**
	 * Runs the CLI with the version command and waits for it.
	 *
	 * @return the version, or NO_VERSION when none could be read
	 */
	public String getChosenProgrammerVersion() {
		ProgrammerExecThread versionThread = new ProgrammerExecThread(this, programmerPath, VERSION_COMMAND, false);
		versionThread.start();
		waitFor(versionThread);
		// Only status 1 counts as success; any other status gives NO_VERSION.
		if (versionThread.getExecutionStatus() == 1) {
			return versionThread.getFinalMessage();
		}
		return NO_VERSION;
	}

	/**
	 * Loads the binary to the board through the port, then tells the listeners the outcome.
	 */
	public void executeProgrammingCommand(String binaryPath, String port) {
		// Reset before each run so an earlier abort or percentage cannot colour this run's
		// outcome.
		aborted = false;
		lastPercentProgress = 0;
		execThread = new ProgrammerExecThread(this, programmerPath, binaryPath, port, false);
		execThread.start();
		waitFor(execThread);
		if (aborted) {
			notifyListeners(0, PROGRAMMING_ABORTED);
		} else if (execThread.getExecutionStatus() == 1) {
			// The CLI's own 100 % has already been told
			if (lastPercentProgress != 100) {
				notifyListeners(100, PROGRAMMING_OK);
			}
		} else {
			// If the CLI had reached 100 % before failing, the failure goes out at 0 %; otherwise
			// at the last percentage heard, e.g. 42.
			notifyListeners(lastPercentProgress == 100 ? 0 : lastPercentProgress, PROGRAMMING_FAILED);
		}
	}

	/**
	 * Waits for the thread to end; the caller's thread may be interrupted meanwhile.
	 */
	private static void waitFor(Thread thread) {
		// Loops because join can be interrupted; the interrupt is logged and dropped, so this
		// returns only once the thread has ended.
		while (thread.isAlive()) {
			try {
				thread.join();
			} catch (InterruptedException e) {
				log.debug("[ProgrammerAPI] Interrupted while waiting for the CubeProgrammer CLI");
			}
		}
	}

	public void abortProgrammingCommand() {
		if (execThread != null) {
			// Does nothing before the first run; after a run has ended it still sets aborted,
			// which the next run clears.
			aborted = true;
			execThread.Abort();
		}
	}

	/**
	 * Called back during a run; the kept value picks the final percentage reported by
	 * executeProgrammingCommand.
	 */
	public void reportPercentProgress(int percentProgress) {
		lastPercentProgress = percentProgress;
		notifyListeners(percentProgress, PROGRAMMING_ONGOING);
	}

	private void notifyListeners(int percentProgress, String result) {
		for (ProgApiEventListener listener : listeners) {
			listener.programApiInfo(new ProgApiEvent(this, percentProgress, result));
		}
	}

	/**
	 * @return the CLI's error lines, else the error of the run, never null
	 */
	public String getErrorMessage() {
		// Empty until a programming run has started; version queries do not set execThread.
		if (execThread == null) {
			return "";
		}
		if (!execThread.getErrorDetails().isEmpty()) {
			return execThread.getErrorDetails();
		}
		return execThread.getErrorMessage() == null ? "" : execThread.getErrorMessage();
	}

	public void addListener(ProgApiEventListener listener) {
		listeners.add(listener);
	}

	public void removeListener(ProgApiEventListener listener) {
		listeners.remove(listener);
	}
}
