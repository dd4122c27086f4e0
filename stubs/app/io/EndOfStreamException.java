package app.io;

import java.io.IOException;

/** Stand-in for the image header parser's end-of-stream signal (Glide internal, shrunk name). */
public class EndOfStreamException extends IOException {
    public EndOfStreamException() {
        super("Unexpectedly reached end of a file");
    }
}
