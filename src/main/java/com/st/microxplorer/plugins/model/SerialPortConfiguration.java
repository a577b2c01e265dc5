package com.st.microxplorer.plugins.model;

import com.fazecast.jSerialComm.SerialPort;
import com.fazecast.jSerialComm.SerialPortDataListener;
import com.fazecast.jSerialComm.SerialPortEvent;

import org.apache.log4j.Logger;

/**
 * This class is dedicated to the configuration of the com port.
 */
public class SerialPortConfiguration implements Constants{
    private SerialPort serialPort;
    /**
     * Holds the last list fetched by getComPortList; getComPortAvailable and
     * isSelectedComPortAvailable read it and throw if it was never fetched.
     */
    private SerialPort[] comPortList;
    private String comPortExpected = "";
    private String nameOfComPortOpened;
    private boolean selectedComPortIsAvailable;

    static final Logger LOG = Logger.getLogger(SerialPortConfiguration.class.getName());
    private StringBuilder message = new StringBuilder();
    private DataTreatment myDataTreatment;
    private String[] list;
    private SerialPortReader myStream;
    private boolean endOfCommand;
    private byte[] newData;
    private String cmd = "";
    private boolean listenerIsActive = false;

    /**
     * Constructor.
     * @param myDataTreatment receiver of the com status and of the board responses
     */
    public SerialPortConfiguration(DataTreatment myDataTreatment) {
        this.myDataTreatment = myDataTreatment;
    }

    public void setAckIsReceived(boolean ackIsReceived){
        this.endOfCommand=ackIsReceived;
    }

    /**
     * Get the available list of com port.
     */
    public void getComPortList() {
        //get the list of com
        comPortList = SerialPort.getCommPorts();
        LOG.info("[DDR PANEL] - ComPortList length : " + comPortList.length);
        if(comPortList.length >0){
            getComPortAvailable();
        }else{
            LOG.info("[DDR PANEL] - There is no available port com");
            //Notify - Ask user to open and select correctly port Com
            myDataTreatment.comStatus("This Port Com Is Not Available");
        }
    }

    public boolean checkSelectedComPortAvailability(String selectedComPort){
        LOG.debug("[DDR PANEL] - checkSelectedComPortAvailability ");
        this.getComPortList();
        boolean status = false;
        // Each call to getComPortAvailable rebuilds list from comPortList, so both calls here give
        // the same names.
        int length = this.getComPortAvailable().length;
        if(length>0){
            String[] comList = this.getComPortAvailable();
            for(int i=0; i<comPortList.length;i++){
                // Every match sends one "available" status to myDataTreatment.
                if(selectedComPort.equals(comList[i])){
                    status = true;
                    //Notify - PROCEED
                    myDataTreatment.comStatus("Port Com Is Available");
                }
            }
        }else{
            //Notify - Ask user to open and select correctly port Com
            myDataTreatment.comStatus("This Port Com Is Not Available");
            // An empty list reports not available once from getComPortList and once again here.
            status= false;
        }
        LOG.info("[DDR PANEL] - Com port: " + selectedComPort + " is available: " + status);
        return status;
    }

    /**
     * New Com Port Availability.
     * @return the system names of the listed com ports
     */
    public String[] getComPortAvailable() {

        // Rebuilt on each call, so an array from getList is replaced by the next call.
        list = new String[comPortList.length];
        LOG.debug("[DDR PANEL] - Com port list length = " + list.length);
        for (int i = 0; i < comPortList.length; i++) {
            list[i] = comPortList[i].getSystemPortName();
            LOG.info("[DDR PANEL] - Com[" + i + "] = " + comPortList[i].getSystemPortName() + " is open: " + comPortList[i].isOpen());
        }
        return list;
    }

    public String[] getList(){
        return this.list;
    }

    /**
     * Check if the comport is still available, as usb cable is removable.
     * @return true if the expected com port is in the listed com ports
     */
    public boolean isSelectedComPortAvailable(String portComExpected) {
        // The match ignores case; with an empty list the previous result is returned unchanged.
        for (SerialPort comPort : this.comPortList) {
            if (portComExpected.equalsIgnoreCase(comPort.getSystemPortName())) {
                selectedComPortIsAvailable = true;
                LOG.info("[DDR PANEL] - Com port " + comPort.getPortDescription() + " is found and match ");
                break;
            }
            // Set on every entry that does not match, so only a later match can turn it back to
            // true.
            selectedComPortIsAvailable = false;
            LOG.info("[DDR PANEL] - Com port: " + portComExpected + " is not available ");
        }
        return selectedComPortIsAvailable;
    }

