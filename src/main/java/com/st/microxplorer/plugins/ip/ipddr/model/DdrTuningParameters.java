package com.st.microxplorer.plugins.ip.ipddr.model;

/**
 * The tuning results of each DDR byte, as the DDR tuning panel hands them to the DDR IP.
 */
public class DdrTuningParameters {

  /**
   * Byte indexes run 0 to 3; a larger index throws ArrayIndexOutOfBoundsException.
   */
  private static final int MAX_BYTES = 4;

  /**
   * Not checked against MAX_BYTES here.
   */
  private int byteNumber;
  private final int[][] dqdly = new int[MAX_BYTES][8];
  private final int[] sdphase = new int[MAX_BYTES];
  private final int[] dqsdly = new int[MAX_BYTES];
  private final int[] r0dgps = new int[MAX_BYTES];
  private final int[] r0dgsl = new int[MAX_BYTES];

  public int getByteNumber() {
    return byteNumber;
  }

  public void setByteNumber(int byteNumber) {
    this.byteNumber = byteNumber;
  }

  /**
   * @param byteIndex the byte
   * @param dqDelays the DQ delay of each of its 8 bits
   */
  public void setBitDqDelayParameters(int byteIndex, int[] dqDelays) {
    // Copied, so later changes to the caller's array do not change the stored delays; its length
    // is not checked.
    dqdly[byteIndex] = dqDelays.clone();
  }

  /**
   * The DQS unit sets both the DQS and the DQS# delays.
   *
   * @param byteIndex the byte
   * @param phase the DQS phase
   * @param unit the DQS delay unit
   */
  public void setDQSTuningParameters(int byteIndex, int phase, int unit) {
    sdphase[byteIndex] = phase;
    dqsdly[byteIndex] = unit;
  }

  /**
   * @param byteIndex the byte
   * @param gatingPhase the DQS gating phase (r0dgps)
   * @param gatingSystemLatency the DQS gating system latency (r0dgsl)
   */
  public void setDQSTuning0Parameters(int byteIndex, int gatingPhase, int gatingSystemLatency) {
    r0dgps[byteIndex] = gatingPhase;
    r0dgsl[byteIndex] = gatingSystemLatency;
  }

  /**
   * Returns the stored array itself, not a copy.
   */
  public int[] getDqdly(int byteIndex) {
    return dqdly[byteIndex];
  }

  public int getSdphase(int byteIndex) {
    return sdphase[byteIndex];
  }

  public int getDqsdly(int byteIndex) {
    return dqsdly[byteIndex];
  }

  /**
   * Same value as getDqsdly, since one DQS unit sets both delays.
   */
  public int getDqsndly(int byteIndex) {
    return dqsdly[byteIndex];
  }

  public int getR0dgps(int byteIndex) {
    return r0dgps[byteIndex];
  }

  public int getR0dgsl(int byteIndex) {
    return r0dgsl[byteIndex];
  }
}
