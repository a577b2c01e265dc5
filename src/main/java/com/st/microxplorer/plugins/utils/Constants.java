/*
 * Bit positions, most significant first, of the two 3-bit delay fields in a 32-bit register value:
 * DQSDLY uses bits 22..20 and DQSNDLY uses bits 25..23.
 */
package com.st.microxplorer.plugins.utils;

public interface Constants {
	
	public final static int DQSDLY_BIT_3 = 22;
	public final static int DQSDLY_BIT_2 = 21;
	public final static int DQSDLY_BIT_1 = 20;
	
	public final static int DQSNDLY_BIT_3 = 25;
	public final static int DQSNDLY_BIT_2 = 24;
	public final static int DQSNDLY_BIT_1 = 23;
	

}
