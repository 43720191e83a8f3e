/*
 * A contract for response types that expose a non-null payload of any type.
 */
package uk.co.alviro.android.dataclasses

interface InitialResponse {
    val data: Any
}
