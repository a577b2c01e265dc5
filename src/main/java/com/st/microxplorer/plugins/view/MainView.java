/*
 * Builds the DDR view as a vertical split, with the interactive panel on top and a tab area below,
 * and registers receivers on the model that pass events to these panels. Until a board is
 * connected, the tab area holds a placeholder pane whose gray Target, DDR Tuning and DDR Tests
 * tabs are disabled. setConnectionStatus swaps in the real target, tuning and tests panels through
 * showMenu, and swaps them back out through hideMenu and disconnectView. lockTab and unlockTab
 * share a stored tab index, so that between the two calls only the selected tab stays usable.
 */
package com.st.microxplorer.plugins.view;

import com.st.microxplorer.customgui.STFonts;
import com.st.microxplorer.plugins.controller.Controller;
import com.st.microxplorer.plugins.model.DataTreatment;
import com.st.microxplorer.plugins.model.ListenerRoot;
import com.st.microxplorer.plugins.model.Model;
import com.st.microxplorer.plugins.model.SerialPortConfiguration;

import fifo.Fifo;

import java.awt.BorderLayout;
import java.net.URL;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * Main View of the microXplorer DDR Panel : this class creates the ddr panel.
 *
 */
public class MainView extends JPanel implements ListenerRoot {


    static final Logger LOG = Logger.getLogger(MainView.class.getName());

//DDR PANEL
    private JPanel targetEmptyPanel = new JPanel(new BorderLayout());

    /**
     * Placeholder shown in the bottom area while no board is connected; its three tabs are kept
     * disabled.
     */
    private JTabbedPane tabbedPaneEmpty = new JTabbedPane();

    private JPanel testsEmptyPanel = new JPanel();

    private JPanel ddrTuningEmptyPanel = new JPanel();

    private Model model;

    private DdrInteractivePanel myDdrInteractivePanel;

    private JPanel topPanel = new JPanel();

    private JPanel bottomPanel = new JPanel(new BorderLayout());

