package app.state

import flow.AbstractState
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Mutable objects that hold values that can change over the lifetime of the object.
 *
 * **Thread safety.** This class can be accessed from any thread.
 */
class AtomicStateHolder(initialValue: Any?) :
    AbstractState(), StateReader {

    /**
     * Version counter of the state; it is odd while an update is in progress.
     */
    @JvmField
    var version = 0

    /**
     * The current value of this property. Reads and updates are atomic.
     *
     * _state is a `volatile` field. It is only updated inside a `synchronized`
     * block.
     */
    @Volatile
    private var _state = initialValue

    /**
     * NONE is how a null state is stored, so it is mapped back to null for readers.
     */
    override fun getState() = stateUpdater.get(this).let {
        if (it === AbstractState.NONE) null
        else it
    }

    companion object {
        @JvmField
        val stateUpdater: AtomicReferenceFieldUpdater<AtomicStateHolder, Any> =
            AtomicReferenceFieldUpdater.newUpdater(
                AtomicStateHolder::class.java,
                Any::class.java,
                "_state"
            )
    }

    /**
     * Updates the state. If the specified value is equal, by `equals`, to the
     * existing state then this method returns without changing anything.
     * A null value is stored as [AbstractState.NONE].
     */
    fun setState(newState: Cloneable?) {
        val actualNewState: Any = newState ?: AbstractState.NONE

        /*
         * We'll get a fresh version number when we update our state. Each
         * time we get a request to transition to some state, we'll record the
         * version number. But if we're already in a transition then we won't
         * start a new one.
         */
        var newVersion = 0

        synchronized(this) {
            val current = this.version
            // Comparison uses equals, so an equal value leaves both state and version unchanged.
            if (stateUpdater.get(this) == actualNewState) {
                return
            } else {
                stateUpdater.set(this, actualNewState)
                // An odd version means another call is still finishing its transition; adding 2
                // keeps it odd and leaves the final even step to that call.
                if ((current and 1) != 0) {
                    newVersion = current + 2
                    this.version = newVersion
                    return
                } else {
                    newVersion = current + 1
                    this.version = newVersion
                }
            }
        }

        // Retries until no other update has moved the version since the last look, then makes it
        // even. Example: 0 becomes 1; a concurrent set makes it 3; this loop then sees 3 and
        // writes 4.
        while (true) {
            synchronized(this) {
                val current = this.version
                if (current == newVersion) {
                    newVersion = current + 1
                    this.version = newVersion
                    return
                } else {
                    newVersion = current
                }
            }
        }
    }
}
