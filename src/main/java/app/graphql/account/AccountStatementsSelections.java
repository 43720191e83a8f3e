/*
 * Builds the Apollo compiled selection tree, once when the class loads, for an account query that
 * reads statements, their transactions and each transaction's enriched merchant and receipt data.
 * The static block assembles the lists from the leaves upward, so each nested field can point at a
 * child list that is already built. Only the root list is exposed, through getAccountSelections.
 * Non-null schema fields are wrapped in CompiledNotNullType, and the single query argument,
 * statementId, is bound to an operation variable of the same name.
 */
package app.graphql.account;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledVariable;
import app.graphql.schema.AccountType;
import app.graphql.schema.DateTimeType;
import app.graphql.schema.DateType;
import app.graphql.schema.EnrichedDataType;
import app.graphql.schema.FloatType;
import app.graphql.schema.GeoCoordinatesType;
import app.graphql.schema.MerchantAddressType;
import app.graphql.schema.MerchantType;
import app.graphql.schema.ReceiptType;
import app.graphql.schema.StatementType;
import app.graphql.schema.StringType;
import app.graphql.schema.TransactionType;

import com.apollographql.apollo3.api.CompiledField;

import java.util.List;

import kotlin.collections.CollectionsKt;

import uk.co.alviro.creditcard.graphql.transactions.type.TransactionCategory;

public final class AccountStatementsSelections {
    /**
     * Single shared instance; the private constructor stops any other, and all selection data is
     * static.
     */
    public static final AccountStatementsSelections INSTANCE = new AccountStatementsSelections();
    private static final List addressSelections;
    private static final List coordinatesSelections;
    private static final List merchantSelections;
    private static final List receiptSelections;
    private static final List transactionSelections;
    private static final List transactionDetailsSelections;
    private static final List statementSelections;
    private static final List statementsSelections;
    private static final List accountSelections;
    public static final int version = 8;

    static {
        // Leaf level: six nullable string fields of a merchant address, with no sub-selections.
        List l2 = CollectionsKt.listOf(new CompiledField.Builder("line1", StringType.Companion.getType()).build(), new CompiledField.Builder("city", StringType.Companion.getType()).build(), new CompiledField.Builder("countryCode", StringType.Companion.getType()).build(), new CompiledField.Builder("state", StringType.Companion.getType()).build(), new CompiledField.Builder("postalCode", StringType.Companion.getType()).build(), new CompiledField.Builder("description", StringType.Companion.getType()).build());
        addressSelections = l2;
        List l3 = CollectionsKt.listOf(new CompiledField.Builder("latitude", StringType.Companion.getType()).build(), new CompiledField.Builder("longitude", StringType.Companion.getType()).build());
        coordinatesSelections = l3;
        // Merchant level reuses the address and coordinate lists already assigned, so those must
        // be built before this line.
        List l4 = CollectionsKt.listOf(new CompiledField.Builder("url", StringType.Companion.getType()).build(), new CompiledField.Builder("name", StringType.Companion.getType()).build(), new CompiledField.Builder("logoUrl", StringType.Companion.getType()).build(), new CompiledField.Builder("address", MerchantAddressType.Companion.getType()).selections(l2).build(), new CompiledField.Builder("coordinates", GeoCoordinatesType.Companion.getType()).selections(l3).build());
        merchantSelections = l4;
        // Receipt leaf: a url string and an expires date-time, both nullable.
        List l5 = CollectionsKt.listOf(new CompiledField.Builder("url", StringType.Companion.getType()).build(), new CompiledField.Builder("expires", DateTimeType.Companion.getType()).build());
        receiptSelections = l5;
        // Fields read under a transaction's enriched data: card number plus the merchant and
        // receipt objects, each with its own selections.
        List l6 = CollectionsKt.listOf(new CompiledField.Builder("cardNumber", StringType.Companion.getType()).build(), new CompiledField.Builder("merchant", MerchantType.Companion.getType()).selections(l4).build(), new CompiledField.Builder("receipt", ReceiptType.Companion.getType()).selections(l5).build());
        transactionSelections = l6;
        // Transaction level: amount, effectiveDate and transactionCategory are declared non-null
        // and the other six fields may be null; the enriched field nests the list from the line
        // above.
        List l7 = CollectionsKt.listOf(new CompiledField.Builder("amount", new CompiledNotNullType(FloatType.Companion.getType())).build(), new CompiledField.Builder("co2Kg", FloatType.Companion.getType()).build(), new CompiledField.Builder("description", StringType.Companion.getType()).build(), new CompiledField.Builder("effectiveDate", new CompiledNotNullType(DateType.Companion.getType())).build(), new CompiledField.Builder("exchangeRate", FloatType.Companion.getType()).build(), new CompiledField.Builder("postDate", DateType.Companion.getType()).build(), new CompiledField.Builder("referenceNumber", StringType.Companion.getType()).build(), new CompiledField.Builder("transactionCategory", new CompiledNotNullType(TransactionCategory.Companion.getType())).build(), new CompiledField.Builder("enriched", EnrichedDataType.Companion.getType()).selections(l6).build());
        transactionDetailsSelections = l7;
        // Statement level: all three metadata strings are non-null, and transactions is a non-null
        // list whose elements are also non-null, each read with the transaction fields.
        List l8 = CollectionsKt.listOf(new CompiledField.Builder("category", new CompiledNotNullType(StringType.Companion.getType())).build(), new CompiledField.Builder("statementDate", new CompiledNotNullType(StringType.Companion.getType())).build(), new CompiledField.Builder("statementId", new CompiledNotNullType(StringType.Companion.getType())).build(), new CompiledField.Builder("transactions", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(TransactionType.Companion.getType())))).selections(l7).build());
        statementSelections = l8;
        // The statementId argument carries no literal; CompiledVariable makes its value come from
        // the variables the operation is executed with.
        statementsSelections = CollectionsKt.listOf(new CompiledField.Builder("statements", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(StatementType.Companion.getType())))).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("statementId", new CompiledVariable("statementId")).build())).selections(l8).build());
        // Root level: a non-null account object whose only selection is the statements field.
        accountSelections = CollectionsKt.listOf(new CompiledField.Builder("account", new CompiledNotNullType(AccountType.Companion.getType())).selections(statementsSelections).build());
    }

    private AccountStatementsSelections() {
    }

    /**
     * Returns the same list built in the static block on every call, not a copy.
     */
    public final List<CompiledField> getAccountSelections() {
        return accountSelections;
    }
}
