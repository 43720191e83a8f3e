/*
 * Converts Money to and from a single JSON string. toJson hands off to writeMoney, and fromJson
 * splits the string back into its two parts.
 */
package app.money2

import app.money.Money
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import java.math.BigDecimal
import java.util.Currency

// Money is exchanged as "<currency code> <amount>", e.g. "GBP 12.50".
public object MoneyAdapter : Adapter<Money> {

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Money) {
        writeMoney(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Money {
        // Splits on every space, so "GBP 12.50" gives ["GBP", "12.50"]. An unknown code makes
        // Currency.getInstance throw, a non-numeric amount makes BigDecimal throw, fewer than two
        // parts throws IndexOutOfBoundsException, and any parts after the second are ignored.
        return reader.nextString()!!.split(" ").run {
            Money(
                    Currency.getInstance(get(0)),
                    BigDecimal(get(1))
            )
        }
    }

    public fun writeMoney(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Money) {
        // The amount comes from BigDecimal.toString, which keeps the scale, so 12.50 is written as
        // "12.50".
        writer.value("${value.currency.currencyCode} ${value.value}")
    }
}
