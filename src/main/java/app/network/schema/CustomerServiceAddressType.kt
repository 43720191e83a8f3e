package app.network.schema

import com.apollographql.apollo3.api.i0_2

abstract class CustomerServiceAddressType {
    companion object {
        /**
         * Created once with the companion; getType always returns this same instance.
         */
        private val type = i0_2.a_2("CustomerServiceAddress").a()

        fun getType(): i0_2 = type
    }
}
