/*
 * Routes command acknowledgements from the model to the DDR panels. Each acknowledged string is
 * matched in a switch. For most commands, the name of the issuing panel is read from the shared
 * Fifo, and only that panel receives a normalized command name. The interactive and target panels
 * get it through getAckCommand, and the tests and tuning panels through command. A few commands,
 * such as the tuning runs and the help texts, go to one fixed panel whatever the caller. Strings
 * that match no case are checked by prefix in the default branch.
 */
package com.st.microxplorer.plugins.view;

import com.st.microxplorer.plugins.model.CommandAckEvent;
import com.st.microxplorer.plugins.model.CommandAckListener;

import fifo.Fifo;

import org.apache.log4j.Logger;

public class CommandAckReceiver implements CommandAckListener, Constants {

    static final Logger LOG = Logger.getLogger(CommandAckReceiver.class.getName());

    private DdrInteractivePanel interactivePanel;

    private DdrTestsPanel testsPanel;

    private DdrTargetPanel targetPanel;

    private DdrTuningPanel tuningPanel;

    /**
     * Shared with the panels; getCaller on it gives the name that is compared below against
     * "interactivePanel", "ddrTargetPanel", "testsPanel" and "tuningPanel".
     */
    private Fifo myFifo;

    private int index = 0;


    public CommandAckReceiver(Fifo myFifo,DdrInteractivePanel interactivePanel,DdrTargetPanel targetPanel,DdrTestsPanel testsPanel, DdrTuningPanel tuningPanel){
        this.myFifo=myFifo;
        this.interactivePanel = interactivePanel;
        this.testsPanel = testsPanel;
        this.targetPanel = targetPanel;
        this.tuningPanel = tuningPanel;

    }

    @Override
    public void sendEvent(CommandAckEvent event){
        LOG.debug("[DDR PANEL] - Reception CommandAckEvent for cmd: "+event.getMyString());

        // Only an exact match takes a case. For example, "DDR>info speed 533" misses "DDR>info"
        // and is handled by the prefix tests in default.
        switch (event.getMyString()) {
            // Both the prefixed and the unprefixed forms of each tuning run refresh the tuning
            // results, without checking which panel sent them.
            case "DDR>tuning 1":
            case "tuning 1":
                tuningPanel.writeUpdateTuningTestResult();
                break;

            case "DDR>tuning 2":
            case "tuning 2":
                tuningPanel.writeUpdateTuningTestResult();
                break;
            case "DDR>info":{

                // If the caller name matches none of the checks below, the acknowledgement is
                // dropped.
                String caller = myFifo.getCaller();

                if(caller.equals("interactivePanel")){
                    interactivePanel.getAckCommand("info");
                }

                if(caller.equals("ddrTargetPanel")){
                    targetPanel.getAckCommand("info");
                }

                break;
            }


            case "DDR>step 0":{

                String caller = myFifo.getCaller();

                if(caller.equals("interactivePanel")){
                    interactivePanel.getAckCommand("step 0");
                }

                if(caller.equals("ddrTargetPanel")){
                    targetPanel.getAckCommand("step 0");
                }

                if(caller.equals("testsPanel")){
                    testsPanel.command("step 0");
                }

                break;
            }

            case "DDR>step 1":{

                String caller = myFifo.getCaller();

                if(caller.equals("testsPanel")){
                    testsPanel.command("step 1");
                }

                break;
            }
            case "DDR>step 2":{

                String caller = myFifo.getCaller();

                if(caller.equals("testsPanel")){
                    testsPanel.command("step 2");
                }

                break;
            }

            case "DDR>step 3":{

                String caller = myFifo.getCaller();

                if(caller.equals("interactivePanel")){
                    interactivePanel.getAckCommand("step 3");
                }

                if(caller.equals("ddrTargetPanel")){
                    targetPanel.getAckCommand("step 3");
                }

                if(caller.equals("testsPanel")){
                    testsPanel.command("step 3");
                }

                if(caller.equals("tuningPanel")){
                    tuningPanel.command("step 3");
                }


                break;
            }

            // This case string ends with a space, so "DDR>print mstr" and the dx...dqstr prints do
            // not land here but in default.
            case "DDR>print ":{

                String caller = myFifo.getCaller();

                if(caller.equals("testsPanel")){
                    testsPanel.command("print ");
                }
                break;

            }

            case "DDR>tuning help":
                interactivePanel.getAckCommand("tuning help");
                break;

            case "DDR>test help":
                interactivePanel.getAckCommand("test help");
                break;

            // Only the exact "DDR>test" refreshes the test result here. Longer strings such as
            // "DDR>test 3" reach default and send "test" to the tests panel instead.
            case "DDR>test":
                LOG.info("TEST case in CommandAckEvent");
                testsPanel.updateTestResult();
                break;

            case "DDR>param":
            case "param":{
                String caller = myFifo.getCaller();

                if(caller.equals("ddrTargetPanel")){
                    targetPanel.getAckCommand("param");
                }
                break;
            }

            default:{
                // Read once for the print mstr, info speed and freq checks; the dqstr branch reads
                // the caller again into its own variable.
                String caller = myFifo.getCaller();
                if(event.getMyString().equals("DDR>print mstr")){
                    if(caller.equals("interactivePanel")){
                        interactivePanel.getAckCommand("print ");
                    }

                    if(caller.equals("tuningPanel")){
                        tuningPanel.command("print mstr");
                    }

                }

                // For the four dqstr prints, the whole acknowledged string, arguments included, is
                // passed on. The other branches send a fixed name instead.
                if(event.getMyString().startsWith("DDR>print dx0dqstr") || event.getMyString().startsWith("DDR>print dx1dqstr") || event.getMyString().startsWith("DDR>print dx2dqstr") || event.getMyString().startsWith("DDR>print dx3dqstr")){
                    String dqcaller = myFifo.getCaller();

                    if(dqcaller.equals("testsPanel")){
                        testsPanel.command(event.getMyString());
                    }
                }


            // Example: "DDR>info speed 533" sends "info speed " to the target panel or to the
            // tests panel, depending on the caller.
            if(event.getMyString().startsWith("DDR>info speed")){
                if(caller.equals("ddrTargetPanel")){
                    targetPanel.getAckCommand("info speed ");
                }

                if(caller.equals("testsPanel")){
                    testsPanel.command("info speed ");
                }
            }

            if(event.getMyString().startsWith("DDR>freq")){
                if(caller.equals("ddrTargetPanel")){
                    targetPanel.getAckCommand("freq ");
                }

                if(caller.equals("testsPanel")){
                    testsPanel.command("freq ");
                }
            }

            // These two prefixes go to the tests panel without any caller check.
            if(event.getMyString().startsWith("DDR>test")){
                testsPanel.command("test");
            }


            if(event.getMyString().startsWith("DDR>edit ")){
                testsPanel.command("edit ");
            }
            break;
            }
        }




    }

}
