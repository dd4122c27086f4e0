/*
 * Builds a value adapter for a type, given the JSON context.
 */
package app.json;

import app.json.reflect.TypeToken;

public interface AdapterFactory {
  ValueAdapter create(JsonContext gson, TypeToken type);
}
