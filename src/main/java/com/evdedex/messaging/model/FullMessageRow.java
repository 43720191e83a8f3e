/*
 * Bundles a chat message with its sender's avatar, nickname and optional file attachment into one
 * row for the message list. Rows come either from a database cursor, which decrypts the profile
 * columns and loads the file only for file messages, or from static factories that build synthetic
 * rows (date header, quick replies, unread count, loading) marked by negative local ids and server
 * sequences. compareToRow decides whether two rows hold the same message or which is newer.
 * buildUpdateBundle turns the differences into a Bundle while copying the other row's file and
 * avatar into this one.
 */
package com.evdedex.messaging.model;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;

import com.evdedex.infra.utils.EncryptionVersion;
import com.evdedex.infra.utils.IdGenerator;

import crypto.EncryptionHelper;

import entities.FileMessage;

import logging.Logger2;

import resources.Plurals;
import resources.Strings;

public class FullMessageRow
{


    /**
     * Avatar and nickname are stored decrypted when the row comes from a cursor, and factory rows
     * leave them null.
     */
    private String agentAvatar;
    private MessagingChatMessage messagingChatMessage;
    private String agentNickName;
    /**
     * Null unless the message is a file message, or a file is later set or adopted in
     * buildUpdateBundle.
     */
    private FileMessage fileMessage;

    public FullMessageRow(MessagingChatMessage messagingChatMessage, String agentAvatar, FileMessage fileMessage) {
        this.messagingChatMessage = messagingChatMessage;
        this.agentAvatar = agentAvatar;
        this.fileMessage = fileMessage;
    }

    /**
     * Reads the cursor's current row, so the query behind it has to supply every column named
     * below.
     */
    public FullMessageRow(Cursor cur)
    {
        long id = cur.getLong(cur.getColumnIndex("_id"));
        String originatorId = cur.getString(cur.getColumnIndex("originatorId"));
        String messageText = cur.getString(cur.getColumnIndex("text"));
        long timeStamp = cur.getLong(cur.getColumnIndex("timeStamp"));
        int type = cur.getInt(cur.getColumnIndex("type"));
        // The stored int is used as an enum ordinal, so it must lie between 0 and values().length
        // - 1, or the array access throws ArrayIndexOutOfBoundsException; the same holds for
        // status below.
        MessagingChatMessage.MessageType messageType = MessagingChatMessage.MessageType.values()[type];
        int status = cur.getInt(cur.getColumnIndex("status"));
        MessagingChatMessage.MessageState messageState = MessagingChatMessage.MessageState.values()[status];
        String dialogId = cur.getString(cur.getColumnIndex("dialogId"));
        String eventId = cur.getString(cur.getColumnIndex("eventId"));
        int serverSequence = cur.getInt(cur.getColumnIndex("serverSequence"));
        // Two encryption versions are read: the message's own one is handed to
        // MessagingChatMessage, while the user one decrypts the profile image and nickname
        // columns.
        EncryptionVersion encryptVer = EncryptionVersion.fromInt(cur.getInt(cur.getColumnIndex("message_encryptVer")));
        EncryptionVersion userEncryptionVer = EncryptionVersion.fromInt(cur.getInt(cur.getColumnIndex("user_encryptVer")));
        this.agentAvatar = cur.getString(cur.getColumnIndex("profileImage"));
        this.agentAvatar = EncryptionHelper.decrypt(userEncryptionVer, this.agentAvatar);
        this.agentNickName = cur.getString(cur.getColumnIndex("nickname"));
        this.agentNickName = EncryptionHelper.decrypt(userEncryptionVer, this.agentNickName);
        messagingChatMessage = new MessagingChatMessage(originatorId, messageText, timeStamp, dialogId, eventId, messageType, messageState, encryptVer);
        messagingChatMessage.setServerSequence(serverSequence);
        // The cursor's _id becomes the local id, which compareToRow checks first when matching
        // rows.
        messagingChatMessage.setLocalId(id);

        boolean shouldLoadFile = messagingChatMessage.isFileMessage();
        if (shouldLoadFile) {
            this.fileMessage = FileMessage.fromCursor(cur);
        }
    }

