/*
 * A singleton holding a precompiled Apollo selection set that reads, under the non-null account,
 * the idiq flag and a list of cards. Each card carries three boolean status flags. The lists are
 * built inside out in the static initializer, because each parent needs its child list.
 */
package jalbeto;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledField;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.schema.AccountType;
import app.schema.BooleanType;
import app.schema.CardType2;

public final class CardsQuery {
    public static final CardsQuery INSTANCE = new CardsQuery();
    private static final List cardSelections;
    private static final List idiqAccountSelections;
    private static final List accountSelections;

    static {
        BooleanType.Companion booleanType;
        // The local holds BooleanType.Companion. It is set in the first builder call and reused
        // for every boolean field in both lists.
        cardSelections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("isPendingActivation", (booleanType = BooleanType.Companion).getType()).build(), new CompiledField.Builder("isPrimary", booleanType.getType()).build(), new CompiledField.Builder("isFrozen", booleanType.getType()).build()});
        // Neither the cards list nor its CardType2 elements are wrapped in CompiledNotNullType, so
        // both may be null.
        idiqAccountSelections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("idiq", booleanType.getType()).build(), new CompiledField.Builder("cards", new CompiledListType(CardType2.Companion.getType())).selections(cardSelections).build()});
        accountSelections = CollectionsKt.listOf(new CompiledField.Builder("account", new CompiledNotNullType(AccountType.Companion.getType())).selections(idiqAccountSelections).build());
    }

    private CardsQuery() {}

    public List<CompiledField> getAccountSelections() {
        return accountSelections;
    }
}
