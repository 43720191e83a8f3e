/*
 * The public method only delegates to the private converter, so the ZonedDateTime it returns
 * carries the regional zone rather than UTC.
 */
package uk.co.alviro.creditcard.ui.orion.payment;

import app.core2.RegionalFormats;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;

public abstract class PaymentDateUtils {
    public static final ZonedDateTime toUtcZonedDateTime(LocalDate date) {
        return toUserZonedDateTime(date);
    }

    // Midnight UTC of the given date, expressed in the user's zone.
    private static final ZonedDateTime toUserZonedDateTime(LocalDate date) {
        // In a zone five hours behind UTC, midnight UTC becomes 19:00 on the previous day, so the
        // local date can differ from the input.
        return date.atTime(0, 0)
            .atZone(ZoneId.of("UTC"))
            .withZoneSameInstant(RegionalFormats.INSTANCE.getZoneId());
    }
}
