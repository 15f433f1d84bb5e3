/*
 * Plugin activator that keeps the last created instance in a static field for global access.
 */
package de.vw.exam.client.utilities.rpc.internal;

import de.vw.exam.client.utilities.util.plugin.AbstractBasicUIPlugin;

public class Activator extends AbstractBasicUIPlugin {

	private static Activator plugin;

	public Activator() {
		super();
		plugin = this;
	}

	/**
	 * Returns null until the plugin instance has been constructed.
	 */
	public static Activator getDefault() {
		return plugin;
	}

}
