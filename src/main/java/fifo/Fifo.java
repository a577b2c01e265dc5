/*
 * Keeps a caller name and a mutable list of command strings, logging each get and set of the
 * caller.
 */
package fifo;

import java.util.LinkedList;

import org.apache.log4j.Logger;

public class Fifo {
	static final Logger LOG = Logger.getLogger(Fifo.class.getName());
	private LinkedList<String> commandList;
	private String caller;
	
	public Fifo()
	{
		commandSequence();
	}
	
	public String getCaller() {
		LOG.info("[DDR PANEL] - [FIFO] - Get caller: "+caller);
		return caller;
	}

	public void setCaller(String caller) {
		LOG.info("[DDR PANEL] - [FIFO] - Set caller: "+caller);
		this.caller = caller;
	}
	
	public LinkedList<String> getCommandList() {
		return commandList;
	}

	public void commandSequence()
	{
		commandList=new LinkedList<String>();
		
	}

	/**
	 * Clears the same list in place, so anyone holding the reference from getCommandList sees it
	 * empty; commandSequence instead swaps in a new list.
	 */
	public void resetCommandSequence()
	{
		commandList.clear();
	}

}
