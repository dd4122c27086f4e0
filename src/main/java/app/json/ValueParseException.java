/*
 * Unchecked exception carrying a message, a cause or both.
 */
package app.json;

public final class ValueParseException extends RuntimeException {
  public ValueParseException(String message) {
    super(message);
  }

  public ValueParseException(String message, Throwable cause) {
    super(message, cause);
  }

  public ValueParseException(Throwable cause) {
    super(cause);
  }
}
