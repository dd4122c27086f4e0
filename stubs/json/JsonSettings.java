package json;

/** Stands in for the JSON library's writer settings (library internal): how output is written. */
public class JsonSettings {
    public boolean lenient;
    public boolean htmlSafe;
    public String formattingStyle;
    public boolean useJsonNull;
}
