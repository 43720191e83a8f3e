/*
 * Describes a root field, userInteraction, that takes its input argument from the operation
 * variable named input and selects the event string from the response object.
 */
package app.credit.coach;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledVariable;

import kotlin.collections.CollectionsKt;

import app.credit.types.MiEventResponseType;
import app.credit.types.StringType;

// Compiled selection sets: each list holds the fields selected inside the named object.
public final class UserInteractionSelections {
    @org.jetbrains.annotations.NotNull
    public static final app.credit.coach.UserInteractionSelections INSTANCE = new app.credit.coach.UserInteractionSelections();
    /**
     * event is non-null, but it is only present when the userInteraction object itself, which has
     * no CompiledNotNullType, is present.
     */
    @org.jetbrains.annotations.NotNull
    private static final java.util.List userInteractionFields = CollectionsKt.listOf(new CompiledField.Builder("event", new CompiledNotNullType(StringType.Companion.getType())).build());
    /**
     * userInteractionFields is declared above this initializer because static initializers run in
     * textual order and this line reads it.
     */
    @org.jetbrains.annotations.NotNull
    private static final java.util.List rootFields = CollectionsKt.listOf(new CompiledField.Builder("userInteraction", MiEventResponseType.Companion.getType())
            .arguments(CollectionsKt.listOf(new CompiledArgument.Builder("input", new CompiledVariable("input")).build())).selections(UserInteractionSelections.userInteractionFields).build());
    public static final int VERSION;

    static {
        VERSION = 8;
    }
    
    private UserInteractionSelections() {
        super();
    }
    
    @org.jetbrains.annotations.NotNull
    public final java.util.List<CompiledField> getRootFields() {
        return rootFields;
    }
}
