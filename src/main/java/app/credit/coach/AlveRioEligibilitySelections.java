/*
 * Describes a query that reads a single nullable boolean, eligibleForAlveRioRegistration, from the
 * non-null account.
 */
package app.credit.coach;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledField;

import kotlin.collections.CollectionsKt;

import app.credit.types.AccountType;
import app.credit.types.BooleanType;

// Compiled selection sets: each list holds the fields selected inside the named object.
public final class AlveRioEligibilitySelections {
    @org.jetbrains.annotations.NotNull
    public static final app.credit.coach.AlveRioEligibilitySelections INSTANCE = new app.credit.coach.AlveRioEligibilitySelections();
    /**
     * Field initializers run in textual order, so accountFields must stay above rootFields, which
     * reads it; if the two were swapped, rootFields would nest a null list.
     */
    @org.jetbrains.annotations.NotNull
    private static final java.util.List accountFields = CollectionsKt.listOf(new CompiledField.Builder("eligibleForAlveRioRegistration", BooleanType.Companion.getType()).build());
    @org.jetbrains.annotations.NotNull
    private static final java.util.List rootFields = CollectionsKt.listOf(new CompiledField.Builder("account",
            new CompiledNotNullType(AccountType.Companion.getType())).selections(AlveRioEligibilitySelections.accountFields).build());
    public static final int VERSION;

    static {
        VERSION = 8;
    }
    
    private AlveRioEligibilitySelections() {
        super();
    }
    
    /**
     * Returns the same static list on every call, built once when the class initializes.
     */
    @org.jetbrains.annotations.NotNull
    public final java.util.List<CompiledField> getRootFields() {
        return rootFields;
    }
}
