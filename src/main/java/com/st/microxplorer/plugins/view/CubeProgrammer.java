/*
 * Runs a settings window where the user points the application at a command-line programmer
 * executable, and shows whether one is set. Outside the IDE the chosen folder and its version are
 * kept in user preferences under the stm_microxplorer node. checkProgrammerPath reads them back,
 * and updateCubeProgrammerView switches the window between a warning with a download link and a
 * confirmation showing path and version. Browse picks a file through a filtered chooser and hands
 * its folder to ProgrammerApi; Ok writes folder and version to preferences and closes the window.
 * In the IDE, updateCubeProgrammerConfig supplies the path instead and hides Browse.
 */
package com.st.microxplorer.plugins.view;

import com.st.microxplorer.customgui.IconsList;
import com.st.microxplorer.customgui.STFonts;
import com.st.microxplorer.customgui.STGuiConst;
import com.st.microxplorer.stobjects.STFileView;
import com.st.microxplorer.util.MXGuiUtils;
import com.st.mtt.programmerapi.ProgrammerApi;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.logging.Level;
import java.util.prefs.Preferences;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileFilter;

import org.apache.log4j.Logger;

/**
 * Implements Constants so that OS_NAME can be used unqualified, as checkProgrammerPath does.
 */
public class CubeProgrammer implements Constants {

    static final Logger LOG = Logger.getLogger(CubeProgrammer.class.getName());

    private JFrame programmerFrame;
    /**
     * Status line whose icon and text are switched between warning and OK states by
     * updateCubeProgrammerView and updateCubeProgrammerConfig.
     */
    private JLabel foundProgrammer = new JLabel(); 
    private JLabel cubeProgrammerPath = new JLabel();
    private JLabel cubeProgrammerVersion = new JLabel();
    /**
     * Holds the download link in the warning state and is emptied in the confirmation state;
     * clicks are caught by a mouse listener, since an anchor inside a JLabel's HTML does not react
     * to clicks by itself.
     */
    private JLabel programmerWebURL = new JLabel();
    private JButton oKBtn;
    private JButton browseBtn;
    /**
     * Shows the full executable path right after Browse, but the folder held in programmerPath
     * after Ok, a reload or an IDE update.
     */
    private JTextField programmerTF = new JTextField();
    private JTextField programmerVersionTF = new JTextField();
    /**
     * One chooser is reused across Browse clicks; updateCubeProgrammerView sets its starting
     * directory to the saved folder or to the user home.
     */
    private JFileChooser programmerFileChooser = new JFileChooser();

    private String programmerDirectory = "";
    /**
     * Fallback start directory for the chooser when no valid programmer path is set.
     */
    private String stm32CubeProgrammerHome = System.getProperty("user.home");
   
    private MainView mainView;
    private File file;
    /**
     * Canonical directory handed to the chooser by updateCubeProgrammerView.
     */
    private File programmerFile;
    
    /**
     * Folder of the programmer, not the executable: Browse stores the chooser's directory here, Ok
     * persists it, and the IDE path arrives through updateCubeProgrammerConfig. An empty string
     * means none is set.
     */
    private String programmerPath = "";
    private String programmerVersion = "";
    
    private String stm32CubeProgrammerUrl ="http://www.st.com/stm32cubeprog";
    private String programmerWebAddressString ="<html><a href=\" "+stm32CubeProgrammerUrl+"\"> STM32CubeProgrammer </a></html>";
    private ProgrammerApi programmerApi;
    /**
     * Decides whether checkProgrammerPath reloads path and version from preferences or keeps the
     * path handed in.
     */
    private boolean isIDE = false;
    
