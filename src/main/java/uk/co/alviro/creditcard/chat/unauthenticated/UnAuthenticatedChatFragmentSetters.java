/*
 * Static member-injection helpers that write a chat engine and a build-config provider straight
 * into an UnAuthenticatedChatFragment's fields, so those fields must be visible from this package.
 * Each setter only assigns and does no null check, so a null argument is stored as given.
 */
package uk.co.alviro.creditcard.chat.unauthenticated;

import uk.co.alviro.creditcard.chat.ChatEngine;

import app.ui.views.BuildConfigInfoProvider;

public abstract class UnAuthenticatedChatFragmentSetters {
    public static void setChatEngine(UnAuthenticatedChatFragment unAuthenticatedChatFragment, ChatEngine chatEngine) {
        unAuthenticatedChatFragment.chatEngine = chatEngine;
    }

    public static void setProvider(UnAuthenticatedChatFragment unAuthenticatedChatFragment, BuildConfigInfoProvider buildConfigInfoProvider) {
        unAuthenticatedChatFragment.buildConfigInfoProvider = buildConfigInfoProvider;
    }
}
