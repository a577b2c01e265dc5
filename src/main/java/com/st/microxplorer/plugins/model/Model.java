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

    //Event1
    private List<ListenerEvent1> event1Listeners = new ArrayList<>();
    /**
     * Events 1, 2 and 5 carry a fixed text built once, so every fire hands the same object to the
     * listeners.
     */
    private EventObject1 event1 = new EventObject1(this, "Connected");

    //Event2
    private List<ListenerEvent2> event2Listeners = new ArrayList<>();
    private EventObject2 event2 = new EventObject2(this, "Port Com Event");

    //Event3
    private List<ListenerEvent3> event3Listeners = new ArrayList<>();
    /**
     * Stays null until setEventCmd3 is called, so listeners of a fireEvent3 made before that
     * receive null.
     */
    private EventObject3 event3;

    //Event4
    private List<ListenerEvent4> event4Listeners = new ArrayList<>();
    /**
     * Stays null until setEventCmd4 is called; the same holds for event6 and event7 with their
     * setters.
     */
    private EventObject4 event4;

    //Event5
    private EventObject5 event5;
    private List<ListenerEvent5> event5Listeners = new ArrayList<>();

    //Event6
    private List<ListenerEvent6> event6Listeners = new ArrayList<>();
    private EventObject6 event6;

    //Event7
    private List<ListenerEvent7> event7Listeners = new ArrayList<>();
    private EventObject7 event7;

    //Event String Command
    private String eventCmd;


    /**
     * Constructor
     */
    public Model(){
        // Built in the constructor rather than at the field, with the fixed text "Loop".
        event5 = new EventObject5(this,"Loop");
    }

    //Set the event objects carrying the command string.
    public void setEventCmd3(String eventCmd) {
        LOG.debug("[DDR PANEL] - SetEventCmd3 for: " + eventCmd);
        // Each call replaces the event object, so the command seen by listeners is the one set
        // before the next fire.
        this.event3 = new EventObject3(this, eventCmd);
    }
    public void setEventCmd4(String eventCmd) {
        this.event4 = new EventObject4(this, eventCmd);
    }
    public void setEventCmd6(String eventCmd) {
        this.event6 = new EventObject6(this, eventCmd);
    }
    public void setEventCmd7(String eventCmd) {
        LOG.debug("[DDR PANEL] - SetEventCmd7 for: " + eventCmd);
        this.event7 = new EventObject7(this, eventCmd);
    }

    //Add the listener, please do not forget this part of the code.
    public void addListener(ListenerEvent1 eventListener) {
        // Listeners are kept in call order and a listener added twice is notified twice; nothing
        // removes them.
        this.event1Listeners.add(eventListener);
    }
    public void addListener(ListenerEvent2 eventListener) {
        this.event2Listeners.add(eventListener);
    }
    public void addListener(ListenerEvent3 eventListener) {
        this.event3Listeners.add(eventListener);
    }
    public void addListener(ListenerEvent4 eventListener) {
        this.event4Listeners.add(eventListener);
    }
    public void addListener(ListenerEvent5 eventListener) {
        this.event5Listeners.add(eventListener);
    }
    public void addListener(ListenerEvent6 eventListener) {
        this.event6Listeners.add(eventListener);
    }
    public void addListener(ListenerEvent7 eventListener) {
        this.event7Listeners.add(eventListener);
    }

    //Send the event, please do not forget this part of the code.
    public void fireEvent1(){
        // Listeners run in the order they were added on the calling thread, and an exception from
        // one stops the rest.
        for(ListenerEvent1 listener : this.event1Listeners)
            listener.sendEvent(event1);
    }
    public void fireEvent2() {
        for (ListenerEvent2 listener : this.event2Listeners) {
            listener.sendEvent(event2);
        }
    }

    /**
     * The argument is only logged; listeners get the command last given to setEventCmd3, not this
     * one.
     */
    public void fireEvent3(String eventCmd) {
        LOG.debug("[DDR PANEL] - FireEvent3, eventCmd: " + eventCmd);
        for (ListenerEvent3 listener : this.event3Listeners) {
            listener.sendEvent(event3);
        }
    }

    public void fireEvent4(String eventCmd) {
        // The argument is stored but listeners receive event4, whose command comes from
        // setEventCmd4.
        this.eventCmd = eventCmd;
        LOG.debug("[DDR PANEL] - FireEvent4, eventCmd: " + eventCmd);
        for (ListenerEvent4 listener : this.event4Listeners) {
            listener.sendEvent(event4);
        }
    }

    public void fireEvent5() {
        for (ListenerEvent5 listener : this.event5Listeners) {
            listener.sendEvent(event5);
        }
    }
    /**
     * Same broadcast as fireEvent5(), with the command stored first; event5 still carries "Loop".
     */
    public void fireEvent5(String eventCmd){
        this.eventCmd=eventCmd;
        for(ListenerEvent5 listener : this.event5Listeners)
            listener.sendEvent(event5);
    }

    public void fireEvent6(String eventCmd) {
        this.eventCmd = eventCmd;
        LOG.debug("[DDR PANEL] - FireEvent6, eventCmd: " + eventCmd);
        for (ListenerEvent6 listener : this.event6Listeners) {
            listener.sendEvent(event6);
        }
    }

    /**
     * Listeners receive the command from setEventCmd7, not the argument given here.
     */
    public void fireEvent7(String eventCmd) {
        LOG.debug("[DDR PANEL] - FireEvent7, eventCmd: " + eventCmd);
        this.eventCmd = eventCmd;
        for (ListenerEvent7 listener : this.event7Listeners) {
            listener.sendEvent(event7);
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
