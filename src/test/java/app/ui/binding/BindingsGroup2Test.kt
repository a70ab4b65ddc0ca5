/*
 * Robolectric tests for more data-binding classes. A batch of layouts must inflate with no pending
 * bindings, and rows for remote devices, scraped items, users, plugins, torrent files and folders
 * and torrent details must show their models and react to clicks. Each test runs inside a set-up
 * MainActivity from withActivity, and withFragment builds on it to attach a fragment first.
 * Variables are set by id or setter, and the main looper is drained before each check. The torrent
 * helper builds the model the details screen reads from its arguments.
 */
package app.ui.binding

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import com.github.drabetra.unchained.R
import com.github.drabetra.unchained.base.MainActivity
import com.github.drabetra.unchained.data.local.RemoteDevice
import com.github.drabetra.unchained.data.model.TorrentItem
import com.github.drabetra.unchained.data.model.User
import com.github.drabetra.unchained.plugins.model.ScrapedItem
import com.github.drabetra.unchained.torrentdetails.view.TorrentDetailsFragment
import com.github.drabetra.unchained.torrentfilepicker.view.TorrentProcessingFragment
import events.Messages
import model.PluginInfo
import model.TorrentFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import tree.TorrentTreeNode

@RunWith(RobolectricTestRunner::class)
class BindingsGroup2Test {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * use closes the controller after the block, also when an assertion fails.
     */
    private fun withActivity(block: (Activity) -> Unit) =
        Robolectric.buildActivity(MainActivity::class.java).setup().use { block(it.get()) }

    /**
     * The block receives a plain Activity, so the cast is needed to reach the support fragment
     * manager. commitNow and idle make the fragment's view ready before the block runs.
     */
    private fun <F : Fragment> withFragment(fragment: F, args: Bundle? = null, block: (Activity, F) -> Unit) = withActivity { activity ->
        fragment.arguments = args
        (activity as MainActivity).supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        block(activity, fragment)
    }

    private fun inflate(activity: Activity, layout: Int): View = activity.layoutInflater.inflate(layout, null, false)

    /**
     * Builds a torrent with 42.5 percent progress and the hash abc123. With files n, it gets n
     * inner files whose ids are 0 to n-1 and whose paths are /f0, /f1 and so on.
     */
    private fun torrent(status: String, speed: Int?, files: Int = 1) = TorrentItem(
        "T1", "ubuntu.iso", "abc123", 3_000_000L, 42.5f, status, "2024-01-01", listOf("https://host.example/d/T1"),
        1_000_000L, speed, 7, List(files) { com.github.drabetra.unchained.data.model.InnerTorrentFile(it, "/f$it", 1L, 1) })

    @Test
    fun everyLayoutInflatesIntoItsBindingAndRowsShowTheirItems() = withActivity { activity ->
        val bindings = listOf(
            ProgressBindingImpl(inflate(activity, R.layout.fragment_list_search)),
            ProgressLayoutBinding(inflate(activity, R.layout.fragment_torrent_list)),
            RecyclerPanelBindingImpl(inflate(activity, R.layout.fragment_recycler_panel)),
            RemoteServiceItemBinding(inflate(activity, R.layout.item_remote_service)),
            RepositoryDetailBinding(inflate(activity, R.layout.item_repository)),
            SearchResultBinding(inflate(activity, R.layout.item_search_result)),
            SelectionButtonsBinding(inflate(activity, R.layout.fragment_selection_buttons)),
            SettingsBindingImpl(inflate(activity, R.layout.fragment_settings_form)),
            StatsBindingImpl(inflate(activity, R.layout.fragment_stats)),
            StatusItemBinding(inflate(activity, R.layout.item_status)),
            TorrentFileItemBinding(inflate(activity, R.layout.item_torrent_folder)),
            TorrentItemBinding(inflate(activity, R.layout.item_torrent_file))
        )
        idle()
        // The class name is the failure message, so a failing assertion names the binding.
        bindings.forEach { assertFalse(it.javaClass.simpleName, it.hasPendingBindings()) }

        val device = RemoteDeviceItemBinding(inflate(activity, R.layout.item_remote_device))
        // The asserts pin which view shows each field: the name, the address and, from the last
        // value 2, "2 services". With the boolean false the panel is invisible, not gone.
        device.setVariable(6, RemoteDevice(1, "Living room", "127.0.0.1", false, 2))
        val scraped = ScrapedListItemBinding(inflate(activity, R.layout.item_scraped))
        // The name's surrounding spaces are trimmed in the row. No leechers hides their line, and
        // one magnet plus one torrent makes "2 links".
        scraped.setVariable(6, ScrapedItem("  Big file  ", seeders = "12", magnets = listOf("magnet:?a"), torrents = listOf("t")))
        val header = ScrapedItemBinding(inflate(activity, R.layout.fragment_scraped_item))
        // In the header, the leechers value fills titleView, and detailView shows "-" for the
        // missing value.
        header.setVariable(6, ScrapedItem("Big file", leechers = "3"))
        idle()
        assertEquals("Living room", device.serviceCountText.text)
        assertEquals("127.0.0.1", device.nameText.text)
        assertEquals("2 services", device.addressText.text)
        assertEquals(View.INVISIBLE, device.panel.visibility)
        assertEquals("Big file", scraped.nameText.text)
        assertEquals("Seeders: 12", scraped.seedersText.text)
        assertEquals(View.GONE, scraped.leechersText.visibility)
        assertEquals("2 links", scraped.linksText.text)
        assertEquals("-", header.detailView.text)
        assertEquals("3", header.titleView.text)
    }

