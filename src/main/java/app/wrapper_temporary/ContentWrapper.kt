package app.wrapper

// TEMPORARY: the (kind, value) role of app/wrapper/ContentWrapper.kt, so that remote/* compiles while
// that file waits for issue 10. Drop this file (its commit) when app/wrapper leaves pending.sources.
open class ContentWrapper(@JvmField val kind: Int, @JvmField var value: Any?)
