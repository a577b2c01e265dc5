/*
 * Stand-in for the host program's interface (not the real host).
 */
package com.st.components.swing;

public interface ActionDoneListener {

  void done(Object o, Object ip);

  void done(Object o, Object ip, Object component);
}
