/*
 * Callback interface that receives one ProgApiEvent per progress or result notification.
 */
package com.st.mtt.programmerapi;

public interface ProgApiEventListener  {
	
	public void programApiInfo(ProgApiEvent evt);
	
}
