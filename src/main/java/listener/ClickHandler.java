package listener;

import android.view.View;

/**
 * What a binding does when one of its views is clicked; sourceId tells the views apart. Some
 * bindings override onClick and others onItemClick: a click reaches either.
 */
public interface ClickHandler {

    default void onClick(View view, int sourceId) {
        onItemClick(view, sourceId);
    }

    default void onItemClick(View view, int sourceId) {
    }
}
