package app.cadence.support;

// Stands in for an internal of the ads SDK (the ads SDK below v25 isn't served; ads don't load here): the data of an ad request (nothing is ever sent).

public class AdRequestData {
}
