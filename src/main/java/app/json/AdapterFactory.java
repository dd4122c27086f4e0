package app.json;

import app.types.PointApi;

public interface AdapterFactory {
  /**
   * Returns an adapter for the given type, or the implementation's own result.
   */
  ValueAdapter create(ActionListener gson, PointApi type);
}
