/*
 * Builds the Apollo GraphQL selection for the activateCards operation, which passes the operation
 * variable named input as its input argument and reads back one nullable activated flag. The
 * static block builds the inner field list first and then nests it in the outer field, whose list
 * getSelections on INSTANCE returns.
 */
package app.graphql.card;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledVariable;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.network.schema.ActivateCardsResponseType;
import app.network.schema.BooleanType;

public final class ActivateCardsSelections {
    public static final ActivateCardsSelections INSTANCE = new ActivateCardsSelections();
    private static final java.util.List activatedSelections;
    private static final java.util.List activateCardsSelections;
    public static final int VERSION = 8;

    static {
        List list = CollectionsKt.listOf(new CompiledField.Builder("activated", BooleanType.Companion.getType()).build());
        activatedSelections = list;
        // The argument value is a CompiledVariable, so the actual input comes from the operation's
        // variables when the request is made, not from this class.
        list = CollectionsKt.listOf(new CompiledField.Builder("activateCards", ActivateCardsResponseType.Companion.getType())
            .arguments(CollectionsKt.listOf(new CompiledArgument.Builder("input", new CompiledVariable("input")).build()))
            .selections(activatedSelections).build());
        activateCardsSelections = list;
    }

    private ActivateCardsSelections() {}

    public final java.util.List<CompiledField> getSelections() {
        return activateCardsSelections;
    }
}
