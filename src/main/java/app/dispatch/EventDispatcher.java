/*
 * Bundles many unrelated callbacks and helpers behind one class. The work covers deleting emoji
 * spans at the cursor, parsing and seeking in buffered media data, setting up caption tracks, Room
 * queries and inserts on a work database, cached glyph checks, handling server JSON replies, and
 * forwarding view and ad events as JSON. Each constructor fills the untyped slots `primary` and
 * `secondary` and fixes `kind`; methods cast those slots to the types they expect, so a method
 * only works on an instance built by the matching constructor and otherwise throws
 * ClassCastException. Some methods share state through the slots: `createCaptionTracks` fills the
 * track array that `parseMetadata` later writes to, and `f` and `zzb()` reuse the buffer held in
 * `secondary`.
 */
package app.dispatch;

import config.ClientConfig;
import com.google.common.util.concurrent.ListenableFuture;
import app.connection.ConnectionListener;
import androidx.room.RoomSQLiteQuery;
import androidx.work.Operation;
import app.flatbuffer.TableReader;
import futures.WorkerResultFuture;
import app.graphics.GlyphBounds;
import androidx.core.graphics.PaintCompat;
import app.mediation.LoadFailureCallback;
import app.mediation.MediationSource;
import app.operation.FreeAddPointScreen;
import app.storage.EntityRecord;
import app.storage.InsertAdapter;
import app.strings.Messages;
import app.sync.LockObject;
import androidx.core.util.Pair;

import app.ui3.CallbackDispatcher;
import app.ui3.ResponseCallback;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.DeadObjectException;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Selection;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.work.impl.WorkDatabase_Impl;

