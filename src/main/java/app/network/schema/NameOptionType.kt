package app.network.schema

import com.apollographql.apollo3.api.i0_2

abstract class NameOptionType {
    companion object {
        /**
         * Created once with the companion; every getType call returns this instance.
         */
        private val type = i0_2.a_2("NameOption").a()

        fun getType(): i0_2 = type
    }
}
