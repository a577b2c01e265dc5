package com.st.microxplorer.plugins.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RegisterTest {

  @Test
  public void stepsTheDqsDelaysOfAPrintedRegister() {
    // dqsdly (bits 22..20) = 3, dqsndly (bits 25..23) = 3, other bits kept
    assertEquals("edit dx0dqstr 0x1200005",
        new Register().getCurrentRegisterValueFromTarget("dx0dqstr= 0x01b00005", "step1", 0));
    // Index 2 names dx2dqstr in the output, although the input line reads dx0dqstr.
    assertEquals("edit dx2dqstr 0x2400005",
        new Register().getCurrentRegisterValueFromTarget("dx0dqstr= 0x01b00005", "step2", 2));
    // a field at 0 is not lowered; a field at 7 is not raised
    assertEquals("edit dx1dqstr 0x0",
        new Register().getCurrentRegisterValueFromTarget("dx1dqstr= 0x00000000", "step1", 1));
    // Here dqsdly 3 rises to 4 while dqsndly 7 stays at 7.
    assertEquals("edit dx1dqstr 0x3c00000",
        new Register().getCurrentRegisterValueFromTarget("dx1dqstr= 0x03b00000", "step2", 1));
  }

  @Test
  public void stepTwoOnTheLoweredRegisterLandsEachFieldOneAboveItsOriginal() {
    // dqsdly 0 is kept by step1 while dqsndly 3 is lowered: step2 raises dqsdly by 1, dqsndly by 2
    Register register = new Register();
    assertEquals("edit dx0dqstr 0x1000000", register.getCurrentRegisterValueFromTarget("dx0dqstr= 0x01800000", "step1", 0));
    // The same Register runs both steps; here step2 raises dqsdly by 1 and dqsndly by 2, where a
    // fresh instance raised each by 1.
    assertEquals("edit dx0dqstr 0x2100000", register.getCurrentRegisterValueFromTarget("dx0dqstr= 0x01000000", "step2", 0));
    // dqsdly 7 lowered to 6 comes back to 7, not 8
    register = new Register();
    assertEquals("edit dx0dqstr 0x600000", register.getCurrentRegisterValueFromTarget("dx0dqstr= 0x00700000", "step1", 0));
    // dqsndly 0, kept by step1, rises to 1 while dqsdly returns to 7.
    assertEquals("edit dx0dqstr 0xf00000", register.getCurrentRegisterValueFromTarget("dx0dqstr= 0x00600000", "step2", 0));
  }
}