    @Test
    fun userProfileShowsPremiumTextsAndDaysAndANullUser() = withActivity { activity ->
        val binding = UserProfileBindingImpl(inflate(activity, R.layout.fragment_user_profile))
        idle()
        // Before any user is set, the profile shows the free texts.
        assertEquals("Free", binding.premiumView.text)
        assertEquals("Premium is not active", binding.premiumStatusView.text)
        // Read as seconds, the premium value of 200,000 is about 2.3 days, and the row shows "2
        // days left".
        binding.setVariable(28, User(1, "ann", "ann@example.org", 300, "en", "", "premium", 200_000, "2030-01-01"))
        // Setting this variable to true turns the status text to "Premium is active".
        binding.setVariable(11, true)
        idle()
        assertEquals("ann", binding.usernameView.text)
        assertEquals("Premium", binding.premiumView.text)
        assertEquals("2 days left", binding.premiumDaysView.text)
        assertEquals("300 points", binding.pointsView.text)
        assertEquals("Premium is active", binding.premiumStatusView.text)
    }

    @Test
    fun pluginRowShowsButtonsAndIconByStatusReadFromData() = withActivity { activity ->
        val binding = PluginItemBinding(inflate(activity, R.layout.item_plugin))
        idle()
        // With no plugin set, the status icon is the unknown one.
        assertEquals(R.drawable.plugin_status_unknown, shadowOf(binding.statusIcon.drawable).createdFromResId)
        // a status built at run time, as parsed data is, is no interned literal
        binding.setVariable(6, PluginInfo("tpb", "me", 1.5f, String("updated".toCharArray()), "http://127.0.0.1/p"))
        idle()
        // An updated plugin shows only the first button, and its version 1.5 is shown as "1.5".
        assertEquals(View.VISIBLE, binding.firstButton.visibility)
        assertEquals(View.GONE, binding.secondButton.visibility)
        assertEquals(View.GONE, binding.thirdButton.visibility)
        assertEquals("1.5", binding.versionView.text)
        // The icon matches the updated one for a status built at run time, so the status is
        // compared by content.
        assertEquals(R.drawable.plugin_status_updated, shadowOf(binding.statusIcon.drawable).createdFromResId)
    }

    @Test
    fun fileAndFolderClicksFlipTheTreeAndPostTheSelection() = withFragment(TorrentProcessingFragment()) { activity, fragment ->
        val file = TorrentFile(3, "a.mkv", "/movies", 10L, false)
        val other = TorrentFile(4, "b.mkv", "/movies", 10L, true)
        val folder = TorrentFile(-1, "movies", "/", 0L, false)
        // The root holds one folder node with two files. Only other starts selected, and the
        // fragment looks rows up in this tree.
        val root = TorrentTreeNode(TorrentFile(-1, "root", "", 0L, false))
        val folderNode = TorrentTreeNode(folder).apply { children += TorrentTreeNode(file); children += TorrentTreeNode(other) }
        root.children += folderNode
        fragment.rootNode = root

        val fileRow = TorrentItemBinding(inflate(activity, R.layout.item_torrent_file))
        fileRow.setVariable(6, file)
        fileRow.setVariable(7, fragment)
        idle()
        // The click flips the file from unselected to selected and posts the selected event to the
        // fragment's view model.
        fileRow.checkBox.performClick()
        idle()
        assertTrue(file.selected)
        assertEquals(Messages.EVENT_SELECTED, fragment.viewModel.eventLiveData.value)

        val folderRow = TorrentFileItemBinding(inflate(activity, R.layout.item_torrent_folder))
        // The folder row is bound to a copy, not to the tree's folder object. The click still
        // changes the tree, so the match is not by reference, and root's shared id -1 alone does
        // not decide it.
        folderRow.setVariable(6, TorrentFile(-1, "movies", "/", 0L, false))
        folderRow.setVariable(7, fragment)
        idle()
        assertEquals("movies", folderRow.sizeText.text)
        // The first click selects the folder and both files; the second clears all three,
        // including other, which had started selected.
        folderRow.checkBox.performClick()
        assertTrue(folder.selected && file.selected && other.selected)
        folderRow.checkBox.performClick()
        assertFalse(folder.selected || file.selected || other.selected)
        // an entry with its own id is matched by it too
        val otherRow = TorrentFileItemBinding(inflate(activity, R.layout.item_torrent_folder))
        otherRow.setVariable(6, other)
        otherRow.setVariable(7, fragment)
        idle()
        // other is unselected by then; its own row selects it alone, and file stays unselected.
        otherRow.checkBox.performClick()
        assertTrue(other.selected && !file.selected)
    }

    @Test
    fun torrentDetailsShowStatusAndSpeedAndCopyTheMagnet() {
        // A downloading torrent at speed 1500: 1500 divided by 1000 shows as "1.5 KB/s", and 42.5
        // progress as "42.5%".
        val args = Bundle().apply { putParcelable("item", torrent("downloading", 1500)) }
        withFragment(TorrentDetailsFragment(), args) { activity, fragment ->
            val binding = fragment.requireView().getTag(R.id.dataBinding) as TorrentDetailsBinding
            assertNotNull(binding)
            assertEquals("1.5 KB/s", binding.sizeText.text)
            assertEquals("42.5%", binding.progressText.text)
            // While downloading, the magnet card shows and the action button is gone.
            assertEquals(View.VISIBLE, binding.magnetCard.visibility)
            assertEquals(View.GONE, binding.actionButton.visibility)
            // The add button copies a magnet link built from the torrent's hash and confirms with
            // a toast.
            binding.addFab.performClick()
            val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            assertEquals("magnet:?xt=urn:btih:abc123", clipboard.primaryClip!!.getItemAt(0).text)
            assertEquals("Copied to the clipboard", ShadowToast.getTextOfLatestToast())
        }
    }
}
