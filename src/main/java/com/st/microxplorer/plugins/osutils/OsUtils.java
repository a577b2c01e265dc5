/*
 * Sorts the running platform by the prefix of the os.name system property into Windows, Unix,
 * Linux or "Not Defined". The property is read once and cached in operatingSystem, and osName
 * holds the latest result.
 */
package com.st.microxplorer.plugins.osutils;

import org.apache.log4j.Logger;

public class OsUtils implements Constants {

	// ** Log4j **//
	static final Logger LOG = Logger.getLogger(OsUtils.class.getName());

	private String operatingSystem;

	private String osName;

	public OsUtils() {
		LOG.debug("[DDR PANEL] - OsUtils instanciation");
	}

	public String getOperatingSystem() {

		// This logs the cached field before it is filled, so the first call prints null.
		LOG.debug("[DDR PANEL] - Operating System: " + operatingSystem);

		if (operatingSystem == null) {
			operatingSystem = System.getProperty("os.name");
		}

		if (operatingSystem.startsWith(WINDOWS)) {
			osName = WINDOWS;
		} else if (operatingSystem.startsWith(UNIX)) {
			osName = UNIX;
		} else if (operatingSystem.startsWith(LINUX)) {
			osName = LINUX;
		} else {
			// Any other prefix, for example "Mac OS X", falls through to here.
			osName = "Not Defined";
			LOG.error("[DDR PANEL] - Operating System: " + osName);
		}

		return osName;
	}

}
