package assets;

/** Stands in for the transport runtime's package-name provider (an internal). */
public interface AssetPack {
    String get();
}
