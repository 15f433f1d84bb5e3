/*
 * Trace option paths; the call-time option gates login and logout logging in ServerLoggingHandler.
 */
package de.vw.exam.client.utilities.rpc.logging;

public class Tracing {
	
	private Tracing(){}

	public static final String TRACE_SERVER_CALLS = "/debug/TraceServerCalls";
	public static final String TRACE_SERVER_CALL_TIME = "/debug/TraceServerCallTime";
}
