/*
 * Screen-level card data; every field is nullable, including the cards list.
 */
package app.model

import uk.co.alviro.android.dataclasses.NameOptions

data class MyCardScreenData(
    val org: String?,
    val logo: String?,
    val idiq: Boolean?,
    val cardsList: List<MyCardData>?,
    val nameOptions: NameOptions?
)