import com.google.android.gms.internal.ads.Ae;
import com.google.android.gms.internal.ads.Bb;
import com.google.android.gms.internal.ads.Bg;
import com.google.android.gms.internal.ads.Cg;
import com.google.android.gms.internal.ads.D_2;
import com.google.android.gms.internal.ads.Dg;
import com.google.android.gms.internal.ads.E_2;
import com.google.android.gms.internal.ads.Eg;
import com.google.android.gms.internal.ads.F_2;
import com.google.android.gms.internal.ads.G9;
import com.google.android.gms.internal.ads.GF;
import com.google.android.gms.internal.ads.H_2;
import com.google.android.gms.internal.ads.J3_2;
import com.google.android.gms.internal.ads.Lc;
import com.google.android.gms.internal.ads.Ls;
import com.google.android.gms.internal.ads.Mx;
import com.google.android.gms.internal.ads.N_2;
import com.google.android.gms.internal.ads.P1_2;
import com.google.android.gms.internal.ads.Py;
import com.google.android.gms.internal.ads.Ra;
import com.google.android.gms.internal.ads.Re;
import com.google.android.gms.internal.ads.Rs;
import com.google.android.gms.internal.ads.T5_2;
import com.google.android.gms.internal.ads.Ug;
import com.google.android.gms.internal.ads.X2;
import com.google.android.gms.internal.ads.Zt;
import com.google.android.gms.internal.ads.a3_2;
import com.google.android.gms.internal.ads.b3_2;
import com.google.android.gms.internal.ads.c3_2;
import com.google.android.gms.internal.ads.d8;
import com.google.android.gms.internal.ads.e3_2;
import com.google.android.gms.internal.ads.ej;
import com.google.android.gms.internal.ads.et;
import com.google.android.gms.internal.ads.f0_2;
import com.google.android.gms.internal.ads.fv;
import com.google.android.gms.internal.ads.gv;
import com.google.android.gms.internal.ads.h0_2;
import com.google.android.gms.internal.ads.iv;
import com.google.android.gms.internal.ads.iz;
import com.google.android.gms.internal.ads.k5_2;
import com.google.android.gms.internal.ads.li;
import com.google.android.gms.internal.ads.n7_2;
import com.google.android.gms.internal.ads.n9;
import com.google.android.gms.internal.ads.oj;
import com.google.android.gms.internal.ads.p9;
import com.google.android.gms.internal.ads.pj;
import com.google.android.gms.internal.ads.qa;
import com.google.android.gms.internal.ads.qe;
import com.google.android.gms.internal.ads.rd;
import com.google.android.gms.internal.ads.t0_2;
import com.google.android.gms.internal.ads.te;
import com.google.android.gms.internal.ads.v4_2;
import com.google.android.gms.internal.ads.vd;
import com.google.android.gms.internal.ads.w2;
import com.google.android.gms.internal.ads.wd;
import com.google.android.gms.internal.ads.xd;
import com.google.android.gms.internal.ads.yb;
import com.google.android.gms.internal.ads.yd;
import com.google.android.gms.internal.ads.yr;
import com.google.android.gms.internal.ads.zd;
import app.auth.ResultListener;
import app.bottomsheet.Callback;
import app.bottomsheet.OffsetListener;
import app.ipc.PointsPageCallback;
import com.velvitor.MainActivityOK;
import com.velvitor.R;
import com.velvitor.customviews.bottomsheet.BottomSheetView;
import com.velvitor.network.JsonCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class EventDispatcher implements FreeAddPointScreen, androidx.activity.result.ActivityResultCallback, JsonCallback, Callback, E_2, a3_2, J3_2, ConnectionListener, LoadFailureCallback, fv, Py, d8, Re {
    /**
     * Chooses the branch in `onResponse`, `toString`, `zzb(Object)` and `zza`; constructors set it
     * to fixed values such as 8, 13 to 17 and 28, or to a value passed in by the caller.
     */
    public final int kind;
    /**
     * Holds a different object for each `kind`, such as a database, a listener, a live data or a
     * bit reader; `zza_4` replaces it lazily, so it is not final.
     */
    public Object primary;
    /**
     * Second per-`kind` slot, for example a context, a buffer, a future or the track array filled
     * by `createCaptionTracks`.
     */
    public Object secondary;

    public EventDispatcher(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Returns true only after deleting one whole emoji span, so a single delete key press removes
     * the full emoji instead of one char of it. Example: a span covers 3..5 and the cursor sits at
     * 5; backspace (forwardDelete false) matches `spanEnd == selectionStart` and deletes 3..5.
     */
    public static boolean deleteEmojiSpan(Editable editable, KeyEvent keyEvent, boolean forwardDelete) {
        // Key presses that carry any modifier, such as shift or ctrl, are left to the default
        // handling.
        if (!KeyEvent.metaStateHasNoModifiers(keyEvent.getMetaState())) {
            return false;
        }
        int selectionStart = Selection.getSelectionStart(editable);
        int selectionEnd = Selection.getSelectionEnd(editable);
        // A range selection, or a missing selection reported as -1, is not handled here.
        if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
            return false;
        }
        androidx.emoji2.text.EmojiSpan[] spans = (androidx.emoji2.text.EmojiSpan[]) editable.getSpans(selectionStart, selectionEnd, androidx.emoji2.text.EmojiSpan.class);
        if (spans == null || spans.length <= 0) {
            return false;
        }
        for (androidx.emoji2.text.EmojiSpan span : spans) {
            int spanStart = editable.getSpanStart(span);
            int spanEnd = editable.getSpanEnd(span);
            // A span matches when forward delete starts at its first char, when backspace is
            // pressed right after its last char, or when the cursor lies strictly inside it. Only
            // the first matching span is deleted.
            if ((forwardDelete && spanStart == selectionStart) || ((!forwardDelete && spanEnd == selectionStart) || (selectionStart > spanStart && selectionStart < spanEnd))) {
                editable.delete(spanStart, spanEnd);
                return true;
            }
        }
        return false;
    }

    @Override
    public void a(Ls ls, N_2 output, e3_2 idGenerator) {
    }

    /**
     * Reads a table of 4-byte entries. The first byte must be 0 and the next must have bit 128
     * set; otherwise the method returns without changes. After the entries are read, whatever the
     * reader's map holds under key 0 is removed.
     */
    @Override
    public void b(yr data) {
        Object reader;
        if (data.v() != 0) {
            return;
        }
        if ((data.v() & 128) == 0) {
            return;
        }
        // Skips the next 6 bytes of header, so the remaining bytes are taken to be whole entries.
        data.j(6);
        // Integer division drops any trailing partial entry. Example: 14 remaining bytes give 3
        // entries, and the last 2 bytes are ignored.
        int entryCount = data.n() / 4;
        int index = 0;
        while (true) {
            reader = secondary;
            if (index >= entryCount) {
                break;
            }
            h0_2 bits = (h0_2) primary;
            byte[] bytes = bits.b;
            // Each entry is copied into the 4-byte array owned by the bit reader and rewound, so
            // the bit reads below start at the entry's first bit.
            data.e(bytes, 0, 4);
            bits.q(0);
            int programNumber = bits.f(16);
            bits.s(3);
            // Entries are laid out as a 16-bit number, 3 skipped bits and 13 final bits. With
            // number 0 the 13 bits are skipped; otherwise they become the key that is registered.
            if (programNumber == 0) {
                bits.s(13);
            } else {
                int pid = bits.f(13);
                // Only keys that are not already in the map get a new entry, so a repeated key
                // keeps its first registration.
                if (((c3_2) reader).e.get(pid) == null) {
                    ((c3_2) reader).e.put(pid, new b3_2(new GF((c3_2) reader, pid)));
                }
            }
            index++;
        }
        ((c3_2) reader).e.remove(0);
    }

    /**
     * Clears the deferred action and unregisters the offset listener held in `primary`, so that
     * listener gets no further offset callbacks.
     */
    @Override
    public void onFinished() {
        BottomSheetView bottomSheetView = (BottomSheetView) this.secondary;
        bottomSheetView.deferredAction = null;
        bottomSheetView.listeners.remove((OffsetListener) this.primary);
    }

    /**
     * Logs the error with the source's class name, then reports it to the listener in a fixed
     * order: the remote error form, the code with message, and the code alone.
     */
    @Override
    public void onMediationFailed(PointsPageCallback error) {
        qa listener = (qa) this.primary;
        try {
            String canonicalName = ((MediationSource) this.secondary).getClass().getCanonicalName();
            int code = error.errorCode;
            String message = (String) error.errorMessage;
            String domain = (String) error.errorDomain;
            Ra.m(canonicalName + "failed to load mediation ad: ErrorCode = " + code + ". ErrorMessage = " + message + ". ErrorDomain = " + domain);
            listener.c0(error.toRemoteError());
            listener.I0(code, message);
            listener.zzg(code);
        } catch (RemoteException e) {
            // A RemoteException from any of the three listener calls stops the remaining calls and
            // is only logged.
            Ra.q("", e);
        }
    }

    // Scans the buffered stream for pack headers and their timestamps to find the seek position
    @Override
    public D_2 f(H_2 input, long targetTimestamp) throws IOException {
        // Looks at no more than 20000 bytes from the input's current position `r`. The result is
        // type -1 carrying the first timestamp when that timestamp is already past the target,
        // type 0 carrying a position when an exact spot is found, type -2 carrying the last
        // timestamp seen when every timestamp is at or below the target, or `D_2.d` when no
        // timestamp was found.
        long lastScrTimestamp;
        yr buffer;
        int endOfLastPacket;
        long position = input.r;
        // The window is clamped to the bytes between `r` and `q`, so near the end of the data
        // fewer bytes are read.
        int bytesToSearch = (int) Math.min(20000L, input.q - position);
        buffer = (yr) this.secondary;
        buffer.f(bytesToSearch);
        input.j(buffer.a, 0, bytesToSearch, false);
        // This value serves as the "none seen yet" marker; `X2.a` returns the same value when no
        // timestamp could be read.
        lastScrTimestamp = -9223372036854775807L;
        endOfLastPacket = -1;
        int lastScrPosition = -1;
        // Moves forward one byte at a time until the next 4 bytes form the start code 442, which
        // the comment above calls a pack header.
        while (buffer.n() >= 4) {
            byte[] data = buffer.a;
            if (t0_2.d(buffer.b, data) != 442) {
                buffer.j(1);
            } else {
                buffer.j(4);
                long scrValue = X2.a(buffer);
                if (scrValue != -9223372036854775807L) {
                    long scrTimestamp = ((Ls) this.primary).b(scrValue);
                    // Example: target 500000 with timestamps 350000 then 600000. The first one is
                    // below the target and more than 100000 before it, so it is recorded. The
                    // second is past the target, so the result is type 0 at `position` plus the
                    // recorded offset of the first.
                    if (scrTimestamp > targetTimestamp) {
                        // When the very first timestamp is already past the target, no earlier
                        // offset exists, so type -1 and that timestamp are returned with the
                        // window start.
                        if (lastScrTimestamp == -9223372036854775807L) {
                            return new D_2(-1, scrTimestamp, position);
                        }
                        return new D_2(0, -9223372036854775807L, position + lastScrPosition);
                    }
                    // A timestamp at or below the target but less than 100000 before it counts as
                    // close enough, and the current read position is returned right away.
                    if (100000L + scrTimestamp > targetTimestamp) {
                        return new D_2(0, -9223372036854775807L, position + buffer.b);
                    }
                    lastScrPosition = buffer.b;
                    lastScrTimestamp = scrTimestamp;
                }
                // Saves the buffer limit so that any truncated structure can jump straight to it,
                // which ends the outer scan.
                int limit = buffer.c;
                if (buffer.n() < 10) {
                    buffer.i(limit);
                } else {
                    // Skips 9 header bytes; the low 3 bits of the next byte give a stuffing length
                    // from 0 to 7 that is skipped too.
                    buffer.j(9);
                    int stuffingLength = buffer.v() & 7;
                    if (buffer.n() < stuffingLength) {
                        buffer.i(limit);
                    } else {
                        buffer.j(stuffingLength);
                        if (buffer.n() < 4) {
                            buffer.i(limit);
                        } else {
                            skipPackets:
                            {
                                byte[] headerData = buffer.a;
                                // An optional block with start code 443 may follow. Its 16-bit
                                // length is read and the block is skipped whole, unless fewer
                                // bytes remain.
                                if (t0_2.d(buffer.b, headerData) == 443) {
                                    buffer.j(4);
                                    int headerLength = buffer.z();
                                    if (buffer.n() < headerLength) {
                                        buffer.i(limit);
                                        break skipPackets;
                                    }
                                    buffer.j(headerLength);
                                }
                                // Skips the packets that follow the header, each holding a 4-byte
                                // code and a 16-bit length.
                                while (buffer.n() >= 4) {
                                    byte[] packetData = buffer.a;
                                    int startCode = t0_2.d(buffer.b, packetData);
                                    // The loop stops at the next 442, at 441, or at any code whose
                                    // upper 24 bits are not 1, so the outer scan resumes there.
                                    if (startCode == 442 || startCode == 441 || startCode >>> 8 != 1) {
                                        break;
                                    }
                                    buffer.j(4);
                                    if (buffer.n() < 2) {
                                        buffer.i(limit);
                                        break;
                                    } else {
                                        int packetLength = buffer.z();
                                        // The skip is clamped to the limit so that a length
                                        // running past the window cannot move the read position
                                        // beyond it.
                                        buffer.i(Math.min(buffer.c, buffer.b + packetLength));
                                    }
                                }
                            }
                        }
                    }
                }
                // Marks where this pack and its packets end; the type -2 result uses the last such
                // mark.
                endOfLastPacket = buffer.b;
            }
        }
        if (lastScrTimestamp != -9223372036854775807L) {
            return new D_2(-2, lastScrTimestamp, position + endOfLastPacket);
        }
        return D_2.d;
    }

    /**
     * Runs when the picture request returns; a false result does nothing. With a true result the
     * image at `imageUri` is encoded and uploaded, and a null `imageUri` shows an error toast
     * instead.
     */
    @Override
    public void onActivityResult(Object result) {
        if (((Boolean) result).booleanValue()) {
            MainActivityOK mainActivityOK = (MainActivityOK) this.secondary;
            if (mainActivityOK.imageUri != null) {
                Bitmap bitmap = null;
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(mainActivityOK.activity.getContentResolver(), mainActivityOK.imageUri);
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                // The value 0 is View.VISIBLE, so the panel is shown and raised above its siblings
                // before the upload starts.
                mainActivityOK.findViewById(R.id.main_event_options_sort_panel).setVisibility(0);
                mainActivityOK.findViewById(R.id.main_event_options_sort_panel).bringToFront();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                Objects.requireNonNull(bitmap);
                // Encodes as lossless PNG, for which the quality value 100 has no effect, then
                // Base64 with flags 0, which is the default mode that inserts line breaks, and
                // sends it under the key "photoUrl".
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                com.bumptech.glide.d_2.n(new CallbackDispatcher(this, 1), mainActivityOK.activity, "photoUrl", Base64.encodeToString(byteArrayOutputStream.toByteArray(), 0));
                return;
            }
            Toast.makeText(mainActivityOK.activity, "Произошла ошибка. Указанный путь не найден", 0).show();
        }
    }

    /**
     * Forwards the event to the touch listener in `primary` with a null view, so that listener
     * must not rely on the view argument.
     */
    @Override
    public void h(MotionEvent motionEvent) {
        ((View.OnTouchListener) (k5_2) this.primary).onTouch(null, motionEvent);
    }

    /**
     * Returns null when there is no row for the key or when its stored value is SQL NULL.
     */
    public Long getLongPreference(String key) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT long_value FROM Preference where `key`=?", 1);
        query.bindString(1, key);
        WorkDatabase_Impl database = (WorkDatabase_Impl) this.primary;
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(query);
        try {
            Long value = null;
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                value = Long.valueOf(cursor.getLong(0));
            }
            return value;
        } finally {
            // Closing the cursor and releasing the query in finally returns the pooled query even
            // when reading throws.
            cursor.close();
            query.release();
        }
    }

    /**
     * A null id is bound as SQL NULL; `work_spec_id=NULL` is never true in SQL, so the list then
     * comes back empty. DISTINCT keeps each tag once.
     */
    public ArrayList getTagsForWork(String workSpecId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?", 1);
        if (workSpecId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, workSpecId);
        }
        WorkDatabase_Impl database = (WorkDatabase_Impl) this.primary;
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(query);
        try {
            ArrayList tags = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                tags.add(cursor.getString(0));
            }
            return tags;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Caches the answer in `metadata.c`: 0 means not yet checked, 1 means no glyph and 2 means a
     * glyph is present. Only the first call for a given metadata measures anything.
     */
    public boolean hasGlyph(CharSequence charSequence, int start, int end, androidx.emoji2.text.l_2 metadata) {
        if (metadata.c == 0) {
            androidx.emoji2.text.d_2 glyphChecker = (androidx.emoji2.text.d_2) this.secondary;
            TableReader item = metadata.c();
            int offset = item.offsetOf(8);
            // Reads a short at table field offset 8 and treats a missing field as 0. Below API 23
            // an entry whose value exceeds the running SDK level is rejected without measuring.
            short sdkAdded = offset != 0 ? ((ByteBuffer) item.buffer).getShort(offset + item.position) : (short) 0;
            int sdkInt = Build.VERSION.SDK_INT;
            boolean hasGlyph;
            if (sdkInt < 23 && sdkAdded > sdkInt) {
                hasGlyph = false;
            } else {
                // A thread-local builder is reused to copy chars start..end-1 without allocating a
                // new one on each call; it is cleared first.
                ThreadLocal builderCache = androidx.emoji2.text.d_2.b;
                if (builderCache.get() == null) {
                    builderCache.set(new StringBuilder());
                }
                StringBuilder builder = (StringBuilder) builderCache.get();
                builder.setLength(0);
                while (start < end) {
                    builder.append(charSequence.charAt(start));
                    start++;
                }
                Paint paint = glyphChecker.a;
                String text = builder.toString();
                glyphCheck:
                if (Build.VERSION.SDK_INT >= 23) {
                    hasGlyph = PaintCompat.hasGlyph(paint, text);
                } else {
                    int length = text.length();
                    // A single whitespace char is accepted because it may draw nothing and still
                    // be valid.
                    if (length == 1 && Character.isWhitespace(text.charAt(0))) {
                        hasGlyph = true;
                    } else {
                        // Measures against an unassigned code point, which renders as the missing-glyph box
                        float missingWidth = paint.measureText("\udb3f\udffd");
                        float letterWidth = paint.measureText("m");
                        float textWidth = paint.measureText(text);
                        float sumWidth = 0.0F;
                        // Zero width means nothing renders.
                        if (textWidth == 0.0F) {
                            hasGlyph = false;
                        } else {
                            if (text.codePointCount(0, text.length()) > 1) {
                                // A sequence of several code points that is wider than two "m"
                                // widths is taken as split into separate glyphs.
                                if (textWidth > letterWidth * 2.0F) {
                                    hasGlyph = false;
                                    break glyphCheck;
                                }
                                int next;
                                for (int index = 0; index < length; index = next) {
                                    next = Character.charCount(text.codePointAt(index)) + index;
                                    sumWidth += paint.measureText(text, index, next);
                                }
                                // If the joined text is at least as wide as its code points
                                // measured apart, no combined glyph formed. Example: two parts of
                                // 10 each sum to 20; a joined width of 20 fails, while 14 passes.
                                if (textWidth >= sumWidth) {
                                    hasGlyph = false;
                                    break glyphCheck;
                                }
                            }
                            // A width equal to the probe's width may still be a real glyph, so the
                            // text bounds are compared with the probe's bounds; matching bounds
                            // mean the missing box was drawn.
                            if (textWidth == missingWidth) {
                                // The pair of rects is kept per thread and cleared before reuse,
                                // so the bounds from an earlier call do not leak into this
                                // comparison.
                                ThreadLocal pairCache = GlyphBounds.rectPairs;
                                Pair rects = (Pair) pairCache.get();
                                if (rects == null) {
                                    rects = new Pair(new Rect(), new Rect());
                                    pairCache.set(rects);
                                } else {
                                    ((Rect) rects.first).setEmpty();
                                    ((Rect) rects.second).setEmpty();
                                }
                                Rect missingBounds = (Rect) rects.first;
                                paint.getTextBounds("\udb3f\udffd", 0, 2, missingBounds);
                                Object textBounds = rects.second;
                                paint.getTextBounds(text, 0, length, (Rect) textBounds);
                                hasGlyph = !missingBounds.equals(textBounds);
                            } else {
                                hasGlyph = true;
                            }
                        }
                    }
                }
            }
            // The result is stored as 2 or 1 so that 0 still means unchecked.
            metadata.c = hasGlyph ? 2 : 1;
        }
        return metadata.c == 2;
    }

    /**
     * Runs the insert inside a transaction. If insert throws, setTransactionSuccessful is skipped
     * and endTransaction rolls the insert back.
     */
    public void insertRecord(EntityRecord record) {
        WorkDatabase_Impl database = (WorkDatabase_Impl) this.primary;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            ((InsertAdapter) this.secondary).insert(record);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * The int constructor calls this with INITIAL_STATE, so the live data holds a value from
     * creation.
     */
    public void dispatchEvent(Operation.State textRanges) {
        ((androidx.lifecycle.MutableLiveData) this.primary).postValue(textRanges);
        // Every state goes to `primary`. Only a SUCCESS completes the future with a value
        // and only a FAILURE fails it. Other states leave the future pending.
        boolean isSuccess = textRanges instanceof Operation.State.SUCCESS;
        Object future = this.secondary;
        if (isSuccess) {
            ((WorkerResultFuture) future).set((Operation.State.SUCCESS) textRanges);
        } else if (textRanges instanceof Operation.State.FAILURE) {
            ((WorkerResultFuture) future).setException(((Operation.State.FAILURE) textRanges).getThrowable());
        }
    }

    /**
     * The branch is chosen by `kind`: 3 reads only "message", while 4 and the default also read
     * "response". In every branch `secondary` is the context used for messages.
     */
    @Override
    public void onResponse(JSONObject jsonObject, short status) {
        switch (this.kind) {
            case 3:
                Context context = (Context) this.secondary;
                ResponseCallback responseCallback = (ResponseCallback) this.primary;
                try {
                    Object message = jsonObject.get("message");
                    // In kind 3 the status argument decides the branch: 400 goes straight to the
                    // callback, and anything else goes to the shared server message handler.
                    if (status == 400) {
                        responseCallback.onResult(status, message.toString());
                    } else {
                        com.bumptech.glide.e_2.handleServerMessage(context, (String) message, false, responseCallback);
                    }
                } catch (JSONException e) {
                    com.bumptech.glide.e_2.reportError(context, e.toString(), responseCallback);
                }
                break;
            case 4:
                Context context2 = (Context) this.secondary;
                CallbackDispatcher callbackDispatcher = (CallbackDispatcher) this.primary;
                try {
                    // "response" is narrowed to a byte before it is compared.
                    byte response = (byte) jsonObject.getInt("response");
                    Object message2 = jsonObject.get("message");
                    if (response == 400) {
                        callbackDispatcher.onResult((short) response, message2.toString());
                    } else {
                        // The dispatcher is wrapped in a ResponseCallback of kind 6 before it is
                        // passed on.
                        com.bumptech.glide.e_2.handleServerMessage(context2, (String) message2, false, new ResponseCallback(6, context2, callbackDispatcher));
                    }
                } catch (JSONException e) {
                    com.bumptech.glide.e_2.reportError(context2, e.toString(), callbackDispatcher);
                }
                break;
            default:
                ResultListener resultListener = (ResultListener) this.primary;
                Context context3 = (Context) this.secondary;
                try {
                    // As in kind 4, the value is narrowed to a byte; 1 hands "response" and
                    // "message" to the listener.
                    byte response3 = (byte) jsonObject.getInt("response");
                    Object message3 = jsonObject.get("message");
                    if (response3 == 1) {
                        resultListener.onResult((short) response3, message3.toString());
                    } else {
                        // Other codes go to the shared handler with a new CallbackDispatcher of
                        // kind 14 that refers back to this instance.
                        com.bumptech.glide.e_2.handleServerMessage(context3, message3.toString(), false, new CallbackDispatcher(this, 14));
                    }
                } catch (JSONException e) {
                    // On a parse error the two fields are read once more and passed to the
                    // listener; a second failure shows a short toast built from a string resource
                    // and the exception.
                    try {
                        resultListener.onResult((short) (byte) jsonObject.getInt("response"), jsonObject.get("message").toString());
                    } catch (JSONException e2) {
                        Toast.makeText(context3, Messages.format(context3, 2131886309, new StringBuilder(), e2), 0).show();
                    }
                }
                break;
        }
    }

    /**
     * Does nothing unless at least 9 bytes remain. It reads two 4-byte values and one byte, and
     * all three must equal fixed constants before the data is handed on with the time and the
     * tracks.
     */
    public void parseMetadata(long timeUs, yr data) {
        if (data.n() >= 9) {
            int countryCode = data.q();
            int userIdentifier = data.q();
            int dataTypeCode = data.v();
            if (countryCode != 434) {
                return;
            }
            if (userIdentifier != 1195456820) {
                return;
            }
            if (dataTypeCode != 3) {
                return;
            }
            // Uses the track array filled by `createCaptionTracks`, so that method must run first
            // or the array entries are still null.
            F_2.C(timeUs, data, (f0_2[]) this.secondary);
        }
    }

    /**
     * Creates one output track per format in `primary` and stores it at the same index in the
     * array from `secondary`.
     */
    public void createCaptionTracks(N_2 output, e3_2 idGenerator) {
        f0_2[] outputs;
        int index = 0;
        while (true) {
            outputs = (f0_2[]) this.secondary;
            // The loop is bounded by the array length fixed at construction, so the list must
            // still hold at least that many formats.
            if (index >= outputs.length) {
                return;
            }
            idGenerator.a();
            idGenerator.b();
            f0_2 track = output.l(idGenerator.d, 3);
            w2 format = (w2) ((List) this.primary).get(index);
            String mimeType = format.l;
            boolean isCaption = "application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType);
            StringBuilder message = new StringBuilder("Invalid closed caption MIME type provided: ");
            message.append(mimeType);
            // Passes a message naming the MIME type together with the check result; only the two
            // listed caption types satisfy the check.
            rd.P(message.toString(), isCaption);
            P1_2 builder = new P1_2();
            idGenerator.b();
            builder.a = idGenerator.e;
            builder.b(mimeType);
            builder.d = format.d;
            builder.c = format.c;
            builder.C = format.D;
            builder.m = format.n;
            track.d(new w2(builder));
            // Saving each track lets `parseMetadata` write into the same tracks later.
            outputs[index] = track;
            index++;
        }
    }

    /**
     * Both set builders return a one-element set that pairs the argument with the shared executor
     * `wd.f`.
     */
    public Set createLoadSet(Ug ug) {
        vd executor = wd.f;
        return Collections.singleton(new li(ug, executor));
    }

    public Set createRefreshSet(Ug ug) {
        vd executor = wd.f;
        return Collections.singleton(new li(ug, executor));
    }

    /**
     * Sends an "onError" event with the message and the action held in `secondary`. A null target
     * is skipped, while a JSON failure is only logged.
     */
    public void dispatchError(String message) {
        try {
            JSONObject event = new JSONObject().put("message", message).put("action", (String) this.secondary);
            Ae target = (Ae) this.primary;
            if (target != null) {
                ((G9) target).d("onError", event);
            }
        } catch (JSONException e) {
            Ra.q("Error occurred while dispatching error event.", e);
        }
    }

    /**
     * Only kind 1 has a custom form, showing `primary` as the lower bound and `secondary` as the
     * upper; every other kind falls back to Object's form.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                return "Bounds{lower=" + this.primary + " upper=" + this.secondary + "}";
            default:
                return super.toString();
        }
    }

    /**
     * The four arguments are not used; the reply takes only the "id" from the map in `secondary`.
     */
    @Override
    public void u(String name, int value, String text, boolean flag) {
        oj validator = (oj) this.primary;
        // getClass() throws NullPointerException when `primary` is null, so a missing validator
        // fails before the map is built.
        validator.getClass();
        HashMap map = new HashMap();
        map.put("messageType", "validatorHtmlLoaded");
        map.put("id", (String) ((Map) this.secondary).get("id"));
        validator.b.b(map);
    }

    /**
     * Unlike `dispatchError`, this and the other dispatch methods do not check `primary` for null.
     */
    public void dispatchScreenInfo(int width, int height, int maxSizeWidth, int maxSizeHeight, float density, int rotation) {
        try {
            ((Ae) this.primary).d("onScreenInfoChanged", new JSONObject().put("width", width).put("height", height).put("maxSizeWidth", maxSizeWidth).put("maxSizeHeight", maxSizeHeight).put("density", density).put("rotation", rotation));
        } catch (JSONException e) {
            Ra.q("Error occurred while obtaining screen information.", e);
        }
    }

    /**
     * Fails the pending result in `primary` with a RuntimeException whose message combines the
     * prefix with the cause code.
     */
    @Override
    public void onConnectionSuspended(int cause) {
        ((xd) this.primary).d(new RuntimeException(com.google.android.libraries.places.internal.b_2.i(cause, "onConnectionSuspended: ")));
    }

    public void dispatchSizeChanged(int x, int y, int width, int height) {
        try {
            ((Ae) this.primary).d("onSizeChanged", new JSONObject().put("x", x).put("y", y).put("width", width).put("height", height));
        } catch (JSONException e) {
            Ra.q("Error occurred while dispatching size change.", e);
        }
    }

    public void dispatchStateChanged(String state) {
        try {
            ((Ae) this.primary).d("onStateChanged", new JSONObject().put("state", state));
        } catch (JSONException e) {
            Ra.q("Error occurred while dispatching state change.", e);
        }
    }

    /**
     * Passes a fresh service interface to `c`; if the binder is already dead, the
     * DeadObjectException is passed to `d` instead.
     */
    @Override
    public void onServiceDied() {
        try {
            ((xd) this.primary).c((n9) ((T5_2) ((ClientConfig) this.secondary).service).t());
        } catch (DeadObjectException e) {
            ((xd) this.primary).d(e);
        }
    }

    @Override
    public iz zza_5() {
        AtomicInteger atomicInteger = te.I;
        iz request = ((Py) this.primary).zza_5();
        byte[] body = (byte[]) this.secondary;
        // Wraps the byte array from `secondary` with its length together with the request produced
        // by `primary`.
        return new qe(new Mx(body), body.length, request);
    }

    @Override
    public JSONObject zzb_3() {
        return ((pj) ((k5_2) this.primary)).zzp();
    }

    /**
     * Clicks the ad view with the container from `secondary` at most once, and only when one of
     * the names listed in `ej.D` is present among the assets. Null assets or no match does
     * nothing.
     */
    @Override
    public void zzc() {
        Zt zt = ej.D;
        k5_2 adView = (k5_2) this.primary;
        Map assets = ((pj) adView).zzm();
        if (assets == null) {
            return;
        }
        int count = zt.count;
        int index = 0;
        // Names are tried in list order, and the first match triggers the click and ends the
        // method.
        while (index < count) {
            Object asset = assets.get((String) zt.get(index));
            index++;
            if (asset != null) {
                ((View.OnClickListener) adView).onClick((ViewGroup) this.secondary);
                return;
            }
        }
    }

    /**
     * `primary` starts as null so that `zza_4` can create the cache directory on first use.
     */
    public EventDispatcher(Context context) {
        this.kind = 16;
        this.secondary = context;
        this.primary = null;
    }

    /**
     * Writes `et.f` into the buffer held in `secondary` starting at offset 0; the local length is
     * not used.
     */
    @Override
    public void zzb() {
        byte[] bytes = et.f;
        int length = bytes.length;
        ((yr) this.secondary).g(0, bytes);
    }

    /**
     * The 4-byte bit reader created here is the one `b` fills with each table entry.
     */
    public EventDispatcher(c3_2 reader) {
        this.kind = 14;
        this.secondary = reader;
        this.primary = new h0_2(4, new byte[4]);
    }

    /**
     * Creates the "volley" folder under the context's cache dir on first call and returns the same
     * File object afterwards.
     */
    @Override
    public File zza_4() {
        if (((File) this.primary) == null) {
            this.primary = new File(((Context) this.secondary).getCacheDir(), "volley");
        }
        return (File) this.primary;
    }

    /**
     * Stores the view as `primary` for `zzc`, `zza_3` and `zzb_3`, and the container as
     * `secondary`, the view passed to onClick.
     */
    public EventDispatcher(pj adView, ViewGroup container) {
        this.kind = 28;
        this.primary = (k5_2) adView;
        this.secondary = container;
    }

    @Override
    public JSONObject zza_3() {
        return ((pj) ((k5_2) this.primary)).zzo();
    }

    /**
     * Kind 22 forwards the value. Otherwise the items are chained in list order: each item extends
     * the chain built so far through `Rs.g0` and `Rs.s0` on the owner's executor, and `yb` runs
     * once the last link completes.
     */
    @Override
    public void zzb(Object value) {
        switch (this.kind) {
            case 22:
                ((zd) this.primary).zza_5(value);
                return;
            default:
                List items = ((Bg) value).a;
                Bb callback = (Bb) this.primary;
                Eg owner = (Eg) this.secondary;
                Executor executor = owner.a;
                // A null or empty list skips the chain and runs `Cg` on the executor right away.
                if (items != null && !items.isEmpty()) {
                    ListenableFuture chain = iv.p;
                    for (ListenableFuture item : (List<ListenableFuture>) items) {
                        chain = Rs.s0(Rs.g0(chain, Throwable.class, new p9(callback, 4), executor), new Dg(owner, callback, item, 0), executor);
                    }
                    // The completion listener is attached only after the loop, so it sees the
                    // chain with every item added.
                    yb completion = new yb(owner, callback, 20, false);
                    chain.addListener(new gv(0, chain, completion), executor);
                } else {
                    executor.execute(new Cg(callback, 0));
                }
        }
    }

    /**
     * The argument order is `secondary` then `primary`, the reverse of the first constructor;
     * `flag` is ignored.
     */
    public EventDispatcher(Object secondary, Object primary, int kind, boolean flag) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * Kind 22 signals `secondary` and ignores the throwable. Other kinds pass the throwable to the
     * callback, then queue `v4_2` on `wd.e`.
     */
    @Override
    public void zza(Throwable throwable) {
        switch (this.kind) {
            case 22:
                ((yd) this.secondary).zza_3();
                return;
            default:
                ((Bb) this.primary).zza(throwable);
                Eg owner = (Eg) this.secondary;
                wd.e.execute(new v4_2(owner, 20));
        }
    }

    /**
     * Starts with an empty map in `primary`.
     */
    public EventDispatcher(n7_2 source) {
        this.kind = 17;
        this.secondary = source;
        this.primary = new HashMap();
    }

    /**
     * The new buffer becomes the scratch space that `f` refills with each search window.
     */
    public EventDispatcher(Ls ls) {
        this.kind = 13;
        this.primary = ls;
        this.secondary = new yr();
    }

    /**
     * Sizes the track array from the list once; later changes to the list's size are not
     * reflected.
     */
    public EventDispatcher(List list) {
        this.kind = 15;
        this.primary = list;
        this.secondary = new f0_2[list.size()];
    }

    /**
     * Kind 6 builds an InsertAdapter of type 6; every other kind builds one of type 1.
     * `insertRecord` uses that adapter inside a transaction.
     */
    public EventDispatcher(WorkDatabase_Impl database, int kind) {
        this.kind = kind;
        switch (kind) {
            case 6:
                this.primary = database;
                this.secondary = new InsertAdapter(database, 6);
                break;
            default:
                this.primary = database;
                this.secondary = new InsertAdapter(database, 1);
                break;
        }
    }

    public EventDispatcher(int kind) {
        this.kind = kind;
        switch (kind) {
            // Kind 12 leaves both slots null, so the methods that cast them cannot be used on such
            // an instance.
            case 12:
                return;
            default:
                this.primary = new androidx.lifecycle.MutableLiveData();
                this.secondary = new WorkerResultFuture();
                // Posts the initial state at once, so observers see a value before any real state
                // arrives.
                dispatchEvent(FreeAddPointScreen.INITIAL_STATE);
                return;
        }
    }

    /**
     * The lock is not stored; only the glyph checker used by `hasGlyph` and the `Lc` value are
     * kept.
     */
    public EventDispatcher(Lc lc, LockObject lock, androidx.emoji2.text.d_2 glyphChecker) {
        this.kind = 8;
        this.primary = lc;
        this.secondary = glyphChecker;
    }
}
