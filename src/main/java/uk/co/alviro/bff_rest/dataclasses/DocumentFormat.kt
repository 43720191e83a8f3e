/*
 * Enumerates document formats: PDF, HTML and an UNKNOWN value.
 */
package uk.co.alviro.bff_rest.dataclasses

enum class DocumentFormat {
    PDF,
    HTML,
    UNKNOWN
}
