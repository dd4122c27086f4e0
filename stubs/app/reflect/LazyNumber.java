package app.reflect;

import java.math.BigDecimal;

/**
 * Stands in for the JSON library's lazily parsed number (library internal): keeps the digits as
 * read and parses them only when a value is asked for.
 */
public final class LazyNumber extends Number {
    public final String value;

    public LazyNumber(String value) {
        this.value = value;
    }

    @Override
    public int intValue() {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return (int) longValue();
        }
    }

    @Override
    public long longValue() {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return new BigDecimal(value).longValue();
        }
    }

    @Override
    public float floatValue() {
        return Float.parseFloat(value);
    }

    @Override
    public double doubleValue() {
        return Double.parseDouble(value);
    }

    @Override
    public String toString() {
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof LazyNumber && value.equals(((LazyNumber) obj).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
