/*
 * Pairs a column name with one marker object from a sealed set of six column types. Each marker's
 * type argument gives the Kotlin type that values are read as, and the OrNull kinds allow null.
 * Because the type parameter is covariant, columns of different types can share one
 * List<Column<Any?>>.
 */
package com.eltenix.analytics.internal.storage.sqlite

/**
 * A column of the events table: its name and the type its values are read as.
 */
internal class Column<out T>(val name: String, val type: ColumnType<T>)

internal sealed class ColumnType<out T>

internal object IntColumnType : ColumnType<Int>()

internal object LongColumnType : ColumnType<Long>()

internal object BooleanColumnType : ColumnType<Boolean>()

internal object StringColumnType : ColumnType<String>()

internal object LongOrNullColumnType : ColumnType<Long?>()

internal object StringOrNullColumnType : ColumnType<String?>()
