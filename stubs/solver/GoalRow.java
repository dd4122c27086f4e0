package solver;

/** Stands in for the constraint solver's goal row (its variable accessors are package-private in the served library). */
public class GoalRow {
}
