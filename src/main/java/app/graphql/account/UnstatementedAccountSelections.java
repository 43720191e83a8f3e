package app.graphql.account;

import app.graphql.schema.AccountType;
import app.graphql.schema.DateType;
import app.graphql.schema.EnrichedDataType;
import app.graphql.schema.FloatType;
import app.graphql.schema.GeoCoordinatesType;
import app.graphql.schema.MerchantAddressType;
import app.graphql.schema.MerchantType;
import app.graphql.schema.ReceiptType;
import app.graphql.schema.StringType;
import app.graphql.schema.TransactionType;
import app.graphql.schema.UnstatementedType;
import app.graphql.schema.DateTimeType;

import com.apollographql.apollo3.api.k_2;
import com.apollographql.apollo3.api.l_2;

import java.util.List;

import kotlin.collections.CollectionsKt;

import uk.co.alviro.creditcard.graphql.transactions.type.TransactionCategory;

/**
 * Field selections for the account's unstatemented transactions. The transaction shape matches
 * AccountStatementsSelections, but this query has no statement fields and no arguments.
 */
public final class UnstatementedAccountSelections {
    public static final UnstatementedAccountSelections INSTANCE = new UnstatementedAccountSelections();
    private static final List addressSelections;
    private static final List coordinatesSelections;
    private static final List merchantSelections;
    private static final List receiptSelections;
    private static final List transactionSelections;
    private static final List transactionDetailsSelections;
    private static final List statementTransactionsSelections;
    private static final List unstatementedSelections;
    private static final List accountSelections;
    public static final int version = 8;

    static {
        List l2 = CollectionsKt.listOf(new k_2.a_2("line1", StringType.Companion.getType()).b(), new k_2.a_2("city", StringType.Companion.getType()).b(), new k_2.a_2("countryCode", StringType.Companion.getType()).b(), new k_2.a_2("state", StringType.Companion.getType()).b(), new k_2.a_2("postalCode", StringType.Companion.getType()).b(), new k_2.a_2("description", StringType.Companion.getType()).b());
        addressSelections = l2;
        List l3 = CollectionsKt.listOf(new k_2.a_2("latitude", StringType.Companion.getType()).b(), new k_2.a_2("longitude", StringType.Companion.getType()).b());
        coordinatesSelections = l3;
        List l4 = CollectionsKt.listOf(new k_2.a_2("url", StringType.Companion.getType()).b(), new k_2.a_2("name", StringType.Companion.getType()).b(), new k_2.a_2("logoUrl", StringType.Companion.getType()).b(), new k_2.a_2("address", MerchantAddressType.Companion.getType()).d(l2).b(), new k_2.a_2("coordinates", GeoCoordinatesType.Companion.getType()).d(l3).b());
        merchantSelections = l4;
        List l5 = CollectionsKt.listOf(new k_2.a_2("url", StringType.Companion.getType()).b(), new k_2.a_2("expires", DateTimeType.Companion.getType()).b());
        receiptSelections = l5;
        List l6 = CollectionsKt.listOf(new k_2.a_2("cardNumber", StringType.Companion.getType()).b(), new k_2.a_2("merchant", MerchantType.Companion.getType()).d(l4).b(), new k_2.a_2("receipt", ReceiptType.Companion.getType()).d(l5).b());
        transactionSelections = l6;
        // Detail fields are the same as in the statements query, so a field added to one query is
        // not requested by the other unless it is added there too.
        List l7 = CollectionsKt.listOf(new k_2.a_2("amount", l_2.b(FloatType.Companion.getType())).b(), new k_2.a_2("co2Kg", FloatType.Companion.getType()).b(), new k_2.a_2("description", StringType.Companion.getType()).b(), new k_2.a_2("effectiveDate", l_2.b(DateType.Companion.getType())).b(), new k_2.a_2("exchangeRate", FloatType.Companion.getType()).b(), new k_2.a_2("postDate", DateType.Companion.getType()).b(), new k_2.a_2("referenceNumber", StringType.Companion.getType()).b(), new k_2.a_2("transactionCategory", l_2.b(TransactionCategory.Companion.getType())).b(), new k_2.a_2("enriched", EnrichedDataType.Companion.getType()).d(l6).b());
        transactionDetailsSelections = l7;
        // Unlike the statement selection, this level has only transactions, with no category, date
        // or id.
        List l8 = CollectionsKt.listOf(new k_2.a_2("transactions", l_2.b(l_2.a(l_2.b(TransactionType.Companion.getType())))).d(l7).b());
        statementTransactionsSelections = l8;
        // Unstatemented wraps the transaction list directly.
        List l9 = CollectionsKt.listOf(new k_2.a_2("unstatemented", l_2.b(UnstatementedType.Companion.getType())).d(l8).b());
        unstatementedSelections = l9;
        // The root has no arguments, so every request receives the same selection.
        accountSelections = CollectionsKt.listOf(new k_2.a_2("account", l_2.b(AccountType.Companion.getType())).d(l9).b());
    }

    private UnstatementedAccountSelections() {
    }

    public final List getAccountSelections() {
        return accountSelections;
    }
}
