package app.credit.coach;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledVariable;

import kotlin.collections.CollectionsKt;

import app.credit.types.AccountType;
import app.credit.types.AlveRioType;
import app.credit.types.StringType;

// Compiled selection sets: each list holds the fields selected inside the named object.
public final class CreditViewUrlSelections {
    @org.jetbrains.annotations.NotNull
    public static final app.credit.coach.CreditViewUrlSelections INSTANCE = new app.credit.coach.CreditViewUrlSelections();
    @org.jetbrains.annotations.NotNull
    private static final java.util.List alveRioFields = CollectionsKt.listOf(new CompiledField.Builder("creditViewUrl", StringType.Companion.getType()).build());
    /**
     * Static initializers run in textual order, so alveRioFields must sit above this line or a
     * null list would be nested; the same holds for rootFields. The "page" argument is bound to
     * the operation variable "page" and gets its value when the query runs.
     */
    @org.jetbrains.annotations.NotNull
    private static final java.util.List accountFields = CollectionsKt.listOf(new CompiledField.Builder("alveRio", AlveRioType.Companion.getType())
            .arguments(CollectionsKt.listOf(new CompiledArgument.Builder("page", new CompiledVariable("page")).build())).selections(CreditViewUrlSelections.alveRioFields).build());
    @org.jetbrains.annotations.NotNull
    private static final java.util.List rootFields = CollectionsKt.listOf(new CompiledField.Builder("account", new CompiledNotNullType(AccountType.Companion.getType())).selections(CreditViewUrlSelections.accountFields).build());
    public static final int VERSION;

    static {
        VERSION = 8;
    }
    
    private CreditViewUrlSelections() {
        super();
    }
    
    @org.jetbrains.annotations.NotNull
    public final java.util.List<CompiledField> getRootFields() {
        return rootFields;
    }
}
