package app.records;

/* Stands in for an event-transport log record (a generated library message); only passed to the encoder. */
public class EventRecord {
}
