/*
 * Parses and writes the Rewards query's data for Apollo. The outer adapter reads the account field
 * and hands its object to PointsAdapter, which reads the two point totals as integers. Fields are
 * matched by name, so their order in the response does not matter.
 */
package app.cashback

import app.rewards.query.RewardsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Data of the Rewards query: the account with its cash-back points.
 */
object AccountWrapperAdapter : Adapter<RewardsQuery.Data> {
    private val RESPONSE_NAMES = listOf("account")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RewardsQuery.Data {
        var account: RewardsQuery.Account? = null
        while (true) {
            // selectName yields an index into RESPONSE_NAMES, and any other result ends the
            // object; the !! then throws NullPointerException if account never appeared.
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() wraps PointsAdapter so that the braces of the account's own object are
                // read around its fields.
                0 -> account = PointsAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> return RewardsQuery.Data(account!!)
            }
        }
    }

    /**
     * The caller opens and closes the enclosing object; only the account name and its value are
     * written here.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RewardsQuery.Data) {
        writer.name("account")
        PointsAdapter.obj().toJson(writer, customScalarAdapters, value.account)
    }

    private object PointsAdapter : Adapter<RewardsQuery.Account> {
        private val RESPONSE_NAMES = listOf("totalCashBackPoints", "cycleToDatePoints")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RewardsQuery.Account {
            var totalCashBackPoints: Int? = null
            var cycleToDatePoints: Int? = null
            while (true) {
                // For totalCashBackPoints 120 and cycleToDatePoints 15, the loop sets both counts
                // and returns Account(120, 15); if either name is missing, the !! throws
                // NullPointerException.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> totalCashBackPoints = IntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> cycleToDatePoints = IntAdapter.fromJson(reader, customScalarAdapters)
                    else -> return RewardsQuery.Account(totalCashBackPoints!!, cycleToDatePoints!!)
                }
            }
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RewardsQuery.Account) {
            writer.name("totalCashBackPoints")
            IntAdapter.toJson(writer, customScalarAdapters, value.totalCashBackPoints)
            writer.name("cycleToDatePoints")
            IntAdapter.toJson(writer, customScalarAdapters, value.cycleToDatePoints)
        }
    }
}
