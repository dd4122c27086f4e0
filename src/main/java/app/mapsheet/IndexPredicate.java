package app.mapsheet;

/**
 * Yes-or-no test on a single int value.
 */
public interface IndexPredicate
{
	boolean test(int v);
}
