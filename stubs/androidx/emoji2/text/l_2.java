package androidx.emoji2.text;

import app.flatbuffer.TableReader;

/**
 * Stands in for emoji2's emoji metadata (library internal): c (field) caches whether the font
 * draws the emoji (0 unknown, 1 no, 2 yes), c() is its metadata table.
 */
public class l_2 {
    public int c;
    public final TableReader item;

    public l_2(TableReader item) {
        this.item = item;
    }

    public TableReader c() {
        return item;
    }
}
