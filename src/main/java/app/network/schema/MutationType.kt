package app.network.schema

import com.apollographql.apollo3.api.i0_2

abstract class MutationType {
    companion object {
        /**
         * Created once with the companion; getType always returns this same instance.
         */
        private val type = i0_2.a_2("Mutation").a()

        fun getType(): i0_2 = type
    }
}
