package app.utilities

import androidx.lifecycle.MutableLiveData
import app.events.EventHolder

object ThemeAdapters {
    /** Posts value as an event to handle once. */
    @JvmStatic
    fun <T> postEvent(liveData: MutableLiveData<EventHolder<T>>, value: T) = liveData.postValue(EventHolder(value))
}
