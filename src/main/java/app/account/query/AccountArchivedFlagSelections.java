/*
 * Describes, as Apollo compiled selections, the GraphQL selection set account {
 * hasArchivedStatements }, where account is non-null and the boolean flag may be null. Callers
 * read the finished tree through INSTANCE.getAccountFields().
 */
package app.account.query;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledField;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.schema.AccountType;
import app.schema.BooleanType;

public final class AccountArchivedFlagSelections {

    public static final AccountArchivedFlagSelections INSTANCE = new AccountArchivedFlagSelections();

    private static final List<CompiledField> flagFields;

    private static final List<CompiledField> accountFields;

    private AccountArchivedFlagSelections() { }

    static {

        // Assigned before accountFields, whose builder takes this list as the sub-selection under
        // account.
        flagFields = CollectionsKt.listOf(new CompiledField.Builder("hasArchivedStatements", BooleanType.Companion.getType())
                .build());
        accountFields = CollectionsKt.listOf(new CompiledField.Builder("account", new CompiledNotNullType(AccountType.Companion.getType()))
                .selections(flagFields)
                .build());

    }

    public final List<CompiledField> getAccountFields() {
        return accountFields;
    }
}
