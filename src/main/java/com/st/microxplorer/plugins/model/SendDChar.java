/*
 * A repeating timer task that writes one "d" per run unless stop was set, and marks "ddd" as the
 * port's current command on every run. After 100 times timeOut runs it cancels its timer and
 * reports through DataTreatment that the port is not responding.
 */
package com.st.microxplorer.plugins.model;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.log4j.Logger;

/**
 * Send letter "d".
 */
public class SendDChar extends TimerTask {
    static final Logger LOG = Logger.getLogger(SendDChar.class.getName());
    private int runCount;
    private int iteration;
    private final SerialPortConfiguration serialPort;
    private final Timer timer;
    private final String timeOut;
    private boolean stop;
    private DataTreatment myDataTreatment;

    SendDChar(int iteration, Boolean stop, Timer timer, String timeOut, SerialPortConfiguration serialPort, DataTreatment myDataTreatment){
        LOG.info("[DDR PANEL] - SendDChar, timeOut: " + timeOut + " stop: " + stop);
        this.runCount = 0;
        this.timer = timer;
        this.timeOut = timeOut;
        this.serialPort = serialPort;
        this.stop = stop;
        this.iteration=iteration;
        this.myDataTreatment = myDataTreatment;
    }

    @Override
    public void run(){
        if(!stop){
            iteration ++;
            LOG.info("[DDR PANEL] - Send ddd, iteration: "+ iteration);
            // One "d" per run; the iteration count starts from the given iteration.
            serialPort.writeString("d");
        }else{
            LOG.info("[DDR PANEL] - Do not send 'ddd'");
        }
        serialPort.setCmd("ddd");
        // runCount counts every run, whether or not a "d" was sent; with timeOut "3" the timer is
        // cancelled on run 300. timeOut must parse as an integer, or every run throws here.
        if(++runCount== (100 * Integer.parseInt(timeOut))){
            LOG.debug("[DDR PANEL] - runCount: " + runCount);
            timer.cancel();
            //Notify - Ask user to open and select correctly port Com
            myDataTreatment.comStatus("This Port Com Is Not Responding");
        }
    }
}
