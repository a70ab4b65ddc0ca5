package app.images;

import android.widget.ImageView;

import coil.Coil;
import coil.request.ImageRequest;

/** Loads an image address into a view; a null address clears it. */
public final class ImageBindings {

    private ImageBindings() {
    }

    public static void loadImage(ImageView view, String url) {
        if (url == null) {
            view.setImageDrawable(null);
            return;
        }
        Coil.imageLoader(view.getContext()).enqueue(new ImageRequest.Builder(view.getContext()).data(url).target(view).build());
    }
}
