/*
 * Declares a package-private contract with a single connect operation.
 */
package com.evdedex.infra.messaging_ui.fragment;

interface Connectable {
    void connect();
}
