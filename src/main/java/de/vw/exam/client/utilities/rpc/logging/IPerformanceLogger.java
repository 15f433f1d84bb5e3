/*
 * Callback that receives an invoked method with its start and end timestamps in milliseconds.
 */
package de.vw.exam.client.utilities.rpc.logging;

import java.lang.reflect.Method;

public interface IPerformanceLogger {
	void log(Method method, long timeStart, long timeEnd);
}
