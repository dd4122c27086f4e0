package app.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.internal.ads.yb;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.auth.BasePoint;
import app.base.ActionWrapper;
import app.mapconfig.MapConfig;

/**
 * Reads the points answer of the backend (a JSON array of points, each with its category, lat, lng
 * and id, kept as the point's name: the token a tap loads it by) off the main thread and puts each
 * point into the layer of its category in the layer cache (a yb kind 6: category -> MapConfig);
 * layers not loaded yet are skipped. The layers that got points are drawn again on the main thread,
 * then done (a Runnable, or a Hideable that is hidden; may be null) runs.
 */
public class ResponseParseTask extends AsyncTask<Context, Void, ArrayList> {
    public final String text;
    public final yb layers;
    public final Object done;

    public ResponseParseTask(String text, yb layers, Object done) {
        this.text = text;
        this.layers = layers;
        this.done = done;
    }

    /** Parses text into the layers; with onlyLayer != null every point goes into that layer. */
    public static ArrayList parse(String text, yb layers, Short onlyLayer) {
        ArrayList changed = new ArrayList();
        try {
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.optJSONObject(i);
                if (json == null) {
                    continue;
                }
                short category = onlyLayer != null ? onlyLayer : (short) json.optInt("category");
                MapConfig config = (MapConfig) layers.r(category);
                if (config == null || config.renderer == null) {
                    continue;
                }
                double lng = json.has("lng") ? json.optDouble("lng") : json.optDouble("lon");
                BasePoint point = new BasePoint((byte) json.optInt("typeOfBase", 2), json.optString("id", null),
                        (short) json.optInt("category", category), new LatLng(json.optDouble("lat"), lng));
                ActionWrapper renderer = config.renderer;
                renderer.lock();
                try {
                    renderer.addItem(point);
                } finally {
                    renderer.unlock();
                }
                if (!changed.contains(config)) {
                    changed.add(config);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return changed;
    }

    @Override
    protected ArrayList doInBackground(Context... contexts) {
        return parse(text, layers, null);
    }

    @Override
    protected void onPostExecute(ArrayList changed) {
        for (Object config : changed) {
            ((MapConfig) config).redraw();
        }
        if (done instanceof Runnable) {
            ((Runnable) done).run();
        } else if (done instanceof app.support.Hideable) {
            ((app.support.Hideable) done).hide();
        }
    }
}
