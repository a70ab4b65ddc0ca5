/*
 * Shows two pages in a ViewPager2 with matching tabs: page 0 is LinkListFragment, labelled
 * downloads, and page 1 is PagedListFragment, labelled torrents. FragmentStateAdapter(this) makes
 * the pages child fragments of this one. Clicks on the floating button go to ViewClickListener
 * with selector 1 and this fragment.
 */
package com.github.drabetra.unchained.lists.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.fragments.ViewClickListener
import app.plugins.LinkListFragment
import app.plugins.PagedListFragment
import app.ui.binding.HomePagerBinding
import com.github.drabetra.unchained.R
import com.google.android.material.tabs.TabLayoutMediator

/** The lists tab: the downloads and the torrents, one tab each; the button opens the quick download. */
class ListsTabFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = HomePagerBinding(inflater.inflate(R.layout.fragment_home_pager, container, false))
        binding.pager.adapter = object : FragmentStateAdapter(this) {
            // The count must match the two cases in createFragment and in the tab labels; any
            // position other than 0 gives the torrents page.
            override fun getItemCount() = 2
            override fun createFragment(position: Int): Fragment = if (position == 0) LinkListFragment() else PagedListFragment()
        }
        TabLayoutMediator(binding.tabs, binding.pager) { tab, position ->
            tab.setText(if (position == 0) R.string.downloads else R.string.torrents)
        }.attach()
        binding.fab.setOnClickListener(ViewClickListener(1, this))
        return binding.root
    }
}
