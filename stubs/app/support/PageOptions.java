package app.support;

/** Stands in for the options a library passes with a page-load failure (an internal); no member is read. */
public class PageOptions {
}
