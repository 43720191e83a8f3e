/*
 * Wraps a single AppUrl in a read-only property.
 */
package app.auth.flags

import com.garvatro.threeds.domain.model.AppUrl

class AppUrlHolder(val url: AppUrl)
