/*
 * Registers defaults in the plugin preference store: auto detection on, the other two proxy modes
 * off, an empty host, port 0 and ms-based Avalon authentication on. ConnectionPreferencePage also
 * calls it directly when the user restores defaults.
 */
package de.vw.exam.client.utilities.rpc.internal;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Initializes the Bundle preferences with default values.
 */
public class ConnectionPreferenceInitializer extends AbstractPreferenceInitializer {

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer# initializeDefaultPreferences()
	 */
	public void initializeDefaultPreferences() {
		IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		store.setDefault(ConnectionPreferenceConstants.NO_PROXY, false);
		store.setDefault(ConnectionPreferenceConstants.AUTO_PROXY, true);
		store.setDefault(ConnectionPreferenceConstants.MANUAL_PROXY, false);
		store.setDefault(ConnectionPreferenceConstants.PROXY_HOST, "");
		store.setDefault(ConnectionPreferenceConstants.PROXY_PORT, 0);
		store.setDefault(ConnectionPreferenceConstants.AVALON_MS_BASED_AUTH, true);
	}
}
