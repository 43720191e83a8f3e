/*
 * Describes, as Apollo compiled fields, the selection tree of an account query: a non-null account
 * field that requests the boost amount, the product details' own-brand flag and the holder's
 * names. Leaf lists are built first and nested into their parents, so the static initializers must
 * run in their textual order. getRootSelections on the single INSTANCE returns the finished tree.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledField;

import java.util.List;

import kotlin.collections.CollectionsKt;

import graphql.schema.AccountHolderType;
import graphql.schema.AccountType;
import graphql.schema.BooleanType;
import graphql.schema.FloatType;
import graphql.schema.ProductDetailsType;
import graphql.schema.StringType;

public final class AccountQuerySelections {
    public static final AccountQuerySelections INSTANCE = new AccountQuerySelections();
    /**
     * Set by a field initializer that runs before the static block, so it is ready when
     * accountSelections nests it.
     */
    private static final List isOwnBrandSelections = CollectionsKt.listOf(new CompiledField.Builder("isOwnBrand", BooleanType.Companion.getType()).build());
    private static final List holderSelections;
    private static final List accountSelections;
    private static final List rootSelections;
    public static final int typeVersion = 8;
    
    private AccountQuerySelections() {
    }

    public final List<CompiledField> getRootSelections() {
        return AccountQuerySelections.rootSelections;
    }

    static {
        holderSelections = CollectionsKt.listOf( new CompiledField[] {(new CompiledField.Builder("fullName", StringType.Companion.getType())).build(), (new CompiledField.Builder("firstName", StringType.Companion.getType())).build()});
        // Needs isOwnBrandSelections and holderSelections to be already built; placed before them,
        // productDetails and accountHolder would get null selections.
        accountSelections = CollectionsKt.listOf( new CompiledField[] {(new CompiledField.Builder("boostAmount", FloatType.Companion.getType())).build(), (new CompiledField.Builder("productDetails", ProductDetailsType.Companion.getType())).selections(isOwnBrandSelections).build(), (new CompiledField.Builder("accountHolder", AccountHolderType.Companion.getType())).selections(holderSelections).build()});
        // The root is the only non-null field, wrapping the account selections built just above.
        rootSelections = CollectionsKt.listOf(((((new CompiledField.Builder("account", new CompiledNotNullType(AccountType.Companion.getType()))).selections(accountSelections)).build()
            )));
    }
}
