/*
 * Wraps a MediaCodec that runs in asynchronous mode. A callback object on its own handler thread
 * receives codec events, and the wrapper reads the queued input and output buffer indices from it
 * under its lock, while input queuing, parameters and shutdown go through a separate enqueuer
 * object. Call configure first, which moves state to 1; then the dequeue, queue and release calls;
 * then zzi to flush or zzl to shut down. Exceptions held by the callback object are rethrown and
 * cleared by the next dequeue. A second constructor reuses the same fields as plain data for
 * building a button.
 */
package app.ui;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Trace;
import android.view.Surface;
import android.widget.LinearLayout;

import app.cadence.ActionClickListener;
import app.dimens.UiUtils;
import app.mapsheet.MapActivity;
import app.ui2.AppColors;

import com.google.android.gms.internal.ads.Ll;
import com.google.android.gms.internal.ads.et;
import com.google.android.gms.internal.ads.gE;
import com.google.android.gms.internal.ads.jE;
import com.google.android.gms.internal.ads.kE;
import com.google.android.gms.internal.ads.oC;
import com.google.android.gms.internal.ads.rd;
import com.velvitor.customviews.CadenceButton;

import java.nio.ByteBuffer;

public class CodecWrapper implements jE {
    /**
     * Holds the MediaCodec in the codec constructor and a String in the five-argument constructor;
     * each method casts it to the type its path expects.
     */
    public final Object codec;
    /**
     * Holds the gE object created on the handler thread, or the button label string; createButton
     * casts it to String and the codec methods cast it to gE.
     */
    public final Object callback;
    /**
     * Holds the enqueuer that receives queue, parameter, flush and shutdown calls, or a JSON
     * string in the button constructor.
     */
    public final Object listener;
    /**
     * In the codec path this is 0 after construction, 1 after configure and 2 after zzl, and zzl
     * stops the callback thread only when it is 1. In the button path it holds the highlight text
     * colour.
     */
    public int state;
    /**
     * In the codec path this is set once release has run, so a repeated zzl never releases twice.
     * In the button path it tells whether the button starts clicked.
     */
    public boolean released;

    /**
     * Only builds the callback object for the given thread; nothing is started until configure
     * runs.
     */
    public CodecWrapper(MediaCodec mediaCodec, HandlerThread handlerThread, kE bufferEnqueuer) {
        this.codec = mediaCodec;
        this.callback = new gE(handlerThread);
        this.listener = bufferEnqueuer;
        this.state = 0;
    }

    /**
     * Must run once, before any dequeue. The assertion needs the callback's handler to be still
     * unset, so a second configure on the same wrapper fails. The thread is started first because
     * its looper is needed to build the Handler, and setCallback must come before configure for
     * asynchronous mode. The enqueuer is notified between configure and start, and state becomes 1
     * only after start returns.
     */
    public static void configure(CodecWrapper codecWrapper, MediaFormat mediaFormat, Surface surface, int i) {
        gE codecCallback = (gE) codecWrapper.callback;
        rd.U(codecCallback.c == null);
        codecCallback.b.start();
        Handler handler = new Handler(codecCallback.b.getLooper());
        MediaCodec mediaCodec = (MediaCodec) codecWrapper.codec;
        mediaCodec.setCallback(codecCallback, handler);
        codecCallback.c = handler;
        int ignored = et.a;
        // These trace sections label the configure and start steps in system traces.
        Trace.beginSection("configureCodec");
        mediaCodec.configure(mediaFormat, surface, null, i);
        Trace.endSection();
        ((kE) codecWrapper.listener).zzh();
        Trace.beginSection("startCodec");
        mediaCodec.start();
        Trace.endSection();
        codecWrapper.state = 1;
    }

    /**
     * Appends a track label to the prefix: 1 gives Audio and 2 gives Video. Any other type is
     * shown with its number, so type 3 with prefix "track " yields "track Unknown(3)".
     */
    public static String describeTrackType(int type, String prefix) {
        StringBuilder sb = new StringBuilder(prefix);
        if (type == 1) {
            sb.append("Audio");
        } else if (type == 2) {
            sb.append("Video");
        } else {
            sb.append("Unknown(");
            sb.append(type);
            sb.append(")");
        }
        return sb.toString();
    }

    @Override
    public void a(int mode) {
        ((MediaCodec) this.codec).setVideoScalingMode(mode);
    }

