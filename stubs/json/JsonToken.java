package json;

/* Stands in for a streaming JSON parser's token kinds (the parser library is not served). */
public enum JsonToken {
    START_ARRAY, END_ARRAY, START_OBJECT, END_OBJECT, FIELD_NAME,
    VALUE_STRING, VALUE_NUMBER_INT, VALUE_NUMBER_FLOAT, VALUE_TRUE, VALUE_FALSE, VALUE_NULL
}
