/*
 * Builds, once at class load, a fixed Apollo GraphQL selection tree for a query that reads a
 * non-null account, its logo and a list of cards with each card's number, pending-activation flag
 * and primary flag. The static block assembles the tree from the innermost fields outward, because
 * each parent field nests a list that must already exist. Callers reach the result only through
 * the singleton INSTANCE and getSelections.
 */
package app.graphql.card;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledField;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.network.schema.AccountType;
import app.network.schema.BooleanType;
import app.network.schema.CardType2;
import app.network.schema.StringType;

public final class AccountCardsSelections {

    private static final List cardFields;

    private static final List cardsFields;

    private static final List accountSelections;

    public static final AccountCardsSelections INSTANCE = new AccountCardsSelections();

    public static final int VERSION = 8;

    static {
        // None of the three card fields is wrapped in CompiledNotNullType, so each may come back
        // null in the response.
        List list = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("cardNumber", StringType.Companion.getType())).build(),
                (new CompiledField.Builder("isPendingActivation", BooleanType.Companion.getType())).build(), (new CompiledField.Builder(
                        "isPrimary",
                        BooleanType.Companion.getType())).build()});
        cardFields = list;
        // cards is a list of nullable card objects, and it nests cardFields, which is why that
        // list is assigned first.
        list = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("logo", StringType.Companion.getType())).build(),
                (new CompiledField.Builder("cards", new CompiledListType(CardType2.Companion.getType())))
                        .selections(cardFields).build()});
        cardsFields = list;
        CompiledField[] fields = new CompiledField[]{(new CompiledField.Builder("account", new CompiledNotNullType(AccountType.Companion.getType())))
                .selections(cardsFields).build()};
        list = CollectionsKt.listOf(fields);
        accountSelections = list;
    }

    private AccountCardsSelections() {}

    /**
     * Returns the same list built in the static block on every call, not a copy.
     */
    public final List<CompiledField> getSelections() {
        return accountSelections;
    }

}
