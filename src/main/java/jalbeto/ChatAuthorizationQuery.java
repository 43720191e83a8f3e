/*
 * A singleton holding a precompiled Apollo selection set that requests chatAuthorization and its
 * code string. Both fields are non-null, so a response that lacks either one does not match the
 * declared types.
 */
package jalbeto;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledField;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.schema.ChatAuthorizationResponseType;
import app.schema.StringType;

public final class ChatAuthorizationQuery {
    public static final ChatAuthorizationQuery INSTANCE = new ChatAuthorizationQuery();
    private static final List codeSelections;
    private static final List chatAuthorizationSelections;

    static {
        // The code list is built first, because the chatAuthorization field on the next line takes
        // it as its selections.
        codeSelections = CollectionsKt.listOf(new CompiledField.Builder("code", new CompiledNotNullType(StringType.Companion.getType())).build());
        chatAuthorizationSelections = CollectionsKt.listOf(new CompiledField.Builder("chatAuthorization", new CompiledNotNullType(ChatAuthorizationResponseType.Companion.getType())).selections(codeSelections).build());
    }

    private ChatAuthorizationQuery() {}

    public List<CompiledField> getChatAuthorizationSelections() {
        return chatAuthorizationSelections;
    }
}
