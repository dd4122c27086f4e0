package app.json;

/**
 * Stands in for the JSON library's main object that adapter factories are asked on behalf of (not
 * served here). The factories of this tree only pass it along.
 */
public class JsonContext {
}
