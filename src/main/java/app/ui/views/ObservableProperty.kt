/*
 * Stores a BaseObservable property's value as a Kotlin delegate and reports changes under
 * propertyId.
 */
package app.ui.views

import androidx.databinding.BaseObservable
import kotlin.reflect.KProperty

class ObservableProperty<T>(private val propertyId: Int, private var value: T) {

    operator fun getValue(self: BaseObservable, prop: KProperty<*>): T = value

    operator fun setValue(self: BaseObservable, prop: KProperty<*>, value: T) {
        // Equal values, compared by equals, skip the notification entirely.
        if (value != this.value) {
            this.value = value
            self.notifyPropertyChanged(propertyId)
        }
    }
}
