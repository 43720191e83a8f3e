package jalbeto;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledGraphQL;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.schema.AccountType;
import app.schema.AttachmentType;
import app.schema.DateType;
import app.schema.FloatType;
import app.schema.IdType;
import app.schema.MessageType;
import app.schema.StringType;

import uk.co.alviro.creditcard.graphql.core.type.MarkState;

public final class MessagesQuery {
    /**
     * Selection shape: account { messages { id type date title markStatus message attachment { id
     * filesize __typename } } }.
     */
    public static final MessagesQuery INSTANCE = new MessagesQuery();
    private static final List messageSelections;
    private static final List accountSelections;
    private static final List messagesSelections;
    private static final List attachmentSelections;

    static {
        IdType.Nullable idNullable;
        StringType.Nullable stringNullable;
        // Lists are built innermost first, since each outer field nests the one before it. The two
        // locals hold companions reused for later fields.
        attachmentSelections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("id", CompiledGraphQL.b((idNullable = IdType.Companion).getType())).build(), new CompiledField.Builder("filesize", CompiledGraphQL.b(FloatType.Companion.getType())).build(), new CompiledField.Builder("__typename", CompiledGraphQL.b((stringNullable = StringType.Companion).getType())).build()});
        messageSelections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("id", CompiledGraphQL.b(idNullable.getType())).build(), new CompiledField.Builder("type", CompiledGraphQL.b(stringNullable.getType())).build(), new CompiledField.Builder("date", CompiledGraphQL.b(DateType.Companion.getType())).build(), new CompiledField.Builder("title", CompiledGraphQL.b(stringNullable.getType())).build(), new CompiledField.Builder("markStatus", CompiledGraphQL.b(MarkState.Companion.getType())).build(), new CompiledField.Builder("message", stringNullable.getType()).build(), new CompiledField.Builder("attachment", AttachmentType.Companion.getType()).d(attachmentSelections).build()});
        messagesSelections = CollectionsKt.listOf(new CompiledField.Builder("messages", CompiledGraphQL.a(MessageType.Companion.getType())).d(messageSelections).build());
        accountSelections = CollectionsKt.listOf(new CompiledField.Builder("account", CompiledGraphQL.b(AccountType.Companion.getType())).d(messagesSelections).build());
    }

    private MessagesQuery() {}

    /**
     * Only the outermost list is exposed. Inner lists are reached through it.
     */
    public List getAccountSelections() {
        return accountSelections;
    }

}
