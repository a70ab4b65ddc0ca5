package viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/** Keeps the message dialog's title and message ids across its recreation. */
class MessageViewModelState(val state: SavedStateHandle) : ViewModel()
