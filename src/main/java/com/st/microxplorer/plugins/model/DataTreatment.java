package com.st.microxplorer.plugins.model;

import java.util.Timer;

import org.apache.log4j.Logger;

public class DataTreatment implements Constants {

    static final Logger LOG = Logger.getLogger(DataTreatment.class.getName());

    private Timer timerCRChar;
    private SendCRChar sendCRChar;
    private SendDChar sendDChar;
    private SerialPortConfiguration serialPort;
    private boolean stop = false;

    private Model model;

    private boolean connected;
    private String cmd = "";
    private String cmdEcho = "";
    private String portComStatus = "";
    private String executedCommand;
    private StringBuilder message = new StringBuilder();
    private StringBuilder infoMessage = new StringBuilder();

    private String ddrTestsList = "";
    private String ddrTuningList = "";
    private String ddrTuningResult = "";
    private String ddrTestResult = "";
    private String cmdStatus = "";
    private String mstrRegister;
    private int byteCount;
    private String intermediateResult;
    private String loopCountInfo;
    private int iteration;
    private int index = 4;
    private DataTreatment myDataTreatment;
    private String dx0dqstrRegister;
    private String dx1dqstrRegister;
    private String dx2dqstrRegister;
    private String dx3dqstrRegister;

    public DataTreatment(Model model) {
        LOG.debug("[DDR PANEL] - Constructor for Model");
        this.model = model;
    }

    public DataTreatment getDataTreament() {
        return this;
    }

    public void startUARTPolling() {

        LOG.debug("[DDR PANEL] - Start UART Polling");

        timerCRChar = new Timer();
        sendCRChar = new SendCRChar(serialPort, timerCRChar);
        try {
            // @param: time of start of first launch
            // @param: periodicity in ms between two launches
            timerCRChar.schedule(sendCRChar, 0, TIME_TO_REPEAT_CARRIAGE_RETURN_EXECUTION);
        } catch (IllegalStateException e) {
            LOG.debug("[DDR PANEL] - " + e.getMessage());
        }
    }

    public void stopUARTPolling() {
        LOG.debug("[DDR PANEL] - StopUARTPolling request");
        if (timerCRChar != null) {
            LOG.debug("[DDR PANEL] - TimerCRChar is cancel");
            timerCRChar.cancel();
        }
    }

    public boolean connectBoard(String timeOut, SerialPortConfiguration serialPort, DataTreatment myDataTreatment) {

        boolean status = false;
        this.stop = false;

        LOG.info("[DDR PANEL] - ConnectBoard, with timeout = " + timeOut);

        Timer timerDChar = new Timer();

        this.serialPort = serialPort;
        this.myDataTreatment = myDataTreatment;

        this.serialPort.resetMessage();

        sendDChar = new SendDChar(iteration, stop, timerDChar, timeOut, serialPort, myDataTreatment);

        try {
            // @param: time of start of first launch
            // @param: periodicity in ms between two launches
            LOG.debug("[DDR PANEL] - Schedule");
            timerDChar.schedule(sendDChar, 0, Integer.parseInt(timeOut));
        } catch (IllegalStateException e) {
            LOG.error("[DDR PANEL] - " + e.getMessage());
        }

        return status;
    }

    public boolean status() {
        return false;
    }

    public void stopTimer() {
        LOG.info("[DDR PANEL] - StopTimer");

        if (sendDChar != null) {
            this.stop = sendDChar.cancel();
            LOG.debug("[DDR PANEL] - Stop (sendDChar.cancel()) status : " + this.stop);
        } else {
            LOG.debug("[DDR PANEL] - SendDChar is null");
        }
    }

    public void checkConnection() {
        LOG.info("[DDR PANEL] - [ENTER]");
        serialPort.writeString("\n");
    }

    public void closeUart(){
        LOG.info("[DDR PANEL] Closing COM port");
        if (serialPort != null){
            stopUARTPolling();
        }

    }
    public void stopPolling(){
        sendCRChar.confirmPolling();
    }

    public void sendAbortComand(String cmd) {
        serialPort.writeString(cmd);
    }

    public void sendComand(String cmd) {
        LOG.info("[DDR PANEL] - Send Command: " + cmd);
        if (serialPort != null) {
            serialPort.purgeNewData();

            // Clear some flags
            this.cmd = cmd;
            LOG.debug("[DDR PANEL] - Message set to (0)");
            message.setLength(0);
            // Write command to serial port
            serialPort.writeString(cmd);

            LOG.debug("[DDR PANEL] - [ENTER]");
            serialPort.writeString("\n");
        }
    }

