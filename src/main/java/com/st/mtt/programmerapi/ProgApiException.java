/*
 * Unchecked exception for programmer API failures, so callers need not declare it.
 */
package com.st.mtt.programmerapi;

public class ProgApiException extends RuntimeException {

	public ProgApiException() {
	}

	public ProgApiException(String mes) {
		super(mes);
	}

	public ProgApiException(String mes, Throwable cause) {
		super(mes, cause);
	}

	public ProgApiException(Throwable cause) {
		super(cause);
	}

}
