package com.google.android.gms.internal.ads;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.recyclerview.widget.y_2;

import java.util.ArrayDeque;

/**
 * Stands in for the ads SDK's asynchronous codec callback (the ads SDK is not served here): queues
 * the codec's available input/output buffers and format changes, and keeps its last error, all
 * under the lock a. b the callback thread, c its handler, d input indices, e output indices, f
 * output buffer infos, g pending formats, h the current output format, i the last queued format,
 * j/k the codec/crypto error, l pending flushes, m shut down, n an internal error.
 */
public final class gE extends MediaCodec.Callback {
    public final Object a = new Object();
    public final HandlerThread b;
    public Handler c;
    public final y_2 d = new y_2();
    public final y_2 e = new y_2();
    public final ArrayDeque<MediaCodec.BufferInfo> f = new ArrayDeque<>();
    public final ArrayDeque<MediaFormat> g = new ArrayDeque<>();
    public MediaFormat h;
    public MediaFormat i;
    public MediaCodec.CodecException j;
    public MediaCodec.CryptoException k;
    public long l;
    public boolean m;
    public IllegalStateException n;

    public gE(HandlerThread thread) {
        this.b = thread;
    }

    /** Drops every queued buffer; the last format seen is queued again for the next output. */
    public void a() {
        if (!g.isEmpty()) {
            i = g.getLast();
        }
        d.clear();
        e.clear();
        f.clear();
        g.clear();
    }

    @Override
    public void onInputBufferAvailable(MediaCodec codec, int index) {
        synchronized (a) {
            d.add(index);
        }
    }

    @Override
    public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
        synchronized (a) {
            if (i != null) {
                e.add(-2);
                g.add(i);
                i = null;
            }
            e.add(index);
            f.add(info);
        }
    }

    @Override
    public void onError(MediaCodec codec, MediaCodec.CodecException error) {
        synchronized (a) {
            j = error;
        }
    }

    @Override
    public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
        synchronized (a) {
            e.add(-2);
            g.add(format);
            i = null;
        }
    }
}
