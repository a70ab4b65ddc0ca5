package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.github.drabetra.unchained.base.UnchainedApplication

/** A screen's view model: the one-shot events its screen reacts to, and the credentials it saves. */
class SearchViewModel(application: Application) : AndroidViewModel(application) {

    /** The last event posted; the screen observes it. */
    @JvmField
    val events = MutableLiveData<Any>()

    fun postEvent(event: Any) {
        events.postValue(event)
    }

    /** Signs the app in with this access token: the repositories send it from now on. */
    fun saveAccessToken(accessToken: String) {
        getApplication<UnchainedApplication>().singletonComponent.accessToken = accessToken
    }
}
