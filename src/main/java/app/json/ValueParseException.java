package app.json;

import com.bumptech.glide.i_2;

/**
 * Carries a message, a cause or both, passed unchanged to the superclass.
 */
public final class ValueParseException extends i_2 {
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
