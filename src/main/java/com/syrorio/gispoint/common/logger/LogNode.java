/*
 * Declares one method that receives a log entry's priority, tag, message and throwable.
 */
package com.syrorio.gispoint.common.logger;

public interface LogNode {
	public void println(int priority, String tag, String msg, Throwable tr);
}
