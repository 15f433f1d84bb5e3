/*
 * Example start. It stands in for the Eclipse host, the platform's preference
 * service and the workbench, which need a running OSGi framework: it starts the
 * plug-in on a preference store in a file, runs the registered initializer,
 * shows the Connection preference page and prints the proxy it then chooses.
 *
 * Arguments: [url] [preference file], by default http://www.example.com/ and connection.prefs
 */
package de.vw.exam.client.utilities.rpc;

import de.vw.exam.client.utilities.rpc.internal.Activator;
import de.vw.exam.client.utilities.rpc.internal.ConnectionPreferenceInitializer;
import de.vw.exam.client.utilities.rpc.internal.ConnectionPreferencePage;
import de.vw.exam.client.utilities.rpc.proxy.ProxyManager;

import java.io.File;
import java.io.IOException;
import java.net.ProxySelector;
import java.net.URI;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.preference.PreferenceNode;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.swt.widgets.Display;

public class ConnectionPreferencesExample {

	public static void main(String[] args) throws IOException {
		String url = args.length > 0 ? args[0] : "http://www.example.com/";
		String file = args.length > 1 ? args[1] : "connection.prefs";

		Display display = new Display();
		PreferenceStore store = new PreferenceStore(file);
		// Loads only an existing file, since loading a missing one throws. The first run starts
		// from defaults, and the file is written only when saved.
		if (new File(file).exists())
			store.load();
		// Runs before the page is built, so the page starts from the stored and default values.
		start(store);

		ConnectionPreferencePage page = new ConnectionPreferencePage();
		// There is no workbench here, so null is passed.
		page.init(null);
		page.setTitle("Connection");
		PreferenceManager manager = new PreferenceManager();
		manager.addToRoot(new PreferenceNode("connection", page));
		PreferenceDialog dialog = new PreferenceDialog(null, manager);
		// Blocks until the dialog closes, so the lines below show the values after OK or Cancel.
		dialog.setBlockOnOpen(true);
		dialog.open();

		System.out.println("Proxy settings:   " + ConnectionPreferences.getProxySettings());
		System.out.println("Proxy host:       " + ConnectionPreferences.getProxyHost());
		System.out.println("Proxy port:       " + ConnectionPreferences.getProxyPort());
		System.out.println("ms-based Avalon:  " + ConnectionPreferences.useMsBasedAvalonAuthentication());
		System.out.println("Proxy for " + url + ": " + ProxyManager.getProxySettings(url));
		ProxySelector selector = ProxyManager.getProxySelector();
		// Without a selector, select is never called, so the null case is printed instead.
		System.out.println("Selector chooses: " + (selector == null ? "no selector found" : selector.select(URI.create(url))));
		display.dispose();
	}

	/**
	 * Does the platform's part: the plug-in's Activator with the given store,
	 * and the registered preference initializer run on it.
	 */
	public static Activator start(final IPreferenceStore store) {
		// The subclass returns the given store in place of a framework-bound one. Every preference
		// read and write in this run goes to that store.
		Activator activator = new Activator() {
			@Override
			public IPreferenceStore getPreferenceStore() {
				return store;
			}
		};
		// Runs after the activator exists, since it puts the defaults into the activator's store.
		new ConnectionPreferenceInitializer().initializeDefaultPreferences();
		return activator;
	}
}
