package app.markers;

import app.render.RendererBase;

/**
 * How a layer's markers are placed: the screen offset (px) added to each marker's anchor. The
 * screens reset it to zero for layers whose icons must sit on the point itself.
 */
public abstract class MarkerStyle extends RendererBase {
    public float offsetX;
    public float offsetY;
}
