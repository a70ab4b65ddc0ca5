package com.github.drabetra.unchained.authentication.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.AuthenticationBindingImpl
import com.github.drabetra.unchained.R
import viewmodel.SearchViewModel

/** The sign-in screen: which credentials the app holds, and a field to enter a private API token. */
class AuthenticationFragment : I1.r_2() {

    val viewModel: SearchViewModel
        get() = ViewModelProvider(this)[SearchViewModel::class.java]

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = AuthenticationBindingImpl(inflater.inflate(R.layout.fragment_authentication, container, false))
        binding.setFragment(this)
        return binding.root
    }
}
