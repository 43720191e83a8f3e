/*
 * Describes, as a tree of Apollo CompiledField objects, the fields a query reads: the non-null
 * account, its alveRio object, that object's creditSummary and, inside it, a list of score reason
 * codes. The static block builds the lists innermost first, because each parent field takes its
 * child list through selections(). getRootFields hands the finished root list to the caller. Every
 * list is built once, when the class initializes, and shared by all callers.
 */
package app.credit.coach;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledField;

import kotlin.collections.CollectionsKt;

import app.credit.types.AccountType;
import app.credit.types.BooleanType;
import app.credit.types.AlveRioSummaryType;
import app.credit.types.AlveRioType;
import app.credit.types.DateType;
import app.credit.types.IntType;
import app.credit.types.ScoreReasonCodeType;
import app.credit.types.StringType;

// Compiled selection sets: each list holds the fields selected inside the named object.
public final class AlveRioAccountSelections {
    @org.jetbrains.annotations.NotNull
    public static final app.credit.coach.AlveRioAccountSelections INSTANCE = new app.credit.coach.AlveRioAccountSelections();
    @org.jetbrains.annotations.NotNull
    private static final java.util.List scoreReasonCodeFields;
    @org.jetbrains.annotations.NotNull
    private static final java.util.List creditSummaryFields;
    @org.jetbrains.annotations.NotNull
    private static final java.util.List alveRioFields;
    @org.jetbrains.annotations.NotNull
    private static final java.util.List accountFields;
    @org.jetbrains.annotations.NotNull
    private static final java.util.List rootFields;
    public static final int VERSION;

    static {
        // These locals are assigned inside the first builder expressions that use them and are
        // read again later, so Java's definite-assignment rule fixes the statement order: moving a
        // later list above the one that assigns its companion will not compile.
        StringType.Companion stringCompanion;
        BooleanType.Companion booleanCompanion;
        scoreReasonCodeFields = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("code", (stringCompanion = StringType.Companion).getType()).build(),
                new CompiledField.Builder("positive", (booleanCompanion = BooleanType.Companion).getType()).build(), new CompiledField.Builder("message", stringCompanion.getType()).build()});
        IntType.Companion intCompanion;
        // scoreReasonCodes wraps its element type in CompiledListType with no CompiledNotNullType,
        // so both the list and each of its elements may be null.
        creditSummaryFields = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("isLatest", booleanCompanion.getType()).build(),
                new CompiledField.Builder("creditScore", (intCompanion = IntType.Companion).getType()).build(), new CompiledField.Builder("lastCreditScore", intCompanion.getType()).build(),
                new CompiledField.Builder("reportDate", DateType.Companion.getType()).build(),
                new CompiledField.Builder("scoreReasonCodes", new CompiledListType(ScoreReasonCodeType.Companion.getType())).selections(scoreReasonCodeFields).build()});
        alveRioFields = CollectionsKt.listOf(new CompiledField.Builder("creditSummary", AlveRioSummaryType.Companion.getType()).selections(creditSummaryFields).build());
        accountFields = CollectionsKt.listOf(new CompiledField.Builder("alveRio", AlveRioType.Companion.getType()).selections(alveRioFields).build());
        rootFields = CollectionsKt.listOf(new CompiledField.Builder("account", new CompiledNotNullType(AccountType.Companion.getType())).selections(accountFields).build());
        // VERSION is assigned here rather than in its declaration, so it is not a compile-time
        // constant, and other classes read it at run time instead of copying the value.
        VERSION = 8;
    }
    
    private AlveRioAccountSelections() {
        super();
    }
    
    @org.jetbrains.annotations.NotNull
    public final java.util.List<CompiledField> getRootFields() {
        return rootFields;
    }
}
