package dialogBox;

import com.st.microxplorer.customgui.STFonts;
import com.st.microxplorer.util.MXGuiUtils;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Builds an error dialog titled for the DDR test suite; the last dialog created is kept so
 * visible() can show it.
 */
public class DialogBox {
	private String verdict;
	JDialog dialog;

	public DialogBox(String verdict) {
		this.verdict = verdict;
	}

	/**
	 * The verdict argument is what gets displayed; the verdict field set by the constructor is not
	 * read here.
	 */
	public JDialog createScrollDialogBox(Component parentComponent, String verdict) {
		JTextArea textArea = new JTextArea(); // Text area for the verdict
		textArea.setEditable(false); // Text area is not editable
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		// Wrapping the text area in a scroll pane keeps long verdicts from stretching the dialog
		// past the screen.
		JScrollPane scrollPane = new JScrollPane(textArea); // Pane where textArea is located (with scroll)
		textArea.setFont(STFonts.getFONT_MEDIUM_REGULAR());
		textArea.setBorder(BorderFactory.createEmptyBorder());
		// A new hidden frame becomes the dialog owner, disposed by visible(); parentComponent is used
		// only for placement.
		JFrame parent = new JFrame();
		textArea.setText(verdict); // Text to set in the text area (= the verdict)
		JOptionPane optionPane = new JOptionPane(scrollPane, JOptionPane.ERROR_MESSAGE); // Set the dialog box with : - the text area,
																				// - and the "OK" button to close it.
		dialog = optionPane.createDialog(parent, "DDR Test Suite Error"); // Create the dialog box associated to the optionPane
		dialog.setLocationRelativeTo(parentComponent);
		dialog.setResizable(true);
		// Image for stm32x icon
	    dialog.setIconImage(MXGuiUtils.getApplicationIcon()); 
		// Positioning again after the icon change keeps the dialog centred on parentComponent.
		dialog.setLocationRelativeTo(parentComponent);
		return dialog;
	}
	
	public JDialog createNoScrollDialogBox(Component parentComponent, String verdict) {
		JFrame parent = new JFrame();
		JOptionPane optionPane = new JOptionPane(verdict, JOptionPane.ERROR_MESSAGE); // Set the dialog box with : - the verdict text,
																			// - and the "OK" button to close it.
		dialog = optionPane.createDialog(parent, "DDR Test Suite Error"); // Create the dialog box associated to the optionPane
		dialog.setLocationRelativeTo(parentComponent);
		dialog.setResizable(true);
		// Image for stm32x icon
		dialog.setIconImage(MXGuiUtils.getApplicationIcon());
		// Packing sizes the dialog to the message before it is centred on parentComponent.
		dialog.pack();
		dialog.setLocationRelativeTo(parentComponent);
		
		return dialog;
	}

	/**
	 * Call one of the create methods first, otherwise dialog is null here.
	 */
	public void visible() {
		dialog.setVisible(true);
		dialog.getOwner().dispose();
	}

}
