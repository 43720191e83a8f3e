/*
 * Describes a root field, alveRioRegistration, that takes its input argument from the operation
 * variable named input and reads back the registration's registrationDate and consent. The lists
 * are static field initializers placed innermost first, since each parent passes its child list to
 * selections(). getRootFields returns the root list.
 */
package app.credit.coach;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledVariable;

import kotlin.collections.CollectionsKt;

import app.credit.types.BooleanType;
import app.credit.types.AlveRioRegistrationType;
import app.credit.types.AlveRioType;
import app.credit.types.DateType;

// Compiled selection sets: each list holds the fields selected inside the named object.
public final class AlveRioRegistrationMutationSelections {
    @org.jetbrains.annotations.NotNull
    public static final app.credit.coach.AlveRioRegistrationMutationSelections INSTANCE = new app.credit.coach.AlveRioRegistrationMutationSelections();
    /**
     * Same two fields as registrationFields in AlveRioRegistrationStatusSelections. Keep both
     * in step if the registration shape changes.
     */
    @org.jetbrains.annotations.NotNull
    private static final java.util.List registrationFields = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("registrationDate", DateType.Companion.getType()).build(),
            new CompiledField.Builder("consent", BooleanType.Companion.getType()).build()});
    @org.jetbrains.annotations.NotNull
    private static final java.util.List alveRioRegistrationFields = CollectionsKt.listOf(new CompiledField.Builder("registration", AlveRioRegistrationType.Companion.getType()).selections(AlveRioRegistrationMutationSelections.registrationFields).build());
    /**
     * Unlike the account-based selections, this root field is not wrapped in CompiledNotNullType,
     * so the whole result may be null, as may registration and its two fields. The argument holds
     * only a variable reference, and its value is supplied when the operation runs.
     */
    @org.jetbrains.annotations.NotNull
    private static final java.util.List rootFields = CollectionsKt.listOf(new CompiledField.Builder("alveRioRegistration", AlveRioType.Companion.getType())
            .arguments(CollectionsKt.listOf(new CompiledArgument.Builder("input", new CompiledVariable("input")).build())).selections(AlveRioRegistrationMutationSelections.alveRioRegistrationFields)
            .build());
    public static final int VERSION;

    static {
        VERSION = 8;
    }
    
    private AlveRioRegistrationMutationSelections() {
        super();
    }
    
    @org.jetbrains.annotations.NotNull
    public final java.util.List<CompiledField> getRootFields() {
        return rootFields;
    }
}
