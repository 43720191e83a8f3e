/*
 * Extension shortcut that returns a Type's raw Class through Types.getRawType.
 */
package com.squareup.moshi

import java.lang.reflect.Type

fun Type.rawType(): Class<*> = Types.getRawType(this)
