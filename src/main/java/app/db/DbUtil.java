package app.db;

import android.widget.TextView;

import app.format.SizeBindings;

/** The size adapter under the name the torrent details call. */
public final class DbUtil {

    private DbUtil() {
    }

    public static void setSize(TextView view, long bytes) {
        SizeBindings.setFileSize(view, bytes);
    }
}
