package com.st.microxplorer.plugins.model;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * This class holds the list of different events.
 * Three important functions, 1) subscribe a listener for each event, 2) set the event command and
 * 3) send one event (fireEvent) to all subscribed listeners.
 */

public class Model implements Constants{
    static final Logger LOG = Logger.getLogger(Model.class.getName());

    //Connection event
    private List<ConnectionListener> connectionListeners = new ArrayList<>();
    /**
     * The connection, port com status and test loop events carry a fixed text built once, so every
     * fire hands the same object to the listeners.
     */
    private ConnectionEvent connectionEvent = new ConnectionEvent(this, "Connected");

    //Port com status event
    private List<PortComStatusListener> portComStatusListeners = new ArrayList<>();
    private PortComStatusEvent portComStatusEvent = new PortComStatusEvent(this, "Port Com Event");

    //Board error event
    private List<BoardErrorListener> boardErrorListeners = new ArrayList<>();
    /**
     * Stays null until setBoardErrorEventCmd is called, so listeners of a fireBoardErrorEvent made
     * before that receive null.
     */
    private BoardErrorEvent boardErrorEvent;

    //Command acknowledgement event
    private List<CommandAckListener> commandAckListeners = new ArrayList<>();
    /**
     * Stays null until setCommandAckEventCmd is called; the same holds for targetCommandEvent and
     * tuningEvent with their setters.
     */
    private CommandAckEvent commandAckEvent;

    //Test loop event
    private TestLoopEvent testLoopEvent;
    private List<TestLoopListener> testLoopListeners = new ArrayList<>();

    //Target command event
    private List<TargetCommandListener> targetCommandListeners = new ArrayList<>();
    private TargetCommandEvent targetCommandEvent;

    //Tuning event
    private List<TuningListener> tuningListeners = new ArrayList<>();
    private TuningEvent tuningEvent;

    //Event String Command
    private String eventCmd;


    /**
     * Constructor
     */
    public Model(){
        // Built in the constructor rather than at the field, with the fixed text "Loop".
        testLoopEvent = new TestLoopEvent(this,"Loop");
    }

    //Set the event objects carrying the command string.
    public void setBoardErrorEventCmd(String eventCmd) {
        LOG.debug("[DDR PANEL] - SetBoardErrorEventCmd for: " + eventCmd);
        // Each call replaces the event object, so the command seen by listeners is the one set
        // before the next fire.
        this.boardErrorEvent = new BoardErrorEvent(this, eventCmd);
    }
    public void setCommandAckEventCmd(String eventCmd) {
        this.commandAckEvent = new CommandAckEvent(this, eventCmd);
    }
    public void setTargetCommandEventCmd(String eventCmd) {
        this.targetCommandEvent = new TargetCommandEvent(this, eventCmd);
    }
    public void setTuningEventCmd(String eventCmd) {
        LOG.debug("[DDR PANEL] - SetTuningEventCmd for: " + eventCmd);
        this.tuningEvent = new TuningEvent(this, eventCmd);
    }

    //Add the listener, please do not forget this part of the code.
    public void addListener(ConnectionListener eventListener) {
        // Listeners are kept in call order and a listener added twice is notified twice; nothing
        // removes them.
        this.connectionListeners.add(eventListener);
    }
    public void addListener(PortComStatusListener eventListener) {
        this.portComStatusListeners.add(eventListener);
    }
    public void addListener(BoardErrorListener eventListener) {
        this.boardErrorListeners.add(eventListener);
    }
    public void addListener(CommandAckListener eventListener) {
        this.commandAckListeners.add(eventListener);
    }
    public void addListener(TestLoopListener eventListener) {
        this.testLoopListeners.add(eventListener);
    }
    public void addListener(TargetCommandListener eventListener) {
        this.targetCommandListeners.add(eventListener);
    }
    public void addListener(TuningListener eventListener) {
        this.tuningListeners.add(eventListener);
    }

    //Send the event, please do not forget this part of the code.
    public void fireConnectionEvent(){
        // Listeners run in the order they were added on the calling thread, and an exception from
        // one stops the rest.
        for(ConnectionListener listener : this.connectionListeners)
            listener.sendEvent(connectionEvent);
    }
    public void firePortComStatusEvent() {
        for (PortComStatusListener listener : this.portComStatusListeners) {
            listener.sendEvent(portComStatusEvent);
        }
    }

    /**
     * The argument is only logged; listeners get the command last given to setBoardErrorEventCmd, not this
     * one.
     */
    public void fireBoardErrorEvent(String eventCmd) {
        LOG.debug("[DDR PANEL] - FireBoardErrorEvent, eventCmd: " + eventCmd);
        for (BoardErrorListener listener : this.boardErrorListeners) {
            listener.sendEvent(boardErrorEvent);
        }
    }

    public void fireCommandAckEvent(String eventCmd) {
        // The argument is stored but listeners receive commandAckEvent, whose command comes from
        // setCommandAckEventCmd.
        this.eventCmd = eventCmd;
        LOG.debug("[DDR PANEL] - FireCommandAckEvent, eventCmd: " + eventCmd);
        for (CommandAckListener listener : this.commandAckListeners) {
            listener.sendEvent(commandAckEvent);
        }
    }

    public void fireTestLoopEvent() {
        for (TestLoopListener listener : this.testLoopListeners) {
            listener.sendEvent(testLoopEvent);
        }
    }
    /**
     * Same broadcast as fireTestLoopEvent(), with the command stored first; testLoopEvent still
     * carries "Loop".
     */
    public void fireTestLoopEvent(String eventCmd){
        this.eventCmd=eventCmd;
        for(TestLoopListener listener : this.testLoopListeners)
            listener.sendEvent(testLoopEvent);
    }

    public void fireTargetCommandEvent(String eventCmd) {
        this.eventCmd = eventCmd;
        LOG.debug("[DDR PANEL] - FireTargetCommandEvent, eventCmd: " + eventCmd);
        for (TargetCommandListener listener : this.targetCommandListeners) {
            listener.sendEvent(targetCommandEvent);
        }
    }

    /**
     * Listeners receive the command from setTuningEventCmd, not the argument given here.
     */
    public void fireTuningEvent(String eventCmd) {
        LOG.debug("[DDR PANEL] - FireTuningEvent, eventCmd: " + eventCmd);
        this.eventCmd = eventCmd;
        for (TuningListener listener : this.tuningListeners) {
            listener.sendEvent(tuningEvent);
        }
    }

    //Returns a fixed test string.
    public String getModelString(){
        return "test";
    }

    //Get the model object.
    public Model getModel() {
        // Returns this same instance, so every caller shares its listener lists.
        return this;
    }
}
