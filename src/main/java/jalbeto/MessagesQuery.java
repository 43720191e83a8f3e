/*
 * A singleton holding a precompiled Apollo selection tree for the account's messages. Each message
 * has its id, type, date, title, mark status, optional body text and an optional attachment. The
 * static initializer builds the attachment fields first, then the message fields, then the list
 * and then the account, because each level is passed into its parent's builder.
 */
package jalbeto;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledField;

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
    public static final MessagesQuery INSTANCE = new MessagesQuery();
    private static final List messageSelections;
    private static final List accountSelections;
    private static final List messagesSelections;
    private static final List attachmentSelections;

    static {
        IdType.Companion idNullable;
        StringType.Companion stringNullable;
        // The two locals capture IdType.Companion and StringType.Companion in place and are reused
        // on the next line. Despite their names, every use wraps them in CompiledNotNullType
        // except the message field. Attachment also asks for __typename.
        attachmentSelections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("id", new CompiledNotNullType((idNullable = IdType.Companion).getType())).build(), new CompiledField.Builder("filesize", new CompiledNotNullType(FloatType.Companion.getType())).build(), new CompiledField.Builder("__typename", new CompiledNotNullType((stringNullable = StringType.Companion).getType())).build()});
        // Of the message fields, only message and attachment are nullable. The markStatus field is
        // typed by the MarkState enum's companion.
        messageSelections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("id", new CompiledNotNullType(idNullable.getType())).build(), new CompiledField.Builder("type", new CompiledNotNullType(stringNullable.getType())).build(), new CompiledField.Builder("date", new CompiledNotNullType(DateType.Companion.getType())).build(), new CompiledField.Builder("title", new CompiledNotNullType(stringNullable.getType())).build(), new CompiledField.Builder("markStatus", new CompiledNotNullType(MarkState.Companion.getType())).build(), new CompiledField.Builder("message", stringNullable.getType()).build(), new CompiledField.Builder("attachment", AttachmentType.Companion.getType()).selections(attachmentSelections).build()});
        // Messages is a nullable list of nullable elements, nested under the non-null account.
        messagesSelections = CollectionsKt.listOf(new CompiledField.Builder("messages", new CompiledListType(MessageType.Companion.getType())).selections(messageSelections).build());
        accountSelections = CollectionsKt.listOf(new CompiledField.Builder("account", new CompiledNotNullType(AccountType.Companion.getType())).selections(messagesSelections).build());
    }

    private MessagesQuery() {}

    public List<CompiledField> getAccountSelections() {
        return accountSelections;
    }

}
