package viewmodelinit;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the lifecycle library's creation extras (library internal): keyed values handed to a factory. */
public class CreationArgs {
    public final Map<Object, Object> map = new LinkedHashMap<>();
}
