/*
 * Turns the proxy mode from ConnectionPreferences into either one java.net.Proxy for a given URL
 * or a ProxySelector for general use. AUTO relies on ProxySearch's default search of the system
 * configuration, and MANUAL builds an HTTP proxy from the stored host and port.
 */
package de.vw.exam.client.utilities.rpc.proxy;

import com.github.markusbernhardt.proxy.ProxySearch;
import com.github.markusbernhardt.proxy.selector.direct.NoProxySelector;
import com.github.markusbernhardt.proxy.selector.fixed.FixedProxySelector;

import de.vw.exam.client.utilities.rpc.ConnectionPreferences;
import de.vw.exam.client.utilities.util.log.Log;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;

/**
 * Based on the preferences it creates a proxy or a proxy selector. If the user
 * wants to auto detect the proxy settings it will search for the proxy
 * configuration on the operating system.
 */
public class ProxyManager {

	private ProxyManager() {
		super();
	}

	public static Proxy getProxySettings(String url) {
		ProxySettings policy = ConnectionPreferences.getProxySettings();
		switch (policy) {
		case NO:
			// A null result stands for no proxy, matching the NO_PROXY mapping below.
			return null;
		case AUTO:
			ProxySearch search = ProxySearch.getDefaultProxySearch();
			ProxySelector sel = search.getProxySelector();
			// When no selector is found, the method falls through to the null return.
			if (sel != null) {
				try {
					URI uri = new URI(url);
					// Only the first candidate is used. A malformed url or an empty list raises an
					// exception, which is logged as a warning before the method returns null.
					Proxy proxy = sel.select(uri).get(0);
					return proxy.equals(Proxy.NO_PROXY) ? null : proxy;
				} catch (Exception e) {
					String msg = "Unable to detect proxy settings. " +
							"Please configure the proxy manually. ";
					Log.logger(ProxyManager.class).warn(msg + e.getMessage(), e);
				}
			}
			break;
		case MANUAL:
			String host = ConnectionPreferences.getProxyHost();
			int port = ConnectionPreferences.getProxyPort();
			// Always an HTTP proxy, built from whatever host and port are stored, for example the
			// defaults "" and 0.
			return new Proxy(Proxy.Type.HTTP, new InetSocketAddress(host, port));
		default:
			break;
		}

		return null;
	}

	public static ProxySelector getProxySelector() {
		ProxySettings policy = ConnectionPreferences.getProxySettings();
		switch (policy) {
		case AUTO:
			ProxySearch search = ProxySearch.getDefaultProxySearch();
			// This can be null when the search finds no configuration; getProxySettings checks for
			// that case.
			return search.getProxySelector();
		case MANUAL:
			String host = ConnectionPreferences.getProxyHost();
			int port = ConnectionPreferences.getProxyPort();
			return new FixedProxySelector(host, port);
		default:
			// Reached for NO, which maps to a selector that gives no proxy.
			return NoProxySelector.getInstance();
		}
	}
}