    /**
     * Date header rows get server sequence -9 and local id -11. compareToRow therefore cannot
     * match two of them by local id, since neither id is above zero, or by event id, which is
     * empty; they match only when their content is equal, because -9 is neither -1 nor -7.
     */
    public static FullMessageRow createDateHeader(long timeStamp, String dateString) {
        MessagingChatMessage msg = new MessagingChatMessage(null, dateString, timeStamp, "", "", MessagingChatMessage.MessageType.DATE_HEADER, MessagingChatMessage.MessageState.RECEIVED, EncryptionVersion.NONE);
        msg.setServerSequence(-9);
        msg.setLocalId(-11L);
        return new FullMessageRow(msg, null, null);
    }

    /**
     * Gets a fresh event id from IdGenerator, server sequence -6 and local id -1, and starts in
     * READ state.
     */
    public static FullMessageRow createAgentQuickRepliesRow(String text, long timeStamp, String dialogId) {
        MessagingChatMessage msg = new MessagingChatMessage(
                null,
                text,
                timeStamp + 1, //need to show it after the last message
                dialogId,
                IdGenerator.newId(),
                MessagingChatMessage.MessageType.AGENT_QUICK_REPLIES,
                MessagingChatMessage.MessageState.READ,
                EncryptionVersion.NONE);
        msg.setServerSequence(-6);
        msg.setLocalId(-1L);
        FullMessageRow agentQuickRepliesMessage = new FullMessageRow(msg, null, null);

        Logger2.logger.debug("FullMessageRow", "generateAgentQuickReplyMessage: add the quick replies json to the message");
        return agentQuickRepliesMessage;
    }

    public static FullMessageRow createUnreadIndicator(Context context, int unreadMessageCount, long timeStamp) {
        // getQuantityString picks the plural form for the count and String.format inserts the
        // number, so a count of 3 yields the plural text with 3 filled in.
        String unreadText = String.format(context.getResources().getQuantityString(Plurals.unread_messages, unreadMessageCount), unreadMessageCount);
        MessagingChatMessage unreadMessageCountLine = new MessagingChatMessage(null, unreadText, timeStamp, "", "",
                MessagingChatMessage.MessageType.UNREAD_INDICATOR, MessagingChatMessage.MessageState.RECEIVED, EncryptionVersion.NONE);
        // Server sequence -1 makes compareToRow's sequence-and-text check false, so unread and
        // loading rows are never matched that way.
        unreadMessageCountLine.setServerSequence(-1);
        unreadMessageCountLine.setLocalId(-1L);
        FullMessageRow model = new FullMessageRow(unreadMessageCountLine, null, null);
        return model;
    }

    public static FullMessageRow createLoadingRow(long timeStamp, String dialogId) {
        // The dialog id is stored as the message text of this loading row, and its event id is
        // empty.
        MessagingChatMessage loadingMessage = new MessagingChatMessage(
                null, dialogId, timeStamp, "", "",
                MessagingChatMessage.MessageType.LOADING, MessagingChatMessage.MessageState.RECEIVED, EncryptionVersion.NONE);
        loadingMessage.setServerSequence(-1);
        loadingMessage.setLocalId(-1L);
        FullMessageRow model = new FullMessageRow(loadingMessage, null, null);
        return model;
    }

    public static FullMessageRow createLoadingRowWithOptionalText(Context context, long timeStamp, boolean showLoadingText) {
        String loadingText = showLoadingText ?
                context.getString(Strings.lp_agent_is_typing) : "";
        MessagingChatMessage loadingMessage = new MessagingChatMessage(
                null, loadingText, timeStamp, "", "",
                MessagingChatMessage.MessageType.LOADING, MessagingChatMessage.MessageState.RECEIVED, EncryptionVersion.NONE);
        loadingMessage.setServerSequence(-1);
        loadingMessage.setLocalId(-1L);
        FullMessageRow model = new FullMessageRow(loadingMessage, null, null);
        return model;
    }

    public static Bundle createEmptyMessageBundle(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_MESSAGE_TEXT", context.getString(Strings.lp_agent_is_typing));
        return bundle;
    }

    /**
     * Carries only the message text, under EXTRA_MESSAGE_TEXT, the same key
     * createEmptyMessageBundle uses for the typing text.
     */
    public static Bundle createMessageBundle(FullMessageRow messagingChatMessage) {
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_MESSAGE_TEXT", messagingChatMessage.getMessagingChatMessage().getMessage());
        return bundle;
    }

    public String getAgentAvatar() {
        return agentAvatar;
    }

    public String getAgentNickName() {
        return agentNickName;
    }

    public FileMessage getFileMessage() {
        return fileMessage;
    }

    public MessagingChatMessage getMessagingChatMessage() {
        return messagingChatMessage;
    }

