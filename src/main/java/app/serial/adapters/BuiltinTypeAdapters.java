/*
 * Holds ready-built adapter and factory constants for common JDK types, created once when the
 * class is initialised. Each entry pairs a type with a CategoryItem adapter chosen by an integer.
 * PrimitiveBoxFactory entries match a primitive or its boxed form. TypeMatchFactory entries match
 * the exact type when mode is 0, and any subtype when mode is 1. Several adapters are wrapped in
 * NullSafeValueAdapter before they reach their factory, while the plain adapter constants are not
 * tied to any type here.
 */
package app.serial.adapters;

import app.json.JsonElement;
import app.json.NullSafeValueAdapter;

import java.net.InetAddress;
import java.net.URI;
import java.net.URL;
import java.util.BitSet;
import java.util.Currency;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicIntegerArray;

/**
 * The class is abstract and has only static members, so it acts as a holder and cannot be
 * instantiated directly.
 */
public abstract class BuiltinTypeAdapters {
    /**
     * Mode 0 makes TypeMatchFactory return this adapter only when the requested raw type is
     * exactly Class, not a subtype.
     */
    public static final TypeMatchFactory CLASS_FACTORY = new TypeMatchFactory(Class.class, new NullSafeValueAdapter(new CategoryItem(12), 2), 0);
    public static final TypeMatchFactory BIT_SET_FACTORY = new TypeMatchFactory(BitSet.class, new NullSafeValueAdapter(new CategoryItem(21), 2), 0);
    /**
     * BOOLEAN_ADAPTER is a separate CategoryItem from the one inside BOOLEAN_FACTORY and is built
     * with a different integer, so the two are distinct instances.
     */
    public static final CategoryItem BOOLEAN_ADAPTER = new CategoryItem(23);
    public static final PrimitiveBoxFactory BOOLEAN_FACTORY = new PrimitiveBoxFactory(boolean.class, Boolean.class, new CategoryItem(22));
    public static final PrimitiveBoxFactory BYTE_FACTORY = new PrimitiveBoxFactory(byte.class, Byte.class, new CategoryItem(24));
    public static final PrimitiveBoxFactory SHORT_FACTORY = new PrimitiveBoxFactory(short.class, Short.class, new CategoryItem(25));
    public static final PrimitiveBoxFactory INTEGER_FACTORY = new PrimitiveBoxFactory(int.class, Integer.class, new CategoryItem(26));
    public static final TypeMatchFactory ATOMIC_INTEGER_FACTORY = new TypeMatchFactory(AtomicInteger.class, new NullSafeValueAdapter(new CategoryItem(27), 2), 0);
    public static final TypeMatchFactory ATOMIC_BOOLEAN_FACTORY = new TypeMatchFactory(AtomicBoolean.class, new NullSafeValueAdapter(new CategoryItem(28), 2), 0);
    public static final TypeMatchFactory ATOMIC_INTEGER_ARRAY_FACTORY = new TypeMatchFactory(AtomicIntegerArray.class, new NullSafeValueAdapter(new CategoryItem(2), 2), 0);
    /**
     * NUMBER_ADAPTER, BIG_DECIMAL_ADAPTER and BIG_INTEGER_ADAPTER are bare adapters with no
     * factory here, so no type lookup through this class reaches them.
     */
    public static final CategoryItem NUMBER_ADAPTER = new CategoryItem(3);
    public static final PrimitiveBoxFactory CHARACTER_FACTORY = new PrimitiveBoxFactory(char.class, Character.class, new CategoryItem(6));
    public static final CategoryItem BIG_DECIMAL_ADAPTER = new CategoryItem(8);
    public static final CategoryItem BIG_INTEGER_ADAPTER = new CategoryItem(9);
    /**
     * String, the builders, URL, URI, InetAddress, UUID, Locale and JsonElement pass their adapter
     * without a NullSafeValueAdapter wrapper, unlike Class, BitSet, the atomics and Currency.
     */
    public static final TypeMatchFactory STRING_FACTORY = new TypeMatchFactory(String.class, new CategoryItem(7), 0);
    public static final TypeMatchFactory STRING_BUILDER_FACTORY = new TypeMatchFactory(StringBuilder.class, new CategoryItem(10), 0);
    public static final TypeMatchFactory STRING_BUFFER_FACTORY = new TypeMatchFactory(StringBuffer.class, new CategoryItem(11), 0);
    public static final TypeMatchFactory URL_FACTORY = new TypeMatchFactory(URL.class, new CategoryItem(13), 0);
    public static final TypeMatchFactory URI_FACTORY = new TypeMatchFactory(URI.class, new CategoryItem(14), 0);
    /**
     * Mode 1 matches by hierarchy, so any raw type assignable to InetAddress, such as its
     * subclasses, gets a TypeHierarchyAdapter built around this factory.
     */
    public static final TypeMatchFactory INET_ADDRESS_FACTORY = new TypeMatchFactory(InetAddress.class, new CategoryItem(15), 1);
    public static final TypeMatchFactory UUID_FACTORY = new TypeMatchFactory(UUID.class, new CategoryItem(16), 0);
    public static final TypeMatchFactory CURRENCY_FACTORY = new TypeMatchFactory(Currency.class, new NullSafeValueAdapter(new CategoryItem(17), 2), 0);
    /**
     * The time-zone adapter is a CategorySelectHandler built from a CategoryItem with selector 1,
     * and no type is bound to it here.
     */
    public static final CategorySelectHandler TIMEZONE_ADAPTER = new CategorySelectHandler(new CategoryItem(18), 1);
    public static final TypeMatchFactory LOCALE_FACTORY = new TypeMatchFactory(Locale.class, new CategoryItem(19), 0);
    /**
     * JsonElement also uses hierarchy mode, so its subclasses match as well.
     */
    public static final TypeMatchFactory JSON_ELEMENT_FACTORY = new TypeMatchFactory(JsonElement.class, new CategoryItem(20), 1);
    public static final PointApi NULL_SAFE_ADAPTER = new PointApi(3);

}
