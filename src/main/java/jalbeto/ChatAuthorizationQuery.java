package jalbeto;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledGraphQL;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.schema.ChatAuthorizationResponseType;
import app.schema.StringType;

public final class ChatAuthorizationQuery {
    /**
     * Selection shape: chatAuthorization { code }.
     */
    public static final ChatAuthorizationQuery INSTANCE = new ChatAuthorizationQuery();
    private static final List codeSelections;
    private static final List chatAuthorizationSelections;

    static {
        // The code list is built before chatAuthorization, which nests it.
        codeSelections = CollectionsKt.listOf(new CompiledField.Builder("code", CompiledGraphQL.b(StringType.Companion.getType())).build());
        chatAuthorizationSelections = CollectionsKt.listOf(new CompiledField.Builder("chatAuthorization", CompiledGraphQL.b(ChatAuthorizationResponseType.Companion.getType())).d(codeSelections).build());
    }

    private ChatAuthorizationQuery() {}

    /**
     * The top-level field here is chatAuthorization, not account as in the other queries.
     */
    public List getChatAuthorizationSelections() {
        return chatAuthorizationSelections;
    }
}
