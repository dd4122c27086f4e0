/*
 * Dispatches many small jobs by tag against one untyped target, which each branch casts to the
 * type it needs, so the tag must match the target's class. Branches cover UI work such as menu
 * rebuilds, the soft keyboard, toolbar overflow and short wobble animations. Others handle
 * connection and RPC callbacks, an expiry check for a stored app set ID, and a worker loop
 * draining a task executor. There is also a reference-cleaning loop and a Room invalidation
 * refresh. Tags 16/17 and 18/19 create each other as animation end actions, so a wobble keeps
 * going while its button stays clicked.
 */
package app.runner

import app.ui.ClickHandler2
import app.ui2.AppColors
import app.ui4.MenuActionListener
import app.ui4.ToggleSelectionListener
import app.mapsheet.LayoutReadyListener
import app.map.listeners.MapSheetClickListener
import app.dispatch3.AppSetIdStore
import app.filter.CategoriesChooser
import app.support.ConnectionClient
import app.support.ConnectionManager
import app.context.CallbackAdapter

import com.google.android.gms.tasks.TaskCompletionSource as RpcCallback

import app.cleanup.ActiveReferenceCleaner as ReferenceCleaner

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.widget.Toolbar

import com.google.android.gms.internal.ads.Lc
import com.google.firebase.perf.metrics.AppStartTrace
import com.velvitor.customviews.CadenceButton

import app.billing.ResourceConstants
import app.billing.ViewSurface

import app.toolbar.ToolbarMenuHost

import com.google.android.gms.common.ConnectionResult as ConnectionEvent

import app.drawable.DrawableBadge
import app.bans.BanCollection as BanCollectionCleaner

import java.io.IOException
import java.lang.ref.ReferenceQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level

import androidx.appcompat.view.menu.MenuBuilder

import app.chip.ChipView
import app.references.ReferenceEntry

import app.room.InvalidationTracker
import androidx.room.InvalidationTracker.Observer as TableObserver

import scheduler.TaskExecutor
import app.runner.StatefulTask as TaskRunner

import kotlin.collections.Iterator as ObserverIterator

import androidx.sqlite.db.SimpleSQLiteQuery as SimpleSqlQuery

import com.bumptech.glide.e_2

/**
 * drainQueue and readInvalidatedTableIds also cast target, so they only work when target is a
 * TaskExecutor or an InvalidationTracker respectively.
 */
class TaggedRunnable(val target: Any, val tag: Int) : Runnable {

    // Runs queued tasks until none is left; a failing task hands the loop to another worker.
    private fun drainQueue() {
        val executor = target as TaskExecutor
        while (true) {
            // nextTask is taken while holding the executor's monitor; a null result ends the loop
            // and the worker thread returns.
            val task = synchronized(
                executor
            ) { executor.nextTask() } ?: return
            val queue = task.queue!!
            // Timing is measured only when FINE logging is enabled; otherwise nanoTime stays -1
            // and no durations are logged.
            val loggable = TaskExecutor.logger.isLoggable(Level.FINE)
            var nanoTime = -1L
            if (loggable) {
                val backend = queue.executor.backend
                nanoTime = System.nanoTime()
                e_2.d(task, queue, "starting")
            }
            try {
                TaskExecutor.runTask(executor, task)
            } catch (e: Throwable) {
                try {
                    (executor.backend.executor as ThreadPoolExecutor).execute(this)
                    throw e
                } finally {
                    if (loggable) {
                        val backend = queue.executor.backend
                        e_2.d(task, queue,
                            "failed a run in " + e_2.k(
                                System.nanoTime() - nanoTime
                            )
                        )
                    }
                }
            }
            if (loggable) {
                val backend = queue.executor.backend
                e_2.d(task, queue,
                    "finished run in " + e_2.k(
                        System.nanoTime() - nanoTime
                    )
                )
            }
        }
    }

    /**
     * Collects the first column of every modification-log row with invalidated = 1. The reset
     * statement runs only when at least one row was found, so an empty result issues no write. The
     * cursor is closed even if reading throws.
     */
    fun readInvalidatedTableIds(): HashSet<Int> {
        val set = HashSet<Int>()
        val tracker = target as InvalidationTracker
        val query = SimpleSqlQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;")
        val cursor = tracker.database.query(query)
        try {
            while (cursor.moveToNext()) {
                set.add(cursor.getInt(0))
            }
        } finally {
            cursor.close()
        }
        if (set.isNotEmpty()) {
            tracker.resetStatement.execute()
        }
        return set
    }

