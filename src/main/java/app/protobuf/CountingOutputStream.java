/*
 * OutputStream that discards bytes and only adds their number to count; ProtobufWriter uses it to
 * measure a nested encoding before writing it.
 */
package app.protobuf;

import java.io.OutputStream;

public final class CountingOutputStream extends OutputStream {

  public long count;

  @Override
  public final void write(int oneByte) {
    count += 1;
  }

  @Override
  public final void write(byte[] buffer) {
    count += buffer.length;
  }

  @Override
  public final void write(
      byte[] buffer, int offset, int length) {
    if (offset < 0 || offset > buffer.length || length < 0) {
      throw new IndexOutOfBoundsException();
    }

    // The sum going negative catches int overflow, for example offset 4 with length
    // Integer.MAX_VALUE.
    if ((offset + length) > buffer.length || (offset + length) < 0) {
      throw new IndexOutOfBoundsException();
    }

    count += length;
  }
}
