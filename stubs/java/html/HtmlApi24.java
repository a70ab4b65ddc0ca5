package html;

import android.text.Html;

/** Stands for androidx.core's HtmlCompat (API 24 and up): fromHtml in the legacy mode. */
public final class HtmlApi24 {

    private HtmlApi24() {
    }

    public static CharSequence fromHtml(String source) {
        return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
    }
}
