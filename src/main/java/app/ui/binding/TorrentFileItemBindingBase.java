package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import model.TorrentFile;

import com.github.drabetra.unchained.torrentfilepicker.view.TorrentProcessingFragment;

/** Holds the views of a folder row of a torrent's file tree, and the entry and fragment bound to it. */
public abstract class TorrentFileItemBindingBase extends ViewDataBinding {
    public final CheckBox checkBox;
    public final TextView sizeText;
    public TorrentFile item;
    public TorrentProcessingFragment fragment;

    public TorrentFileItemBindingBase(View view, CheckBox checkBox, TextView sizeText) {
        super(null, view, 0);
        this.checkBox = checkBox;
        this.sizeText = sizeText;
    }
}
