package app.json;

import app.stream.PointApi;

public abstract class ValueAdapter {
  public ValueAdapter() {}

  /**
   * Each subclass defines how an object is built from the given input.
   */
  public abstract Object read(PointApi in);
}
