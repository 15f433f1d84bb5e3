/*
 * Drives the Connection preference page on a real shell without opening a dialog, checking that
 * its radio buttons enable the host and port fields only for the manual choice. It also checks
 * that performOk writes the choice, host, port and Avalon flag to the store, and that
 * performDefaults resets the widgets. The widgets are found by walking the control tree, so the
 * test depends on the order in which the page creates them.
 */
package de.vw.exam.client.utilities.rpc.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.vw.exam.client.utilities.rpc.ConnectionPreferences;
import de.vw.exam.client.utilities.rpc.ConnectionPreferencesExample;
import de.vw.exam.client.utilities.rpc.proxy.ProxySettings;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

public class ConnectionPreferencePageTest {

	@Test
	public void storesTheChoiceEnablesHostAndPortOnlyForManualAndRestoresDefaults() {
		ConnectionPreferencesExample.start(new PreferenceStore());
		Shell shell = new Shell(Display.getDefault());
		ConnectionPreferencePage page = new ConnectionPreferencePage();
		page.init(null);
		page.createControl(shell);
		List<Control> controls = new ArrayList<>();
		collect(shell, controls);
		// collect walks depth-first in child order, so these indices follow creation order: the
		// three radio buttons, host, port, then the Avalon checkbox.
		Button no = (Button) controls.get(0), auto = (Button) controls.get(1), manual = (Button) controls.get(2);
		Text host = (Text) controls.get(3), port = (Text) controls.get(4);
		Button avalon = (Button) controls.get(5);
		assertTrue(auto.getSelection());
		assertFalse(host.isEnabled());

		choose(manual, no, auto);
		assertTrue(host.isEnabled() && port.isEnabled());
		host.setText("127.0.0.1");
		port.setText("3128");
		avalon.setSelection(false);
		page.performOk();
		assertEquals(ProxySettings.MANUAL, ConnectionPreferences.getProxySettings());
		assertEquals("127.0.0.1", ConnectionPreferences.getProxyHost());
		assertEquals(3128, ConnectionPreferences.getProxyPort());
		assertFalse(ConnectionPreferences.useMsBasedAvalonAuthentication());

		// A port that is not a number must not overwrite the stored value, so the earlier 3128
		// survives this second performOk.
		port.setText("no number");
		page.performOk();
		assertEquals(3128, ConnectionPreferences.getProxyPort());

		choose(no, auto, manual);
		assertFalse(host.isEnabled() || port.isEnabled());

		// The defaults show an empty host and port 0, with the automatic choice and Avalon checked
		// again.
		page.performDefaults();
		assertTrue(auto.getSelection() && !no.getSelection() && !manual.getSelection() && avalon.getSelection());
		assertEquals("", host.getText());
		assertEquals("0", port.getText());
		shell.dispose();
	}

	/**
	 * Records Buttons and Texts in pre-order, parents before their children.
	 */
	private static void collect(Control control, List<Control> controls) {
		if (control instanceof Button || control instanceof Text)
			controls.add(control);
		if (control instanceof Composite)
			for (Control child : ((Composite) control).getChildren())
				collect(child, controls);
	}

	/** Selects a radio button as a click does. */
	private static void choose(Button chosen, Button... others) {
		for (Button other : others)
			other.setSelection(false);
		chosen.setSelection(true);
		// In SWT, setSelection does not send a Selection event, so the event is raised by hand to
		// make the page's listeners update the host and port fields.
		chosen.notifyListeners(SWT.Selection, null);
	}
}