    public CubeProgrammer(MainView mainView, ProgrammerApi programmerApi, boolean isIDE) { 
        LOG.debug("[DDR PANEL] Constructor: CubeProgrammer");
        
        this.mainView = mainView;
        this.programmerApi = programmerApi;
        this.isIDE = isIDE;
        
        //checks if the cube programmer is set
        if(!isIDE)
        {
            // Runs before the frame is built; this works because every component it updates is
            // created by a field initializer.
            checkProgrammerPath();
        }
        
        //create the settings window
        createProgrammerFrame();

        // Listeners are attached only after createProgrammerFrame, because the buttons are created
        // there.
        browseBtn.addActionListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent e) {
                // Re-checking first points the chooser at the saved folder, or at the user home
                // when none is valid. Outside the IDE it also replaces programmerPath with the
                // saved value, dropping an earlier Browse pick that was not confirmed with Ok.
                LOG.info("[DDR PANEL] - [BROWSE BTN]");

                //check STM32CubeProgrammer Path
                checkProgrammerPath();
                //File Chooser for cube programmer select
                programmerFileChooser.setFileView(new STFileView());
                // Removes the accept-all entry so that only the custom filter below limits the
                // listing.
                programmerFileChooser.setAcceptAllFileFilterUsed(false);
                // Clears the filter added on an earlier Browse click, so filters do not pile up in
                // the chooser.
                programmerFileChooser.resetChoosableFileFilters();
                 if(Constants.OS_NAME.contains("Windows"))
                 {
                     // Pre-fills the name field with an *.exe pattern on Windows.
                     programmerFileChooser.setSelectedFile(new File("*.exe"));
                 }
                 else
                 {
                     programmerFileChooser.setSelectedFile(new File(""));
                 }
                
                // Disables the chooser's file-name field, so a file can only be picked from the
                // filtered listing.
                disableTextField(programmerFileChooser);
                programmerFileChooser.setFileFilter(new FileFilter() {
                       @Override
                       public boolean accept(File candidateFile) {
                           if(Constants.OS_NAME.contains("Windows"))
                           {
                             // && binds tighter than ||, so folders always pass and files must
                             // contain "CLI" and end in .exe. Example: STM32_Programmer_CLI.EXE
                             // passes (the extension check ignores case), while
                             // stm32_programmer_cli.exe fails because "CLI" is matched
                             // case-sensitively.
                             return candidateFile.isDirectory() || candidateFile.getName().contains("CLI") && !candidateFile.isDirectory() && candidateFile.getName().toLowerCase().endsWith(".exe");
                           }
                           else
                           {
                             // Outside Windows there is no extension test; any file whose name
                             // contains the full tool name passes.
                             return candidateFile.isDirectory() || candidateFile.getName().contains("STM32_Programmer_CLI");                              
                           }
                       }
                       @Override
                       public String getDescription() {
                            if(Constants.OS_NAME.contains("Windows"))
                            {
                                 return "STM32_Programmer_CLI.exe";
                            }
                            else
                            {
                                 return "STM32_Programmer_CLI";
                            }
                       }
               });
                //popup selection window
                int result = programmerFileChooser.showOpenDialog(mainView);
                if(result == JFileChooser.APPROVE_OPTION){
                    LOG.info("[DDR PANEL] - [OPEN] [BROWSE_BTN]");
                    file = programmerFileChooser.getSelectedFile();  
                    LOG.info("[DDR PANEL] - File: " + file);
                    //File (STM32CUbeProgrammer.exe) Path 
                    programmerPath = file.getAbsolutePath();
                    //Path without File 
                    programmerPath = programmerFileChooser.getCurrentDirectory().toString();
                    // Example: picking C:\Tools\bin\STM32_Programmer_CLI.exe leaves programmerPath
                    // as C:\Tools\bin, while the text field below shows the full file path.
                    LOG.info("[DDR PANEL] - ProgrammerPath: " + programmerPath);
                    //update the text Field of Programmer Directory with path
                    programmerTF.setText(file.getAbsolutePath());
                    // The API gets the folder at once, so the version read next reflects the new
                    // pick; preferences are written only by Ok.
                    programmerApi.setProgrammerPathToUse(programmerPath);
                    //update the programmerVersion
                    programmerVersionTF.setText(programmerApi.getChosenProgrammerVersion());
                    programmerFrame.revalidate();
                    programmerFrame.repaint();
                }
                else {
                    LOG.info("[DDR PANEL] - [CANCEL] [EXIT]");
                }
                // Revalidates on both branches, so label and text-field changes made by
                // checkProgrammerPath at the start of the handler are laid out even after Cancel.
                programmerFrame.revalidate();
                programmerFrame.repaint();
            }

        });
    
        oKBtn.addActionListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent e) {
                // Saves whatever programmerPath holds. Ok without Browse keeps the value loaded by
                // checkProgrammerPath, and an empty value is read back later as no programmer.
                LOG.info("[DDR PANEL] - [OK BTN]");
                // Preferences for Microxplorer
                Preferences.userRoot().node("stm_microxplorer").put("DDR_STM32CUBE_PROGRAMMER_PATH", programmerPath);
                 //Update the Cube Programmer Path
                programmerTF.setText(programmerPath);
                programmerApi.setProgrammerPathToUse(programmerPath);
                //update the programmerVersion
                programmerVersion = programmerApi.getChosenProgrammerVersion();
                //preferences save STM32CubeProgrammer version
                Preferences.userRoot().node("stm_microxplorer").put("DDR_STM32CUBE_PROGRAMMER_VERSION", programmerVersion);
                //Update the programmer version
                programmerVersionTF.setText(programmerVersion);
                // A disposed frame can be shown again, because setVisible rebuilds its native
                // resources.
                programmerFrame.dispose();
            }

        });
    }
    
    public JLabel getCubeProgrammerPath(){
        return cubeProgrammerPath;
    }

    /**
     * Returns the programmer folder, not the executable, or an empty string when none is set.
     */
    public String getCubeProgrammerStringPath(){
        return programmerPath;
    }

    /**
     * Centres the frame over the given panel; the frame is built once in the constructor and only
     * shown here.
     */
    public void setVisible(JPanel panel){
        programmerFrame.setLocationRelativeTo(panel);
        programmerFrame.setVisible(true);   
        programmerFrame.revalidate();
        programmerFrame.repaint();
    }
    
     /**
      * Returns the label whose text createProgrammerFrame sets to a fixed caption.
      */
     public JLabel getCubeProgrammerVersion(){
         return cubeProgrammerVersion;
     }
     
    /**
     * Returns true only when a non-empty path is saved (handed in, in the IDE) and exists on disk.
     * An empty path fails silently. A missing path first shows an error dialog, then falls back to
     * the "no programmer" view. Outside the IDE it also overwrites programmerPath and
     * programmerVersion with the saved values.
     */
    public boolean checkProgrammerPath()
    {     
        LOG.debug("[DDR PANEL] - CheckProgrammerPath()");
        // In the IDE the path is the one handed in through updateCubeProgrammerConfig
        if (!isIDE)
        {
            //get the program path in registry
            programmerPath = Preferences.userRoot().node("stm_microxplorer").get("DDR_STM32CUBE_PROGRAMMER_PATH", "");
            //get the programmer version in registry
            programmerVersion = Preferences.userRoot().node("stm_microxplorer").get("DDR_STM32CUBE_PROGRAMMER_VERSION","" );
        }
        LOG.debug("[DDR PANEL] - ProgrammerPath: " + programmerPath);
        if("".equals(programmerPath))
        {                 
            updateCubeProgrammerView("no programmer");
            return false;
        }
        else
        {
            // Files.exists accepts a folder as well as a file, so a saved folder passes this
            // check.
            if (!Files.exists(Paths.get(programmerPath)))
            {
                // Only the dialog wording depends on the operating system; both branches then fall
                // back to the warning view.
                if(OS_NAME.contains("Windows"))
                {
                    JOptionPane.showMessageDialog(mainView, "This STM32CubeProgrammer.EXE file does not exist.", "DDR Test Suite Info", JOptionPane.ERROR_MESSAGE);  
                }
                else
                {
                    JOptionPane.showMessageDialog(mainView, "This STM32CubeProgrammer.SH file does not exist.", "DDR Test Suite Info", JOptionPane.ERROR_MESSAGE);   
                }
                updateCubeProgrammerView("no programmer");
                return false;
            }  
        }
        updateCubeProgrammerView("programmer");
        return true;
    } 
    
    /**
     * Compares status with "no programmer" and "programmer" exactly; any other string leaves the
     * window unchanged.
     */
    public void updateCubeProgrammerView(String status)
    {
        LOG.debug("[DDR PANEL] - UpdateCubeProgrammerView status: " + status);
       switch (status) {
           case "no programmer":
               foundProgrammer.setIcon(IconsList.PeriphWarning.getIcon(STGuiConst.resizeInt(20.0)));
               foundProgrammer.setText("<html>STM32CubeMX has not found any STM32CubeProgrammer version." + "<br>"
                                                                   + "Browse to a local installation folder or please install it from this ST web site:" + "<br>" + "</html>");
               programmerWebURL.setText("<html><br>" + programmerWebAddressString);
               //update programmerFileChooser to user home
               
                try {
                    // If canonicalizing throws, the error is logged and programmerFile keeps its
                    // earlier value, which is still null on a first call.
                    programmerFile = new File(new File(stm32CubeProgrammerHome).getCanonicalPath());
                } catch (IOException ex)  {
                    java.util.logging.Logger.getLogger(CubeProgrammer.class.getName()).log(Level.SEVERE, null, ex);
                }
                programmerFileChooser.setCurrentDirectory(programmerFile);  
                LOG.debug("[DDR PANEL] - The directory does not exist, user home is set");
               //clear programmerTF
               programmerTF.setText("");
               programmerVersionTF.setText("no version");
               // Removes old listeners before adding a new one. Without this, each call would
               // stack another listener, and one click would open the page once per listener.
               for (MouseListener listener : programmerWebURL.getMouseListeners()) {
                   programmerWebURL.removeMouseListener(listener);
               }
               programmerWebURL.addMouseListener(new MouseAdapter() {
                   @Override
                   public  void mouseEntered(MouseEvent me) {
                       programmerWebURL.setCursor(new Cursor(Cursor.HAND_CURSOR));
                   }

                   @Override
                   public  void mouseExited(MouseEvent me) {
                       programmerWebURL.setCursor(Cursor.getDefaultCursor());
                   }

                   @Override
                   public  void mouseClicked(MouseEvent me) {
                       try {
                           try {
                               // Opens the download page in the system browser; both failure types
                               // are logged through java.util.logging, not through LOG.
                               Desktop.getDesktop().browse(new URI(stm32CubeProgrammerUrl));
                           } catch (IOException ex) {
                               java.util.logging.Logger.getLogger(CubeProgrammer.class.getName()).log(Level.SEVERE, null, ex);
                           }
                       } catch (URISyntaxException ex) {
                           java.util.logging.Logger.getLogger(CubeProgrammer.class.getName()).log(Level.SEVERE, null, ex);
                       }
                   }
               });
              break;
              
          case "programmer":
               LOG.debug("[DDR PANEL] - The directory exists, keep this directory as default");
               try {
                    // Canonical form of the saved folder, so the chooser opens there with relative
                    // parts resolved.
                    programmerFile = new File(new File(programmerPath).getCanonicalPath());
                } catch (IOException ex) {
                    java.util.logging.Logger.getLogger(CubeProgrammer.class.getName()).log(Level.SEVERE, null, ex);
                }
                programmerFileChooser.setCurrentDirectory(programmerFile);
                Path p = Paths.get(programmerPath);
       
                p.getFileName().toString();
                //update programmer view with path
                LOG.debug("[DDR PANEL] - STM32CubeProgrammer has been manually selected");
                foundProgrammer.setText("The STM32CubeProgrammer has been manually selected");
                programmerWebURL.setText("");
                //update programmerTF with selected path
                foundProgrammer.setIcon(IconsList.ConfigOK.getIcon(STGuiConst.resizeInt(20.0)));
                programmerTF.setText(programmerPath);
                // Shows the version loaded from preferences; in IDE mode it still holds the last
                // value set in this object, or an empty string.
                programmerVersionTF.setText(programmerVersion);
              break;
          default:
              break;
       }
    }
    
    /**
     * Builds the window as a scroll pane holding a vertical panel: the titled programmer section
     * (status and link, path row, version row) sits above a centred Ok row.
     */
    public void createProgrammerFrame()
    {
        browseBtn = new JButton();
        oKBtn = new JButton();
        
        // Only these labelled buttons end up in the layout and receive the constructor's
        // listeners.
        oKBtn = new JButton("Ok");    
        browseBtn = new JButton("Browse");
        
        oKBtn.setFont(STFonts.getFONT_MEDIUM_REGULAR());
        browseBtn.setFont(STFonts.getFONT_MEDIUM_REGULAR());
        foundProgrammer.setFont(STFonts.getFONT_MEDIUM_REGULAR());
                //create windows for cube programmer
        programmerFrame = new JFrame();
        // Stays hidden until setVisible(JPanel) is called.
        programmerFrame.setVisible(false);
        programmerFrame.setIconImage(MXGuiUtils.getApplicationIcon());
        programmerFrame.setTitle("Connection Settings");   
        programmerFrame.setFont(STFonts.getFONT_MEDIUM_REGULAR());
        programmerFrame.setLocationRelativeTo(null);

        //add the future complete panel
        JPanel mainPanel = new JPanel();     
        BoxLayout mainPanelBoxLayout = new BoxLayout(mainPanel,BoxLayout.PAGE_AXIS);    
        mainPanel.setLayout(mainPanelBoxLayout);      

        //create the panel to keep all the informations
        JPanel programmerPanel = new JPanel();  
        BoxLayout myPanelBoxLayout = new BoxLayout(programmerPanel,BoxLayout.PAGE_AXIS);
        programmerPanel.setLayout(myPanelBoxLayout);

        JPanel okCancelPanel =new JPanel(new FlowLayout(FlowLayout.CENTER));
        okCancelPanel.add(oKBtn);

        //add future complete panel the frame
        mainPanel.add(programmerPanel);
        mainPanel.add(okCancelPanel);

        TitledBorder myPanelTitle = BorderFactory.createTitledBorder("STM32CubeProgrammer");
        myPanelTitle.setTitleFont(STFonts.getFONT_MEDIUM_REGULAR());
        programmerPanel.setBorder(myPanelTitle);

        JPanel installationPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        installationPanel.add(foundProgrammer);
        installationPanel.add(programmerWebURL);

        JPanel pathPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        TitledBorder pathTitle = BorderFactory.createTitledBorder("Executable File Path");
        pathTitle.setTitleFont(STFonts.getFONT_MEDIUM_REGULAR());
        pathPanel.setBorder(pathTitle);
        programmerTF.setBorder(BorderFactory.createEmptyBorder());
        // Borderless and matched to the frame background, so the path reads as plain text.
        programmerTF.setBackground(programmerFrame.getBackground());

        browseBtn.setFont(STFonts.getFONT_MEDIUM_REGULAR());
        pathPanel.add(browseBtn);
        pathPanel.add(programmerTF);

        JPanel versionPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        TitledBorder versionTitle = BorderFactory.createTitledBorder("Version");
        versionTitle.setTitleFont(STFonts.getFONT_MEDIUM_REGULAR());
        versionPanel.setBorder(versionTitle);

        JLabel versionLabel = new JLabel("STM32CubeProgrammer version");  
        programmerVersionTF.setBorder(BorderFactory.createEmptyBorder());
        programmerVersionTF.setBackground(programmerFrame.getBackground());
        programmerVersionTF.setFont(STFonts.getFONT_MEDIUM_REGULAR());
        // The version is only ever set in code, never typed.
        programmerVersionTF.setEditable(false);

        LOG.debug("[DDR PANEL] - [SETTINGS FRAME]");
        cubeProgrammerVersion.setText("STM32CubeProgrammer Version");  

        versionPanel.add(versionLabel);
        versionPanel.add(programmerVersionTF);

        programmerPanel.add(installationPanel);
        programmerPanel.add(pathPanel);
        programmerPanel.add(versionPanel);

        programmerFrame.add(new JScrollPane(mainPanel));
        // Sizes the frame to its contents now; later text changes need the revalidate calls the
        // handlers make.
        programmerFrame.pack();
        programmerFrame.setResizable(true);
    }
    
    /**
     * Depth-first search that disables only the first JTextField it meets and returns true so that
     * every level of the recursion stops. An empty container, or a tree without a text field,
     * returns false. The JTextField test comes before the Container test because a JTextField is
     * itself a Container.
     */
    public boolean disableTextField(Container container)
    {
        Component[] comps = container.getComponents();
        for(Component comp : comps){
          if(comp instanceof JTextField){
              ((JTextField) comp).setEnabled(false);
              return true;
          }
          if(comp instanceof Container)
              if(disableTextField((Container)comp))
                  return true;
        }
        return false;
    }
    
    /**
     * Sets up IDE mode. The path comes from the caller rather than preferences, the API is pointed
     * at it, and Browse is hidden so it cannot be changed here. Later checkProgrammerPath calls
     * with isIDE true validate this path.
     */
    public void updateCubeProgrammerConfig(String programmerPath, boolean isIDE)
    {
        this.isIDE = isIDE;
        this.programmerPath = programmerPath;
        //update programmer view with path
        foundProgrammer.setText("STM32CubeMX has detected a valid version of STM32CubeProgrammer");
        foundProgrammer.setIcon(IconsList.ConfigOK.getIcon(STGuiConst.resizeInt(20.0)));
        LOG.info("[DDR PANEL] - PathOfProgrammer: " + this.programmerPath);
        //update programmerTF with selected path
        programmerTF.setText(this.programmerPath);
        // No version is queried here, so a fixed placeholder is shown.
        programmerVersionTF.setText("Not defined");
        programmerApi.setProgrammerPathToUse(programmerPath);
        browseBtn.setVisible(false);
    }
}