    public void processBoardResponse(String response) {
        LOG.info("[DDR PANEL] - Response: " + response + " cmd: " + cmd + " cmdEcho: " + cmdEcho + " isConnected: " + isConnected());

        if (isConnected()) {

            LOG.debug("[DDR PANEL] - Response.length: " + response.length());
            if (response.equals("\u0003")) {
                LOG.info("[DDR PANEL] - ABORT");
            }

            //if first 4 characters are "DDR>"(prompt) and response length > 5
            if (response.startsWith("DDR>") && response.length() > 5) {
                LOG.info("[DDR PANEL] - Response is a command");
                cmdStatus = "START_COMMAND";
                cmdEcho = response;
                cmd = response;
                serialPort.setCmd(response);
                model.setCommandAckEventCmd(response);


                if (response.equals("DDR>tuning 0")) {
                    model.setTuningEventCmd("tuning 0");
                }

                if (response.equals("DDR>tuning 1")) {
                    model.setTuningEventCmd("tuning 1");
                    model.setCommandAckEventCmd("tuning 1");
                }

                if (response.equals("DDR>tuning 2")) {
                    model.setTuningEventCmd("tuning 2");
                    model.setCommandAckEventCmd("tuning 2");
                }

            }//not a prompt
            else {
                LOG.info("[DDR PANEL] - Response is not a command");

                switch (response) {

                    case "### ERROR ### Please RESET the board ###":
                        LOG.info("[DDR PANEL] - Please RESET the board");
                        model.fireBoardErrorEvent("### ERROR ### Please RESET the board ###");

                        break;

                    case "DDR>":

                        LOG.info("[DDR PANEL] - Case DDR> prompt. cmd: " + cmd + " cmd Echo: " + cmdEcho);

                        // Reset command
                        serialPort.setCmd("");
                        if (cmdEcho.isEmpty()) {
                            return;
                        }
                        LOG.info("[DDR PANEL] - Stop command");
                        cmdStatus = "STOP_COMMAND";
                        cmdEcho = "";

                        responseTreatment(message, cmd, "DDR>");
                        break;
                    default:
                        LOG.info("[DDR PANEL] - Default case for treatment, cmdStatus = " + cmdStatus + " cmd: " + cmd);

                        if (cmdStatus.equals("START_COMMAND")) {

                            if (cmd.equals("DDR>tuning 1") && response.startsWith("Byte ")) {
                                saveIntermediateResult(response);
                                model.fireTuningEvent("tuning 1");
                                break;
                            }
                            if (cmd.equals("DDR>tuning 2") && response.startsWith("Byte ")) {
                                saveIntermediateResult(response);
                                model.fireTuningEvent("tuning 2");
                                break;
                            }
                            if ((response.startsWith("loop #")) || (response.contains("......loop #"))) {
                                saveLoopCount(response);
                                model.fireTestLoopEvent();
                                break;
                            } else {
                                LOG.info("[DDR PANEL] - [ENTER]");
                                message.append(response + "\n");
                                break;
                            }
                        }

                        if (cmdStatus.equals("STOP_COMMAND")) {
                            responseTreatment(message, cmd, "DDR>");
                            break;
                        }

                        LOG.error("[DDR PANEL] - Unwanted response or unknown command to be treated = " + response);
                        break;
                }
            }
        } else {
            switch (response) {
                case "DDR>":
                    // The board counts as connected once enough prompts have been received
                    LOG.info("[DDR PANEL] - Case DDR> - index: " + index);
                    index--;
                    if (!stop) {
                        stopTimer();
                    }
                    if (index == 0) {
                        ddrTargetIsConnected(true);
                        break;
                    }
                    LOG.info("[DDR PANEL] - [ENTER]");
                    serialPort.writeString("\n");
                    break;
                default:
                    LOG.info("[DDR PANEL] - Case default, response: " + response);
                    LOG.info("[DDR PANEL] - [ENTER]");
                    serialPort.writeString("\n");
                    break;
            }
        }
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void responseTreatment(StringBuilder response, String cmd, String responseStatus) {
        LOG.info("[DDR PANEL] - ResponseTreatment, response: " + response + " cmd: " + cmd + " responseStatus: " + responseStatus);
        switch (cmd) {
            case "\u0003":
                LOG.debug("[DDR PANEL] - ABORT_CMD case");
                saveDdrTestResult(message.toString());
                model.fireCommandAckEvent("test");
                message.setLength(0);
                serialPort.setCmd("");
                break;
            case "\n":
                LOG.debug("[DDR PANEL] - CR case");
                message.setLength(0);
                break;
            case "DDR>info":
                LOG.debug("[DDR PANEL] - INFO case");
                saveInfoMessage(message);
                serialPort.setCmd("");
                model.fireCommandAckEvent("info");
                break;
            case "DDR>step 0":
                LOG.debug("[DDR PANEL] - STEP0 case");
                message.setLength(0);
                serialPort.setCmd("");
                this.cmdStatus = "";
                model.fireCommandAckEvent("step 0");
                break;
            case "DDR>step 1":
                LOG.debug("[DDR PANEL] - STEP1 case");
                message.setLength(0);
                serialPort.setCmd("");
                this.cmdStatus = "";
                model.fireCommandAckEvent("step 1");
                break;
            case "DDR>step 2":
                LOG.debug("[DDR PANEL] - STEP2 case");
                message.setLength(0);
                serialPort.setCmd("");
                this.cmdStatus = "";
                model.fireCommandAckEvent("step 2");
                break;
            case "DDR>step 3":
                LOG.debug("[DDR PANEL] - STEP3 case");
                message.setLength(0);
                serialPort.setCmd("");
                model.fireCommandAckEvent("step 3");
                break;
            default:
                if (cmd.startsWith("DDR>tuning")) {
                    switch (cmd) {
                        case "DDR>tuning help":
                            saveDdrTuningList(message.toString());
                            model.fireCommandAckEvent("tuning help");
                            break;
                        case "DDR>tuning 0":
                            saveDdrTuningResult(message.toString());
                            model.fireTuningEvent("tuning 0");
                            message.setLength(0);
                            serialPort.setCmd("");
                            break;
                        case "DDR>tuning 1":
                            saveDdrTuningResult(message.toString());
                            model.fireCommandAckEvent("tuning 1");
                            message.setLength(0);
                            serialPort.setCmd("");
                            break;
                        case "DDR>tuning 2":
                            saveDdrTuningResult(message.toString());
                            model.fireCommandAckEvent("tuning 2");
                            message.setLength(0);
                            serialPort.setCmd("");
                            break;
                    }
                }
                //Case info speed
                if (cmd.startsWith("DDR>info speed")) {
                    LOG.debug("[DDR PANEL] - INFO_SPEED case");
                    model.fireCommandAckEvent("info speed");
                    message.setLength(0);
                    serialPort.setCmd("");
                }

                //Case freqeuncy
                if (cmd.startsWith("DDR>freq")) {
                    LOG.debug("[DDR PANEL] - FREQ case");
                    model.fireCommandAckEvent("freq");
                    message.setLength(0);
                    serialPort.setCmd("");
                }

                if (cmd.startsWith("DDR>test")) { //if cmd starts with "DDR>test"
                    LOG.debug("[DDR PANEL] - TEST");
                    switch (cmd) {
                        case "DDR>test help":
                            LOG.debug("[DDR PANEL] - TEST_HELP");
                            saveDdrTestsList(message.toString());
                            model.fireCommandAckEvent("test help");
                            break;
                        default:
                            saveDdrTestResult(message.toString());
                            model.fireCommandAckEvent("test");
                            // Reset message
                            message.setLength(0);
                            serialPort.setCmd("");
                            break;
                    }
                }
                //Case print
                if (cmd.startsWith("DDR>print")) { // if the command starts with "DDR>print"
                    LOG.debug("[DDR PANEL] - PRINT case");

                    if (message.toString().contains("mstr") && message.toString().startsWith("mstr=")) {
                        SetMstrRegisterValue(message.toString());
                    }
                    if (message.toString().contains("dx0dqstr") && message.toString().startsWith("dx0dqstr=")) {
                        SetDx0dqstrRegisterValue(message.toString());
                    }
                    if (message.toString().contains("dx1dqstr") && message.toString().startsWith("dx1dqstr=")) {
                        SetDx1dqstrRegisterValue(message.toString());
                    }
                    if (message.toString().contains("dx2dqstr") && message.toString().startsWith("dx2dqstr=")) {
                        SetDx2dqstrRegisterValue(message.toString());
                    }
                    if (message.toString().contains("dx3dqstr") && message.toString().startsWith("dx3dqstr=")) {
                        SetDx3dqstrRegisterValue(message.toString());
                        // Reset message
                        message.setLength(0);
                    }

                    serialPort.setCmd("");
                    model.fireCommandAckEvent("print");
                }

                //Case edit
                if (cmd.startsWith("DDR>edit")) {
                    LOG.debug("[DDR PANEL] - EDIT case");
                    model.fireCommandAckEvent("edit");
                    message.setLength(0);
                    serialPort.setCmd("");
                }

                //Case parameters
                if (cmd.startsWith("DDR>param")) {
                    model.setCommandAckEventCmd("param");
                    LOG.debug("[DDR PANEL] - PARAM case");
                    message.setLength(0);
                    serialPort.setCmd("");
                    model.fireCommandAckEvent("param");
                }
                break;
        }
    }

    public boolean ddrTargetIsConnected(boolean connected) {
        LOG.info("[DDR PANEL] - DDRTarget is connected: " + connected);
        this.connected = connected;
        if (connected) {
            model.setBoardErrorEventCmd("### ERROR ### Please RESET the board ###");
            model.fireConnectionEvent();
        }
        return connected;
    }

    public boolean ddrTargetIsNotConnected(boolean connected) {
        LOG.info("[DDR PANEL] - DDRTarget is not connected: " + connected);
        this.cmd = "";
        this.connected = connected;
        stopUARTPolling();
        return connected;
    }

    public boolean isConnected() {
        return connected;
    }

    public void comStatus(String status) {
        switch (status) {
            case "Port Com Is Available":
                portComStatus = "Port Com Is Available";
                break;
            case "This Port Com Is Not Available":
                portComStatus = "This Port Com Is Not Available";
                break;
            case "This Port Com Is Not Responding":
                portComStatus = "This Port Com Is Not Responding";
                model.firePortComStatusEvent();
                break;
            case "Port Com Can be Used by Application":
                portComStatus = "Port Com Can be Used by Application";
                break;
            case "This Port Com Is Busy and might be already used by another application.":
                portComStatus = "This Port Com Is Busy and might be already used by another application.";
                break;
            default:
                break;
        }
    }

    //getters
    public String getComStatus() {
        LOG.info("[DDR PANEL] - PortComStatus: " + portComStatus);
        return portComStatus;
    }

    public String getCmd() {
        LOG.info("[DDR PANEL] - Cmd: " + cmd);
        return cmd;
    }

    public StringBuilder getInfoMessage() {
        LOG.info("[DDR PANEL] - GetInfoMessage: " + infoMessage);
        return infoMessage;
    }

    public String getDdrTestsList() {
        LOG.info("[DDR PANEL] - GetDdrTestsList: " + ddrTestsList.length() + " hashcode = " + this.hashCode());
        return ddrTestsList;
    }

    public String getDdrTestsResult() {
        LOG.info("[DDR PANEL] - GetDdrTestsResult: " + ddrTestResult.length() + " hashcode = " + this.hashCode());
        return ddrTestResult;
    }

    public String getDdrTuningList() {
        LOG.info("[DDR PANEL] - GetDdrTuningList: " + ddrTuningList.length() + " hashcode = " + this.hashCode());
        return ddrTuningList;
    }

    public String getDdrTuningResult() {
        LOG.info("[DDR PANEL] - GetDdrTuningResult: " + ddrTuningResult.length() + " hashcode = " + this.hashCode());
        return ddrTuningResult;
    }

    public String getIntermediateResult() {
        LOG.info("[DDR PANEL] - GetIntermediateResult(): " + intermediateResult.length() + " hashcode = " + this.hashCode());
        return intermediateResult;
    }

    //setters
    private void saveInfoMessage(StringBuilder infoMessage) {
        LOG.info("[DDR PANEL] - SaveInfoMessage: " + infoMessage);
        this.infoMessage = new StringBuilder(infoMessage);
    }

    private void saveDdrTestsList(String ddrTestsList) {
        LOG.info("[DDR PANEL] - SaveDdrTestsList: " + ddrTestsList);
        this.ddrTestsList = ddrTestsList;
    }

    private void saveDdrTestResult(String ddrTestResult) {
        LOG.info("[DDR PANEL] - SaveddrTestResult: " + ddrTestResult);
        this.ddrTestResult = ddrTestResult;
    }

    private void saveDdrTuningList(String ddrTuningList) {
        LOG.info("[DDR PANEL] - SaveddrTuningList: " + ddrTuningList);
        this.ddrTuningList = ddrTuningList;
    }

    private void saveDdrTuningResult(String ddrTuningResult) {
        LOG.info("[DDR PANEL] - SaveddrTuningResult: " + ddrTuningResult);
        this.ddrTuningResult = ddrTuningResult;
    }

    private void saveIntermediateResult(String intermediateResult) {
        LOG.info("[DDR PANEL] - SaveIntermediateResult: " + intermediateResult);
        this.intermediateResult = intermediateResult;
    }
    private void saveLoopCount(String loopCountInfo){
        LOG.info("[DDR PANEL] - SaveLoopCount: " + loopCountInfo);
        this.loopCountInfo = loopCountInfo;
    }
    public String getLoopCount(){
        LOG.info("[DDR PANEL] - GetLoopCount: " + loopCountInfo);
        return loopCountInfo;
    }

    public void writeRegisters(String param) {
        LOG.debug("[DDR PANEL] - Param: " + param);
        serialPort.writeString("param " + param + "\n");
    }

    public void SetMstrRegisterValue(String mstrRegister) {
        LOG.info("[DDR PANEL] - MstrRegister = " + mstrRegister);
        this.mstrRegister = mstrRegister;
        getBusDataWidth(mstrRegister);
    }

    public void getBusDataWidth(String mstrRegister) {
        this.mstrRegister = mstrRegister;
        String stringNoX = mstrRegister.substring(8, 16);
        String binFormat = Integer.toBinaryString(Integer.parseInt(stringNoX, 16));
        LOG.debug("[DDR PANEL] - MstrRegisterValue binary: " + binFormat);

        int valueInt = Integer.parseInt(binFormat, 2);
        int width = checkBitValue(valueInt, 12);
        if (width == 1) {
            LOG.info("[DDR PANEL] - MSTR: Bus Data Width = 16 bits, 2 bytes are relevant for tuning");
            byteCount = BYTE_COUNT16_BITS;
        } else {
            LOG.info("[DDR PANEL] - MSTR: Bus Data Width =  32 bits, 4 bytes are relevant for tuning");
            byteCount = BYTE_COUNT32_BITS;
        }
    }

    public int checkBitValue(int n, int k) {
        LOG.debug("[DDR PANEL] - n: " + n);
        LOG.debug("[DDR PANEL] - k: " + k);
        LOG.debug("[DDR PANEL] - n >> k: " + (n >> k));
        LOG.debug("[DDR PANEL] - (n >> k) & 1: " + ((n >> k) & 1));
        return (n >> k) & 1;
    }

    public int GetMstrRegisterValue() {
        LOG.debug("[DDR PANEL] - GetMstrRegisterValue: " + byteCount);

        return byteCount;
    }

    public String GetMstrRegisterValueString() {
        String byteCountString = "";
        if (byteCount == BYTE_COUNT16_BITS) {
            byteCountString = "16bits";
        }
        if (byteCount == BYTE_COUNT32_BITS) {
            byteCountString = "32bits";
        }
        LOG.info("[DDR PANEL] - GetMstrRegisterValueString: " + byteCountString);
        return byteCountString;
    }

    public void SetDx0dqstrRegisterValue(String dx0dqstrRegister) {
        LOG.info("[DDR PANEL] - SetDx0dqstrRegister = " + dx0dqstrRegister);
        this.dx0dqstrRegister = dx0dqstrRegister;
    }

    public String GetDx0dqstrRegisterValue() {
        LOG.info("[DDR PANEL] - GetDx0dqstrRegister = " + dx0dqstrRegister);
        return dx0dqstrRegister;
    }

    public void SetDx1dqstrRegisterValue(String dx1dqstrRegister) {
        LOG.info("[DDR PANEL] - SetDx1dqstrRegister = " + dx1dqstrRegister);
        this.dx1dqstrRegister = dx1dqstrRegister;
    }

    public String GetDx1dqstrRegisterValue() {
        LOG.info("[DDR PANEL] - GetDx1dqstrRegister = " + dx1dqstrRegister);
        return dx1dqstrRegister;
    }

    public void SetDx2dqstrRegisterValue(String dx2dqstrRegister) {
        LOG.info("[DDR PANEL] - SetDx2dqstrRegister = " + dx2dqstrRegister);
        this.dx2dqstrRegister = dx2dqstrRegister;
    }

    public String GetDx2dqstrRegisterValue() {
        LOG.info("[DDR PANEL] - GetDx2dqstrRegister = " + dx2dqstrRegister);
        return dx2dqstrRegister;
    }

    public void SetDx3dqstrRegisterValue(String dx3dqstrRegister) {
        LOG.info("[DDR PANEL] - SetDx3dqstrRegister = " + dx3dqstrRegister);
        this.dx3dqstrRegister = dx3dqstrRegister;
    }

    public String GetDx3dqstrRegisterValue() {
        LOG.info("[DDR PANEL] - GetDx3dqstrRegister = " + dx3dqstrRegister);
        return dx3dqstrRegister;
    }
}
