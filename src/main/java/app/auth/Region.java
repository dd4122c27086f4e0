/*
 * Lists German federal states and Spanish autonomous communities as constants, each pairing a
 * human-readable display name with a fixed integer index. Both values are set once in the
 * constructor and exposed as public final fields.
 */
package app.auth;

public enum Region {
    /**
     * German regions take indices 0 to 15 and Spanish ones 16 to 32, so each index equals the
     * constant's ordinal for as long as the list runs without gaps in declaration order.
     */
    GERMANY_BADEN_WURTTEMBERG("Baden Württemberg", 0),
    GERMANY_BAYERN("Bayern", 1),
    GERMANY_BERLIN("Berlin", 2),
    GERMANY_BRANDENBURG("Brandenburg", 3),
    GERMANY_BREMEN("Bremen", 4),
    GERMANY_HAMBURG("Hamburg", 5),
    GERMANY_HESSEN("Hessen", 6),
    GERMANY_MECKLENBURG_VORPOMMERN("Mecklenburg-Vorpommern", 7),
    GERMANY_NIEDERSACHEN("Niedersachsen", 8),
    GERMANY_RHEINLAND_PFALZ("Rheinland-Pfalz", 9),
    GERMANY_SAARLAND("Saarland", 10),
    GERMANY_SACHSEN("Sachsen", 11),
    GERMANY_SACHSEN_ANHALT("Sachsen-Anhalt", 12),
    GERMANY_NORDRHEIN_WESTFALEN("Nordrhein-Westfalen", 13),
    GERMANY_THURINGEN("Thüringen", 14),
    GERMANY_SCHLESWIG_HOLSTEIN("Schleswig-Holstein", 15),
    SPAIN_ANDALUCIA("Andalucia", 16),
    SPAIN_COMUNIDAD_DE_MADRID("Comunidad de Madrid", 17),
    SPAIN_CATALUNYA("Catalunya", 18),
    SPAIN_CASTILLA_LEON("Castilla-La Leon", 19),
    SPAIN_LA_MANCHA("Castilla-La Mancha", 20),
    SPAIN_CANTABRIA("Cantabria", 21),
    SPAIN_CANARIAS("Canarias", 22),
    SPAIN_BASQUE("Autonomous Community of the Basque Country", 23),
    SPAIN_ASTURIAS("Asturias", 24),
    SPAIN_ARAGON("Aragon", 25),
    SPAIN_MURCIA("Region of Murcia", 26),
    SPAIN_LA_RIOJA("La Rioja", 27),
    SPAIN_ILLES_BALEARS("Illes Balears", 28),
    SPAIN_EXTREMADURA("Extremadura", 29),
    SPAIN_COMUNIDAD_VALENCIANA("Comunidad Valenciana", 30),
    SPAIN_NAVARRE("Navarre", 31),
    SPAIN_GALICIA("Galicia", 32);

    /**
     * Stored apart from ordinal(), so inserting a constant mid-list shifts ordinals but not these
     * numbers; nothing here checks that indices stay unique.
     */
    public final int index;
    public final String displayName;

    /**
     * Parameters come in the order name, index, the reverse of the field declarations above.
     */
    Region(String displayName, int index){
        this.index = index;
        this.displayName = displayName;
    }
}
