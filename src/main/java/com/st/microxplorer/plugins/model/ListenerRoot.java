package com.st.microxplorer.plugins.model;

import java.util.EventListener;

/**
 * Common parent of the event listener interfaces of the model.
 */
public interface ListenerRoot extends EventListener{}
