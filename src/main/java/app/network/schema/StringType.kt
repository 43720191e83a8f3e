package app.network.schema

import com.apollographql.apollo3.api.t_2

abstract class StringType {
    companion object {
        /**
         * Created once with the companion; every getType call returns this instance.
         */
        private val type = t_2("String", "kotlin.String")

        fun getType(): t_2 = type
    }
}
