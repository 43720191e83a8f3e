package app.graphql.account;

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

import com.apollographql.apollo3.api.j_2;
import com.apollographql.apollo3.api.k_2;
import com.apollographql.apollo3.api.l_2;
import com.apollographql.apollo3.api.r_2;

import java.util.List;

import kotlin.collections.CollectionsKt;

import uk.co.alviro.creditcard.graphql.transactions.type.TransactionCategory;

/**
 * Field selections for an account query that returns statements and their transactions. The root
 * list is reached through INSTANCE.
 */
public final class AccountStatementsSelections {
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
        // Address and coordinates hold only scalar leaves with no nested objects.
        List l2 = CollectionsKt.listOf(new k_2.a_2("line1", StringType.Companion.getType()).b(), new k_2.a_2("city", StringType.Companion.getType()).b(), new k_2.a_2("countryCode", StringType.Companion.getType()).b(), new k_2.a_2("state", StringType.Companion.getType()).b(), new k_2.a_2("postalCode", StringType.Companion.getType()).b(), new k_2.a_2("description", StringType.Companion.getType()).b());
        addressSelections = l2;
        List l3 = CollectionsKt.listOf(new k_2.a_2("latitude", StringType.Companion.getType()).b(), new k_2.a_2("longitude", StringType.Companion.getType()).b());
        coordinatesSelections = l3;
        // Merchant nests the address and coordinates lists built just above.
        List l4 = CollectionsKt.listOf(new k_2.a_2("url", StringType.Companion.getType()).b(), new k_2.a_2("name", StringType.Companion.getType()).b(), new k_2.a_2("logoUrl", StringType.Companion.getType()).b(), new k_2.a_2("address", MerchantAddressType.Companion.getType()).d(l2).b(), new k_2.a_2("coordinates", GeoCoordinatesType.Companion.getType()).d(l3).b());
        merchantSelections = l4;
        List l5 = CollectionsKt.listOf(new k_2.a_2("url", StringType.Companion.getType()).b(), new k_2.a_2("expires", DateTimeType.Companion.getType()).b());
        receiptSelections = l5;
        List l6 = CollectionsKt.listOf(new k_2.a_2("cardNumber", StringType.Companion.getType()).b(), new k_2.a_2("merchant", MerchantType.Companion.getType()).d(l4).b(), new k_2.a_2("receipt", ReceiptType.Companion.getType()).d(l5).b());
        transactionSelections = l6;
        // Enriched nests the card, merchant and receipt selection. Editing that list changes every
        // transaction in every statement.
        List l7 = CollectionsKt.listOf(new k_2.a_2("amount", l_2.b(FloatType.Companion.getType())).b(), new k_2.a_2("co2Kg", FloatType.Companion.getType()).b(), new k_2.a_2("description", StringType.Companion.getType()).b(), new k_2.a_2("effectiveDate", l_2.b(DateType.Companion.getType())).b(), new k_2.a_2("exchangeRate", FloatType.Companion.getType()).b(), new k_2.a_2("postDate", DateType.Companion.getType()).b(), new k_2.a_2("referenceNumber", StringType.Companion.getType()).b(), new k_2.a_2("transactionCategory", l_2.b(TransactionCategory.Companion.getType())).b(), new k_2.a_2("enriched", EnrichedDataType.Companion.getType()).d(l6).b());
        transactionDetailsSelections = l7;
        // Statement fields. Transactions nests the detail list built above.
        List l8 = CollectionsKt.listOf(new k_2.a_2("category", l_2.b(StringType.Companion.getType())).b(), new k_2.a_2("statementDate", l_2.b(StringType.Companion.getType())).b(), new k_2.a_2("statementId", l_2.b(StringType.Companion.getType())).b(), new k_2.a_2("transactions", l_2.b(l_2.a(l_2.b(TransactionType.Companion.getType())))).d(l7).b());
        statementSelections = l8;
        // The statements field is passed one argument named statementId, whose value is the one
        // named statementId.
        statementsSelections = CollectionsKt.listOf(new k_2.a_2("statements", l_2.b(l_2.a(l_2.b(StatementType.Companion.getType())))).a(CollectionsKt.listOf(new j_2.a_2("statementId", new r_2("statementId")).a())).d(l8).b());
        // Root of the tree. Account wraps the statements selection and nothing else.
        accountSelections = CollectionsKt.listOf(new k_2.a_2("account", l_2.b(AccountType.Companion.getType())).d(statementsSelections).b());
    }

    private AccountStatementsSelections() {
    }

    /**
     * Returns the same shared list on every call.
     */
    public final List getAccountSelections() {
        return accountSelections;
    }
}
