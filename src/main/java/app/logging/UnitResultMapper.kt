/*
 * Mapper for session calls whose response body is ignored, so any success becomes Unit.
 */
package app.logging

class UnitResultMapper : SessionResultMapper<Unit>() {

    override fun <T : Any> mapBody(resultBody: T) = Unit
}