    /**
     * Builds a button from the button-path fields: callback is the label and must be a String.
     * When released is set, the button starts clicked with state as its text colour; otherwise it
     * uses the icon colour. This is meant for wrappers made by the five-argument constructor.
     */
    public CadenceButton createButton(MapActivity context) {
        // Width -2 is wrap content, and the height is 24 dp converted to pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, (int) UiUtils.dpToPx(24.0f));
        params.setMarginStart((int) UiUtils.dpToPx(8.0f));
        params.setMarginEnd((int) UiUtils.dpToPx(8.0f));
        params.bottomMargin = (int) UiUtils.dpToPx(8.0f);
        CadenceButton cadenceButton = new CadenceButton(context);
        cadenceButton.setLayoutParams(params);
        cadenceButton.setText((String) this.callback);
        cadenceButton.setTextSize(12.0f);
        if (this.released) {
            cadenceButton.setTextColor(this.state);
            cadenceButton.setClicked(true);
        } else {
            cadenceButton.setTextColor(AppColors.iconColor);
        }
        // The horizontal padding is computed by a library helper from the context, a resource id,
        // the button and the 12 sp text size.
        int i = (int) com.google.android.libraries.places.internal.b_2.a(context, 2131230736, cadenceButton, 12.0f);
        cadenceButton.setPaddingHorizontal(i);
        cadenceButton.setPaddingVertical((int) UiUtils.dpToPx(-11.0f));
        // Gravity 48 is Gravity.TOP.
        cadenceButton.setGravity(48);
        cadenceButton.setBackgroundColorTint(AppColors.buttonColor);
        cadenceButton.setCornersRadius(UiUtils.dpToPx(8.0f));
        // Clicks go to an ActionClickListener with code 12; SelectableItem replaces this listener
        // with one using code 13.
        cadenceButton.setOnClickListener(new ActionClickListener(this, cadenceButton, context, 12));
        return cadenceButton;
    }

    /**
     * Input buffers are queued through the enqueuer, not directly on the codec.
     */
    @Override
    public void c(int index, int offset, long presentationTimeUs, int flags) {
        ((kE) this.listener).c(index, offset, presentationTimeUs, flags);
    }

    @Override
    public void d(Bundle params) {
        ((kE) this.listener).a(params);
    }

    @Override
    public void j(Surface surface) {
        ((MediaCodec) this.codec).setOutputSurface(surface);
    }

    /**
     * Dequeues the next output index, after the enqueuer's zzc runs. Under the callback lock, a
     * stored IllegalStateException, CodecException or CryptoException is cleared and then thrown,
     * checked in that order, so each one is reported once.
     */
    @Override
    public int k(MediaCodec.BufferInfo bufferInfo) {
        ((kE) this.listener).zzc();
        gE codecCallback = (gE) this.callback;
        synchronized (codecCallback.a) {
            IllegalStateException illegalStateException = codecCallback.n;
            if (illegalStateException != null) {
                codecCallback.n = null;
                throw illegalStateException;
            }
            MediaCodec.CodecException codecException = codecCallback.j;
            if (codecException != null) {
                codecCallback.j = null;
                throw codecException;
            }
            MediaCodec.CryptoException cryptoException = codecCallback.k;
            if (cryptoException != null) {
                codecCallback.k = null;
                throw cryptoException;
            }
            // While a flush is in progress (counter l above zero) or after shutdown (m set), every
            // dequeue returns -1 (try again later) and leaves the queues untouched.
            boolean pending = codecCallback.l > 0 || codecCallback.m;
            int index = -1;
            if (!pending) {
                // The queue is a ring buffer: a read moves from a[b] and advances b as (b+1)&d.
                // For example, with d = 7 and b = 7 the next head is 0; b equal to c means empty,
                // which returns -1.
                androidx.recyclerview.widget.y_2 indices = codecCallback.e;
                int head = indices.b;
                int tail = indices.c;
                boolean empty = head == tail;
                if (!empty) {
                    if (head == tail) {
                        throw new ArrayIndexOutOfBoundsException();
                    }
                    int[] values = indices.a;
                    index = values[head];
                    indices.b = (head + 1) & indices.d;
                    // A non-negative index is a buffer. Its BufferInfo is taken from the parallel
                    // queue in the same order and copied into the caller's object.
                    if (index >= 0) {
                        rd.A(codecCallback.h);
                        MediaCodec.BufferInfo bufferInfo2 = (MediaCodec.BufferInfo) codecCallback.f.remove();
                        bufferInfo.set(bufferInfo2.offset, bufferInfo2.size, bufferInfo2.presentationTimeUs, bufferInfo2.flags);
                    } else if (index == -2) {
                        codecCallback.h = (MediaFormat) codecCallback.g.remove();
                        index = -2;
                    }
                }
            }
            return index;
        }
    }

