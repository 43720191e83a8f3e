/*
 * Declares an abstract type with no members or behaviour of its own.
 */
package com.evdedex.infra.messaging_ui.fragment;

public abstract class ChatFragmentBase {
}
