package net;

/** Stands in for the HTTP client's call handle (library internal); the callbacks only pass it along. */
public class RequestCall {
}
