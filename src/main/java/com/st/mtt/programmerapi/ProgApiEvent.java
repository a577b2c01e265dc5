/*
 * Event carrying a programming progress percentage and a result text; a percentage outside 0 to
 * 100, such as 150 or -1, is stored as 0.
 */
package com.st.mtt.programmerapi;

import java.util.EventObject;

public class ProgApiEvent extends EventObject implements ApiConstants{

	
	private int progressPercent;
	private String result;

	public ProgApiEvent( Object source, int percentProgress , String result) {
		super(source);
		if (percentProgress< 0 || percentProgress> 100) {
			progressPercent = 0;
			this.result = result;
		}
		else {
			progressPercent = percentProgress ;
			this.result = result;
		}
	}

	public int getProgressPercent() {
		return progressPercent ;
	}
	
	public String getProgrammingResult()
	{
		return result;
	}

}
