/*
 * Builds the Apollo compiled selection tree, at class load, for an account query that reads the
 * transactions not yet on any statement, down to enriched merchant and receipt details. The static
 * block creates lists from the leaves upward, and each parent field takes a child list that is
 * already built. getAccountSelections hands out only the root. Unlike the statements query, no
 * field takes an argument, so the tree references no operation variables.
 */
package app.graphql.account;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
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

import com.apollographql.apollo3.api.CompiledField;

import java.util.List;

import kotlin.collections.CollectionsKt;

import uk.co.alviro.creditcard.graphql.transactions.type.TransactionCategory;

public final class UnstatementedAccountSelections {
    /**
     * Shared singleton; the constructor is private and every selection list is static.
     */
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
        // Address leaf: six nullable strings with no sub-selections.
        List l2 = CollectionsKt.listOf(new CompiledField.Builder("line1", StringType.Companion.getType()).build(), new CompiledField.Builder("city", StringType.Companion.getType()).build(), new CompiledField.Builder("countryCode", StringType.Companion.getType()).build(), new CompiledField.Builder("state", StringType.Companion.getType()).build(), new CompiledField.Builder("postalCode", StringType.Companion.getType()).build(), new CompiledField.Builder("description", StringType.Companion.getType()).build());
        addressSelections = l2;
        List l3 = CollectionsKt.listOf(new CompiledField.Builder("latitude", StringType.Companion.getType()).build(), new CompiledField.Builder("longitude", StringType.Companion.getType()).build());
        coordinatesSelections = l3;
        // Merchant fields nest the address and coordinate lists, which is why those are assigned
        // first.
        List l4 = CollectionsKt.listOf(new CompiledField.Builder("url", StringType.Companion.getType()).build(), new CompiledField.Builder("name", StringType.Companion.getType()).build(), new CompiledField.Builder("logoUrl", StringType.Companion.getType()).build(), new CompiledField.Builder("address", MerchantAddressType.Companion.getType()).selections(l2).build(), new CompiledField.Builder("coordinates", GeoCoordinatesType.Companion.getType()).selections(l3).build());
        merchantSelections = l4;
        // Receipt leaf: a url string and an expires date-time, both nullable.
        List l5 = CollectionsKt.listOf(new CompiledField.Builder("url", StringType.Companion.getType()).build(), new CompiledField.Builder("expires", DateTimeType.Companion.getType()).build());
        receiptSelections = l5;
        // Enriched-data fields: card number, merchant and receipt, with each object carrying its
        // prepared sub-selection.
        List l6 = CollectionsKt.listOf(new CompiledField.Builder("cardNumber", StringType.Companion.getType()).build(), new CompiledField.Builder("merchant", MerchantType.Companion.getType()).selections(l4).build(), new CompiledField.Builder("receipt", ReceiptType.Companion.getType()).selections(l5).build());
        transactionSelections = l6;
        // Per-transaction fields; only amount, effectiveDate and transactionCategory are wrapped
        // as non-null, and enriched reuses the list built just above.
        List l7 = CollectionsKt.listOf(new CompiledField.Builder("amount", new CompiledNotNullType(FloatType.Companion.getType())).build(), new CompiledField.Builder("co2Kg", FloatType.Companion.getType()).build(), new CompiledField.Builder("description", StringType.Companion.getType()).build(), new CompiledField.Builder("effectiveDate", new CompiledNotNullType(DateType.Companion.getType())).build(), new CompiledField.Builder("exchangeRate", FloatType.Companion.getType()).build(), new CompiledField.Builder("postDate", DateType.Companion.getType()).build(), new CompiledField.Builder("referenceNumber", StringType.Companion.getType()).build(), new CompiledField.Builder("transactionCategory", new CompiledNotNullType(TransactionCategory.Companion.getType())).build(), new CompiledField.Builder("enriched", EnrichedDataType.Companion.getType()).selections(l6).build());
        transactionDetailsSelections = l7;
        // transactions is declared a non-null list of non-null items; an empty list satisfies
        // that, but a null list or a null element does not.
        List l8 = CollectionsKt.listOf(new CompiledField.Builder("transactions", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(TransactionType.Companion.getType())))).selections(l7).build());
        statementTransactionsSelections = l8;
        // The unstatemented object is itself non-null and selects nothing but its transactions.
        List l9 = CollectionsKt.listOf(new CompiledField.Builder("unstatemented", new CompiledNotNullType(UnstatementedType.Companion.getType())).selections(l8).build());
        unstatementedSelections = l9;
        // Root: a non-null account whose sole child is unstatemented.
        accountSelections = CollectionsKt.listOf(new CompiledField.Builder("account", new CompiledNotNullType(AccountType.Companion.getType())).selections(l9).build());
    }

    private UnstatementedAccountSelections() {
    }

    /**
     * Every call returns the one list built during class initialisation.
     */
    public final List<CompiledField> getAccountSelections() {
        return accountSelections;
    }
}
