package viewmodel

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.dialog.ThemeItem
import app.events.EventHolder
import app.settings.SettingsResult
import repository.CredentialsRepository

/**
 * The settings screen's ViewModel, shared by the settings and the theme picker in one activity.
 * The theme picked in the picker is saved as "new_current_theme" (its style), which the activities
 * apply when they are created; the settings task's results are events for the settings screen.
 */
class ThemeViewModelState(
    @JvmField val preferences: SharedPreferences,
    val credentialsRepository: CredentialsRepository
) : ViewModel() {

    @JvmField
    val selectedTheme = MutableLiveData<ThemeItem>()

    val settingsResult = MutableLiveData<EventHolder<SettingsResult>>()

    val deletionResult = MutableLiveData<EventHolder<Boolean>>()

    private val themeSaver = Observer<ThemeItem?> { theme ->
        if (theme != null) preferences.edit().putInt("new_current_theme", theme.themeId).apply()
    }

    init {
        selectedTheme.observeForever(themeSaver)
    }

    override fun onCleared() {
        selectedTheme.removeObserver(themeSaver)
    }
}
