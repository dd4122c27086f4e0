/*
 * Encodes objects as protobuf wire data onto out, dispatching on the value's type: strings, bytes,
 * numbers, booleans, collections and maps are written directly, while other classes go through
 * registered object or value encoders, enum numbers, or the fallback encoder. Field numbers come
 * from the @Protobuf config on each FieldDescriptor, and each key is a varint of number << 3
 * combined with the wire type. Nested messages are written length-first, so encodeNested runs the
 * encoder twice, first against a CountingOutputStream that temporarily replaces out. Zero or empty
 * values are skipped when skipDefault is set.
 */
package app.protobuf;

import T4.EncodingException;
import T4.FieldDescriptor;
import T4.ObjectEncoder;
import T4.ObjectEncoderContext;
import T4.ValueEncoder;
import V4.NoopEncoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class ProtobufWriter implements ObjectEncoderContext {

  public static final Charset UTF_8 = Charset.forName("UTF-8");

  /**
   * Descriptors named key and value with tags 1 and 2, built in the static block.
   */
  public static final FieldDescriptor KEY_DESCRIPTOR;
  public static final FieldDescriptor VALUE_DESCRIPTOR;
  public static final NoopEncoder NOOP_ENCODER;

  public final HashMap objectEncoders;
  public final HashMap valueEncoders;
  public final NoopEncoder fallbackEncoder;
  /**
   * One context instance is reused for every value encoder; encodeObject overwrites its nested,
   * field and skipDefault before each call.
   */
  public final ValueEncoderContext valueEncoderContext = new ValueEncoderContext(this);

  public OutputStream out;

  public ProtobufWriter(ByteArrayOutputStream out,
      HashMap objectEncoders,
      HashMap valueEncoders,
      NoopEncoder fallbackEncoder) {
    this.out = out;
    this.objectEncoders = objectEncoders;
    this.valueEncoders = valueEncoders;
    this.fallbackEncoder = fallbackEncoder;
  }

  public static int getFieldNumber(FieldDescriptor descriptor) {
    final Protobuf protobuf = (Protobuf) descriptor.annotations.get(Protobuf.class);
    if (protobuf != null) {
      return ((ProtobufConfig) protobuf).tag;
    }

    throw new EncodingException("Field has no @Protobuf config");
  }

  @Override
  public final ObjectEncoderContext add(FieldDescriptor field, long value)
      throws IOException {
    // Zero is the protobuf default, so the field is left out entirely.
    if (value != 0L) {
      final Protobuf protobuf = (Protobuf) field.annotations.get(Protobuf.class);
      if (protobuf != null) {
        int protobuf1 = ((ProtobufConfig) protobuf).tag;
        // Wire type 0 (varint) adds no low bits, so the key is just tag << 3; tag 3 gives key byte
        // 0x18.
        writeVarint32(protobuf1 << 3);
        writeVarint64(value);
      } else {
        throw new EncodingException("Field has no @Protobuf config");
      }
    }
    return this;
  }

  @Override
  public final ObjectEncoderContext add(FieldDescriptor field, int value) throws IOException {
    encodeInt(field, value, true);
    return this;
  }

  public final void encodeInt(FieldDescriptor field, int value, boolean skipDefault) throws IOException {
    if (skipDefault && value == 0) {
      return;
    }
    final Protobuf protobuf = (Protobuf) field.annotations.get(Protobuf.class);
    if (protobuf == null) {
      throw new EncodingException("Field has no @Protobuf config");
    }

    int protobuf1 = ((ProtobufConfig) protobuf).tag;

    writeVarint32(protobuf1 << 3);
    writeVarint32(value);
  }

  public final void encodeObject(FieldDescriptor field, Object value, boolean skipDefault) throws IOException {
    if (value == null) {
      return;
    }

    if (value instanceof CharSequence) {
      CharSequence charSequence = (CharSequence)value;
      if (skipDefault && charSequence.length() == 0) {
        return;
      }

      // Wire type 2 marks length-delimited data; field 3 gives key 3 << 3 | 2 = 26, followed by
      // the UTF-8 byte count and the bytes.
      writeVarint32(getFieldNumber(field) << 3 | 2);

      byte[] encodedString = charSequence.toString().getBytes(UTF_8);
      writeVarint32(encodedString.length);
      out.write(encodedString);
    } else if (value instanceof Collection) {
      Collection<Object> val = (Collection<Object>)value;
      for (Object arrayItem: val) {
        // Each element becomes its own entry under the same field, and passing false keeps zero or
        // empty elements in the list.
        encodeObject(field, arrayItem, false);
      }
    } else if (value instanceof Map) {
      Map<Object, Object> val = (Map<Object, Object>)value;
      for (Map.Entry<Object, Object> item: val.entrySet()) {
        encodeNested(NOOP_ENCODER, field, item, false);
      }
    } else if (value instanceof Double) {
      double val = (double)value;
      if (skipDefault && val == 0) {
        return;
      }

      // Wire type 1 is a 64-bit fixed value, written as 8 little-endian bytes; wire type 5 below
      // is the 4-byte float counterpart.
      writeVarint32(getFieldNumber(field) << 3 | 1);
      out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(val).array());
    } else if (value instanceof Float) {
      float val = (float)value;
      if (skipDefault && val == 0) {
        return;
      }

      writeVarint32(getFieldNumber(field) << 3 | 5);
      out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(val).array());
    } else if (value instanceof Number) {
      long val = ((Number)value).longValue();
      if (skipDefault && val == 0L) {
        return;
      }

      final Protobuf protobuf = (Protobuf) field.annotations.get(Protobuf.class);
      if (protobuf == null) {
        throw new EncodingException("Field has no @Protobuf config");
      }

      int protobuf1 = ((ProtobufConfig) protobuf).tag;

      writeVarint32(protobuf1 << 3);
      writeVarint64(val);
    } else if (value instanceof Boolean) {
      int val = (boolean)value ? 1 : 0;
      // true encodes as 1 and false as 0, so a false field is omitted when skipDefault is set.
      encodeInt(field, val, skipDefault);
    } else if (value instanceof byte[]) {
      byte[] val = (byte[])value;
      if (skipDefault && val.length == 0) {
        return;
      }

      writeVarint32(getFieldNumber(field) << 3 | 2);
      writeVarint32(val.length);
      out.write(val);
    } else {
      // Lookup order for other classes: registered object encoder, then value encoder, then
      // ProtoEnum number, then enum ordinal, then the fallback encoder.
      Class<?> klass = value.getClass();
      ObjectEncoder objectEncoder = (ObjectEncoder) objectEncoders.get(klass);
      if (objectEncoder != null) {
        encodeNested(objectEncoder, field, value, skipDefault);
        return;
      }
      Class<?> klass1 = value.getClass();
      ValueEncoder valueEncoder = (ValueEncoder) valueEncoders.get(klass1);
      if (valueEncoder != null) {
        valueEncoderContext.nested = false;
        valueEncoderContext.field = field;
        valueEncoderContext.skipDefault = skipDefault;

        valueEncoder.encode(value, valueEncoderContext);
        return;
      }
      if (value instanceof ProtoEnum) {
        encodeInt(field, ((ProtoEnum) value).getNumber(), true);
        return;
      } else if (value instanceof Enum<?>) {
        encodeInt(field, ((Enum<?>) value).ordinal(), true);
        return;
      }
      encodeNested(fallbackEncoder, field, value, skipDefault);
    }
  }

  @Override
  public final ObjectEncoderContext add(FieldDescriptor field, boolean flag) throws IOException {
    encodeInt(field, flag ? 1 : 0, true);
    return this;
  }

  @Override
  public final ObjectEncoderContext add(FieldDescriptor name, Object key) throws IOException {
    encodeObject(name, key, true);
    return this;
  }

  public final void encodeNested(
      ObjectEncoder objectEncoder, FieldDescriptor field, Object value, boolean skipDefault) throws IOException {

    // First pass only measures the encoded length
    long length;
    // The encoder runs here only to count bytes; it must write the same bytes on both runs or the
    // declared length will not match the body.
    try (CountingOutputStream countingOutputStream = new CountingOutputStream()) {
      countingOutputStream.count = 0;
      OutputStream prevOut = out;
      out = countingOutputStream;
      try {
        objectEncoder.encode(value, this);
      } finally {
        // finally restores the real stream even if the encoder throws, so later writes do not
        // vanish into the counter.
        out = prevOut;
      }
      length = countingOutputStream.count;
    }
    // An object that encodes to nothing is omitted when skipDefault is set; otherwise an entry
    // with length 0 is written.
    if (skipDefault && length == 0) {
      return;
    }
    writeVarint32(getFieldNumber(field) << 3 | 2);
    writeVarint64(length);
    objectEncoder.encode(value, this);
  }

  /**
   * Example: 300 is written as 0xAC then 0x02: the low seven bits with the continuation bit 0x80,
   * then 300 >>> 7 = 2.
   */
  public final void writeVarint32(int value) throws IOException {
    while (true) {
      if ((value & ~0x7F) == 0) {
        out.write(value & 0x7F);
        return;
      } else {
          out.write((value & 0x7F) | 0x80);
        // The unsigned shift pulls in zeros, so a negative int ends after five bytes, and a
        // negative long in writeVarint64 after ten.
        value >>>= 7;
      }
    }
  }

  public final void writeVarint64(long value) throws IOException {
    while (true) {
      if ((value & ~0x7FL) == 0) {
          out.write(((int) value) & 0x7F);
        return;
      } else {
          out.write((((int) value) & 0x7F) | 0x80);
        value >>>= 7;
      }
    }
  }

  static {
    HashMap map = com.google.android.libraries.places.internal.b_2.o(Protobuf.class,
        new ProtobufConfig(1));
    KEY_DESCRIPTOR = new FieldDescriptor("key",
        com.google.android.libraries.places.internal.b_2.p(map));
    HashMap map1 = com.google.android.libraries.places.internal.b_2.o(Protobuf.class,
        new ProtobufConfig(2));
    VALUE_DESCRIPTOR = new FieldDescriptor("value",
        com.google.android.libraries.places.internal.b_2.p(map1));
    NOOP_ENCODER = new NoopEncoder(1);
  }
}
