/*
 * Puts a ServerLoggingHandler behind a JDK dynamic proxy for a small in-memory server and checks
 * three things. Calls reach the target. Results typed as IClientDomain come back as proxies, and
 * so do their own such results. Timings reach the IPerformanceLogger only while the tracer's
 * call-time option is set as a system property. A second test checks that exceptions thrown by the
 * target reach the caller with their own type and message.
 */
package de.vw.exam.client.utilities.rpc.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.vw.exam.client.utilities.util.log.Tracer;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ServerLoggingHandlerTest {

	public interface IServer {
		int login(String user) throws IOException;

		IAccount account(String name);
	}

	/**
	 * Extending IClientDomain is what makes account and parent results come back wrapped.
	 */
	public interface IAccount extends IClientDomain {
		String name();

		IAccount parent();
	}

	static class Server implements IServer {
		public int login(String user) throws IOException {
			if (user.isEmpty())
				throw new IOException("no user");
			return 7;
		}

		public IAccount account(String name) {
			return new Account(name);
		}
	}

	static class Account implements IAccount {
		private final String name;

		Account(String name) {
			this.name = name;
		}

		public String name() {
			if (name.isEmpty())
				throw new IllegalStateException("no name");
			return name;
		}

		public IAccount parent() {
			return new Account(name + "/..");
		}
	}

	private final List<Method> logged = new ArrayList<>();

	private IServer wrap() {
		// Each timing report is recorded, and a report whose end lies before its start fails the
		// test.
		IPerformanceLogger logger = (method, start, end) -> {
			assertTrue(end >= start);
			logged.add(method);
		};
		return (IServer) Proxy.newProxyInstance(IServer.class.getClassLoader(), new Class<?>[] { IServer.class },
				new ServerLoggingHandler(new Server(), logger, new Tracer("de.vw.exam.client.utilities.rpc"), "EXAM"));
	}

	@Test
	public void callsReachTheServerAndClientObjectsAreWrappedAndTimed() throws Exception {
		// Same key Tracer.isEnabled builds: the tracer's plug-in id followed by the option.
		String property = "de.vw.exam.client.utilities.rpc" + Tracing.TRACE_SERVER_CALL_TIME;
		System.setProperty(property, "true");
		try {
			IServer server = wrap();
			assertEquals(7, server.login("me"));
			IAccount account = server.account("a");
			assertTrue(Proxy.isProxyClass(account.getClass()));
			IAccount parent = account.parent();
			assertTrue(Proxy.isProxyClass(parent.getClass()));
			assertEquals("a/..", parent.name());
			// The expected list is login, parent, name in call order; account is not in it.
			assertEquals(List.of(IServer.class.getMethod("login", String.class), IAccount.class.getMethod("parent"),
					IAccount.class.getMethod("name")), logged);
		} finally {
			System.clearProperty(property);
		}
		// With the property cleared, the same chain of calls still works but records nothing.
		logged.clear();
		IServer server = wrap();
		server.login("me");
		assertEquals("b/..", server.account("b").parent().name());
		assertTrue(logged.isEmpty());
	}

	@Test
	public void exceptionsComeOutAsThemselves() {
		IServer server = wrap();
		try {
			server.login("");
			fail();
		} catch (IOException e) {
			assertEquals("no user", e.getMessage());
		}
		try {
			// Checks the same through a wrapped client object, not only the server proxy.
			server.account("").name();
			fail();
		} catch (IllegalStateException e) {
			assertEquals("no name", e.getMessage());
		}
	}
}
