/*
 * Keeps one flat list that serves two roles: alternating header names and values that build()
 * turns into OkHttp Headers, or ConstraintController entries that areConstraintsMet and
 * observeConstraints test against a TaskSpec. The Trackers constructor fills the list through
 * constraintsOf, and the other constructors start it empty. The add methods that take a name and a
 * value append pairs, which keeps names at even indexes; build and removeHeader rely on that
 * layout. The constraint methods cast every element to ConstraintController, so they need a list
 * that holds only controllers.
 */
package app.headers

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import controllers.ConstraintController
import controllers.MeteredNetworkConstraint
import controllers.RoamingNetworkConstraint
import controllers.TrackerConstraint
import kotlinx.coroutines.flow.distinctUntilChanged
import okhttp3.Headers
import okhttp3.internal.format
import parts.Part
import parts.PartGroup
import parts.SinglePart
import prerequisite.TaskSpec
import tracking.BroadcastTracker
import tracking.StateTracker
import tracking.Trackers
import validation.checkName
import validation.checkValue
import work.network.ConstraintDescriptions
import work.network.ConstraintsTag
import work.network.FlowSwitcher
import work.network.NetworkRequestConstraint
import androidx.work.Logger

class HeadersBuilder private constructor(val namesAndValues: ArrayList<Any?>) {

    /**
     * Null adds nothing, and arrays, collections, iterables and iterators are spread one element
     * at a time. Collection is matched before Iterable, so collections go through a single addAll;
     * any other type throws UnsupportedOperationException.
     */
    fun addAllValues(value: Any?) {
        when(value) {
            null -> return
            is Array<*> -> {
                if (value.isNotEmpty()) {
                    namesAndValues.ensureCapacity(namesAndValues.size + value.size)
                    namesAndValues.addAll(value)
                }
            }

            is Collection<*> -> {
                namesAndValues.addAll(value)
            }

            is Iterable<*> -> {
                for (element in value) {
                    namesAndValues.add(element)
                }
            }

            is Iterator<*> -> {
                while (value.hasNext()) {
                    namesAndValues.add(value.next())
                }
            }

            else -> throw UnsupportedOperationException("Don't know how to spread ${value::class.java}")
        }
    }

    constructor(size : Int) : this(ArrayList<Any?>(size))

    constructor(trackers: Trackers) : this(constraintsOf(trackers))

    /**
     * Marker 4 presizes the list to 20 slots, any other marker uses the default capacity, and the
     * Boolean is ignored.
     */
    constructor(marker: Int, @Suppress("UNUSED_PARAMETER") inline: Boolean) : this(
        when(marker) {
            4 -> ArrayList<Any?>(20)
            else -> ArrayList<Any?>()
        }
    )

    fun addPart(part: Part) {
        when (part) {
            is SinglePart -> namesAndValues.add(part)
            is PartGroup -> part.items.forEach { item ->
                namesAndValues.add(item)
            }
        }
    }

    fun addUnchecked(value: Any?) {
        namesAndValues.add(value)
    }

    fun addValidated(name: String, value: String) {
        name.checkName()
        value.checkValue(name)
        addLenient(name, value)
    }

    fun addLenient(name: String, value: String) {
        namesAndValues.add(name)
        // Only the value is trimmed, so " gzip " is stored as "gzip" and the name is kept exactly
        // as given.
        namesAndValues.add(value.trim())
    }

    fun addStrict(name: String, value: String) {
        require(name.isNotEmpty()) { "name is empty" }
        // Each char must be printable ASCII from 0x21 to 0x7E, so a space fails with
        // IllegalArgumentException and the message shows it as 0x20.
        name.forEachIndexed { index, char ->
            require(char in '!'..'~') {
                format("Unexpected char %#04x at %d in header name: %s", char.code, index, name)
            }
        }
        addLenient(name, value)
    }

    /**
     * Work counts as met only when no controller reports it constrained; the blocking controllers
     * are logged first.
     */
    fun areConstraintsMet(spec: TaskSpec): Boolean {
        val visible = namesAndValues.filter { value ->
            (value as ConstraintController).isConstrained(spec)
        }
        if (visible.isNotEmpty()) {
            Logger.get().debug(
                ConstraintsTag.TAG,
                "Work ${spec.id} constrained by ${visible.joinToString(transform = ConstraintDescriptions.TRANSFORM)}"
            )
        }
        return visible.isEmpty()
    }

    @Suppress("UNCHECKED_CAST")
    fun build(): Headers =
        Headers.headersOf(*(namesAndValues as ArrayList<String>).toTypedArray())

    fun removeHeader(name: String) {
        var i = 0
        while (i < namesAndValues.size) {
            // Names are compared case-insensitively. After a pair is removed, i -= 2 cancels the
            // step so the same index is checked again, so [A,1,B,2,a,3] minus "a" leaves [B,2].
            if (name.equals(other = namesAndValues[i] as String?, ignoreCase = true)) {
                namesAndValues.removeAt(i)
                namesAndValues.removeAt(i)
                i -= 2
            }
            i += 2
        }
    }

    /**
     * Only controllers that have a constraint for the spec are tracked, distinct() drops equal
     * flows, and distinctUntilChanged suppresses repeated equal emissions.
     */
    fun observeConstraints(spec: TaskSpec) = FlowSwitcher(
        0,
        (namesAndValues.filter { value ->
            (value as ConstraintController).hasConstraint(spec)
        }.map { constraint ->
            (constraint as ConstraintController).track(spec.constraints)
        }).distinct().toTypedArray()
    ).distinctUntilChanged()
}

@Suppress("UNCHECKED_CAST")
private fun constraintsOf(trackers: Trackers): ArrayList<Any?> =
    (arrayOf<ConstraintController?>(
        TrackerConstraint(trackers.batteryChargingTracker as StateTracker, 0),
        TrackerConstraint(trackers.batteryNotLowTracker as BroadcastTracker),
        TrackerConstraint(trackers.storageNotLowTracker as StateTracker, 4),
        TrackerConstraint(trackers.networkStateTracker as StateTracker, 2),
        TrackerConstraint(trackers.networkStateTracker as StateTracker, 3),
        MeteredNetworkConstraint(trackers.networkStateTracker as StateTracker),
        RoamingNetworkConstraint(trackers.networkStateTracker as StateTracker),
        // the network request constraint is only added from API 28 on
        when {
            // "connectivity" is the system service name that returns the ConnectivityManager.
            Build.VERSION.SDK_INT > 27 -> NetworkRequestConstraint(
                (trackers.context as Context).getSystemService("connectivity") as ConnectivityManager
            )
            else -> null
        },
    ).filterNotNull()) as ArrayList<Any?>
