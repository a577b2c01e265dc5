/*
 * Stand-in for the host program's class (not the real host): a plain panel.
 */
package com.st.components.swing;

import javax.swing.JPanel;

public class WizardPanel extends JPanel {
}