    /**
     * @param fullMessageRow
     *         new message to compare to
     *
     * @return 0 if both rows hold the same message, 1 if this row is newer, -1 otherwise
     */
    public int compareToRow(FullMessageRow fullMessageRow) {
        // All flags are computed up front, and the if-chain below returns at the first rule that
        // holds, so an equal event id wins over any timestamp difference.
        boolean messageSynchronized = this.messagingChatMessage.getLocalId() ==
                fullMessageRow.messagingChatMessage.getLocalId();
        boolean isStatusEqual = this.messagingChatMessage.getServerSequence() == fullMessageRow.getMessagingChatMessage().getServerSequence();
        // When this row's sequence is -1, as for unread and loading rows, the sequence check is
        // false whatever the other row holds.
        isStatusEqual &= this.messagingChatMessage.getServerSequence() != -1;
        boolean isMessagesTextEquals = TextUtils.equals(this.messagingChatMessage.getContent(), fullMessageRow.getMessagingChatMessage().getContent());
        // Empty or null event ids never count as equal here, so synthetic rows built with "" event
        // ids do not match each other at this check.
        boolean isEventIdEqual = !TextUtils.isEmpty(this.messagingChatMessage.getEventId()) && TextUtils.equals(this.messagingChatMessage.getEventId(), fullMessageRow.getMessagingChatMessage().getEventId());
        boolean isTimeStampBiggerThenCachedMsg = this.messagingChatMessage.getTimeStamp() > fullMessageRow.getMessagingChatMessage().getTimeStamp();

        // Equal local ids count only when they are positive and the message types agree. For
        // example, two rows with local id 42 and the same type return 0, while two factory rows
        // with local id -1 fall through to the next checks.
        if (messageSynchronized && Math.max(this.messagingChatMessage.getLocalId(), fullMessageRow.messagingChatMessage.getLocalId()) > 0L &&
                this.messagingChatMessage.getMessageType() == fullMessageRow.messagingChatMessage.getMessageType()) { // is the id equal and bigger from zero
            return 0;
        } else if (isEventIdEqual) {
            // same event id
            return 0;
        } else if (isStatusEqual && isMessagesTextEquals && this.messagingChatMessage.getServerSequence() != -7) {
            return 0;
        } else if (isTimeStampBiggerThenCachedMsg) { // the message currently obtained holds information newer than the local message
            return 1;
        }
        else { //if the message is older than the message we have
            return -1;
        }
    }

    public void setAgentAvatar(String agentAvatar) {
        this.agentAvatar = agentAvatar;
    }

    public void setAgentNickName(String agentNickName) {
        this.agentNickName = agentNickName;
    }

    public void setFileMessage(FileMessage fileMessage) {
        this.fileMessage = fileMessage;
    }

    /**
     * Returns the changed fields against the given row as a Bundle, or null when nothing differs.
     * The message part always comes from MessagingChatMessage.getUpdateBundle, and the nickname is
     * never compared.
     */
    public Bundle buildUpdateBundle(FullMessageRow fullMessageRowToCompare) {
        Bundle bundle = new Bundle();

        bundle.putAll(this.messagingChatMessage.getUpdateBundle(fullMessageRowToCompare.getMessagingChatMessage()));
        if (this.fileMessage != null) {
            bundle.putAll(this.fileMessage.getUpdateBundle(fullMessageRowToCompare.getFileMessage()));
        } else if (fullMessageRowToCompare.getFileMessage() != null) {
            bundle.putAll(fullMessageRowToCompare.getFileMessage().toBundle());
            this.fileMessage = fullMessageRowToCompare.getFileMessage();
        }
        // The avatar is copied from the other row when it differs, and the new value, possibly
        // null, is sent under EXTRA_AGENT_AVATAR.
        if (!TextUtils.equals(this.agentAvatar, fullMessageRowToCompare.getAgentAvatar())) {
            this.agentAvatar = fullMessageRowToCompare.getAgentAvatar();
            bundle.putString("EXTRA_AGENT_AVATAR", agentAvatar);
        }

        if (bundle.isEmpty()) {
            return null;
        }
        return bundle;
    }

    @Override
    public String toString() {
        return "FullMessageRow{" +
                "messagingChatMessage=" + messagingChatMessage +
                ", agentAvatar='" + agentAvatar + '\'' +
                ", agentNickName='" + agentNickName + '\'' +
                ", fileMessage=" + fileMessage +
                '}';
    }
}
