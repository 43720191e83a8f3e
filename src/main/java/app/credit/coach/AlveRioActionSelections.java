/*
 * Builds the field tree a query reads under the non-null account: alveRioAction, which holds two
 * lists. One is creditLevels, with createdAt and level. The other is creditBuilder, whose entries
 * each carry an id, dates, a nested action block of text fields and a few string fields. The
 * static block builds inner lists first, since creditBuilderFields nests actionFields and
 * alveRioActionFields nests both lists. getRootFields returns the root list to callers, and all
 * lists are built once during class initialization.
 */
package app.credit.coach;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledField;

import kotlin.collections.CollectionsKt;

import app.credit.types.AccountType;
import app.credit.types.ActionType;
import app.credit.types.CreditBuilderType;
import app.credit.types.AlveRioActionType;
import app.credit.types.CreditLevelsType;
import app.credit.types.DateTimeType;
import app.credit.types.IntType;
import app.credit.types.StringType;

// Compiled selection sets: each list holds the fields selected inside the named object.
public final class AlveRioActionSelections {
    @org.jetbrains.annotations.NotNull
    public static final app.credit.coach.AlveRioActionSelections INSTANCE = new app.credit.coach.AlveRioActionSelections();
    @org.jetbrains.annotations.NotNull
    private static final java.util.List creditLevelFields;
    @org.jetbrains.annotations.NotNull
    private static final java.util.List actionFields;
    @org.jetbrains.annotations.NotNull
    private static final java.util.List creditBuilderFields;
    @org.jetbrains.annotations.NotNull
    private static final java.util.List alveRioActionFields;
    @org.jetbrains.annotations.NotNull
    private static final java.util.List accountFields;
    @org.jetbrains.annotations.NotNull
    private static final java.util.List rootFields;
    public static final int VERSION;

    static {
        // dateTimeCompanion and stringCompanion are assigned inside the first lists' builder calls
        // and reused by creditBuilderFields, so those earlier statements must run first or the
        // code no longer compiles.
        DateTimeType.Companion dateTimeCompanion;
        creditLevelFields = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("createdAt",
                (dateTimeCompanion = DateTimeType.Companion).getType()).build(), new CompiledField.Builder("level", IntType.Companion.getType()).build()});
        StringType.Companion stringCompanion;
        actionFields = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("callToAction",
                (stringCompanion = StringType.Companion).getType()).build(), new CompiledField.Builder("overview", stringCompanion.getType()).build(),
                new CompiledField.Builder("detail", stringCompanion.getType()).build()});
        // Only createdAt, expiryAt and id are wrapped in CompiledNotNullType, while startAt, type,
        // action, reason and payment may come back null. createdAt is non-null here although
        // createdAt in creditLevelFields is not, because each field builds its own type.
        creditBuilderFields = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("createdAt",
                new CompiledNotNullType(dateTimeCompanion.getType())).build(), new CompiledField.Builder("startAt", dateTimeCompanion.getType()).build(),
                new CompiledField.Builder("expiryAt", new CompiledNotNullType(dateTimeCompanion.getType())).build(),
                new CompiledField.Builder("id", new CompiledNotNullType(stringCompanion.getType())).build(),
                new CompiledField.Builder("type", stringCompanion.getType()).build(),
                new CompiledField.Builder("action", ActionType.Companion.getType()).selections(actionFields).build(),
                new CompiledField.Builder("reason", stringCompanion.getType()).build(),
                new CompiledField.Builder("payment", stringCompanion.getType()).build()});
        // Both lists use CompiledListType without a non-null wrapper, so the lists and their
        // entries may be null.
        alveRioActionFields = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("creditLevels",
                new CompiledListType(CreditLevelsType.Companion.getType())).selections(creditLevelFields).build(),
                new CompiledField.Builder("creditBuilder", new CompiledListType(CreditBuilderType.Companion.getType())).selections(creditBuilderFields).build()});
        accountFields = CollectionsKt.listOf(new CompiledField.Builder("alveRioAction", AlveRioActionType.Companion.getType()).selections(alveRioActionFields).build());
        // Only "account" is non-null at the root; alveRioAction and everything under it may be
        // null.
        rootFields = CollectionsKt.listOf(new CompiledField.Builder("account", new CompiledNotNullType(AccountType.Companion.getType())).selections(accountFields).build());
        VERSION = 8;
    }
    
    private AlveRioActionSelections() {
        super();
    }
    
    /**
     * Returns the shared static list itself, not a copy, so every caller sees the same tree.
     */
    @org.jetbrains.annotations.NotNull
    public final java.util.List<CompiledField> getRootFields() {
        return rootFields;
    }
}
