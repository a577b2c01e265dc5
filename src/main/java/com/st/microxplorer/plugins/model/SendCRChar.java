/*
 * A timer task that, on each run, makes a fresh one-shot polling timer whose SerialPortPolling
 * task cancels timerCRChar after TIME_TO_EXECUTE_POLLING, then writes a line feed to the port.
 * confirmPolling stops that polling timer so timerCRChar is not cancelled.
 */
package com.st.microxplorer.plugins.model;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.log4j.Logger;

/**
 * Sends a line feed and starts the polling timer watching for the answer.
 */

public class SendCRChar extends TimerTask implements Constants {
    static final Logger LOG = Logger.getLogger(SendCRChar.class.getName());
    private final SerialPortConfiguration serialPort;
    private Timer timerPolling;
    private final Timer timerCRChar;
    private SerialPortPolling serialPortPolling;

    SendCRChar(SerialPortConfiguration serialPort, Timer timerCRChar){
        this.serialPort = serialPort;
        this.timerCRChar = timerCRChar;
    }

    @Override
    public void run(){
        timerPolling = new Timer();
        LOG.info("[DDR PANEL] - New timer polling: " + timerPolling.toString());
        serialPortPolling = new SerialPortPolling(timerCRChar);
        try {
            LOG.info("[DDR PANEL] - Start timerPolling of 700ms");
            timerPolling.schedule(serialPortPolling, TIME_TO_EXECUTE_POLLING);
        }catch (java.lang.IllegalStateException e){
            LOG.info("[DDR PANEL] - " + e.getMessage());
        }
        LOG.info("[DDR PANEL] - Carriage return with serialPort=" + this.serialPort.toString());
        serialPort.writeString("\n");
    }

    /**
     * Call this only after run has executed at least once, since timerPolling is assigned there;
     * it cancels only the latest polling timer.
     */
    public void confirmPolling(){
        LOG.info("[DDR PANEL] - Timer polling is cancel: ");
        timerPolling.cancel();
    }
}
