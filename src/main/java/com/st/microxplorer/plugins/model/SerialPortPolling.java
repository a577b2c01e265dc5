package com.st.microxplorer.plugins.model;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.log4j.Logger;

/**
 * Cancels the given timer when run, for example if the connection with com port is over.
 */

public class SerialPortPolling extends TimerTask {
    /**
     * Timer task that cancels the timer given to it when it runs.
     */
    static final Logger LOG = Logger.getLogger(SerialPortPolling.class.getName());
    Timer timer;

    SerialPortPolling(Timer timer){
        this.timer = timer;
    }

    @Override
    public void run() {
        LOG.info("[DDR PANEL] - UART Connection Lost");
        //Stop Timer
        timer.cancel();
    }

    public void stopPolling(){
        timer.cancel();
    }

}
