package com.st.microxplorer.plugins.view;

import java.awt.Toolkit;

import javax.swing.SwingWorker;

import org.apache.log4j.Logger;

/**
 * Reports a progress value through SwingWorker's progress property. execute() runs doInBackground
 * on a worker thread, which adds one to the stored value and publishes it, and then done beeps.
 * doUpdate publishes a value without storing it, while doReset also stores it, and setProgress
 * rejects anything outside 0..100.
 */
public class BackgroundTask extends SwingWorker<Void, Void> {

	// ** Log4j **//
	static final Logger LOG = Logger.getLogger(BackgroundTask.class.getName());

	private int progress = 0;

	public BackgroundTask(int progress) {
		this.progress = progress;
	}

	protected Void doUpdate(int progress) {
		LOG.info("[DDR PANEL] - DoUpdate, progress: " + progress);

		setProgress(progress);
		return null;
	}

	protected Void doReset(int progress) {
		this.progress = progress;
		LOG.info("[DDR PANEL] - DoUpdate, progress: " + progress);

		setProgress(progress);
		return null;
	}

	@Override
	protected Void doInBackground() {

		LOG.info("[DDR PANEL] - DoInBackground, progress: " + progress);

		progress += 1;
		setProgress(progress);
		return null;
	}

	@Override
	public void done() {
		Toolkit.getDefaultToolkit().beep();
	}

}