    override fun run() {
        when (tag) {
            11 -> {
                val chip = target as ChipView
                chip.scheduledUpdate = null
                chip.drawableStateChanged()
            }

            0 -> {
                (target as TaskRunner).setState(0)
            }

            1 -> {
                val surface = target as ViewSurface

                val billing = surface.client

                // Reports a failure: the client state is set to 0, errorResult is logged with
                // codes 24 and 6, and that same result is delivered to the surface.
                billing.updateState(0)

                val state = ResourceConstants.errorResult

                billing.logResult(24, 6, state)

                surface.deliverResult(state)

                return
            }

            2 -> {
                val e = IOException("TIMEOUT")
                // trySetException succeeds only if the callback is still incomplete, so the
                // warning is logged only when the timeout beats a real response.
                if ((target as RpcCallback<*>).trySetException(e)) {
                    Log.w("Rpc", "No response")
                }
            }

            3 -> {
                val host = target as ToolbarMenuHost
                val callbacks = host.callbacks
                val menu = host.getMenu()
                // Only a MenuBuilder can suspend item-change dispatch; other menu types are
                // rebuilt without suspending.
                val menuBuilder = if (menu is MenuBuilder) menu else null
                menuBuilder?.stopDispatchingItemsChanged()
                try {
                    menu!!.clear()

                    // onPreparePanel runs only if onCreatePanelMenu returned true; if either
                    // returns false the partly built menu is cleared, leaving it empty.
                    if (!callbacks.onCreatePanelMenu(0, menu) ||
                        !callbacks.onPreparePanel(0, null, menu)
                    ) {
                        menu.clear()
                    }
                } finally {
                    // Dispatch resumes in finally, so a throwing callback cannot leave
                    // notifications suspended.
                    menuBuilder?.startDispatchingItemsChanged()
                }
            }

            4 -> {
                val badge = target as DrawableBadge
                badge.refresh(true)
                badge.invalidateSelf()
            }

            5 -> {
                (target as ConnectionClient).resume()
            }

            6 -> {
                // The adapter's target is unwrapped to the ConnectionClient, and its client is
                // disconnected with a reason naming the client's class.
                val connectionClient = (target as CallbackAdapter).target as ConnectionClient
                val client = connectionClient.client
                client.disconnect(client.javaClass.name + " disconnecting because it was signed out.")
            }

            7 -> {
                (target as ConnectionManager).handler.onConnectionFailed(ConnectionEvent(4))
            }

            8 -> {
                (target as BanCollectionCleaner).clear()
            }

            9 -> {
                val view = target as View
                (view.context.getSystemService("input_method") as InputMethodManager).showSoftInput(view, 1)
            }

            10 -> {
                // drainQueue only returns once nextTask yields null, so this worker stays busy
                // until the queue is empty.
                drainQueue()
                return
            }

            12 -> {
                (target as Toolbar).showOverflowMenu()
            }

            13 -> {
                val cleaner = target as ReferenceCleaner
                // Blocks on the reference queue and cleans each entry as it is enqueued, until the
                // thread is interrupted; the interrupt is re-flagged and ends the loop.
                while (!Thread.currentThread().isInterrupted) {
                    try {
                        while (true) {
                            // remove() blocks until an entry is enqueued, and each entry is cast
                            // to ReferenceEntry before cleaning.
                            cleaner.clean((cleaner.queue as ReferenceQueue<*>).remove() as ReferenceEntry)
                        }
                    } catch (e: InterruptedException) {
                        Thread.currentThread().interrupt()
                    }
                }
            }

            14 -> {
                val trace = target as AppStartTrace
                if ((trace.t == null)) {
                    trace.x = true
                }
            }

            15 -> {
                // Unwraps two listener levels, then removes the listener's button from the owner's
                // constraint root.
                val layoutListener = (target as ClickHandler2).target as LayoutReadyListener
                (layoutListener.target as MenuActionListener).owner.constraintRoot
                    .removeView(layoutListener.view as CadenceButton)
            }

            16 -> {
                // Tag 16 receives the tag-17 runnable as its target, so it unwraps one level to
                // reach the listener; tag 17 holds the listener directly.
                val listener = ((target as TaggedRunnable).target as ToggleSelectionListener)
                val btn = listener.toggleButton
                if (btn.clicked) {
                    // Rotation alternates between -2 and 2 degrees at 150 ms per swing, and each
                    // end action schedules the opposite swing. The loop stops at the first swing
                    // that finds the button no longer clicked.
                    val f = -2.0f
                    listener.arrow
                        .animate()
                        .setDuration(150L)
                        .rotation(f)
                        .withEndAction(TaggedRunnable(listener, 17))
                }
            }

            17 -> {
                val listener = (target as ToggleSelectionListener)
                val btn = listener.toggleButton
                if (btn.clicked) {
                    val f = 2.0f
                    listener.arrow
                        .animate()
                        .setDuration(150L)
                        .rotation(f)
                        .withEndAction(TaggedRunnable(this, 16))
                }
            }

            18 -> {
                // Same unwrap as tag 16: the tag-19 runnable is the target, with the ClickHandler2
                // inside it.
                val handler = ((target as TaggedRunnable).target as ClickHandler2)
                val btn = handler.extra as CadenceButton
                if (btn.clicked) {
                    val f = -2.0f
                    (handler.target as ViewGroup).animate()
                        .setDuration(150L)
                        .rotation(f)
                        .withEndAction(TaggedRunnable(handler, 19))
                }
            }

            19 -> {
                val handler = (target as ClickHandler2)
                val btn = handler.extra as CadenceButton
                if (btn.clicked) {
                    val f = 2.0f
                    (handler.target as ViewGroup).animate()
                        .setDuration(150L)
                        .rotation(f)
                        .withEndAction(TaggedRunnable(this, 18))
                }
            }

            20 -> {
                val obj = (target as Lc).o_2 as CategoriesChooser
                obj.selectAllChecked = true
            }

            21 -> {
                (target as MapSheetClickListener).anchorButton.animateBackgroundColor(AppColors.buttonColor)
            }

            22 -> {

                val store = target as AppSetIdStore

                val sharedPref = AppSetIdStore.getPreferences(store.context as Context)

                val lastUsedTimeMs = sharedPref.getLong(
                    "app_set_id_last_used_time",
                    -1L,
                )

                // Expiry is the last-used time plus 33696000000 ms, and a missing timestamp (-1)
                // never expires. For example, last used at 1000 gives 33696001000, and the ID is
                // cleared only once currentTimeMillis exceeds that.
                val timeToLiveMs =
                    if (lastUsedTimeMs != -1L) {
                        lastUsedTimeMs + 33696000000L
                    } else {
                        -1L
                    }

                if ((timeToLiveMs != -1L) &&
                    (System.currentTimeMillis() > (timeToLiveMs))
                ) {
                    val context = store.context as Context

                    // commit writes synchronously and returns false on failure; that is only
                    // logged, and the timestamp removal still runs.
                    val hasDeleted = AppSetIdStore.getPreferences(context).edit().remove("app_set_id").commit()

                    if (!hasDeleted) {
                        Log.e("AppSet", "Failed to clear app set ID generated for App " + context.packageName)
                    }

                    // The timestamp is removed through the directly opened app_set_id_storage
                    // preferences rather than getPreferences, so both keys are cleared once
                    // expired.
                    val lastUsedTimeSharedPref = context.getSharedPreferences(
                        "app_set_id_storage", Context.MODE_PRIVATE,
                    )

                    val lastUsedTimeHasDeleted =
                        lastUsedTimeSharedPref
                            .edit()
                            .remove("app_set_id_last_used_time")
                            .commit()

                    if (!lastUsedTimeHasDeleted) {
                        Log.e("AppSet", "Failed to clear app set ID last used time for App " + context.packageName)
                    }
                }
            }

            else -> {
                // The read side of the database close lock is held for the whole refresh, which
                // excludes any holder of the write lock until unlock in finally.
                val lock = (target as InvalidationTracker).database.closeLock.readLock()
                var tableIds: Set<Int>? = null
                try {
                    lock.lock()
                    val invalidationTracker = target as InvalidationTracker
                    // compareAndSet(true, false) claims the pending refresh. The run returns
                    // without reading if the tracker is closed or no refresh was pending.
                    if (!invalidationTracker.isOpen() ||
                        !invalidationTracker.pendingRefresh.compareAndSet(true, false)
                    ) {
                        return
                    }
                    // Returns without reading when the writable database is already inside a
                    // transaction.
                    if ((invalidationTracker.database.openHelper.getWritableDatabase().database as SQLiteDatabase)
                            .inTransaction()
                    ) {
                        return
                    }
                    val database = invalidationTracker.database
                    // With useTransaction set, reading and resetting the log share one
                    // transaction. It is marked successful only after readInvalidatedTableIds
                    // completes, so an exception ends it uncommitted.
                    if (database.useTransaction) {
                        val db = database.openHelper.getWritableDatabase()
                        db.beginTransaction()
                        try {
                            tableIds = readInvalidatedTableIds()
                            db.setTransactionSuccessful()
                        } finally {
                            db.endTransaction()
                        }
                    } else {
                        tableIds = readInvalidatedTableIds()
                    }
                } catch (e: IllegalStateException) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e)
                } catch (e: SQLiteException) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e)
                } finally {
                    lock.unlock()
                }
                // Observers are consulted only when at least one table ID was read, and only while
                // holding the observers collection's monitor.
                if (tableIds != null && tableIds.isNotEmpty()) {
                    val observers = (target as InvalidationTracker).observers
                    synchronized(observers) {
                        val iterator = (target as InvalidationTracker).observers.iterator() as ObserverIterator<*>
                        if (iterator.hasNext()) {
                            ((iterator.next() as Map.Entry<*, *>).value as TableObserver).javaClass
                            throw NullPointerException()
                        }
                    }
                }
                return
            } // end else branch
        } // end when
    } // end run()
}
