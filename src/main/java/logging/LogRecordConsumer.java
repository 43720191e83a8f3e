/*
 * Carries one LogRecord. Each accept passes the listener to b_2.a, then publishes that same record
 * through d.a.publish with a null filter.
 */
package logging;

import java.util.function.Consumer;
import java.util.logging.LogRecord;

public final class LogRecordConsumer implements Consumer {

	public final LogRecord record;

	public LogRecordConsumer(LogRecord record) {
		this.record = record;
	}

	@Override
	public final void accept(Object listener) {
		android.support.v4.media.session.b_2.a(listener);
		d.a.publish(this.record, null);
	}

}
