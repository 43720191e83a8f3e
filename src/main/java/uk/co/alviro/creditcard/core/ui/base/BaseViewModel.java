/*
 * Base ViewModel that holds one raw MutableLiveData of events, created without a value and never
 * replaced.
 */
package uk.co.alviro.creditcard.core.ui.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {
   private final MutableLiveData events = new MutableLiveData();

   public final MutableLiveData getEvents() {
      return this.events;
   }
}
