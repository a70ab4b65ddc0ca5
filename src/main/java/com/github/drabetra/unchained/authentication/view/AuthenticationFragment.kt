package com.github.drabetra.unchained.authentication.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.di.ViewModelFactory
import app.ui.binding.AuthenticationBindingImpl
import app.utils.AppUtils
import com.github.drabetra.unchained.R
import com.github.drabetra.unchained.data.model.Authentication
import com.github.drabetra.unchained.data.model.Secrets
import com.github.drabetra.unchained.data.model.Token
import viewmodel.SearchViewModel

/**
 * The sign-in screen: the device-code sign-in runs while it is shown (the code to confirm, then
 * which credentials the app holds), and a field takes a private API token instead.
 */
class AuthenticationFragment : Fragment() {

    val viewModel: SearchViewModel
        get() = ViewModelProvider(this)[SearchViewModel::class.java]

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactory.of(requireContext(), super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.authenticate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = AuthenticationBindingImpl(inflater.inflate(R.layout.fragment_authentication, container, false))
        binding.setFragment(this)
        viewModel.events.observe(viewLifecycleOwner) { event ->
            when (event) {
                is Authentication -> binding.setAuthentication(event)
                is Secrets -> binding.setSecrets(event)
                is Token -> binding.setToken(event)
            }
        }
        // A tap on the code copies it, to enter on the service's site.
        binding.clientIdText.setOnClickListener {
            AppUtils.copyToClipboard("Device code", binding.clientIdText.text.toString(), this)
            AppUtils.showToast(requireContext(), R.string.copied_to_clipboard, 0)
        }
        return binding.root
    }
}
