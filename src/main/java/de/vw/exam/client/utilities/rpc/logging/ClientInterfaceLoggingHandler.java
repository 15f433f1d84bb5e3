package de.vw.exam.client.utilities.rpc.logging;

import de.vw.exam.client.utilities.util.log.Log;
import de.vw.exam.client.utilities.util.log.Tracer;

import java.lang.reflect.Method;

/**
 * Wraps an object of the client domain, which was returned by a server call,
 * to log its calls. Results of the client domain are wrapped in turn.
 */
public class ClientInterfaceLoggingHandler extends ServerLoggingHandler {

	private final IPerformanceLogger logger;
	private final Tracer tracer;
	private final String name;

	public ClientInterfaceLoggingHandler(Object clientObject, IPerformanceLogger logger, Tracer tracer, String name) {
		super(clientObject, logger, tracer, name);
		this.logger = logger;
		this.tracer = tracer;
		this.name = name;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		// Timing covers only the delegated call. If super.invoke throws, nothing after it runs, so
		// a failed call is neither traced nor timed.
		long start = System.currentTimeMillis();
		Object result = super.invoke(proxy, method, args);
		long end = System.currentTimeMillis();

		if (tracer.isEnabled(Tracing.TRACE_SERVER_CALLS)) {
			// The Exception is never thrown. It only carries the caller's stack trace into the log
			// entry.
			Log.logger(this).info(name + " API Method '"
					+ method.getDeclaringClass().getName() + "."
					+ method.getName() + "' called. ", new Exception().fillInStackTrace());
		}
		if (tracer.isEnabled(Tracing.TRACE_SERVER_CALL_TIME)) {
			logger.log(method, start, end);
		}
		return result;
	}
}
