package web

import android.util.Patterns

object UrlValidator {
    /** A web address with a scheme, such as https://example.com/page. */
    fun isValid(url: String) = url.contains("://") && Patterns.WEB_URL.matcher(url).matches()
}
