/*
 * Stand-in for the host program's class (not the real host): the default file view.
 */
package com.st.microxplorer.stobjects;

import javax.swing.filechooser.FileView;

public class STFileView extends FileView {
}
