package com.st.microxplorer.plugins.controller;

import com.st.microxplorer.plugins.model.DataTreatment;
import com.st.microxplorer.plugins.model.Model;
import com.st.microxplorer.plugins.model.SerialPortConfiguration;
import com.st.microxplorer.plugins.view.MainView;

import fifo.Fifo;

public class Controller {

  /**
   * Pointer to the view
   */
  private MainView mainView;
  
  /**
   * The constructor builds the objects in dependency order. The data treatment wraps the model,
   * and the serial port configuration wraps the data treatment. The view then receives the
   * controller and all of them.
   */
  public Controller() {
    Model model = new Model();
    DataTreatment myDataTreatment = new DataTreatment(model);
    SerialPortConfiguration mySerialPort = new SerialPortConfiguration(myDataTreatment);
    Fifo myFifo = new Fifo();
    mainView = new MainView(this, model, mySerialPort, myDataTreatment, myFifo);
  }

  /**
   * Get the pointer on the main view
   * @return pointer on main view
   */
  public MainView getMainView() {
    return mainView;
  }
}
