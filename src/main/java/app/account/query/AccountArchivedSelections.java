/*
 * Describes, as Apollo compiled selections, the query shape account {
 * archivedStatementDocuments(startDate: $startDate) { id pdfURL startDate } }. The static block
 * builds the lists innermost first, because each outer field takes the previously assigned list as
 * its selections. getAccountFields exposes the finished account-level list through the INSTANCE
 * singleton.
 */
package app.account.query;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledVariable;
import com.apollographql.apollo3.api.CompiledField;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.schema.AccountType;
import app.graphql.schema.ArchivedStatementDocumentType;
import app.schema.DateType;
import app.schema.StringType;

public final class AccountArchivedSelections {

    public static final AccountArchivedSelections INSTANCE = new AccountArchivedSelections();

    private static final List<CompiledField> documentFields;

    private static final List<CompiledField> archivedDocumentsFields;

    private static final List<CompiledField> accountFields;

    private AccountArchivedSelections() {}

    static {
        // Leaf fields of each archived document. None is wrapped in CompiledNotNullType, so each
        // may come back null.
        documentFields = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("id", StringType.Companion.getType())
                .build(), new CompiledField.Builder("pdfURL", StringType.Companion.getType())
                .build(), new CompiledField.Builder("startDate", DateType.Companion.getType())
                .build()});

        // The list itself may be null, but its elements are non-null. The startDate argument is
        // bound to the operation variable of that name, not to a fixed value.
        archivedDocumentsFields = CollectionsKt.listOf(new CompiledField.Builder("archivedStatementDocuments", new CompiledListType(new CompiledNotNullType(ArchivedStatementDocumentType.Companion.getType())))
                .arguments(CollectionsKt.listOf(new CompiledArgument.Builder("startDate",
                            new CompiledVariable("startDate"))
            .build()))
                .selections(documentFields)
                .build());

        // Root of the tree; account is declared non-null.
        accountFields = CollectionsKt.listOf(new CompiledField.Builder("account", new CompiledNotNullType(AccountType.Companion.getType()))
                .selections(archivedDocumentsFields)
                .build());

    }

    public final List<CompiledField> getAccountFields() {
        return accountFields;
    }

}
