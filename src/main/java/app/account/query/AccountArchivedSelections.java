package app.account.query;

import com.apollographql.apollo3.api.j_2;
import com.apollographql.apollo3.api.k_2;
import com.apollographql.apollo3.api.l_2;
import com.apollographql.apollo3.api.r_2;

import java.util.List;

import kotlin.collections.CollectionsKt;

import schema.Account;
import schema.ArchivedStatementDocument;
import schema.DateType;
import schema.GraphQLString;

/**
 * Holds one fixed field list for the account query, built once when the class loads and shared by
 * every caller.
 */
public final class AccountArchivedSelections {

    public static final AccountArchivedSelections INSTANCE = new AccountArchivedSelections();

    private static final List<k_2> documentFields;

    private static final List<k_2> archivedDocumentsFields;

    private static final List<k_2> accountFields;

    private AccountArchivedSelections() {}

    static {
        documentFields = CollectionsKt.listOf(new k_2[]{new k_2.a_2("id", GraphQLString.Companion.getType())
                .b(), new k_2.a_2("pdfURL", GraphQLString.Companion.getType())
                .b(), new k_2.a_2("startDate", DateType.Companion.getType())
                .b()});

        // documentFields has to be assigned above this line, because static initializers run top
        // to bottom and a field that is still unassigned would pass null here.
        archivedDocumentsFields = CollectionsKt.listOf(new k_2.a_2("archivedStatementDocuments", l_2.a(l_2.b(ArchivedStatementDocument.Companion.getType())))
                .a(CollectionsKt.listOf(new j_2.a_2("startDate",
                            new r_2("startDate"))
            .a()))
                .d(documentFields)
                .b());

        // This is built last because it takes archivedDocumentsFields, which must already be
        // assigned.
        accountFields = CollectionsKt.listOf(new k_2.a_2("account", l_2.b(Account.Companion.getType()))
                .d(archivedDocumentsFields)
                .b());

    }

    /**
     * Every call returns the same list instance. Kotlin's listOf gives a read-only view, so
     * callers must not try to change it.
     */
    public final List<k_2> getAccountFields() {
        return accountFields;
    }

}
