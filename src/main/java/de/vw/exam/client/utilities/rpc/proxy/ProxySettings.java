package de.vw.exam.client.utilities.rpc.proxy;

/**
 * Settings from the preference page.
 */
public enum ProxySettings {
	/**
	 * One value per radio option on the connection preference page.
	 */
	NO,
	AUTO,
	MANUAL
}
