package com.eltenix.analytics.internal.storage

import com.eltenix.analytics.internal.storage.sqlite.EventParamValue

/**
 * One named parameter of an event. Compares by name and value.
 */
internal data class EventParam(val name: String, val value: EventParamValue)
