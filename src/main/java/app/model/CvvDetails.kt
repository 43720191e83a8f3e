/*
 * Exposes the wrapped data's cvv, read anew on each access.
 */
package app.model

import uk.co.alviro.android.dataclasses.CVVData

class CvvDetails(private val cvvData: CVVData) {
    val cvv: String
        get() {
            return cvvData.cvv
        }
}
