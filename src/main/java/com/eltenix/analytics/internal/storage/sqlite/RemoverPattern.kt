/*
 * Holds the comparison suffixes for selections; EQUALS adds an equality test with one bind
 * placeholder.
 */
package com.eltenix.analytics.internal.storage.sqlite

/**
 * The comparison that follows a column name in a selection, with its placeholder.
 */
internal enum class RemoverPattern(val pattern: String) {
    EQUALS(" = ?"),
}
