package http;

import java.util.regex.Pattern;

/**
 * Stands in for the HTTP client's media type value (the client library is not served here): the
 * text it was parsed from, its lower-case type and the parameter names and values, alternating.
 * The patterns follow RFC 7231: type "/" subtype, then "; name=value" pairs (token or quoted).
 */
public final class ParsedMediaType {
    private static final String TOKEN = "([a-zA-Z0-9!#$%&'*+.^_`{|}~-]+)";
    public static final Pattern TYPE_SUBTYPE = Pattern.compile(TOKEN + "/" + TOKEN);
    public static final Pattern PARAMETER = Pattern.compile(";\\s*(?:" + TOKEN + "=(?:" + TOKEN + "|\"([^\"]*)\"))?");

    public final String mediaType;
    public final String type;
    public final String[] parameterNamesAndValues;

    public ParsedMediaType(String mediaType, String type, String[] parameterNamesAndValues) {
        this.mediaType = mediaType;
        this.type = type;
        this.parameterNamesAndValues = parameterNamesAndValues;
    }

    @Override
    public String toString() {
        return mediaType;
    }
}
