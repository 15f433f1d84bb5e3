/*
 * Checks which proxy ProxyManager reports for a URL, and what its ProxySelector returns, under
 * each stored proxy policy. Each test starts from registered defaults with a stored host and port.
 */
package de.vw.exam.client.utilities.rpc.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import de.vw.exam.client.utilities.rpc.ConnectionPreferencesExample;
import de.vw.exam.client.utilities.rpc.internal.ConnectionPreferenceConstants;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;

import org.eclipse.jface.preference.PreferenceStore;
import org.junit.Before;
import org.junit.Test;

public class ProxyManagerTest {

	private static final String URL = "http://www.example.com/";
	private final PreferenceStore store = new PreferenceStore();

	@Before
	public void start() {
		ConnectionPreferencesExample.start(store);
		store.setValue(ConnectionPreferenceConstants.PROXY_HOST, "127.0.0.1");
		store.setValue(ConnectionPreferenceConstants.PROXY_PORT, 3128);
	}

	@Test
	public void proxyForUrlFollowsThePolicy() {
		// The system properties name the same host and port as the store, so under the automatic
		// default either source yields the expected proxy.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "3128");
		try {
			assertStoredProxy(ProxyManager.getProxySettings(URL));
			// A string that is not a URI yields null rather than an exception.
			assertNull(ProxyManager.getProxySettings("not a uri"));
		} finally {
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
		store.setValue(ConnectionPreferenceConstants.MANUAL_PROXY, true);
		assertStoredProxy(ProxyManager.getProxySettings(URL));
		store.setValue(ConnectionPreferenceConstants.NO_PROXY, true);
		// With NO_PROXY set, getProxySettings gives null, while the selector below gives
		// Proxy.NO_PROXY.
		assertNull(ProxyManager.getProxySettings(URL));
	}

	@Test
	public void selectorFollowsThePolicy() {
		store.setValue(ConnectionPreferenceConstants.MANUAL_PROXY, true);
		assertStoredProxy(ProxyManager.getProxySelector().select(URI.create(URL)).get(0));
		store.setValue(ConnectionPreferenceConstants.NO_PROXY, true);
		assertEquals(Proxy.NO_PROXY, ProxyManager.getProxySelector().select(URI.create(URL)).get(0));
	}

	private static void assertStoredProxy(Proxy proxy) {
		assertEquals(Proxy.Type.HTTP, proxy.type());
		assertEquals("127.0.0.1", ((InetSocketAddress) proxy.address()).getHostString());
		assertEquals(3128, ((InetSocketAddress) proxy.address()).getPort());
	}
}
