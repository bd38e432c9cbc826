/*
 * Tests the event-parameter mapper against an in-memory SQLite table under Robolectric.
 * buildSelection gets the parameters one at a time, appending to a shared selection string and
 * argument list, and the result then runs as a real query. readParams turns cursor rows back into
 * EventParam lists by following a list of typed columns. A last test checks how parameter values
 * compare for equality and hashing.
 */
package com.eltenix.analytics.internal.storage.sqlite

import android.database.sqlite.SQLiteDatabase
import com.eltenix.analytics.internal.storage.EventParam
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventParamSqlMapperTest {
    /**
     * A new in-memory database for each test instance, with four rows chosen so that each filter
     * below rules out a different row.
     */
    private val db = SQLiteDatabase.create(null).apply {
        execSQL("CREATE TABLE events (id INTEGER, count INTEGER, done INTEGER, name TEXT, at INTEGER, note TEXT)")
        execSQL("INSERT INTO events VALUES (1, 10, 1, 'app_open', 100, 'first')")
        // Row 2 has NULL in at and note, which readParams must read back as null values.
        execSQL("INSERT INTO events VALUES (2, 10, 0, 'app_open', NULL, NULL)")
        execSQL("INSERT INTO events VALUES (3, 10, 1, 'app_close', 300, 'first')")
        // Row 4 matches the LIKE pattern but fails on count and done; its done value of 2 is the
        // row whose boolean is checked at the end.
        execSQL("INSERT INTO events VALUES (4, 20, 2, 'app_opened', 400, 'first')")
    }

    /**
     * Closes the database after each test, since every test instance opens its own.
     */
    @After
    fun close() = db.close()

    private fun selectIds(params: List<EventParam>): Pair<String, List<String?>> {
        val selection = StringBuilder()
        val args = ArrayList<String?>()
        // Every parameter appends its clause to the same builder and argument list, and the
        // expected string shows the clauses joined by " and ".
        params.forEach { EventParamSqlMapper.converter.buildSelection(it, selection, args, RemoverPattern.EQUALS) }
        return selection.toString() to args
    }

    @Test
    fun buildSelectionSelectsTheMatchingRows() {
        // The at parameter carries no value, and the expected selection has no clause or argument
        // for it, so such a parameter adds nothing.
        val (selection, args) = selectIds(
            listOf(
                EventParam("count", EventParamValue.LongValue(10)),
                EventParam("name", EventParamValue.StringValue("app_op%")),
                EventParam("at", EventParamValue.IntOrNullValue()),
                EventParam("done", EventParamValue.BooleanValue(true)),
                EventParam("note", EventParamValue.StringOrNullValue("first")),
            )
        )
        // The string parameter compares with LIKE, so the % in app_op% is a wildcard; the boolean
        // true is bound as "1".
        assertEquals("count = ? and name LIKE ? and done = ? and note = ?", selection)
        assertEquals(listOf("10", "app_op%", "1", "first"), args)

        val ids = ArrayList<Int>()
        // The arguments bind to the ? marks in order; sorting by id keeps the result list in a
        // fixed order.
        db.query("events", arrayOf("id"), selection, args.toTypedArray(), null, null, "id").use {
            while (it.moveToNext()) ids.add(it.getInt(0))
        }
        // Only row 1 passes: row 2 has done 0, row 3's name is not like app_op%, and row 4 has
        // count 20.
        assertEquals(listOf(1), ids)
    }

    @Test
    fun readParamsTurnsARowBackIntoParams() {
        // These columns follow the table's column order, so each value is read from the matching
        // position.
        val columns = listOf<Column<Any?>>(
            Column("id", IntColumnType),
            Column("count", LongColumnType),
            Column("done", BooleanColumnType),
            Column("name", StringColumnType),
            Column("at", LongOrNullColumnType),
            Column("note", StringOrNullColumnType),
        )
        val rows = db.rawQuery("SELECT * FROM events WHERE id IN (2, 4) ORDER BY id", null).use {
            // generateSequence stops at the first null, which comes when the cursor has no next
            // row; toList runs inside use, so every row is read before the cursor closes.
            generateSequence { if (it.moveToNext()) EventParamSqlMapper.converter.readParams(it, columns) else null }.toList()
        }
        // Row 2 comes back with done 0 read as false and its NULL at and note read as null values.
        assertEquals(
            listOf(
                EventParam("id", EventParamValue.IntValue(2)),
                EventParam("count", EventParamValue.LongValue(10)),
                EventParam("done", EventParamValue.BooleanValue(false)),
                EventParam("name", EventParamValue.StringValue("app_open")),
                EventParam("at", EventParamValue.LongOrNullValue(null)),
                EventParam("note", EventParamValue.StringOrNullValue(null)),
            ),
            rows[0]
        )
        // Only 1 reads back as true.
        assertEquals(EventParam("done", EventParamValue.BooleanValue(false)), rows[1][2])
    }

    @Test
    fun valuesCompareByKindAndValue() {
        // The same number held as an Int and as a Long gives unequal values, so the kind of value
        // is part of equality.
        assertNotEquals(EventParamValue.IntValue(1) as Any, EventParamValue.LongValue(1))
        // Both NaNs are set after construction and must compare equal and hash alike, which raw
        // NaN under == does not do.
        val nan = EventParamValue.DoubleValue().apply { value = Double.NaN }
        val otherNan = EventParamValue.DoubleValue().apply { value = Double.NaN }
        assertEquals(nan, otherNan)
        assertEquals(nan.hashCode(), otherNan.hashCode())
        assertNotEquals(EventParamValue.DoubleValue(), EventParamValue.DoubleValue().apply { value = -0.0 })
        assertEquals(EventParamValue.StringOrNullValue("a").hashCode(), EventParamValue.StringOrNullValue("a").hashCode())
    }
}
