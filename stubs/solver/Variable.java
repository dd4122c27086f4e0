package solver;

/** Stands in for the constraint solver's variable (its strengths are package-private in the served library). */
public class Variable {
    public final float[] strengths = new float[9];
}
