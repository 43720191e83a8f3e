/*
 * Holds a shared UK locale, the GMT zone and a pound currency formatter built from that locale.
 */
package app.core2

import java.text.NumberFormat
import java.time.ZoneId
import java.util.Locale

object RegionalFormats {
  val locale: Locale = Locale.UK
  val zoneId: ZoneId = ZoneId.of("GMT")
  val currencyFormat: NumberFormat = NumberFormat.getCurrencyInstance(locale)
}
