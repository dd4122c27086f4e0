package app.tiles;

/**
 * Told when a map layer's tiles have been loaded (TileManager.loadTile hands it to the loader).
 * No caller in the tree calls a member on it yet, so it declares none.
 */
public interface TileCallback {
}
