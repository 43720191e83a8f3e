/*
 * Holds three server Identifiers, built once when the class loads from decrypted strings. It also
 * exposes them as a list in primary, secondary, backup order, and it keeps an empty list of extra
 * hosts.
 */
package app.core;

import app.auth.model.Identifier;

import com.garvatro.threeds.Application;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class Endpoints {
    public static final Endpoints INSTANCE;
    public static final Identifier primaryServer;
    public static final Identifier secondaryServer;
    public static final Identifier backupServer;

    static {
        INSTANCE = new Endpoints();
        primaryServer = new Identifier(Application.decryptString(""));
        secondaryServer = new Identifier(Application.decryptString(""));
        backupServer = new Identifier(Application.decryptString(""));
    }

    /**
     * Java runs static initializers in the order they appear, so the static block above has
     * already set all three identifiers; if this line sat above the block, the list would hold
     * nulls.
     */
    public static final List<Identifier> endpoints = CollectionsKt.listOf(
            primaryServer,
            secondaryServer,
            backupServer
    );

    /**
     * Read-only empty list, so any caller that iterates it gets no hosts.
     */
    public static final List<String> extraHosts = CollectionsKt.emptyList();
}
