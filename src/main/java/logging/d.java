/*
 * Hands out Log instances that wrap the java.util.logging logger for a class's name. Each log call
 * turns a level, an optional Throwable and a message supplier into one LogRecord stamped with the
 * caller's class and method. The record goes to the JUL logger when that level is enabled, and
 * also to every entry in the shared concurrent listeners set.
 */
package logging;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.platform.commons.JUnitException;

public abstract class d {

	private static final Set listeners = ConcurrentHashMap.newKeySet();

	public static Log getLogger(Class<?> clazz) {
		// A null class is rejected with JUnitException here, before getName() could fail on it.
		if (clazz == null) {
			throw new JUnitException("Class must not be null");
		}
		return new a(clazz.getName());
	}

	static final class a implements Log {

		// Stack frames of this class are skipped when locating the caller.
		private static final String FQCN = "um.d$a";

		private final String name;
		private final Logger logger;

		a(String name) {
			this.name = name;
			this.logger = Logger.getLogger(name);
		}

		public static void publish(LogRecord record, LogFilter filter) {
			dispatch(record, filter);
		}

		private LogRecord createRecord(Level level, Throwable t, String message) {
			String sourceClassName = null;
			String sourceMethodName = null;
			boolean found = false;
			// Frames are scanned from the top; once a frame's class equals FQCN, the next frame of
			// another class is taken as the caller. E.g. frames for createRecord, log and
			// logWarning under FQCN, followed by Service.run, yield Service and run; if no frame
			// matches, both stay null.
			for (StackTraceElement element : new Throwable().getStackTrace()) {
				String className = element.getClassName();
				if (FQCN.equals(className)) {
					found = true;
				}
				else if (found) {
					sourceClassName = className;
					sourceMethodName = element.getMethodName();
					break;
				}
			}
			LogRecord record = new LogRecord(level, message);
			record.setLoggerName(this.name);
			record.setThrown(t);
			record.setSourceClassName(sourceClassName);
			record.setSourceMethodName(sourceMethodName);
			record.setResourceBundleName(this.logger.getResourceBundleName());
			record.setResourceBundle(this.logger.getResourceBundle());
			return record;
		}

		private static void dispatch(LogRecord record, LogFilter filter) {
			throw null;
		}

		private void log(Level level, Throwable t, Supplier messageSupplier) {
			boolean loggable = this.logger.isLoggable(level);
			// The supplier runs only when a record is needed, so a disabled level with no
			// listeners builds no message.
			if (loggable || !listeners.isEmpty()) {
				LogRecord record = createRecord(level, t, resolveMessage(messageSupplier));
				if (loggable) {
					this.logger.log(record);
				}
				// Listeners receive the record whether or not the level was loggable.
				listeners.forEach(new LogRecordConsumer(record));
			}
		}

		private static String resolveMessage(Supplier messageSupplier) {
			// A null supplier gives a null message; a supplier returning a non-String throws
			// ClassCastException here.
			return messageSupplier != null ? (String) messageSupplier.get() : null;
		}

		@Override
		public void logError(Throwable throwable, Supplier messageSupplier) {
			log(Level.SEVERE, throwable, messageSupplier);
		}

		@Override
		public void logWarning(Supplier messageSupplier) {
			log(Level.WARNING, null, messageSupplier);
		}

		@Override
		public void logDebug(Supplier messageSupplier) {
			log(Level.FINE, null, messageSupplier);
		}

	}

}