    /**
     * The top side scrolls the interactive panel; the bottom side holds whichever of the two tab
     * panes is current.
     */
    private JSplitPane mainPanel = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(topPanel), bottomPanel);

    private final JPanel pleaseConnectPanel = new JPanel();

    private DdrTargetPanel targetPanel;

    private DdrTestsPanel testsPanel;

    private DdrTuningPanel tuningPanel;

    /**
     * Real tab pane. showMenu replaces this instance with a new one each time it builds the tabs,
     * so lockTab, unlockTab and the hide paths act on the latest instance.
     */
    private JTabbedPane tabbedPane = new JTabbedPane();

    /**
     * Selected index saved by lockTab for unlockTab; it is -1 when no tab was selected, as
     * getSelectedIndex returns in that case.
     */
    private int tab;

    private DataTreatment myDataTreatment;

    private Fifo myFifo;


    /**
     * creates new DDR panel
     *
     *
     * @param model model on which the event listeners are registered
     * @param dataTreatment data treatment object shared with the sub panels
     */
    public MainView(Controller controller,Model model,SerialPortConfiguration mySerialPortDDR,DataTreatment dataTreatment,Fifo myFifo) {

        this.model = model;
        this.myDataTreatment = dataTreatment;
        this.myFifo = myFifo;


        final URL boardConnectionImage = this.getClass().getResource("/img/boardConnection.png");
        final JLabel pleaseConnect = new JLabel("Connect to target board to enable DDR services");
        pleaseConnect.setFont(STFonts.getFONT_XLARGE_BOLD());
        pleaseConnect.setVerticalTextPosition(SwingConstants.BOTTOM);
        pleaseConnect.setHorizontalTextPosition(SwingConstants.CENTER);
        pleaseConnect.setIcon(new ImageIcon(boardConnectionImage));

        pleaseConnectPanel.setLayout(new BoxLayout(pleaseConnectPanel,BoxLayout.X_AXIS));
        pleaseConnectPanel.add(Box.createHorizontalGlue());
        pleaseConnectPanel.add(pleaseConnect);
        pleaseConnectPanel.add(Box.createHorizontalGlue());
        pleaseConnectPanel.setVisible(true);
        pleaseConnectPanel.setOpaque(false);

        tabbedPaneEmpty.setFont(STFonts.getFONT_MEDIUM_REGULAR());
		// The connect prompt sits inside the placeholder's Target tab, so it is what the user sees
		// before connecting.
		targetEmptyPanel.add(pleaseConnectPanel,BorderLayout.CENTER);
		tabbedPaneEmpty.addTab("<html><body leftmargin=15 topmargin=8 marginwidth=15 marginheight=5><font color=gray>Target</body></html>", targetEmptyPanel);
		tabbedPaneEmpty.addTab("<html><body leftmargin=15 topmargin=8 marginwidth=15 marginheight=5><font color=gray>DDR Tuning</body></html>", ddrTuningEmptyPanel);
		tabbedPaneEmpty.addTab("<html><body leftmargin=15 topmargin=8 marginwidth=15 marginheight=5><font color=gray>DDR Tests</body></html>", testsEmptyPanel);
		// Disabling all three indices stops the user from switching tabs in the placeholder.
		tabbedPaneEmpty.setEnabledAt(0,false);
		tabbedPaneEmpty.setEnabledAt(1,false);
		tabbedPaneEmpty.setEnabledAt(2,false);
		tabbedPaneEmpty.setTabPlacement(SwingConstants.TOP);
		tabbedPaneEmpty.setVisible(true);


        setLayout(new BorderLayout());
        add(mainPanel,BorderLayout.CENTER);

        // Created first because the target, tuning and tests panels each take it as an argument.
        myDdrInteractivePanel = new DdrInteractivePanel(this,mySerialPortDDR,myDataTreatment,myFifo);
        topPanel.setLayout(new BorderLayout());
        topPanel.add(new JScrollPane(myDdrInteractivePanel), BorderLayout.CENTER);
        targetPanel = new DdrTargetPanel(targetPanel, myDataTreatment,myFifo,myDdrInteractivePanel,this);
        tuningPanel = new DdrTuningPanel(tuningPanel,myDataTreatment,myFifo,this,myDdrInteractivePanel);
        testsPanel = new DdrTestsPanel(testsPanel,myDataTreatment,myFifo,myDdrInteractivePanel,this);
        // The view starts disconnected, with the placeholder filling the bottom area.
        bottomPanel.add(tabbedPaneEmpty);

        // Listeners are registered after the sub panels exist, because CommandAckReceiver and
        // TestLoopReceiver keep the references they are given.
        model.addListener(new ConnectionReceiver(myDdrInteractivePanel));
        model.addListener(new PortComStatusReceiver(myDdrInteractivePanel));
        model.addListener(new BoardErrorReceiver(myDdrInteractivePanel));
        model.addListener(new CommandAckReceiver(myFifo,myDdrInteractivePanel,targetPanel,testsPanel,tuningPanel));
        model.addListener(new TestLoopReceiver(testsPanel));
        model.addListener(new TuningReceiver(tuningPanel));
    }

	/**
	 * When communication is established: remove panel and show tabbedPane (situated in bottomPanel)
     */



    public void showMenu(){
    	LOG.debug("[DDR PANEL] - ShowMenu hashcode = "+myDataTreatment.hashCode());
		
		pleaseConnectPanel.setVisible(false);
		bottomPanel.remove(pleaseConnectPanel);


		// Both panels are re-initialised on every call, even when the tabs already exist and the
		// block below is skipped.
		tuningPanel.tuningTest();
		testsPanel.ddrTest();

		// The real tabs are built only while the placeholder pane is in place; a second connect
		// while already connected does not rebuild them.
		if(tabbedPaneEmpty.getParent() == bottomPanel){
		    LOG.debug("[DDR PANEL] - TabbedPaneEmpty.isShowing()");
            tabbedPane = new JTabbedPane();
            tabbedPane.setFont(STFonts.getFONT_MEDIUM_REGULAR());
            tabbedPane.setTabPlacement(SwingConstants.TOP);
            tabbedPane.addTab("<html><body leftmargin=15 topmargin=8 marginwidth=15 marginheight=5>Target</body></html>", targetPanel);
            tabbedPane.addTab("<html><body leftmargin=15 topmargin=8 marginwidth=15 marginheight=5>DDR Tuning</body></html>", tuningPanel);
            tabbedPane.addTab("<html><body leftmargin=15 topmargin=8 marginwidth=15 marginheight=5>DDR Tests</body></html>", testsPanel);
            LOG.debug("[DDR PANEL] - Tab 0: "+tabbedPane.getTitleAt(0));
            tabbedPane.setEnabledAt(0, true);
            tabbedPane.setEnabledAt(1,true);
            tabbedPane.setEnabledAt(2,true);
            LOG.debug("[DDR PANEL] - Replace current existing component: tabbedPaneEmpty by new component: tabbedPane");
            bottomPanel.remove(tabbedPaneEmpty);
            bottomPanel.add(tabbedPane);
        }
		else {
            LOG.debug("[DDR PANEL] - TabbedPaneEmpty not show");
        }

        // Adding or removing children does not lay out a Swing container again by itself, so
        // revalidate and repaint make the swap visible.
        bottomPanel.revalidate();
        bottomPanel.repaint();
        bottomPanel.updateUI();
    }

    public void hideMenu(){
        LOG.debug("[DDR PANEL] - HideMenu");
        // isShowing is true only when the placeholder is part of a displayed hierarchy, so this
        // branch covers the case where it is already on screen.
        if(tabbedPaneEmpty.isShowing()){
            LOG.debug("[DDR PANEL] - TabbedPaneEmpty.isShowing()");
            // targetEmptyPanel is showing only while its tab is selected; otherwise the tabs are
            // added again. addTab first removes a component already in the pane, so the pane keeps
            // three tabs rather than gaining copies.
            if(!targetEmptyPanel.isShowing()){
            tabbedPaneEmpty.addTab("<html><body leftmargin=15 topmargin=8 marginwidth=15 marginheight=5><font color=gray>Target</body></html>", targetEmptyPanel);
            tabbedPaneEmpty.addTab("<html><body leftmargin=15 topmargin=8 marginwidth=15 marginheight=5><font color=gray>DDR Tuning</body></html>", ddrTuningEmptyPanel);
            tabbedPaneEmpty.addTab("<html><body leftmargin=15 topmargin=8 marginwidth=15 marginheight=5><font color=gray>DDR Tests</body></html>", testsEmptyPanel);
            tabbedPaneEmpty.setEnabledAt(0,false);
            tabbedPaneEmpty.setEnabledAt(1,false);
            tabbedPaneEmpty.setEnabledAt(2,false);
            }
        }
        else{
            LOG.debug("[DDR PANEL] - TabbedPaneEmpty not show");
            // The placeholder is not on screen: its tabs are rebuilt, then the real tab pane is
            // taken out and the placeholder put back.
            tabbedPaneEmpty.addTab("<html><body leftmargin=15 topmargin=8 marginwidth=15 marginheight=5><font color=gray>Target</body></html>", targetEmptyPanel);
            tabbedPaneEmpty.addTab("<html><body leftmargin=15 topmargin=8 marginwidth=15 marginheight=5><font color=gray>DDR Tuning</body></html>", ddrTuningEmptyPanel);
            tabbedPaneEmpty.addTab("<html><body leftmargin=15 topmargin=8 marginwidth=15 marginheight=5><font color=gray>DDR Tests</body></html>", testsEmptyPanel);
            tabbedPaneEmpty.setEnabledAt(0,false);
            tabbedPaneEmpty.setEnabledAt(1,false);
            tabbedPaneEmpty.setEnabledAt(2,false);

            pleaseConnectPanel.setVisible(true);
            bottomPanel.remove(tabbedPane);
            bottomPanel.add(tabbedPaneEmpty);
            bottomPanel.revalidate();
            bottomPanel.repaint();
            bottomPanel.updateUI();
        }
        // The full disconnect runs only if the real tab pane is still displayed after the branch
        // above.
        if(tabbedPane.isShowing()){
            LOG.debug("[DDR PANEL] - TabbedPane is showing");
            disconnectView();
        }
    }

    /**
     * Clears the tuning and tests panels and puts the empty tab pane back in place of the tab pane
     */
    public void disconnectView(){
        LOG.debug("[DDR PANEL] - DisconnectView");
        // The clearing and the swap are deferred to the Swing event thread. A NullPointerException
        // inside is caught, so the runnable ends without passing it on.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {

                try{
                    tuningPanel.clearTuningResult();
                    tuningPanel.clearTuningPanel();
                    testsPanel.clearTestsListPanel();
                    testsPanel.clearTestsPanel();


                    bottomPanel.remove(tabbedPane);
                    pleaseConnectPanel.setVisible(true);
                    tabbedPaneEmpty.setVisible(true);
                    LOG.debug("[DDR PANEL] - TabbedPaneEmpty.isVisible(): "+tabbedPaneEmpty.isVisible());
                    bottomPanel.add(tabbedPaneEmpty);
                    bottomPanel.revalidate();
                    bottomPanel.repaint();
                    bottomPanel.updateUI();
                }

                catch(NullPointerException n){
                    n.getStackTrace();
                }

            }
        });
        // This runs at once on the calling thread, before the deferred swap, so the real tabs
        // disappear immediately.
        tabbedPane.setVisible(false);

    }

    /**
     * Shows the menu when the connected icon is given, hides it otherwise
     *
     * @param connection connection status icon
     */
    protected void setConnectionStatus(String connection) {
        // Only this exact icon string means connected. Any other value, null included because
        // equals is called on the literal, hides the menu.
        if ("snk/checked@2x.png".equals(connection)) {
            showMenu();
        } else{
            hideMenu();
        }
    }

    public void lockTab(){
        // Example: with DDR Tuning selected, tab is 1 and tabs 0 and 2 are disabled, leaving only
        // the current tab usable.
        tab= tabbedPane.getSelectedIndex();
        LOG.info("[DDR PANEL] - LockTab: "+tab);

        // A value of -1 means nothing was selected, so no tab is locked.
        if(tab>=0){
            switch(tab){

                case 0:
                    LOG.info("[DDR PANEL] - Target panel is selected]");
                    tabbedPane.setEnabledAt(1,false);
                    tabbedPane.setEnabledAt(2,false);
                    break;
                case 1:
                    LOG.info("[DDR PANEL] - DDR Tuning panel is selected]");
                    tabbedPane.setEnabledAt(0,false);
                    tabbedPane.setEnabledAt(2,false);
                    break;
                case 2:
                    LOG.info("[DDR PANEL] - DDR Tests panel is selected");
                    tabbedPane.setEnabledAt(0,false);
                    tabbedPane.setEnabledAt(1,false);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Re-enables the tabs that lockTab disabled, using the index it stored. Deferred to the Swing
     * event thread, and skipped when the tab pane is not in place.
     */
    public void unlockTab(){
        LOG.info("[DDR PANEL] - UnlockTab: "+tab);

        // tab is read only when the runnable runs, so it uses whatever index the latest lockTab
        // stored by that time.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                try{
                    if(tab>=0 && tab<=2 && tabbedPane.getParent() == bottomPanel){
                        switch(tab){

                            case 0:
                                tabbedPane.setEnabledAt(1,true);
                                tabbedPane.setEnabledAt(2,true);
                                break;

                            case 1:
                                tabbedPane.setEnabledAt(0,true);
                                tabbedPane.setEnabledAt(2,true);
                                break;

                            case 2:
                                tabbedPane.setEnabledAt(0,true);
                                tabbedPane.setEnabledAt(1,true);
                                break;

                            default:
                                break;
                        }
                    }
                }
                catch(NullPointerException n){
                    n.getStackTrace();
                }
            }
        });

    }



    public DdrInteractivePanel getDdrInteractivePanel(){
        return myDdrInteractivePanel;
    }



}
