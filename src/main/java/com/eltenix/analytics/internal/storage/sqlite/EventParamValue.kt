/*
 * Wraps each supported parameter type in its own value class, so parameters can be told apart by
 * subtype when written to or read from SQL. Every subclass defines equality as same subclass plus
 * equal wrapped value, with a hashCode taken from that same value, so instances behave
 * consistently as map keys and in list comparisons. Values never compare equal across subclasses:
 * IntValue(1), LongValue(1) and LongOrNullValue(1) are three distinct values. DoubleValue,
 * IntOrNullValue and DoubleOrNullValue take no constructor argument; they hold a var that starts
 * at 0.0 or null and is assigned afterwards.
 */
package com.eltenix.analytics.internal.storage.sqlite

/**
 * Value of [EventParam]
 * */
internal sealed class EventParamValue {
    /**
     * [EventParamValue] of [String]
     * */
    class StringValue(val value: String) : EventParamValue() {
        /**
         * Debug text only: StringValue("a") prints String(string=a), while the SQL mapper reads
         * value directly.
         */
        override fun toString(): String {
            return "String(string=$value)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StringValue) return false

            if (value != other.value) return false

            return true
        }

        override fun hashCode(): Int {
            // Delegates to String.hashCode so it agrees with the content comparison in equals.
            return value.hashCode()
        }
    }

    /**
     * [EventParamValue] of [Long]
     * */
    class LongValue(val value: Long) : EventParamValue() {
        override fun toString(): String {
            return "Long(aLong=$value)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LongValue) return false

            if (value != other.value) return false

            return true
        }

        override fun hashCode(): Int {
            // Folds the high and low 32 bits with xor, so LongValue(5) hashes to 5 and
            // LongValue(-1) to 0.
            return java.lang.Long.hashCode(value)
        }
    }

    /**
     * [EventParamValue] of [Int]
     * */
    class IntValue(val value: Int) : EventParamValue() {
        override fun toString(): String {
            return "Int(anInt=$value)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is IntValue) return false

            if (value != other.value) return false

            return true
        }

        override fun hashCode(): Int {
            // The int is its own hash: IntValue(7) hashes to 7.
            return value
        }
    }

    /**
     * [EventParamValue] of [Double]
     * */
    class DoubleValue : EventParamValue() {
        /**
         * Starts at 0.0, so two fresh instances compare equal until one is assigned.
         */
        var value: Double = 0.0

        override fun toString(): String {
            return "Double(aDouble=$value)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DoubleValue) return false

            // boxed comparison: NaN equals NaN, 0.0 differs from -0.0
            if ((value as Any) != (other.value as Any)) return false

            return true
        }

        override fun hashCode(): Int {
            // The hash comes from the bit pattern, matching the boxed equality: 0.0 and -0.0 hash
            // differently, and all NaN values share one hash.
            return java.lang.Double.hashCode(value)
        }
    }

    /**
     * [EventParamValue] of [Boolean]
     * */
    class BooleanValue(val value: Boolean) : EventParamValue() {
        override fun toString(): String {
            return "Boolean(aBoolean=$value)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BooleanValue) return false

            if (value != other.value) return false

            return true
        }

        override fun hashCode(): Int {
            // true hashes to 1 and false to 0.
            return if (value) 1 else 0
        }
    }

    /**
     * [EventParamValue] of [Int?]
     * */
    class IntOrNullValue : EventParamValue() {
        /**
         * Starts null, so an unset instance equals every other unset one and hashes to 0.
         */
        var value: Int? = null

        override fun toString(): String {
            return "IntOrNull(anInt=$value)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is IntOrNullValue) return false

            if (value != other.value) return false

            return true
        }

        override fun hashCode(): Int {
            // Null and 0 both hash to 0, but equals still tells them apart.
            return value?.hashCode() ?: 0
        }
    }

    /**
     * [EventParamValue] of [Long?]
     * */
    class LongOrNullValue(val value: Long?) : EventParamValue() {
        override fun toString(): String {
            return "LongOrNull(aLong=$value)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LongOrNullValue) return false

            if (value != other.value) return false

            return true
        }

        override fun hashCode(): Int {
            // LongOrNullValue(null) and LongOrNullValue(0) share hash 0 yet differ under equals.
            return value?.hashCode() ?: 0
        }
    }

    /**
     * [EventParamValue] of [Double?]
     * */
    class DoubleOrNullValue : EventParamValue() {
        /**
         * Because the hash below follows this var, assign it before the instance goes into a
         * hashed collection.
         */
        var value: Double? = null

        override fun toString(): String {
            return "DoubleOrNull(aDouble=$value)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DoubleOrNullValue) return false

            // boxed comparison, like DoubleValue: NaN equals NaN here as well.
            if ((value as Any?) != (other.value as Any?)) return false

            return true
        }

        override fun hashCode(): Int {
            // Boxed Double hash, consistent with the boxed comparison in equals.
            return value?.hashCode() ?: 0
        }
    }

    /**
     * [EventParamValue] of [String?]
     * */
    class StringOrNullValue(val value: String?) : EventParamValue() {
        override fun toString(): String {
            return "StringOrNull(string=$value)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StringOrNullValue) return false

            // Strings compare by content; null equals only null.
            if (value != other.value) return false

            return true
        }

        override fun hashCode(): Int {
            // Null hashes to 0, otherwise the string's own hash is used.
            return value?.hashCode() ?: 0
        }
    }
}
