/*
 * Preference page that edits the connection settings in the plugin store. createContents builds a
 * two-column SWT form with three proxy radio buttons, host and port fields and an authentication
 * check box, then loads the stored values into them. Host and port are enabled only while the
 * manual radio is selected, and selection listeners keep this in sync. performOk writes every
 * widget back to the store, and performDefaults refills the widgets from the registered defaults
 * without saving them.
 */
package de.vw.exam.client.utilities.rpc.internal;

import de.vw.exam.client.utilities.util.rcp.RCPTools;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class ConnectionPreferencePage 
extends PreferencePage 
implements IWorkbenchPreferencePage 
{
	private IWorkbench workbench;
	private Button noProxyButton;
	private Button autoProxyButton;
	private Button manualProxyButton;
	private Button avalonAuthButton;
	private Label hostLabel;
	private Text hostText;
	private Label portLabel;
	private Text portText;
	
	public ConnectionPreferencePage() {
		super();
		// The store has to be set here because initValues, performOk and performDefaults all read
		// it through getPreferenceStore.
		setPreferenceStore(Activator.getDefault().getPreferenceStore());
		setDescription("Preferences for the EXAM server connection.\n" +
				"(The project has to be closed and reopened for the settings to become effective)");
	}

	protected Control createContents(final Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		// Two columns hold a label and a text field per row; the radio buttons and the
		// authentication group span both columns.
		container.setLayout(new GridLayout(2, false));
		container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		// All radios share the same parent container, so SWT keeps them mutually exclusive.
		noProxyButton = createRadioButton(container, "No proxy");
		autoProxyButton = createRadioButton(container, "Auto detect");
		
		manualProxyButton = createRadioButton(container, "Manual configuration");
		hostLabel = new Label(container, SWT.NONE);
		hostLabel.setText("Host: ");
		hostText = new Text(container, SWT.BORDER);
		hostText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		portLabel = new Label(container, SWT.NONE);
		portLabel.setText("Port: ");
		portText = new Text(container, SWT.BORDER);
		portText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

		Group authgroup = new Group(container, SWT.NONE);
		authgroup.setText("Authentication");
		authgroup.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false, 2,1));
		authgroup.setLayout(new GridLayout());
		avalonAuthButton = new Button(authgroup, SWT.CHECK);
		avalonAuthButton.setText("Use ms-based authentication for Avalon");
		avalonAuthButton.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
		
		// This must run after every widget exists, since initValues uses each field;
		// updateEnablement follows so host and port match the loaded radio.
		initValues(false);
		updateEnablement();

		// Uses the workbench stored by init.
		RCPTools.setExamHelp(workbench, getControl(), this);

		return container;
	}
	
	private Button createRadioButton(Composite parent, String label) {
		final Button b = new Button(parent, SWT.RADIO);
		b.setText(label);
		b.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				// Radio buttons also fire a selection event when they lose selection, so only the
				// newly selected button triggers the update.
				if (b.getSelection())
					updateEnablement();
			}
		});
		b.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		return b;
	}
	
	@Override
	public boolean performOk() {
		IPreferenceStore store = getPreferenceStore();
		// Each radio is stored as its own flag; ConnectionPreferences reads NO first, then MANUAL.
		store.setValue(ConnectionPreferenceConstants.NO_PROXY, noProxyButton.getSelection());
		store.setValue(ConnectionPreferenceConstants.AUTO_PROXY, autoProxyButton.getSelection());
		store.setValue(ConnectionPreferenceConstants.MANUAL_PROXY, manualProxyButton.getSelection());
		store.setValue(ConnectionPreferenceConstants.PROXY_HOST, hostText.getText());
		store.setValue(ConnectionPreferenceConstants.AVALON_MS_BASED_AUTH, avalonAuthButton.getSelection());
		
		// Text that is not an integer, such as an empty field or "80a", throws
		// NumberFormatException, and the previously stored port is kept while the other values are
		// still saved. Any parsable int, including a negative one, is stored as is.
		String value = portText.getText();
		try {
			int port = Integer.parseInt(value);
			store.setValue(ConnectionPreferenceConstants.PROXY_PORT, port);
		}
		catch (NumberFormatException e) {
			//ignore
		}

		return super.performOk();
	}

	@Override
	protected void performDefaults() {
		super.performDefaults();
		// Re-registers the defaults before reading them; the widgets show defaults, but the store
		// changes only when OK is pressed.
		new ConnectionPreferenceInitializer().initializeDefaultPreferences();
		initValues(true);
		updateEnablement();
	}

	/**
	 * When defaults is true, each widget gets the key's default value; otherwise it gets the
	 * current value. For example, the default port 0 shows as "0".
	 */
	private void initValues(boolean defaults) {
		IPreferenceStore store = getPreferenceStore();
		noProxyButton.setSelection(defaults ? store.getDefaultBoolean(ConnectionPreferenceConstants.NO_PROXY) : store.getBoolean(ConnectionPreferenceConstants.NO_PROXY));
		autoProxyButton.setSelection(defaults ? store.getDefaultBoolean(ConnectionPreferenceConstants.AUTO_PROXY) : store.getBoolean(ConnectionPreferenceConstants.AUTO_PROXY));
		manualProxyButton.setSelection(defaults ? store.getDefaultBoolean(ConnectionPreferenceConstants.MANUAL_PROXY) : store.getBoolean(ConnectionPreferenceConstants.MANUAL_PROXY));
		hostText.setText(defaults ? store.getDefaultString(ConnectionPreferenceConstants.PROXY_HOST) : store.getString(ConnectionPreferenceConstants.PROXY_HOST));
		portText.setText(String.valueOf(defaults ? store.getDefaultInt(ConnectionPreferenceConstants.PROXY_PORT) : store.getInt(ConnectionPreferenceConstants.PROXY_PORT)));
		avalonAuthButton.setSelection(defaults ? store.getDefaultBoolean(ConnectionPreferenceConstants.AVALON_MS_BASED_AUTH) : store.getBoolean(ConnectionPreferenceConstants.AVALON_MS_BASED_AUTH));
	}

	/**
	 * Only host and port follow the manual radio; the authentication check box stays enabled.
	 */
	protected void updateEnablement() {
		boolean configureManually = manualProxyButton.getSelection(); 
		hostLabel.setEnabled(configureManually);
		hostText.setEnabled(configureManually);
		portLabel.setEnabled(configureManually);
		portText.setEnabled(configureManually);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
	 */
	public void init(final IWorkbench wb) {
		// The workbench is remembered for the help registration in createContents.
		workbench = wb;
	}	
}
