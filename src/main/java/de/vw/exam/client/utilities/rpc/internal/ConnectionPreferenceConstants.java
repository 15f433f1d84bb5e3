/*
 * Keys under which the plugin preference store keeps the connection settings; the three proxy
 * flags mirror one radio group, so normally exactly one is true.
 */
package de.vw.exam.client.utilities.rpc.internal;

/**
 * Constant definitions for storing RCP Exam related preferences.
 */
public class ConnectionPreferenceConstants {

	public static final String NO_PROXY = "noProxy";
	public static final String AUTO_PROXY = "autoProxy";
	public static final String MANUAL_PROXY = "manualProxy";
	public static final String PROXY_HOST = "proxyHost";
	public static final String PROXY_PORT = "proxyPort";
	public static final String AVALON_MS_BASED_AUTH = "avalonUseMsBasedAuth";

	private ConnectionPreferenceConstants() {
		super();
	}
}
