package app.network.schema

import com.apollographql.apollo3.api.t_2

abstract class BooleanType {
    companion object {
        /**
         * Created once with the companion; getType always returns this same instance.
         */
        private val type = t_2("Boolean", "kotlin.Boolean")

        fun getType(): t_2 = type
    }
}
