/*
 * Wraps one JSON primitive, which is a boolean, number or string, and compares values numerically.
 * Two integral numbers are equal when their long values match. Other pairs of numbers are equal
 * when their double values match or both are NaN, and anything else is compared with plain equals.
 * hashCode uses the long value for integral numbers and the double bits for other numbers.
 */
package app.json;

import app.reflect.LazyNumber;

import java.io.Serializable;
import java.math.BigInteger;

public final class PrimitiveValue extends JsonElement {
  public final Serializable value;

  public PrimitiveValue(Boolean b) {
    this.value = b.getClass().cast(b);
  }

  public PrimitiveValue(Number n) {
    this.value = n.getClass().cast(n);
  }

  public PrimitiveValue(String s) {
    this.value = s.getClass().cast(s);
  }

  /**
   * Only BigInteger, Long, Integer, Short and Byte count; a Double or a numeric string is not
   * integral.
   */
  public static boolean isIntegral(PrimitiveValue primitive) {
    return primitive.value instanceof Number && (primitive.value instanceof BigInteger
            || primitive.value instanceof Long || primitive.value instanceof Integer
            || primitive.value instanceof Short || primitive.value instanceof Byte);
  }

  public Number getNumber() {
    // A string value comes back wrapped in a LazyNumber rather than converted here.
    return this.value instanceof String ? new LazyNumber((String) this.value)
            : (Number) this.value;
  }

  public String getAsString() {
    if (value instanceof Number) return getNumber().toString();
    else if (value instanceof Boolean) return ((Boolean) value).toString();
    return (String) value;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    else if (obj != null && getClass() == obj.getClass()) {
      PrimitiveValue other = (PrimitiveValue) obj;
      if (this.value == null) return other.value == null;
      else if (!isIntegral(this) || !isIntegral(other)) {
        if (!(this.value instanceof Number) || !(other.value instanceof Number))
          return this.value.equals(other.value);
        // Mixed pairs end up here too: Integer 1 and Double 1.0 both become 1.0 and compare equal.
        double a = getNumber().doubleValue();
        double b = other.getNumber().doubleValue();
        return (a == b || (Double.isNaN(a) && Double.isNaN(b)));
      } else return getNumber().longValue() == other.getNumber().longValue();
    } else return false;
  }

  @Override
  public int hashCode() {
    if (this.value == null) return 31;
    else if (!isIntegral(this)) {
      if (!(this.value instanceof Number)) return this.value.hashCode();
      long v = Double.doubleToLongBits(getNumber().doubleValue());
      // Folds the 64-bit pattern into 32 bits by XOR of its two halves, the same way Long.hashCode
      // does.
      return (int) (v ^ v >>> 32);
    } else {
      long v = getNumber().longValue();
      return (int) (v ^ v >>> 32);
    }
  }
}
