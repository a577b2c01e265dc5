/*
 * Operating-system name prefixes that OsUtils matches against the os.name property.
 */
package com.st.microxplorer.plugins.osutils;

public interface Constants {

	public final static String WINDOWS = "Windows";
	public final static String UNIX = "Unix";
	public final static String LINUX = "Linux";

}
