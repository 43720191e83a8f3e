package jalbeto;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledGraphQL;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.schema.AccountType;
import app.schema.BooleanType;
import schema.CardType;

public final class CardsQuery {
    /**
     * Selection shape: account { idiq cards { isPendingActivation isPrimary isFrozen } }.
     */
    public static final CardsQuery INSTANCE = new CardsQuery();
    private static final List cardSelections;
    private static final List idiqAccountSelections;
    private static final List accountSelections;

    static {
        BooleanType.Nullable booleanType;
        // booleanType is assigned inside the first builder argument and reused afterwards,
        // including on the next line. It must stay assigned before those uses.
        cardSelections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("isPendingActivation", (booleanType = BooleanType.Companion).getType()).build(), new CompiledField.Builder("isPrimary", booleanType.getType()).build(), new CompiledField.Builder("isFrozen", booleanType.getType()).build()});
        idiqAccountSelections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("idiq", booleanType.getType()).build(), new CompiledField.Builder("cards", CompiledGraphQL.a(CardType.Companion.getType())).d(cardSelections).build()});
        accountSelections = CollectionsKt.listOf(new CompiledField.Builder("account", CompiledGraphQL.b(AccountType.Companion.getType())).d(idiqAccountSelections).build());
    }

    private CardsQuery() {}

    public List getAccountSelections() {
        return accountSelections;
    }
}
