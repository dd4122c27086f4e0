/*
 * Base for readers that turn the next JSON value from a reader into an object.
 */
package app.json;

import android.util.JsonReader;

import java.io.IOException;

public abstract class ValueAdapter {
  public ValueAdapter() {}

  public abstract Object read(JsonReader in) throws IOException;
}
