package utilities

import androidx.lifecycle.MutableLiveData
import app.events.EventHolder

/** Posts value, as an event handled once, from any thread. */
fun <T> MutableLiveData<EventHolder<T>>.postUpdate(value: T) {
    postValue(EventHolder(value))
}