    @Override
    public void l(int index, long renderTimeNs) {
        ((MediaCodec) this.codec).releaseOutputBuffer(index, renderTimeNs);
    }

    @Override
    public void m(int index, oC cryptoInfo, long presentationTimeUs) {
        ((kE) this.listener).b(index, cryptoInfo, presentationTimeUs);
    }

    /**
     * Dequeues an input index with the same error and pending checks as k, but from ring buffer d,
     * with no BufferInfo or format work. It returns -1 when nothing is queued.
     */
    @Override
    public int zza() {
        ((kE) this.listener).zzc();
        gE codecCallback = (gE) this.callback;
        synchronized (codecCallback.a) {
            IllegalStateException illegalStateException = codecCallback.n;
            if (illegalStateException != null) {
                codecCallback.n = null;
                throw illegalStateException;
            }
            MediaCodec.CodecException codecException = codecCallback.j;
            if (codecException != null) {
                codecCallback.j = null;
                throw codecException;
            }
            MediaCodec.CryptoException cryptoException = codecCallback.k;
            if (cryptoException != null) {
                codecCallback.k = null;
                throw cryptoException;
            }
            boolean pending = codecCallback.l > 0 || codecCallback.m;
            int index = -1;
            if (!pending) {
                androidx.recyclerview.widget.y_2 indices = codecCallback.d;
                int head = indices.b;
                int tail = indices.c;
                boolean empty = head == tail;
                if (!empty) {
                    if (head == tail) {
                        throw new ArrayIndexOutOfBoundsException();
                    }
                    index = indices.a[head];
                    indices.b = (head + 1) & indices.d;
                }
            }
            return index;
        }
    }

    /**
     * Returns the format last taken by a -2 output dequeue, and throws IllegalStateException if
     * none has been dequeued yet.
     */
    @Override
    public MediaFormat zzc() {
        gE codecCallback = (gE) this.callback;
        synchronized (codecCallback.a) {
            MediaFormat mediaFormat = codecCallback.h;
            if (mediaFormat == null) {
                throw new IllegalStateException();
            }
            return mediaFormat;
        }
    }

    @Override
    public ByteBuffer zzf(int i) {
        return ((MediaCodec) this.codec).getInputBuffer(i);
    }

    @Override
    public ByteBuffer zzg(int i) {
        return ((MediaCodec) this.codec).getOutputBuffer(i);
    }

    /**
     * Flush order: the enqueuer is told first, then the codec is flushed. The pending counter is
     * then raised under the lock, so dequeues return -1, and a task is posted to the callback
     * thread. Last, the codec is restarted, which asynchronous mode needs after a flush.
     */
    @Override
    public void zzi() {
        ((kE) this.listener).zzb();
        ((MediaCodec) this.codec).flush();
        gE codecCallback = (gE) this.callback;
        synchronized (codecCallback.a) {
            codecCallback.l++;
            Handler handler = codecCallback.c;
            int ignored = et.a;
            handler.post(new Ll(codecCallback, 19));
        }
        ((MediaCodec) this.codec).start();
    }

    /**
     * The enqueuer and callback thread are shut down only when the wrapper was configured (state
     * 1), and setting m makes later dequeues return -1. The finally block releases the codec at
     * most once, even if these steps throw, and state becomes 2 only if they succeed.
     */
    @Override
    public void zzl() {
        try {
            if (this.state == 1) {
                ((kE) this.listener).zzg();
                gE codecCallback = (gE) this.callback;
                synchronized (codecCallback.a) {
                    codecCallback.m = true;
                    codecCallback.b.quit();
                    codecCallback.a();
                }
            }
            this.state = 2;
        } finally {
            if (!this.released) {
                ((MediaCodec) this.codec).release();
                this.released = true;
            }
        }
    }

    /**
     * Releases an output buffer without rendering it.
     */
    @Override
    public void zzn(int index) {
        ((MediaCodec) this.codec).releaseOutputBuffer(index, false);
    }

    /**
     * Button data constructor: it stores the icon, label and JSON strings in the codec fields, the
     * colour in state, and the flag in released, where borderWidth 1 means active and any other
     * value inactive.
     */
    public CodecWrapper(int colorRes, int borderWidth, String iconRes, String title, String itemJson) {
        this.codec = iconRes;
        this.callback = title;
        this.listener = itemJson;
        this.state = colorRes;
        this.released = borderWidth == 1;
    }
}
