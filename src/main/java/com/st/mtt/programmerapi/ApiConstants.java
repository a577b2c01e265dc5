/*
 * Shared constants for running the programmer command-line tool: executable names per operating
 * system, the version argument, output texts that the runner searches for, result labels and
 * exception messages. Classes implement the interface so they can use the names unqualified.
 */
package com.st.mtt.programmerapi;

public interface ApiConstants {
	public static final String PROGRAMMER_DOWNLOAD_PATH = "http://www.toolvendor.example/programmer-download";
	public static final String NO_VERSION = "0";
	public static final String NO_ERROR = "0";
	public static final String VERSION_COMMAND = "-l";
	public static final String VERSION_RETURN_STRING = "STM32CubeProgrammer v";
	/**
	 * Number of characters read after the version prefix, which fits an x.y.z version with one
	 * digit per part.
	 */
	public static final int VERSION_STRING_LENGTH = 5;
	public static final String NO_VERSION_FOUND = "No Version found";
	/**
	 * Success is decided by finding this text near the end of the tool's output.
	 */
	public static final String SUCCESS_RETURN_STRING = "Start operation achieved successfully";
	public static final String PROGRAMMING_OK = "Success";
	public static final String PROGRAMMING_FAILED = "Programming Failed";
	public static final String PROGRAMMING_ONGOING = "Programming ongoing";
	public static final String PROGRAMMING_ABORTED = "Programming aborted";
	public static final String CUBE_PROGRAMMER_WINDOWS = "STM32_Programmer_CLI.exe";
	public static final String CUBE_PROGRAMMER_LINUX = "STM32_Programmer_CLI";
	public static final String CUBE_PROGRAMMER_MACOS = "STM32_Programmer_CLI";
	public static final String LOG4J_CONFIGURATION = "log4j.configuration";
	public static final String EXCEPTION_INVALID_PATH = "Invalid path for CubeProgrammer";
	public static final String EXCEPTION_NO_LISTENER_CONTAINER = "There is no listener container to store/remove the one provided";
	public static final String EXCEPTION_UNKNOWN_OS = "Unknown OS type";
	public static final String EXCEPTION_INVALID_VERSION_FORMAT = "Invalid CubePRogrammer Version format (should be x.y.z)";
}
