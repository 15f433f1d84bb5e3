/*
 * Checks on an empty in-memory store that the registered defaults choose the automatic proxy with
 * ms-based Avalon authentication, and that the stored flags take precedence: a manual flag beats
 * the automatic default and the no-proxy flag beats manual.
 */
package de.vw.exam.client.utilities.rpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.vw.exam.client.utilities.rpc.internal.ConnectionPreferenceConstants;
import de.vw.exam.client.utilities.rpc.proxy.ProxySettings;

import org.eclipse.jface.preference.PreferenceStore;
import org.junit.Test;

public class ConnectionPreferencesTest {

	@Test
	public void defaultsAreAutoWithMsBasedAuthenticationAndNoWinsOverManualOverAuto() {
		PreferenceStore store = new PreferenceStore();
		ConnectionPreferencesExample.start(store);
		assertEquals(ProxySettings.AUTO, ConnectionPreferences.getProxySettings());
		assertTrue(ConnectionPreferences.useMsBasedAvalonAuthentication());

		store.setValue(ConnectionPreferenceConstants.MANUAL_PROXY, true);
		assertEquals(ProxySettings.MANUAL, ConnectionPreferences.getProxySettings());
		// MANUAL_PROXY is still true here, so this shows NO winning over a set manual flag, not
		// only over the default.
		store.setValue(ConnectionPreferenceConstants.NO_PROXY, true);
		assertEquals(ProxySettings.NO, ConnectionPreferences.getProxySettings());
	}
}
