/*
 * Describes, as Apollo compiled fields, the setupDirectDebit field, which takes its input argument
 * from the operation variable named input and requests only the non-null status of the response.
 * getRootSelections on the single INSTANCE returns this one-field list.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledVariable;

import java.util.List;

import kotlin.collections.CollectionsKt;

import uk.co.alviro.creditcard.graphql.directdebit.type.DirectDebitStatusKey;

import graphql.schema.CreateDirectDebitResponseType;

public final class DirectDebitSetupSelections {
    public static final DirectDebitSetupSelections INSTANCE = new DirectDebitSetupSelections();
    /**
     * Built by a field initializer that runs before the static block, which nests this list.
     */
    private static final List statusSelections = CollectionsKt.listOf((((new CompiledField.Builder("status", new CompiledNotNullType(DirectDebitStatusKey.Companion.getType()))).build()
            )));
    private static final List setupSelections;
    public static final int version = 8;
    
    private DirectDebitSetupSelections() {
    }

    public final List<CompiledField> getRootSelections() {
        return DirectDebitSetupSelections.setupSelections;
    }

    static {
        // The argument is bound to the variable named input rather than to a literal value.
        setupSelections = CollectionsKt.listOf((((new CompiledField.Builder("setupDirectDebit", CreateDirectDebitResponseType.Companion.getType())).arguments(CollectionsKt.listOf(((new CompiledArgument.Builder("input", new CompiledVariable("input"))).build())))).selections(statusSelections)).build());
    }
}
