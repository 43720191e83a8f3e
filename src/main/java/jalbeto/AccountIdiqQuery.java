/*
 * A singleton holding a precompiled Apollo GraphQL selection set that asks for the non-null
 * account and, within it, the nullable boolean idiq flag. The lists are built once in the static
 * initializer and returned as they are.
 */
package jalbeto;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledField;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.schema.AccountType;
import app.schema.BooleanType;

public final class AccountIdiqQuery {
    public static final AccountIdiqQuery INSTANCE = new AccountIdiqQuery();
    private static final List idiqSelections;
    private static final List accountSelections;

    static {
        // The inner list must be built before the outer one that uses it. In the reverse order,
        // account would get a null selection list.
        idiqSelections = CollectionsKt.listOf(new CompiledField.Builder("idiq", BooleanType.Companion.getType()).build());
        accountSelections = CollectionsKt.listOf(new CompiledField.Builder("account", new CompiledNotNullType(AccountType.Companion.getType())).selections(idiqSelections).build());
    }

    private AccountIdiqQuery() {}

    public List<CompiledField> getAccountSelections() {
        return accountSelections;
    }
}
