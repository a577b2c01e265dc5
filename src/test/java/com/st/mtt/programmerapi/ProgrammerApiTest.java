/*
 * Runs ProgrammerApi against the programmer tool in stubs/programmer and records each progress
 * event as "percent result" in a list. JUnit 4 creates a new instance for each test, so each test
 * starts with a fresh API and an empty list. The tests check the version the tool reports, the
 * events and empty error of a successful load, and the error texts of failed loads.
 */
package com.st.mtt.programmerapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * ProgrammerApi running the programmer tool stand-in of stubs/programmer.
 */
public class ProgrammerApiTest {

  private final ProgrammerApi api = new ProgrammerApi();
  private final List<String> events = new ArrayList<>();

  public ProgrammerApiTest() {
    api.setProgrammerPathToUse(new File("stubs/programmer").getAbsolutePath());
    api.addListener(event -> events.add(event.getProgressPercent() + " " + event.getProgrammingResult()));
  }

  @Test
  public void readsTheToolVersion() {
    assertEquals("2.4.0", api.getChosenProgrammerVersion());
    // The stubs folder itself holds no tool, so the version falls back to NO_VERSION.
    api.setProgrammerPathToUse(new File("stubs").getAbsolutePath());
    assertEquals(ApiConstants.NO_VERSION, api.getChosenProgrammerVersion());
  }

  @Test
  public void reportsTheProgressOfALoad() throws Exception {
    File binary = File.createTempFile("u-boot-spl", ".stm32");
    Files.write(binary.toPath(), new byte[] {1, 2, 3});
    api.executeProgrammingCommand(binary.getAbsolutePath(), "usb1");
    // A successful load gives eleven events, the first at 0 and the last at 100, all still
    // ongoing.
    assertEquals(11, events.size());
    assertEquals("0 Programming ongoing", events.get(0));
    assertEquals("100 Programming ongoing", events.get(10));
    assertEquals("", api.getErrorMessage());
  }

  @Test
  public void reportsTheToolErrorsOfAFailedLoad() {
    api.executeProgrammingCommand("/nowhere/u-boot-spl.stm32", "usb1");
    // A missing file gives a single event, at 0 and failed, together with the tool's error text.
    assertEquals("[0 Programming Failed]", events.toString());
    assertEquals("Error: The file /nowhere/u-boot-spl.stm32 does not exist, please check the file's path",
        api.getErrorMessage());
    // The listener keeps appending, so the list is cleared before the second load.
    events.clear();
    api.executeProgrammingCommand("/nowhere/u-boot-spl.stm32", "ttyNone");
    // Only the start is checked, since the tool's message may go on after the port name.
    assertTrue(api.getErrorMessage().startsWith("Error: No device found on target port ttyNone"));
  }
}