    /**
     * Configure the com port.
     */
    public void configurePort(){
        //Set Com port configuration: 115200 bauds, 8 data bits, 1 stop bit, no parity
        serialPort.setComPortParameters(COM_PORT_SPEED, NUMBER_OF_DATA_BITS_TO_USE_PER_WORD, SerialPort.ONE_STOP_BIT, SerialPort.NO_PARITY);
        // No flow control, so the board gets no hardware or software pacing.
        serialPort.setFlowControl(SerialPort.FLOW_CONTROL_DISABLED);
    }

    /**
     * Open com port and set parameters
     */
    public boolean openPortCom(String portComExpected){
        //Com port open
        serialPort = SerialPort.getCommPort(portComExpected);
        //return status of port com: available/busy
        boolean isAvailable = serialPort.openPort(200);
        if(isAvailable){
            selectedComPortIsAvailable = false;
            configurePort();
            myStream = new SerialPortReader();
            // The reader is attached only when the port opens; on failure serialPort still holds
            // the unopened port.
            serialPort.addDataListener(myStream);
            listenerIsActive = true;
            //Notify -Port can be used by application
            myDataTreatment.comStatus("Port Com Can be Used by Application");
        }else{
            myDataTreatment.comStatus("This Port Com Is Busy and might be already used by another application.");
        }
        LOG.info("[DDR PANEL] - Com port: " + portComExpected + " is available for connection: " + isAvailable);
        return isAvailable;
    }

    /**
     * Remove serial port listener.
     */
    public void removeSerialPortListener() {
        LOG.debug("[DDR PANEL] - Remove Listener");
        listenerIsActive = false;
            LOG.debug("[DDR PANEL] - Message: " + message.toString());
            // Data buffered in message is thrown away rather than processed.
            serialPort.removeDataListener();
        message.setLength(0);
        this.purgeNewData();
        LOG.debug("[DDR PANEL] - Message: " + message.toString());
    }

    /**
     * Add serial port listener.
     * Reactivate the listener and link the object myStream to the serial port.
     */
    public void addSerialPortListener() {
        LOG.debug("[DDR PANEL] - Add  Listener");
        listenerIsActive = true;
        // Reuses the reader made by openPortCom, so that must have succeeded first.
        serialPort.addDataListener(myStream);
    }

    public void closePortCom(){
        LOG.info("[DDR PANEL] - Close com port: ");
        // The board is reported as disconnected even when no port was opened.
        myDataTreatment.ddrTargetIsConnected(false);
        if(serialPort!= null){
            boolean status = serialPort.closePort();
            LOG.info("[DDR PANEL] - Close com port status: " + status);
            serialPort.removeDataListener();
        }
    }

    public void writeString(String myString){
        LOG.debug("[DDR PANEL] - WriteString: " + myString);
        // Uses the platform's default charset.
        byte[] data = myString.getBytes();
        serialPort.writeBytes(data, data.length);
    }

    public void setCmd(String cmd){
        this.cmd=cmd;
    }

    /**
     * This class handles the stream of the message receive on serial port.
     */
    private class SerialPortReader implements SerialPortDataListener{
        @Override
        public int getListeningEvents() {
            return SerialPort.LISTENING_EVENT_DATA_AVAILABLE;
        }

        @Override
        public void serialEvent(SerialPortEvent event){
            if (event.getEventType() != SerialPort.LISTENING_EVENT_DATA_AVAILABLE) {
                return;
            }
            // Data arriving while the listener is inactive is left unread in the port.
            if(listenerIsActive){
                int numberOfBytes = serialPort.bytesAvailable();
                // jSerialComm returns -1 from bytesAvailable when the port is not open.
                if(numberOfBytes < 0){
                    LOG.debug("[DDR PANEL] - Port is not open, there is no data");
                }else{
                    newData = new byte[numberOfBytes];
                    serialPort.readBytes(newData, newData.length);
                    //get each data one after the other until "\n" or "\r" received
                    for (byte b : newData) {
                        //the end of a value is "\n" or "\r"
                        //So as soon as we receive one we can handle a word
                        if (b != '\r' && b !='\n') {
                            // Each byte is cast to a char on its own, so multibyte characters are
                            // split.
                            message.append((char)b);
                            //catch that the prompt of the board is received.
                            if(message.toString().equals("DDR>")){
                                if(!cmd.isEmpty()){
                                    myDataTreatment.processBoardResponse(message.toString());
                                }
                            }
                        }else {
                            // Both '\r' and '\n' end a line, so "\r\n" gives one line and an empty
                            // one that is skipped.
                            if(message.length()> 0){
                                String toProcess = message.toString();
                                LOG.debug("[DDR PANEL] - String to process: " + toProcess);
                                myDataTreatment.processBoardResponse(toProcess);
                                // The buffer is cleared only at a line end, so after the prompt it
                                // keeps growing until the next line end.
                                message.setLength(0);
                            }
                        }
                    }
                }
            }
        }
    }

    public void resetMessage() {
        this.message.setLength(0);
    }

    public void purgeNewData() {
        newData = new byte[0];
    }
}
