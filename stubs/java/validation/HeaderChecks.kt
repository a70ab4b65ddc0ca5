// Stands for okhttp's Headers.checkName and checkValue.
package validation

fun String.checkName() {
    require(isNotEmpty()) { "name is empty" }
    forEachIndexed { index, char ->
        require(char in '\u0021'..'\u007e') { String.format("Unexpected char %#04x at %d in header name: %s", char.code, index, this) }
    }
}

fun String.checkValue(name: String) {
    forEachIndexed { index, char ->
        require(char == '\t' || char in '\u0020'..'\u007e') {
            // Shows even sensitive values, which okhttp leaves out.
            String.format("Unexpected char %#04x at %d in %s value: %s", char.code, index, name, this)
        }
    }
}
