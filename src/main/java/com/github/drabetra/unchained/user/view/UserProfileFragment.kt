/*
 * Shows the signed-in user's account. fetchUser's result arrives on the shared events stream and
 * is bound only when it is a User, with premium accounts flagged. The first button opens the
 * settings through MainActivity, and the second deletes the saved credentials in a coroutine.
 */
package com.github.drabetra.unchained.user.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.di.ViewModelFactory
import app.ui.binding.UserProfileBindingImpl
import com.github.drabetra.unchained.R
import com.github.drabetra.unchained.base.MainActivity
import kotlinx.coroutines.launch
import com.github.drabetra.unchained.data.model.User
import viewmodel.SearchViewModel

/** The signed-in user's account, from the web API. */
class UserProfileFragment : Fragment() {

    /**
     * Scoped to this fragment and built through the factory overridden below.
     */
    val viewModel: SearchViewModel by viewModels()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactory.of(requireContext(), super.defaultViewModelProviderFactory)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = UserProfileBindingImpl(inflater.inflate(R.layout.fragment_user_profile, container, false))
        viewModel.events.observe(viewLifecycleOwner) { event ->
            if (event is User) {
                binding.setUser(event)
                // Only the exact type string "premium" counts as premium.
                binding.setIsPremium(event.type == "premium")
            }
        }
        // Runs on every view creation.
        viewModel.fetchUser()
        // The settings, and signing out: MainActivity turns the cleared credentials into the sign-in screen.
        binding.firstButton.setText(R.string.settings)
        binding.firstButton.setOnClickListener { (requireActivity() as MainActivity).openSettings() }
        binding.secondButton.setText(R.string.sign_out)
        // Runs in the fragment's lifecycleScope, so it is cancelled only when the fragment is
        // destroyed, not when just its view is.
        binding.secondButton.setOnClickListener { lifecycleScope.launch { viewModel.credentials.deleteCredentials() } }
        return binding.root
    }
}
