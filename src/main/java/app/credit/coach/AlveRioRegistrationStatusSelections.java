package app.credit.coach;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledField;

import kotlin.collections.CollectionsKt;

import app.credit.types.AccountType;
import app.credit.types.BooleanType;
import app.credit.types.AlveRioRegistrationType;
import app.credit.types.AlveRioType;
import app.credit.types.DateType;

// Compiled selection sets: each list holds the fields selected inside the named object.
public final class AlveRioRegistrationStatusSelections {
    @org.jetbrains.annotations.NotNull
    public static final app.credit.coach.AlveRioRegistrationStatusSelections INSTANCE = new app.credit.coach.AlveRioRegistrationStatusSelections();
    /**
     * Matches registrationFields in AlveRioRegistrationMutationSelections, so the status query
     * and the mutation read the same registrationDate and consent fields.
     */
    @org.jetbrains.annotations.NotNull
    private static final java.util.List registrationFields = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("registrationDate", DateType.Companion.getType()).build(),
            new CompiledField.Builder("consent", BooleanType.Companion.getType()).build()});
    @org.jetbrains.annotations.NotNull
    private static final java.util.List alveRioFields = CollectionsKt.listOf(new CompiledField.Builder("registration", AlveRioRegistrationType.Companion.getType()).selections(AlveRioRegistrationStatusSelections.registrationFields).build());
    /**
     * Unlike CreditViewUrlSelections, alveRio takes no arguments here. Lists are declared
     * child before parent because static initializers run in textual order.
     */
    @org.jetbrains.annotations.NotNull
    private static final java.util.List accountFields = CollectionsKt.listOf(new CompiledField.Builder("alveRio", AlveRioType.Companion.getType()).selections(AlveRioRegistrationStatusSelections.alveRioFields).build());
    /**
     * account is non-null; alveRio and registration may still be null.
     */
    @org.jetbrains.annotations.NotNull
    private static final java.util.List rootFields = CollectionsKt.listOf(new CompiledField.Builder("account",
            new CompiledNotNullType(AccountType.Companion.getType())).selections(AlveRioRegistrationStatusSelections.accountFields).build());
    public static final int VERSION;

    static {
        VERSION = 8;
    }
    
    private AlveRioRegistrationStatusSelections() {
        super();
    }
    
    @org.jetbrains.annotations.NotNull
    public final java.util.List<CompiledField> getRootFields() {
        return rootFields;
    }
}
