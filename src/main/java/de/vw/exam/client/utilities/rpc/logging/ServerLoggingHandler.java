/*
 * Invocation handler for dynamic proxies that forwards every call to the wrapped server object.
 * Results that implement IClientDomain are wrapped in turn in a proxy with
 * ClientInterfaceLoggingHandler, which gets the same logger, tracer and name, so objects the
 * server hands out are also covered. Other results are returned unchanged.
 */
package de.vw.exam.client.utilities.rpc.logging;

import de.vw.exam.client.utilities.util.log.Log;
import de.vw.exam.client.utilities.util.log.Tracer;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Wraps an object which provides server-calls to provide call-logging
 */
public class ServerLoggingHandler implements InvocationHandler {

	private final Object server;
	private final IPerformanceLogger logger;
	private final Tracer tracer;
	private final String name;
	
	public ServerLoggingHandler(Object server, IPerformanceLogger logger, Tracer tracer, String name) {
		this.server = server;
		this.logger = logger;
		this.tracer = tracer;
		this.name = name;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		Object result = null;
		try {
			result = method.invoke(server, args);
		} catch (InvocationTargetException e) {
			// Unwraps the reflective wrapper so callers see the exception the server method itself
			// threw.
			throw e.getCause();
		}

		Object wrapped = wrap(result);
		if (wrapped == null) {
			// Only for unwrapped results of login or logout, and only while the call-time trace
			// option is enabled, an info entry with the current stack trace is written and
			// reported to the performance logger.
			if ((method.getName().equals("login") || method.getName().equals("logout")) && tracer.isEnabled(Tracing.TRACE_SERVER_CALL_TIME)) {
				long start = System.currentTimeMillis();
				Log.logger(this).info(name + " API Method '"
						+ method.getDeclaringClass().getName() + "."
						+ method.getName() + "' called. ", new Exception().fillInStackTrace());
				long end = System.currentTimeMillis();
	
				logger.log(method, start, end);
			}
			return result;
		}
		return wrapped;
	}
	
	private Object wrap(Object result) {
		if (result instanceof IClientDomain) {
			// Only the first interface declared by the result's own class becomes the proxy type;
			// interfaces inherited from superclasses are not considered.
			Class<?> itf = result.getClass().getInterfaces()[0];
			return wrap(result, itf);
		}
		return null;
	}

	private Object wrap(Object toWrap, Class<?> clientInterface) {
		ClassLoader loader = toWrap.getClass().getClassLoader();
		Class<?>[] interfaces = new Class<?>[] { clientInterface };
		ClientInterfaceLoggingHandler logHandler = new ClientInterfaceLoggingHandler(
				toWrap, logger, tracer, name);
		return Proxy.newProxyInstance(loader, interfaces, logHandler);
	}

}
