package de.vw.exam.client.utilities.util.log;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Gives the logger of a class or of an object's class.
 */
public class Log {

	private Log() {
		super();
	}

	public static Logger logger(Object owner) {
		// A Class argument names the logger itself; any other object uses its runtime class. A
		// null owner throws NullPointerException.
		Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
		return LoggerFactory.getLogger(type);
	}
}
