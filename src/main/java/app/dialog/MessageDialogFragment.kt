/*
 * Shows a message dialog whose title and message come from string resource ids, with default
 * strings used when an id is absent. Ids given to the two-argument constructor are copied into the
 * view model's saved state in onCreateDialog, so an instance recreated through the no-arg
 * constructor reads them back. In onAttach, injectIfNecessary creates the context wrapper once,
 * and then the component is fetched once and cast to MessageDialogFragmentInjector. getContext,
 * onGetLayoutInflater and defaultViewModelProviderFactory all route through that wrapper or
 * through DefaultViewModelFactories, so onAttach must run before the dialog is built.
 */
package app.dialog

import alert.DialogParams
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import builder.DialogBuilder
import com.github.drabetra.unchained.R
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import hilt.DefaultViewModelFactories
import hilt.FragmentGetContextFix
import managers.FragmentComponentManager
import managers.FragmentContextWrapper
import viewmodel.MessageViewModelState

public class MessageDialogFragment() : DialogFragment(), GeneratedComponentManager<Any> {
    /**
     * Sets the ids only on this instance; they reach saved state when onCreateDialog runs.
     */
    public constructor(titleRes: Int, messageRes: Int) : this() {
        this.titleRes = titleRes
        this.messageRes = messageRes
    }

    /**
     * Created lazily on first access in onCreateDialog, through the factory from
     * defaultViewModelProviderFactory.
     */
    private val viewModelLazy: Lazy<MessageViewModelState> = viewModels()

    public var titleRes: Int? = null
        private set

    public var messageRes: Int? = null
        private set

    /**
     * Volatile so that a manager assigned inside the lock in generatedComponent is visible to the
     * unlocked first check on other threads.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null

    private val componentManagerLock = Any()
    private var injected = false

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = contextWrapper
        // Once a wrapper exists, the activity found from it must be the same instance now being
        // attached; otherwise the check fails with this message.
        Preconditions.checkState(
            contextWrapper === null || FragmentComponentManager.findActivity(contextWrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments " +
                "should not be retained."
        )
        injectIfNecessary()
        // The flag makes the component lookup run once, even when both onAttach overloads run for
        // the same attach.
        if (!injected) {
            injected = true
            // The generated component must be this fragment's injector
            generatedComponent() as MessageDialogFragmentInjector
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        injectIfNecessary()
        if (!injected) {
            injected = true
            generatedComponent() as MessageDialogFragmentInjector
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated through this inflater get FragmentContextWrapper as their context instead
        // of the inflater's own.
        return inflater.cloneInContext(FragmentContextWrapper(inflater, this))
    }

    @Suppress("DEPRECATION")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity ?: throw IllegalStateException("Activity cannot be null")

        val viewModel = viewModelLazy.value

        // A null id means the no-arg constructor was used, so it is read back from saved state, or
        // stays null (the default text) if absent. A non-null id is stored so a recreated instance finds it.
        if (this.titleRes === null) {
            this.titleRes = viewModel.state.get<Int>("title_key")
        } else {
            this.titleRes?.let { viewModel.state.set("title_key", it) }
        }

        if (this.messageRes === null) {
            this.messageRes = viewModel.state.get<Int>("message_key")
        } else {
            this.messageRes?.let { viewModel.state.set("message_key", it) }
        }

        val builder = DialogBuilder(activity)
        val inflater = activity.layoutInflater
        val view = inflater.inflate(R.layout.dialog_default_message, null)

        // When titleRes is still null, for example after no-arg construction with no saved
        // "title_key", the default title resource is shown.
        view.findViewById<TextView>(R.id.def_msg_dialog_title).text =
            getString(titleRes ?: R.string.dialog_version_default_title)

        // The message string is parsed as HTML, so markup in the resource becomes styled text
        // rather than literal tags.
        view.findViewById<TextView>(R.id.def_msg_dialog_message).text =
            getString(messageRes ?: R.string.dialog_version_default_message).let {
                // Check if Build.VERSION.SDK_INT is >= N (24):
                if (Build.VERSION.SDK_INT >= 24) {
                    Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    @Suppress("DEPRECATION")
                    Html.fromHtml(it)
                }
            }

        // The cast throws ClassCastException if the builder's params are not a DialogParams.
        val params = builder.params as DialogParams
        params.view = view
        params.positiveButtonText = getString(R.string.ok)
        params.positiveButtonListener = DialogInterface.OnClickListener { _, _ ->
        }

        return builder.create()
    }

    private var contextWrapper: FragmentContextWrapper? = null
    private var contextAvailable = false

    private fun injectIfNecessary() {
        if (contextWrapper === null) {
            // Built only while contextWrapper is null, so later calls keep the first wrapper.
            contextWrapper = FragmentContextWrapper(super.getContext(), this)
            // getContext uses this result to decide whether to return null when the base context
            // is null.
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    public override fun generatedComponent(): Any {
        // The outer check skips the lock once a manager exists, and the inner check stops two
        // racing threads from both creating one.
        if (componentManager === null) {
            synchronized(componentManagerLock) {
                if (componentManager === null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        // The non-null assertion cannot fail, because the block above assigns the field whenever
        // it is null.
        return componentManager!!.generatedComponent()
    }

    /**
     * viewModels() uses this factory, so MessageViewModelState is obtained from
     * DefaultViewModelFactories with the superclass factory passed in.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() =
        DefaultViewModelFactories.getFragmentFactory(
            this,
            super.defaultViewModelProviderFactory
        )

    override fun getContext(): Context? {
        // Null is returned only when the base context is null and contextAvailable is false;
        // otherwise the wrapper is made if needed and returned in place of the raw context.
        if (super.getContext() === null && !contextAvailable) {
            return null
        }
        injectIfNecessary()
        return contextWrapper
    }
}
