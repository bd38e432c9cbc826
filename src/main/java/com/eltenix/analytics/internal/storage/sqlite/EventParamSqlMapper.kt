/*
 * Turns typed event parameters into pieces of an SQL where clause, and reads typed parameters back
 * from a cursor row. buildSelection adds one condition per supported parameter to a StringBuilder
 * shared across calls. It also pushes the matching argument onto a parallel list, so the caller
 * passes both for every parameter of one query and they stay in step with the condition order.
 * readParams walks a list of column descriptors and wraps each cell of the cursor's current row in
 * the EventParamValue subtype that matches the column type.
 */
package com.eltenix.analytics.internal.storage.sqlite

import android.database.Cursor
import com.eltenix.analytics.internal.storage.EventParam

internal object EventParamSqlMapper {

    /**
     * The converter keeps no state of its own; everything between calls lives in the caller's
     * builder and argument list.
     */
    val converter: SqlConverter = SqlConverter()

    class SqlConverter {

        fun buildSelection(
            param: EventParam,
            selectionParts: StringBuilder,
            selectionArgs: MutableList<String?>,
            remover: RemoverPattern,
        ) {
            // Int, Long and Double share one path, Boolean and the two string types have their
            // own, and any other subtype (such as LongOrNullValue) adds neither text nor argument;
            // e.g. IntValue 30 then BooleanValue true gives "age<pattern> and flag<pattern>" with
            // arguments ["30", "1"].
            when (val value = param.value) {
                is EventParamValue.IntValue ->
                    appendSelectionPart(param, selectionParts, selectionArgs, remover)
                is EventParamValue.LongValue ->
                    appendSelectionPart(param, selectionParts, selectionArgs, remover)
                is EventParamValue.DoubleValue ->
                    appendSelectionPart(param, selectionParts, selectionArgs, remover)
                is EventParamValue.BooleanValue -> {
                    // Each branch joins with " and " only when text already exists, so the first
                    // condition has no leading conjunction.
                    if (selectionParts.isNotEmpty()) {
                        selectionParts.append(" and ")
                    }
                    selectionParts.append("${param.name}${remover.pattern}")
                    // Booleans are passed as the text "1" or "0", the same 1 that readParams
                    // treats as true.
                    selectionArgs.add(if (value.value) "1" else "0")
                }
                is EventParamValue.StringOrNullValue -> {
                    if (selectionParts.isNotEmpty()) {
                        selectionParts.append(" and ")
                    }
                    // The check scans the whole clause built so far, so only the first string
                    // condition uses LIKE ?, and later ones use remover.pattern; string params a
                    // then b give "a LIKE ? and b<pattern>".
                    if (!selectionParts.contains("LIKE")) {
                        selectionParts.append("${param.name} LIKE ?")
                    } else {
                        selectionParts.append("${param.name}${remover.pattern}")
                    }
                    // A null string is passed on as a null argument.
                    selectionArgs.add(value.value)
                }
                is EventParamValue.StringValue -> {
                    if (selectionParts.isNotEmpty()) {
                        selectionParts.append(" and ")
                    }
                    // The LIKE check sees conditions from both string branches, so an earlier
                    // StringOrNull condition makes this one use remover.pattern.
                    if (!selectionParts.contains("LIKE")) {
                        selectionParts.append("${param.name} LIKE ?")
                    } else {
                        selectionParts.append("${param.name}${remover.pattern}")
                    }
                    selectionArgs.add(value.value)
                }
                else -> {}
            }
        }

        // Writes the condition text first, then the argument via toString, so DoubleValue 2.5
        // gives "2.5" and 1e10 gives "1.0E10".
        private fun appendSelectionPart(
            param: EventParam,
            selectionParts: StringBuilder,
            selectionArgs: MutableList<String?>,
            remover: RemoverPattern,
        ) {
            if (selectionParts.isNotEmpty()) {
                selectionParts.append(" and ")
            }
            selectionParts.append("${param.name}${remover.pattern}")

            // The subtype is checked again here because the caller passes the whole param, not the
            // unwrapped value.
            when (val value = param.value) {
                is EventParamValue.IntValue -> selectionArgs.add(value.value.toString())
                is EventParamValue.LongValue -> selectionArgs.add(value.value.toString())
                is EventParamValue.DoubleValue -> selectionArgs.add(value.value.toString())
                else -> {}
            }
        }

        // Reads only the row the cursor is on; the caller positions it. The result keeps the order
        // of columns, one param per column, named after the column.
        fun readParams(cursor: Cursor, columns: List<Column<Any?>>): List<EventParam> {
            val params = ArrayList<EventParam>()

            for (column in columns) {
                val columnType = column.type
                val paramName = column.name

                val value: EventParamValue = when (columnType) {
                    is IntColumnType -> {
                        // getColumnIndex returns -1 when the name is not in the result set.
                        val columnIndex = cursor.getColumnIndex(paramName)
                        val value = cursor.getInt(columnIndex)
                        EventParamValue.IntValue(value)
                    }
                    is LongColumnType -> {
                        val columnIndex = cursor.getColumnIndex(paramName)
                        val value = cursor.getLong(columnIndex)
                        EventParamValue.LongValue(value)
                    }
                    is BooleanColumnType -> {
                        val columnIndex = cursor.getColumnIndex(paramName)
                        // Only exactly 1 maps to true; a stored 2 or -1 reads back as false.
                        val value = cursor.getInt(columnIndex)
                        EventParamValue.BooleanValue(value == 1)
                    }
                    is StringColumnType -> {
                        val columnIndex = cursor.getColumnIndex(paramName)
                        // Unlike the OrNull branches, no isNull check is made before reading.
                        val value = cursor.getString(columnIndex)
                        EventParamValue.StringValue(value)
                    }
                    is LongOrNullColumnType -> {
                        val columnIndex = cursor.getColumnIndex(paramName)
                        // Checking isNull first keeps SQL NULL as a null value instead of reading
                        // it as a number.
                        val value = if (cursor.isNull(columnIndex)) {
                            null
                        } else {
                            cursor.getLong(columnIndex)
                        }
                        EventParamValue.LongOrNullValue(value)
                    }
                    is StringOrNullColumnType -> {
                        val columnIndex = cursor.getColumnIndex(paramName)
                        val value = if (cursor.isNull(columnIndex)) {
                            null
                        } else {
                            cursor.getString(columnIndex)
                        }
                        EventParamValue.StringOrNullValue(value)
                    }
                }

                // The param takes the column name, so the same identifier is what buildSelection
                // puts into conditions.
                params.add(EventParam(paramName, value))
            }

            return params
        }
    }
}
