package app.dimens;

import java.util.HashMap;
import java.util.Map;

/** Stands in for a library's set of named logging values (an internal): the values by name. */
public class DimensionSet {
    public final Map values = new HashMap();
}
