package model;

/** Stands in for a client library's response object handed to a result handler. */
public class Outcome {
}
