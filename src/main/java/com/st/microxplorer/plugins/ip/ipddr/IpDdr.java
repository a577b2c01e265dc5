/*
 * DDR IP configuration plugin that links pinout modes, clock changes and parameter edits to DDR
 * configuration and register managers. onEnable creates a shared ParamManager plus
 * DdrConfigManager and DdrRegisterManager once and registers the plugin with MxSystem; onDisable
 * removes the listener. getUI will not open the parameters view while DDR type, width or density
 * is missing from the pinout and shows a warning pane instead. propertyChange recomputes
 * frequency, address map and registers when DDR modes or RCC frequencies change, and rebuilds the
 * parameters view if getUI created it. setConfigurationState derives the plugin state from the
 * mode checks, and getReport builds its report from a fresh ParamManager.
 */
package com.st.microxplorer.plugins.ip.ipddr;

import com.lowagie.text.BadElementException;
import com.lowagie.text.Chapter;
import com.st.components.swing.ActionDoneListener;
import com.st.microxplorer.customgui.IconsList;
import com.st.microxplorer.maingui.MicroXplorer;
import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.Mode;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.ip.ipddr.gui.DdrConstants;
import com.st.microxplorer.plugins.ip.ipddr.gui.DdrParametersView;
import com.st.microxplorer.plugins.ip.ipddr.model.DdrConfigManager;
import com.st.microxplorer.plugins.ip.ipddr.model.DdrRegisterManager;
import com.st.microxplorer.plugins.ip.ipddr.model.DdrUtils;
import com.st.microxplorer.plugins.ipmanager.generictreatment.gui.MainPanel;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParamManager;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.Parameter;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.IPUIPlugin;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.IpPluginManagement;
import com.st.microxplorer.plugins.ipmanager.util.IPReport;
import com.st.microxplorer.util.CommonComponentProvider;
import com.st.microxplorer.util.GuiChangeEvents;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

