/*
 * Shows a theme picker dialog: a RecyclerView of colour presets from AppUtils, with a title naming
 * the current theme. The ThemeViewModelState comes from activityViewModels, so the host activity
 * and its other fragments share it. The title starts from the "new_current_theme" preference, and
 * after that it follows selectedTheme through a lifecycle-bound observer. Attach, context wrapping
 * and component lookup follow the same one-time order as in MessageDialogFragment, with
 * ThemePickerDialogFragmentInjector as the cast target.
 */
package app.dialog

import adapters.ThemeAdapter
import adapters.ThemeAdapterFactory
import alert.DialogParams
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import builder.DialogBuilder
import com.github.drabetra.unchained.R
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import hilt.DefaultViewModelFactories
import hilt.FragmentGetContextFix
import managers.FragmentComponentManager
import managers.FragmentContextWrapper
import app.utils.AppUtils
import viewmodel.ThemeViewModelState

public class ThemePickerDialogFragment() : DialogFragment(), GeneratedComponentManager<Any> {
    /**
     * JvmField exposes the lazy as a plain public field; it is scoped to the activity rather than
     * to this fragment.
     */
    @JvmField val viewModelLazy: Lazy<ThemeViewModelState> = activityViewModels()

    @Volatile
    private var componentManager: FragmentComponentManager? = null

    private val componentManagerLock = Any()
    private var injected = false

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = contextWrapper
        Preconditions.checkState(
            contextWrapper === null || FragmentComponentManager.findActivity(contextWrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments " +
                "should not be retained."
        )
        injectIfNecessary()
        if (!injected) {
            injected = true
            // The generated component must be this fragment's injector
            generatedComponent() as ThemePickerDialogFragmentInjector
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        injectIfNecessary()
        if (!injected) {
            injected = true
            generatedComponent() as ThemePickerDialogFragmentInjector
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentContextWrapper(inflater, this))
    }

    @Suppress("DEPRECATION")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Checked up front so a detached fragment fails with this message before requireActivity
        // is called below.
        if (activity == null) {
            throw IllegalStateException("Activity for theme picker cannot be null")
        }

        val builder = DialogBuilder(requireActivity())
        val inflater = requireActivity().layoutInflater

        val view = inflater.inflate(R.layout.dialog_theme_picker, null)

        // The adapter also receives this fragment.
        val adapter = ThemeAdapter(ThemeAdapterFactory(10), this, 5)

        val recyclerView = view.findViewById<RecyclerView>(R.id.theme_picker_dialog_recycle_view)
        val title = view.findViewById<TextView>(R.id.theme_picker_dialog_title)

        recyclerView.adapter = adapter
        // The presets are fetched again just below for the title lookup, using the same context.
        adapter.submitList(AppUtils.getThemeColorPresets(requireContext()))

        AppUtils.getThemeColorPresets(requireContext())
            .find { it.themeId == viewModelLazy.value.preferences.getInt("new_current_theme", R.style.Theme_LAB_DEFAULT) }
            ?.let { title.setText(it.name) }

        // Tied to the fragment's lifecycle; each emission replaces the title with the picked
        // preset's name.
        viewModelLazy.value.selectedTheme.observe(this) {
            title.text = it.name
        }

        // The cast throws ClassCastException if the builder's params are not a DialogParams.
        val params = builder.params as DialogParams
        params.view = view
        params.positiveButtonText = getString(R.string.ok)
        params.positiveButtonListener = DialogInterface.OnClickListener { _, _ -> }
        // This heading goes on the dialog's params, separately from the title TextView inside the
        // custom view, which shows the theme name.
        params.title = getString(R.string.customise_heading)

        return builder.create()
    }

    private var contextWrapper: FragmentContextWrapper? = null
    private var contextAvailable = false

    private fun injectIfNecessary() {
        // Runs once per instance; the wrapper captures the base context present on the first call.
        if (contextWrapper === null) {
            contextWrapper = FragmentContextWrapper(super.getContext(), this)
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    public override fun generatedComponent(): Any {
        // Double-checked creation: the lock is taken only while no manager exists, and it is
        // re-checked inside so only one manager is built.
        if (componentManager === null) {
            synchronized(componentManagerLock) {
                if (componentManager === null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() =
        DefaultViewModelFactories.getFragmentFactory(
            this,
            super.defaultViewModelProviderFactory
        )

    override fun getContext(): Context? {
        // Null only when the base context is null and contextAvailable is false; otherwise the
        // wrapper stands in for the base context.
        if (super.getContext() === null && !contextAvailable) {
            return null
        }
        injectIfNecessary()
        return contextWrapper
    }
}
