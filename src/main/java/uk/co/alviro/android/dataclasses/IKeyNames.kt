/*
 * Contract for any type that exposes a single read-only keyName string.
 */
package uk.co.alviro.android.dataclasses

interface IKeyNames {
    val keyName: String
}
