/*
 * Converts the account object of the statement overview query, whose only field is the list of
 * statements. It combines StatementAdapter2 with obj() for each element and list() for the array.
 */
package graphql.adapter

import com.apollographql.apollo3.api.json.JsonWriter
import app.statement3.StatementOverviewQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object StatementsAdapter2 : Adapter<StatementOverviewQuery.Account> {

    private val RESPONSE_NAMES = listOf("statements")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): StatementOverviewQuery.Account {
        var statements: List<StatementOverviewQuery.Statement>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // list() reads the JSON array element by element, and obj() enters each element's
                // object before StatementAdapter2 reads its fields. An empty array gives an empty
                // list.
                0 -> statements =
                    StatementAdapter2.obj().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response without statements throws a NullPointerException here.
        return StatementOverviewQuery.Account(
            statements = statements!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StatementOverviewQuery.Account
    ) {
        writer.name("statements")
        StatementAdapter2.obj().list().toJson(writer, customScalarAdapters, value.statements)
    }
}
