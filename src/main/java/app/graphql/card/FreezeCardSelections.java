/*
 * Assembles, at class load, the Apollo GraphQL selection for the freezeUnfreezeCard field, which
 * takes the input variable as its argument and reads back the card's frozen flag and card number.
 * freezeFields is filled first because the outer field nests it, and the outer list is what
 * getSelections on INSTANCE returns.
 */
package app.graphql.card;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledVariable;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.network.schema.BooleanType;
import app.network.schema.StringType;
import app.network.schema.UpdatedCardType;

/**
 * Describes the selections of the mutation that freezes and unfreezes a card
 */
public final class FreezeCardSelections {

    private static final List freezeFields;
    private static final List freezeCardSelections;
    public static final FreezeCardSelections INSTANCE = new FreezeCardSelections();
    public static final int VERSION = 8;

    static {
        // Both result fields are wrapped in CompiledNotNullType, while the freezeUnfreezeCard
        // object that holds them is not.
        final List fields = CollectionsKt
                .listOf(new CompiledField[]{new CompiledField.Builder("isFrozen", new CompiledNotNullType(BooleanType.Companion.getType())).build(),
                        (new CompiledField.Builder("cardNumber", new CompiledNotNullType(StringType.Companion.getType())))
                                .build()});
        freezeFields = fields;

        // The input argument is bound to the operation variable of the same name, so its value is
        // supplied with each request rather than fixed here.
        final List selections = CollectionsKt
                .listOf((new CompiledField.Builder(
                        "freezeUnfreezeCard",
                        UpdatedCardType.Companion.getType())).arguments(CollectionsKt
                        .listOf(new CompiledArgument.Builder("input", new CompiledVariable("input")).build()))
                        .selections(FreezeCardSelections.freezeFields).build());
        freezeCardSelections = selections;

    }

    private FreezeCardSelections() {}

    public final List<CompiledField> getSelections() {
        return freezeCardSelections;
    }
}
