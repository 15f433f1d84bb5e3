package de.vw.exam.client.utilities.util.rcp;

import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;

/**
 * Helpers for the RCP user interface.
 */
public class RCPTools {

	private RCPTools() {
		super();
	}

	/**
	 * Links the control of a page to its help context, whose id is the page's
	 * class name. Without a workbench nothing is linked.
	 */
	public static void setExamHelp(IWorkbench workbench, Control control, Object page) {
		// A null workbench skips linking. The page must not be null, because its class name is the
		// help context id.
		if (workbench != null) {
			workbench.getHelpSystem().setHelp(control, page.getClass().getName());
		}
	}
}
