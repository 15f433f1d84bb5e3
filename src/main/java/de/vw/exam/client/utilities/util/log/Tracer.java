package de.vw.exam.client.utilities.util.log;

/**
 * Reads the trace options of a plug-in. An option is enabled when the plug-in
 * id followed by the option, e.g. "my.plugin/debug/Option", is set to "true"
 * as a Java system property.
 */
public class Tracer {

	private final String pluginId;

	public Tracer(String pluginId) {
		this.pluginId = pluginId;
	}

	public boolean isEnabled(String option) {
		// The id and the option are joined as they are, so any separator has to be inside one of
		// them. An unset property, or any value other than "true" in any case, gives false.
		return Boolean.getBoolean(pluginId + option);
	}
}
