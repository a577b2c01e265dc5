package com.st.microxplorer.plugins.model;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.log4j.Logger;

/**
 * Send letter "d".
 */
public class SendDChar extends TimerTask {
    static final Logger LOG = Logger.getLogger(SendDChar.class.getName());
    /**
     * Counts the runs of this task; when it reaches 100 times timeOut, the timer is cancelled.
     */
    private int n;
    private int it;
    private final SerialPortConfiguration serialPort;
    private final Timer t;
    private final String timeOut;
    private boolean stop;
    private DataTreatment myDataTreatment;

    SendDChar(int it, Boolean stop, Timer t, String timeOut, SerialPortConfiguration serialPort, DataTreatment myDataTreatment){
        // timeOut must be a decimal integer string, or run throws NumberFormatException.
        LOG.info("[DDR PANEL] - SendDChar, timeOut: " + timeOut + " stop: " + stop);
        this.n = 0;
        this.t = t;
        this.timeOut = timeOut;
        this.serialPort = serialPort;
        // A null stop throws NullPointerException when it is unboxed here.
        this.stop = stop;
        this.it=it;
        this.myDataTreatment = myDataTreatment;
    }

    @Override
    public void run(){
        if(!stop){
            it ++;
            LOG.info("[DDR PANEL] - Send ddd, iteration: "+ it);
            // One "d" per run; the iteration count starts from the given it.
            serialPort.writeString("d");
        }else{
            LOG.info("[DDR PANEL] - Do not send 'ddd'");
        }
        // The command is set even when stop is set and no character is sent.
        serialPort.setCmd("ddd");
        // For example timeOut "3" gives a limit of 300 runs; with "0" the count never matches and
        // the task never stops the timer.
        if(++n== (100 * Integer.parseInt(timeOut))){
            LOG.debug("[DDR PANEL] - n: " + n);
            // Cancelling the timer ends this task and every other task on that timer.
            t.cancel();
            //Notify - Ask user to open and select correctly port Com
            myDataTreatment.comStatus("This Port Com Is Not Responding");
        }
    }
}
