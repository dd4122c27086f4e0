package app.serial.adapters;

import android.util.JsonReader;
import android.util.JsonToken;

import app.json.PrimitiveValue;
import app.json.ValueAdapter;
import app.json.ValueParseException;
import app.reflect.LazyNumber;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Currency;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicIntegerArray;

/**
 * Stands in for the JSON library's built-in adapters of JDK types (library internals), merged by
 * kind as BuiltinTypeAdapters names them: 2 AtomicIntegerArray, 3 Number, 6 Character, 7 String,
 * 8 BigDecimal, 9 BigInteger, 10 StringBuilder, 11 StringBuffer, 12 Class (refused), 13 URL,
 * 14 URI, 15 InetAddress, 16 UUID, 17 Currency, 18 TimeZone, 19 Locale, 20 JSON element,
 * 21 BitSet, 22/23 Boolean, 24 Byte, 25 Short, 26 Integer, 27 AtomicInteger, 28 AtomicBoolean.
 * A JSON null reads as null for every kind that can hold one.
 */
public final class CategoryItem extends ValueAdapter {
    public final int kind;

    public CategoryItem(int kind) {
        this.kind = kind;
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        if (kind == 12) {
            throw new UnsupportedOperationException("Reading a java.lang.Class from JSON is not supported");
        }
        if (in.peek() == JsonToken.NULL && kind != 20) {
            in.nextNull();
            return null;
        }
        switch (kind) {
            case 2: {
                ArrayList<Integer> list = new ArrayList<>();
                in.beginArray();
                while (in.hasNext()) list.add(in.nextInt());
                in.endArray();
                AtomicIntegerArray array = new AtomicIntegerArray(list.size());
                for (int i = 0; i < list.size(); i++) array.set(i, list.get(i));
                return array;
            }
            case 3:
                return new LazyNumber(in.nextString());
            case 6: {
                String s = in.nextString();
                if (s.length() != 1) throw new ValueParseException("Expected a char but was " + s);
                return s.charAt(0);
            }
            case 7:
                return in.peek() == JsonToken.BOOLEAN ? Boolean.toString(in.nextBoolean()) : in.nextString();
            case 8:
                // A malformed number escapes here as a NumberFormatException, where the library's
                // own adapter wraps it in its syntax exception; the integer kinds below behave the
                // same way.
                return new BigDecimal(in.nextString());
            case 9:
                return new BigInteger(in.nextString());
            case 10:
                return new StringBuilder(in.nextString());
            case 11:
                return new StringBuffer(in.nextString());
            case 13: {
                String s = in.nextString();
                return "null".equals(s) ? null : new URL(s);
            }
            case 14: {
                String s = in.nextString();
                try {
                    return "null".equals(s) ? null : new URI(s);
                } catch (URISyntaxException e) {
                    throw new ValueParseException(e);
                }
            }
            case 15:
                return InetAddress.getByName(in.nextString());
            case 16:
                return UUID.fromString(in.nextString());
            case 17:
                return Currency.getInstance(in.nextString());
            case 18:
                return TimeZone.getTimeZone(in.nextString());
            case 19: {
                // The split keeps empty parts and leaves any further underscores in the variant,
                // while the library's adapter tokenizes on underscores, skipping empty parts and
                // taking only the third token as the variant.
                String[] parts = in.nextString().split("_", 3);
                if (parts.length == 1) return new Locale(parts[0]);
                if (parts.length == 2) return new Locale(parts[0], parts[1]);
                return new Locale(parts[0], parts[1], parts[2]);
            }
            case 20:
                // A JSON null gives null here, where the library gives its JSON-null singleton;
                // objects and arrays, which the library reads as elements, throw below.
                switch (in.peek()) {
                    case NULL:
                        in.nextNull();
                        return null;
                    case BOOLEAN:
                        return new PrimitiveValue(in.nextBoolean());
                    case NUMBER:
                        return new PrimitiveValue(new LazyNumber(in.nextString()));
                    case STRING:
                        return new PrimitiveValue(in.nextString());
                    default:
                        throw new ValueParseException("Only JSON primitives are read as elements here, not " + in.peek());
                }
            case 21: {
                BitSet bits = new BitSet();
                in.beginArray();
                for (int i = 0; in.hasNext(); i++) {
                    boolean set = in.peek() == JsonToken.BOOLEAN ? in.nextBoolean() : in.nextInt() != 0;
                    if (set) bits.set(i);
                }
                in.endArray();
                return bits;
            }
            case 22:
            case 23:
                return in.peek() == JsonToken.STRING ? Boolean.parseBoolean(in.nextString()) : in.nextBoolean();
            case 24:
                return (byte) in.nextInt();
            case 25:
                return (short) in.nextInt();
            case 26:
                return in.nextInt();
            case 27:
                return new AtomicInteger(in.nextInt());
            case 28:
                return new AtomicBoolean(in.nextBoolean());
            default:
                throw new IllegalStateException("Unknown adapter kind " + kind);
        }
    }
}
