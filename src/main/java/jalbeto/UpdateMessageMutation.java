/*
 * A singleton holding a precompiled Apollo selection set for the updateMessage mutation. It passes
 * a single argument, input, and asks for the non-null id of the updated message.
 */
package jalbeto;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledVariable;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.schema.IdType;
import app.schema.UpdatedMessageType;

public final class UpdateMessageMutation {
    public static final UpdateMessageMutation INSTANCE = new UpdateMessageMutation();
    private static final List idSelections;
    private static final List updateMessageSelections;

    static {
        idSelections = CollectionsKt.listOf(new CompiledField.Builder("id", new CompiledNotNullType(IdType.Companion.getType())).build());
        // The input argument is bound to a variable also named input, so the operation must supply
        // a variable with exactly that name. The id selection list is built first, because it is
        // passed in here.
        updateMessageSelections = CollectionsKt.listOf(new CompiledField.Builder("updateMessage", new CompiledNotNullType(UpdatedMessageType.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("input", new CompiledVariable("input")).build())).selections(idSelections).build());
    }

    private UpdateMessageMutation() {}

    public List<CompiledField> getUpdateMessageSelections() {
        return updateMessageSelections;
    }
}