public class IpDdr extends IPUIPlugin implements CommonComponentProvider, ActionDoneListener,
    PropertyChangeListener, DdrConstants, GuiChangeEvents {

  static final Logger log = Logger.getLogger(IpDdr.class.getName());
  private MainPanel mclMainPanel = null;
  private ParamManager mclParamManager;
  private DdrParametersView mclDdrParametersView = null;
  private JOptionPane pane;
  private DdrRegisterManager mclDdrRegisterManager = null;
  private DdrConfigManager mclDdrConfigManager = null;

  @Override
  public Component getUI() {
    log.info("[DDR IP] PluginUI initialization");

    // checkModes returns an empty string only when the type, width and density modes are all set.
    String errorMessage = checkModes(ip.getModesSet());
    if (!errorMessage.isEmpty()) {
      Icon warningIcon = IconsList.PeriphWarning.getIcon(24, 24);
      JLabel warningLabel = new JLabel(errorMessage, warningIcon, SwingConstants.LEFT);
      warningLabel.setHorizontalAlignment(SwingConstants.CENTER);
      // A pane without options, only showing the warning
      Object[] options = new Object[]{};
      pane = new JOptionPane(warningLabel, JOptionPane.PLAIN_MESSAGE, JOptionPane.DEFAULT_OPTION, null, options, JOptionPane.UNDEFINED_CONDITION);
      // Listening to the pane lets propertyChange dispose the parent window once the pane's value
      // property changes.
      pane.addPropertyChangeListener(this);

      log.debug("[DDR IP] Can not open the configuration pane, cf error messages: " + errorMessage);
      return pane;
    }
    // The view is created once and reused; later calls only save the parameters for a later
    // restore, then wrap the same view in a new MainPanel.
    if (mclDdrParametersView == null) {
      mclDdrParametersView = new DdrParametersView(mclParamManager, mclDdrConfigManager, mclDdrRegisterManager);
    } else {
      //just save safety the parameters, not common parameters in this case.
      mclParamManager.saveParameterToBeThenRestored();
    }
    mclMainPanel = new MainPanel(this, mclParamManager, mclDdrParametersView);
    return mclMainPanel;

  }

  @Override
  public void onDisable() {
    MxSystem.getMxSystem().removePropertyChangeListener(this);
  }

  @Override
  public void onEnable() {
    // The managers are created only on the first enable. onDisable removes the listener, so every
    // enable registers it again.
    if (mclParamManager == null) {
      // All three managers share this ParamManager and the plugin's ip, so parameter edits and
      // register computation work on the same data.
      mclParamManager = new ParamManager(ip);
      //Create all the classes needed for register and register computation ...
      mclDdrConfigManager = new DdrConfigManager(ip, mclParamManager);
      mclDdrRegisterManager = new DdrRegisterManager(ip, mclParamManager);
    }
    MxSystem.getMxSystem().addPropertyChangeListener(this);
  }

  public static void main(String[] args) {
    log.debug("[DDR IP] main() method called");

    String ipMatch = ".*DDR*";

    // The class is registered for debug under the ipMatch pattern, and then the application is
    // started.
    IpPluginManagement.registerViewForDebug(IpDdr.class, ipMatch);

    MicroXplorer.main(args);
  }

  @Override
  public void propertyChange(PropertyChangeEvent evt) {

    //This is for change mode event and also certain modes such as DDR Width, or DDR Density change
    //if the mode change is about DDR internal signals, then specific processing is done
    if ((evt.getPropertyName().equals("EventMcuChangeMode")) || (evt.getPropertyName().equals("EventMcuUpdateIPParameters"))) {
      //detection from mode, from width or density. 
      String sOldValue = (String) evt.getOldValue();
      // Only events whose old value mentions this IP's instance name are handled; events for other
      // IPs pass through without any change.
      if (sOldValue.contains(ip.getInstanceName())) { //check if really refering to property change of DDR
        DdrUtils ddrUtils = new DdrUtils();
        if (ddrUtils.isDdrConfigurationValid(ip)) { //If the configuration can be mapped to correct value in DDR
          //all pinout panels  related to DDR changes can be treated
          log.info("[DDR IP] Detected a property change in Pinout panel to be treated (DDR density, DDR width or DDR type change)");
          // If the event arrives while the managers are still null, they are created here with
          // whatever ParamManager exists at that moment.
          if (mclDdrConfigManager == null) {
            mclDdrConfigManager = new DdrConfigManager(ip, mclParamManager);
          }
          // A newly created register manager is not recomputed; an existing one recomputes its
          // registers before the refresh below.
          if (mclDdrRegisterManager == null) {
            mclDdrRegisterManager = new DdrRegisterManager(ip, mclParamManager);
          } else {
            mclDdrRegisterManager.ddrRegistersReComputing();
          }

          // The frequency and the address map are updated first, and the registers are refreshed
          // after them.
          mclDdrConfigManager.ddrFrequencyChange();
          mclDdrConfigManager.refreshAddressMapParams();
          mclDdrRegisterManager.refreshRegisters();
          // The view exists only after getUI has run at least once.
          if (mclDdrParametersView != null) {
            mclDdrParametersView.rebuild();
          }
        }
      }
    } else // clock frequency change
    if (evt.getPropertyName().equals("EventGuiUpdateRccFrequencies")) {
      //must recompute the values ...
      if ((mclDdrConfigManager != null) && mclDdrConfigManager.isDdrFrequencyChange()) {
        // Clock events are handled only when the config manager reports that the DDR frequency
        // itself changed; registers are then refreshed if a register manager exists.
        log.debug("[DDR IP] Treat the DDR clock value change");
        mclDdrConfigManager.ddrFrequencyChange();
        if (mclDdrRegisterManager != null) {
          mclDdrRegisterManager.refreshRegisters();
        }
      }
    }
    // This check runs for every event, after the branches above; pane stays null until getUI shows
    // a warning, and equals(null) is false, so nothing matches before that.
    if (evt.getSource().equals(pane) && (evt.getPropertyName().equals(JOptionPane.VALUE_PROPERTY))) {
      getParent().dispose();
    }
  }

  @Override
  public void setConfigurationState() {
    // With no DDR mode set at all, checkModes returns exactly this string because all three flags
    // are false, and the plain state is set rather than an error.
    if (checkModes(ip.getModesSet()).equals("DDR inputs missing from Pinout: DDR type, DDR width, DDR density")) {
      mclParamManager.setConfigurationState();
    } else if (checkModes(ip.getModesSet()).isEmpty() && (mclDdrConfigManager != null) && !mclDdrConfigManager.isErrorDetected()) {
      mclParamManager.setConfigurationState();
    } else if (checkAtLeastOneMode(ip.getModesSet()).isEmpty() && (mclDdrConfigManager != null) && !mclDdrConfigManager.isErrorDetected()) {
      mclParamManager.setConfigurationState();
    } else {
      // Reached for a partial selection, for example type and width set without density, which
      // gives "DDR inputs missing from Pinout: DDR density", or when the config manager is null or
      // reports an error.
      mclParamManager.setConfigurationState("Error");
    }
    // The inherited mState takes whatever state the ParamManager now holds.
    this.mState = mclParamManager.getConfigurationState();
  }

  @Override
  public void getReport(Chapter chapter) throws BadElementException {

    // A separate ParamManager is built and refreshed from the IP, so the report does not depend on
    // mclParamManager or on whether onEnable has run.
    ParamManager paramManager = new ParamManager(ip);
    paramManager.updateIpParameters();

    IPReport report = new IPReport(chapter, ip, paramManager);
    List<Parameter> parameterSettings = paramManager.getIpParameters("Parameter Settings", false);
    List<Parameter> parameterTuning = paramManager.getIpParameters("DDR tuning", false);
    List<String> listOfTabs = new ArrayList<>();
    List<String> groups = new ArrayList<>();
    // Collect the groups of both tabs so the report presents all displayed parameters
    for (Parameter param : parameterSettings) {
      // Only DDR_Frequency gets its current value copied into its default value, and only when a
      // current value exists.
      if ("DDR_Frequency".equals(param.getName())) {
        if (param.getCurrentValue() != null) {
          param.setDefaultValue(param.getCurrentValue());
        }
      }
      // Groups keep first-seen order without duplicates: settings groups A, B and tuning groups B,
      // C give A, B, C.
      if (!groups.contains(param.getGroup())) {
        groups.add(param.getGroup());
      }
    }

    for (Parameter param : parameterTuning) {
      if (!groups.contains(param.getGroup())) {
        groups.add(param.getGroup());
      }
    }

    // The tab names match the names used to fetch the two parameter lists above.
    listOfTabs.add("Parameter Settings");
    listOfTabs.add("DDR tuning");
    report.setListOfTabs(listOfTabs);
    report.setListOfGroup(groups);
    report.setWrite2LModes(true);
    // The report is written only after the tabs, groups and flag are set.
    report.getIPReport();

  }

  @Override
  public boolean isCommonComponentSupported(IP ip) {
    throw new UnsupportedOperationException("Not supported yet");
  }

  @Override
  public Component getCommonComponent(IP ip) {
    throw new UnsupportedOperationException("Not supported yet");
  }

  @Override
  public Component getCommonComponentPropertyChangeFirer(IP ip) {
    throw new UnsupportedOperationException("Not supported yet");
  }

  @Override
  public ActionDoneListener getActionDoneListener() {
    throw new UnsupportedOperationException("Not supported yet");
  }

  @Override
  public String getCommonComponentState(IP ip) {
    throw new UnsupportedOperationException("Not supported yet");
  }

  @Override
  public void done(Object o, Object o1) {
    throw new UnsupportedOperationException("Not supported yet");
  }

  @Override
  public void done(Object o, Object o1, Object o2) {
    throw new UnsupportedOperationException("Not supported yet");
  }

  @Override
  public void setSaveData(boolean save, IP ip) {
  }

  private String checkModes(Collection<Mode> modes) {
    String message = "";
    boolean ddrTypeModeSet = false;
    boolean ddrWidthSet = false;
    boolean ddrDensitySet = false;
    for (Mode mode : modes) {
      // Modes are classified by their parent mode's internal name; any of the three density names
      // counts as density set, and other names are ignored.
      switch (mode.getParentMode().getInternalName()) {
        case "DDR Type":
          ddrTypeModeSet = true;
          break;
        case "Width":
          ddrWidthSet = true;
          break;
        case "Density_DDR3_16bits":
        case "Density_DDR3_32bits":
        case "Density_LPDDR":
          ddrDensitySet = true;
          break;
        default:
          break;
      }
    }
    // Commas go only between parts that are written: with only type set the message is "DDR inputs
    // missing from Pinout: DDR width, DDR density", and with only width missing it ends in "DDR
    // width".
    if (!ddrTypeModeSet || !ddrWidthSet || !ddrDensitySet) {
      message += "DDR inputs missing from Pinout: ";
      if (!ddrTypeModeSet) {
        message += "DDR type";
      }
      if (!ddrWidthSet) {
        if (!ddrTypeModeSet) {
          message += ", ";
        }
        message += "DDR width";
      }
      if (!ddrDensitySet) {
        // A comma comes before density whenever either earlier item was written.
        if (!ddrTypeModeSet || !ddrWidthSet) {
          message += ", ";
        }
        message += "DDR density";
      }
    }
    return message;
  }

  /**
   * Returns "At least one mode is set" if any mode has one of the five DDR parent names, and an
   * empty string otherwise.
   */
  private String checkAtLeastOneMode(Collection<Mode> modes) {
    String message = "";
    boolean ddrModeSet = false;
    for (Mode mode : modes) {
      switch (mode.getParentMode().getInternalName()) {
        case "DDR Type":
        case "Width":
        case "Density_DDR3_16bits":
        case "Density_DDR3_32bits":
        case "Density_LPDDR":
          ddrModeSet = true;
          break;
        default:
          break;
      }
    }
    if (ddrModeSet) {
      message = "At least one mode is set";
    }
    return message;
  }
}
