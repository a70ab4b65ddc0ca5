package images;

import android.widget.ImageView;

import app.images.ImageBindings;

/** The image adapter under the name the user profile calls. */
public final class ColumnIndexes {

    private ColumnIndexes() {
    }

    public static void loadImage(ImageView view, String url) {
        ImageBindings.loadImage(view, url);
    }
}
