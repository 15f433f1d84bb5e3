/*
 * Reads the server connection settings from the plugin's preference store and turns the stored
 * proxy flags into a ProxySettings mode, which ProxyManager uses. Only getProxySettings copes with
 * a missing activator; the other getters assume the plugin has been created.
 */
package de.vw.exam.client.utilities.rpc;

import de.vw.exam.client.utilities.rpc.internal.Activator;
import de.vw.exam.client.utilities.rpc.internal.ConnectionPreferenceConstants;
import de.vw.exam.client.utilities.rpc.proxy.ProxySettings;

import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Accessor to the preferences for the server connection.
 */
public class ConnectionPreferences {

	private ConnectionPreferences() {
		super();
	}

	/**
	 * NO wins over MANUAL when both flags are true, and AUTO is the fallback, so the stored
	 * autoProxy flag is never read here; without an activator the answer is AUTO.
	 */
	public static ProxySettings getProxySettings() {
		Activator activator = Activator.getDefault();
		if (activator == null)
			return ProxySettings.AUTO;
		IPreferenceStore store = activator.getPreferenceStore();
		if (store.getBoolean(ConnectionPreferenceConstants.NO_PROXY)) {
			return ProxySettings.NO;
		}
		if (store.getBoolean(ConnectionPreferenceConstants.MANUAL_PROXY)) {
			return ProxySettings.MANUAL;
		}
		return ProxySettings.AUTO;
	}

	/**
	 * Host and port are returned whatever the mode is; they only matter once getProxySettings
	 * answers MANUAL.
	 */
	public static String getProxyHost() {
		IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		return store.getString(ConnectionPreferenceConstants.PROXY_HOST);
	}

	public static int getProxyPort() {
		IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		return store.getInt(ConnectionPreferenceConstants.PROXY_PORT);
	}

	public static boolean useMsBasedAvalonAuthentication() {
		IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		return store.getBoolean(ConnectionPreferenceConstants.AVALON_MS_BASED_AUTH);
	}

}
