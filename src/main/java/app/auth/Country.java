/*
 * Defines the supported countries as an enum. Each constant has a fixed one-byte code, and GERMANY
 * and SPAIN also carry a region list. Static helpers map a country to its localized name, flag
 * drawable, two-letter ISO code, numeric code and a per-country length value. Numeric codes are
 * the stored form: toString prints the code as digits, migrateStringSetFromJson turns a
 * JSON-object string in the "shared" preferences into a string set of digit keys, and fromCodes
 * turns such a set back into constants through fromCode. sortedCountries is built once at class
 * load and is the default list when no set is given; unmatched ISO input and fallback branches
 * resolve to Albania.
 */
package app.auth;

import com.velvitor.R;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.Toast;
import androidx.collection.ArraySet;
import androidx.core.content.ContextCompat;

import app.reflect.CountryComparator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public enum Country {
    /**
     * Codes are unique and run from 1 to 51 in declaration order. fromCode finds constants by this
     * value and toString prints it, so stored code strings resolve through these numbers, and
     * renumbering a constant changes what already-saved data maps to.
     */
    ALBANIA((byte) 1),
    ANDORRA((byte) 2),
    AUSTRIA((byte) 3),
    AZERBAIJAN((byte) 4),
    BELARUS((byte) 5),
    BELGIUM((byte) 6),
    BOSNIA_AND_HERZEGOVINA((byte) 7),
    BULGARIA((byte) 8),
    CROATIA((byte) 9),
    CYPRUS((byte) 10),
    CZECH_REPUBLIC((byte) 11),
    DENMARK((byte) 12),
    ESTONIA((byte) 13),
    FINLAND((byte) 14),
    FRANCE((byte) 15),
    /**
     * GERMANY uses the two-argument constructor with 16 regions. Its regions array keeps exactly
     * this listing order, which is not alphabetical.
     */
    GERMANY((byte) 16, new Region[]{
            Region.GERMANY_BADEN_WURTTEMBERG,
            Region.GERMANY_BAYERN,
            Region.GERMANY_BERLIN,
            Region.GERMANY_BRANDENBURG,
            Region.GERMANY_BREMEN,
            Region.GERMANY_HAMBURG,
            Region.GERMANY_HESSEN,
            Region.GERMANY_MECKLENBURG_VORPOMMERN,
            Region.GERMANY_NIEDERSACHEN,
            Region.GERMANY_RHEINLAND_PFALZ,
            Region.GERMANY_SAARLAND,
            Region.GERMANY_SACHSEN,
            Region.GERMANY_SACHSEN_ANHALT,
            Region.GERMANY_NORDRHEIN_WESTFALEN,
            Region.GERMANY_THURINGEN,
            Region.GERMANY_SCHLESWIG_HOLSTEIN
    }),
    GIBRALTAR((byte) 17),
    GREECE((byte) 18),
    GREAT_BRITAIN((byte) 19),
    HUNGARY((byte) 20),
    ICELAND((byte) 21),
    IRELAND((byte) 22),
    ITALY((byte) 23),
    ISRAEL((byte) 24),
    KAZAKHSTAN((byte) 25),
    KOSOVO((byte) 26),
    LATVIA((byte) 27),
    LIECHTENSTEIN((byte) 28),
    LITHUANIA((byte) 29),
    LUXEMBOURG((byte) 30),
    MALTA((byte) 31),
    MOLDOVA((byte) 32),
    MONACO((byte) 33),
    MONTENEGRO((byte) 34),
    NETHERLANDS((byte) 35),
    NORWAY((byte) 36),
    POLAND((byte) 37),
    PORTUGAL((byte) 38),
    ROMANIA((byte) 39),
    RUSSIA((byte) 40),
    SAN_MARINO((byte) 41),
    SERBIA((byte) 42),
    SLOVAKIA((byte) 43),
    SLOVENIA((byte) 44),
    /**
     * SPAIN is the only other constant built with a region array, here with 17 entries. Every
     * other constant goes through the one-argument constructor and gets null regions.
     */
    SPAIN((byte) 45, new Region[]{
            Region.SPAIN_ANDALUCIA,
            Region.SPAIN_COMUNIDAD_DE_MADRID,
            Region.SPAIN_CATALUNYA,
            Region.SPAIN_CASTILLA_LEON,
            Region.SPAIN_LA_MANCHA,
            Region.SPAIN_CANTABRIA,
            Region.SPAIN_CANARIAS,
            Region.SPAIN_BASQUE,
            Region.SPAIN_ASTURIAS,
            Region.SPAIN_ARAGON,
            Region.SPAIN_MURCIA,
            Region.SPAIN_LA_RIOJA,
            Region.SPAIN_ILLES_BALEARS,
            Region.SPAIN_EXTREMADURA,
            Region.SPAIN_COMUNIDAD_VALENCIANA,
            Region.SPAIN_NAVARRE,
            Region.SPAIN_GALICIA
    }),
    SWEDEN((byte) 46),
    SWITZERLAND((byte) 47),
    TURKEY((byte) 48),
    UKRAINE((byte) 49),
    VATICAN((byte) 50),
    /**
     * GEORGIA is declared last with code 51, so it ends values() and the fromCode scan. The name,
     * ISO, flag and length switches each place it by hand.
     */
    GEORGIA((byte) 51);

    /**
     * Filled once by the static initializer after all constants exist. It is a raw, mutable list
     * shared by every reader, and fromCodes copies its contents into a fresh list instead of
     * handing it out.
     */
    public static final ArrayList sortedCountries;
    /**
     * Persisted identifier in the range 1 to 51. Stored strings are read back with Byte.parseByte,
     * so only text from -128 to 127 can parse; anything that parses but matches no constant yields
     * null from fromCode.
     */
    public final byte code;
    /**
     * Null for every constant except GERMANY and SPAIN, so code that reads it must check for null
     * before iterating.
     */
    public final Region[] regions;

    static {
        // Copying values() into a new ArrayList gives a resizable list, independent of the enum's
        // own array, that the sort can reorder in place.
        ArrayList<Country> countries = new ArrayList<>(Arrays.asList(Country.values()));
        // The resulting order is decided entirely by CountryComparator with the argument 5.
        // Declaration order and code values play no part in it.
        Collections.sort(countries, new CountryComparator(5));
        sortedCountries = countries;
    }

    private Country(byte code) {
        this.code = code;
        // A final field must be assigned in every constructor, so countries without regions get an
        // explicit null here.
        regions = null;
    }

    private Country(byte code, Region[] regions) {
        this.code = code;
        this.regions = regions;
    }

    /**
     * Rewrites one preference in the "shared" file (mode 0, private) from a JSON-object string
     * into a string set of its digit-only keys; the JSON values are ignored. For example,
     * {"16":true,"45":false,"x":1} becomes the set {"16","45"}. A value that is not a String, such
     * as a set written by an earlier call, is left alone, so calling this repeatedly is harmless.
     * If the key is absent nothing is written.
     */
    public static void migrateStringSetFromJson(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("shared", 0);
        // getAll returns a map of every stored entry. The loop below scans it only to find the
        // single entry named by key.
        Map<String, ?> prefsMap = sp.getAll();
        for (String mapKey : prefsMap.keySet()){
            if (!mapKey.equals(key)) {
                continue;
            }
            Object jsonString = prefsMap.get(mapKey);
            // Only a String value is parsed. A set, number or boolean under this key is skipped,
            // which is what stops a second migration from touching already-converted data.
            if (!(jsonString instanceof String)) {
                continue;
            }
            try {
                // JSONObject rejects text that is not a JSON object by throwing JSONException,
                // caught below. In that case the original string stays stored unchanged.
                JSONObject json = new JSONObject((String) jsonString);
                //replacing data
                ArraySet<String> newSet = new ArraySet<>(0);
                Iterator<String> jsonKeys = json.keys();
                // The outer loop body runs exactly once: the inner while drains the key iterator,
                // then the set is saved and the method returns.
                for (;; ) {
                    while (jsonKeys.hasNext()) {
                        String jsonKey = jsonKeys.next();
                        // Drops empty keys and any key with a non-digit character, so only numeric
                        // text reaches the set. The check does not bound the number, so a digit
                        // key such as "300" is kept as is.
                        if (jsonKey.equals("") || !TextUtils.isDigitsOnly(jsonKey)) {
                            continue;
                        }
                        newSet.add(jsonKey);
                    }
                    // putStringSet replaces the String with the set under the same key. apply()
                    // makes the change visible in memory at once and writes it to disk in the
                    // background.
                    sp.edit().putStringSet(key, newSet).apply();
                    return;
                }
            } catch (JSONException ignored) {
                //invalid JSON, so we skip this step
            } catch (NumberFormatException e) {
                // Shows a short Toast with the exception text appended. As in the JSON branch, the
                // stored value is not modified, and the method then returns.
                Toast.makeText(context, "Произошла неизвестная ошибка при форматировании числа. Лог ошибки: " + e, Toast.LENGTH_SHORT).show();
            } return;
        }
    }

    /**
     * Turns a set of decimal code strings into constants, in the set's iteration order rather than
     * sorted order. A null set yields every country in sorted order when defaultValuesLoading is
     * true, otherwise an empty list. An empty but non-null set also yields an empty list.
     */
    public static ArrayList fromCodes(boolean defaultValuesLoading, Set<String> countryCodes) {
        ArrayList<Country> list = new ArrayList<>();
        // Null, not emptiness, triggers the default: a saved empty selection stays empty instead
        // of expanding to all countries.
        if (countryCodes == null) {
            if (defaultValuesLoading) {
                // addAll copies the shared sorted list, so callers can change the returned list
                // without affecting sortedCountries.
                list.addAll(sortedCountries);
            }
            return list;
        }
        for (String defaultCode : countryCodes) {
            // Byte.parseByte throws NumberFormatException for non-numeric or out-of-range text,
            // and that exception leaves this method. fromCode returns null for a number with no
            // constant, and that null is added as is. For example, "16" adds GERMANY and "45" adds
            // SPAIN.
            list.add(fromCode(Byte.parseByte(defaultCode)));
        }
        return list;
    }

    /**
     * Returns the localized name by resolving a string resource through the context, so the text
     * follows the context's current configuration. Every one of the 51 constants has its own case,
     * so the Albania default is not reached by any of them. Switching on a null country throws
     * NullPointerException.
     */
    public static String getName(Context context, Country country) {
        switch (country) {
            case ALBANIA:
                return context.getResources().getString(R.string.country_albania);
            case ANDORRA:
                return context.getResources().getString(R.string.country_andorra);
            case AUSTRIA:
                return context.getResources().getString(R.string.country_austria);
            case AZERBAIJAN:
                return context.getResources().getString(R.string.country_azerbaijan);
            case BELARUS:
                return context.getResources().getString(R.string.country_belarus);
            case BELGIUM:
                return context.getResources().getString(R.string.country_belgium);
            case BOSNIA_AND_HERZEGOVINA:
                return context.getResources().getString(R.string.country_bosnia_and_herzegovina);
            case BULGARIA:
                return context.getResources().getString(R.string.country_bulgaria);
            case CROATIA:
                return context.getResources().getString(R.string.country_croatia);
            case CYPRUS:
                return context.getResources().getString(R.string.country_cyprus);
            case CZECH_REPUBLIC:
                return context.getResources().getString(R.string.country_czech_republic);
            case DENMARK:
                return context.getResources().getString(R.string.country_denmark);
            case ESTONIA:
                return context.getResources().getString(R.string.country_estonia);
            case FINLAND:
                return context.getResources().getString(R.string.country_finland);
            case FRANCE:
                return context.getResources().getString(R.string.country_france);
            case GERMANY:
                return context.getResources().getString(R.string.country_germany);
            case GIBRALTAR:
                return context.getResources().getString(R.string.country_gibraltar);
            case GREECE:
                return context.getResources().getString(R.string.country_greece);
            case GREAT_BRITAIN:
                return context.getResources().getString(R.string.country_great_britain);
            case GEORGIA:
                return context.getResources().getString(R.string.country_georgia);
            case HUNGARY:
                return context.getResources().getString(R.string.country_hungary);
            case ICELAND:
                return context.getResources().getString(R.string.country_iceland);
            case IRELAND:
                return context.getResources().getString(R.string.country_ireland);
            case ITALY:
                return context.getResources().getString(R.string.country_italy);
            case ISRAEL:
                return context.getResources().getString(R.string.country_israel);
            case KAZAKHSTAN:
                return context.getResources().getString(R.string.country_kazakhstan);
            case KOSOVO:
                return context.getResources().getString(R.string.country_kosovo);
            case LATVIA:
                return context.getResources().getString(R.string.country_latvia);
            case LIECHTENSTEIN:
                return context.getResources().getString(R.string.country_liechtenstein);
            case LITHUANIA:
                return context.getResources().getString(R.string.country_lithuania);
            case LUXEMBOURG:
                return context.getResources().getString(R.string.country_luxembourg);
            case MALTA:
                return context.getResources().getString(R.string.country_malta);
            case MOLDOVA:
                return context.getResources().getString(R.string.country_moldova);
            case MONACO:
                return context.getResources().getString(R.string.country_monaco);
            case MONTENEGRO:
                return context.getResources().getString(R.string.country_montenegro);
            case NETHERLANDS:
                return context.getResources().getString(R.string.country_netherlands);
            case NORWAY:
                return context.getResources().getString(R.string.country_norway);
            case POLAND:
                return context.getResources().getString(R.string.country_poland);
            case PORTUGAL:
                return context.getResources().getString(R.string.country_portugal);
            case ROMANIA:
                return context.getResources().getString(R.string.country_romania);
            case RUSSIA:
                return context.getResources().getString(R.string.country_russia);
            case SAN_MARINO:
                return context.getResources().getString(R.string.country_san_marino);
            case SERBIA:
                return context.getResources().getString(R.string.country_serbia);
            case SLOVAKIA:
                return context.getResources().getString(R.string.country_slovakia);
            case SLOVENIA:
                return context.getResources().getString(R.string.country_slovenia);
            case SPAIN:
                return context.getResources().getString(R.string.country_spain);
            case SWEDEN:
                return context.getResources().getString(R.string.country_sweden);
            case SWITZERLAND:
                return context.getResources().getString(R.string.country_switzerland);
            case TURKEY:
                return context.getResources().getString(R.string.country_turkey);
            case UKRAINE:
                return context.getResources().getString(R.string.country_ukraine);
            case VATICAN:
                return context.getResources().getString(R.string.country_vatican);
            default:
                return context.getResources().getString(R.string.country_albania);
        }
    }

    /**
     * Lowercases the input first, so "DE" and "de" both return GERMANY. There is no explicit case
     * for "al": Albania comes only from the default, which also catches every unrecognized code. A
     * null argument throws NullPointerException at the switch.
     */
    public static Country fromIsoCode(String iso) {
        switch (iso.toLowerCase()) {
            case "ad":
                return ANDORRA;
            case "at":
                return AUSTRIA;
            case "az":
                return AZERBAIJAN;
            case "by":
                return BELARUS;
            case "be":
                return BELGIUM;
            case "ba":
                return BOSNIA_AND_HERZEGOVINA;
            case "bg":
                return BULGARIA;
            case "hr":
                return CROATIA;
            case "cy":
                return CYPRUS;
            case "cz":
                return CZECH_REPUBLIC;
            case "dk":
                return DENMARK;
            case "ee":
                return ESTONIA;
            case "fi":
                return FINLAND;
            case "fr":
                return FRANCE;
            case "de":
                return GERMANY;
            case "gi":
                return GIBRALTAR;
            case "gr":
                return GREECE;
            case "gb":
                return GREAT_BRITAIN;
            case "hu":
                return HUNGARY;
            case "is":
                return ICELAND;
            case "ie":
                return IRELAND;
            case "it":
                return ITALY;
            case "il":
                return ISRAEL;
            case "kz":
                return KAZAKHSTAN;
            case "xk":
                return KOSOVO;
            case "lv":
                return LATVIA;
            case "li":
                return LIECHTENSTEIN;
            case "lt":
                return LITHUANIA;
            case "lu":
                return LUXEMBOURG;
            case "mt":
                return MALTA;
            case "md":
                return MOLDOVA;
            case "mc":
                return MONACO;
            case "me":
                return MONTENEGRO;
            case "nl":
                return NETHERLANDS;
            case "no":
                return NORWAY;
            case "pl":
                return POLAND;
            case "pt":
                return PORTUGAL;
            case "ro":
                return ROMANIA;
            case "ru":
                return RUSSIA;
            case "sm":
                return SAN_MARINO;
            case "rs":
                return SERBIA;
            case "sk":
                return SLOVAKIA;
            case "si":
                return SLOVENIA;
            case "es":
                return SPAIN;
            case "se":
                return SWEDEN;
            case "ch":
                return SWITZERLAND;
            case "tr":
                return TURKEY;
            case "ua":
                return UKRAINE;
            case "va":
                return VATICAN;
            case "ge":
                return GEORGIA;
            default:
                return ALBANIA;
        }
    }

    /**
     * Linear scan over values() returning the first constant whose code matches, or null when none
     * does. For example, 45 gives SPAIN and 0 gives null. Because codes are unique, the first
     * match is the only match.
     */
    public static Country fromCode(byte code) {
        for (Country country : Country.values()) {
            if (country.code == code) {
                return country;
            }
        }
        return null;
    }

    /**
     * Inverse of fromIsoCode. ALBANIA has no case and gets "al" from the default, which
     * fromIsoCode maps back through its own default. Checked entry by entry, every constant's code
     * maps back to the same constant, e.g. KOSOVO to "xk" and back.
     */
    public static String getIsoCode(Country country) {
        switch (country) {
            case ANDORRA:
                return "ad";
            case AUSTRIA:
                return "at";
            case AZERBAIJAN:
                return "az";
            case BELARUS:
                return "by";
            case BELGIUM:
                return "be";
            case BOSNIA_AND_HERZEGOVINA:
                return "ba";
            case BULGARIA:
                return "bg";
            case CROATIA:
                return "hr";
            case CYPRUS:
                return "cy";
            case CZECH_REPUBLIC:
                return "cz";
            case DENMARK:
                return "dk";
            case ESTONIA:
                return "ee";
            case FINLAND:
                return "fi";
            case FRANCE:
                return "fr";
            case GERMANY:
                return "de";
            case GIBRALTAR:
                return "gi";
            case GREECE:
                return "gr";
            case GREAT_BRITAIN:
                return "gb";
            case HUNGARY:
                return "hu";
            case ICELAND:
                return "is";
            case IRELAND:
                return "ie";
            case ITALY:
                return "it";
            case ISRAEL:
                return "il";
            case KAZAKHSTAN:
                return "kz";
            case KOSOVO:
                return "xk";
            case LATVIA:
                return "lv";
            case LIECHTENSTEIN:
                return "li";
            case LITHUANIA:
                return "lt";
            case LUXEMBOURG:
                return "lu";
            case MALTA:
                return "mt";
            case MOLDOVA:
                return "md";
            case MONACO:
                return "mc";
            case MONTENEGRO:
                return "me";
            case NETHERLANDS:
                return "nl";
            case NORWAY:
                return "no";
            case POLAND:
                return "pl";
            case PORTUGAL:
                return "pt";
            case ROMANIA:
                return "ro";
            case RUSSIA:
                return "ru";
            case SAN_MARINO:
                return "sm";
            case SERBIA:
                return "rs";
            case SLOVAKIA:
                return "sk";
            case SLOVENIA:
                return "si";
            case SPAIN:
                return "es";
            case SWEDEN:
                return "se";
            case SWITZERLAND:
                return "ch";
            case TURKEY:
                return "tr";
            case UKRAINE:
                return "ua";
            case VATICAN:
                return "va";
            case GEORGIA:
                return "ge";
            default:
                return "al";
        }
    }

    /**
     * Loads the country's flag through ContextCompat. requireNonNull turns a null drawable into a
     * NullPointerException, so callers never receive null. All 51 constants have their own case,
     * so the Albania default is used only for a constant that lacks one.
     */
    public static Drawable getFlag(Context c, Country country) {
        switch (country) {
            case ALBANIA: {
                Drawable flagAlbania = ContextCompat.getDrawable(c, R.drawable.flag_albania);
                return Objects.requireNonNull(flagAlbania);
            }
            case ANDORRA: {
                Drawable flagAndorra = ContextCompat.getDrawable(c, R.drawable.flag_andorra);
                return Objects.requireNonNull(flagAndorra);
            }
            case AUSTRIA: {
                Drawable flagAustria = ContextCompat.getDrawable(c, R.drawable.flag_austria);
                return Objects.requireNonNull(flagAustria);
            }
            case AZERBAIJAN: {
                Drawable flagAzerbaijan = ContextCompat.getDrawable(c, R.drawable.flag_azerbaijan);
                return Objects.requireNonNull(flagAzerbaijan);
            }
            case BELARUS: {
                Drawable flagBelarus = ContextCompat.getDrawable(c, R.drawable.flag_belarus);
                return Objects.requireNonNull(flagBelarus);
            }
            case BELGIUM: {
                Drawable flagBelgium = ContextCompat.getDrawable(c, R.drawable.flag_belgium);
                return Objects.requireNonNull(flagBelgium);
            }
            case BOSNIA_AND_HERZEGOVINA: {
                Drawable flagBosniaAndHerzegovina = ContextCompat.getDrawable(c, R.drawable.flag_bosnia_and_herzegovina);
                return Objects.requireNonNull(flagBosniaAndHerzegovina);
            }
            case BULGARIA: {
                Drawable flagBulgaria = ContextCompat.getDrawable(c, R.drawable.flag_bulgaria);
                return Objects.requireNonNull(flagBulgaria);
            }
            case CROATIA: {
                Drawable flagCroatia = ContextCompat.getDrawable(c, R.drawable.flag_croatia);
                return Objects.requireNonNull(flagCroatia);
            }
            case CYPRUS: {
                Drawable flagCyprus = ContextCompat.getDrawable(c, R.drawable.flag_cyprus);
                return Objects.requireNonNull(flagCyprus);
            }
            case CZECH_REPUBLIC: {
                Drawable flagCzechRepublic = ContextCompat.getDrawable(c, R.drawable.flag_czech_republic);
                return Objects.requireNonNull(flagCzechRepublic);
            }
            case DENMARK: {
                Drawable flagDenmark = ContextCompat.getDrawable(c, R.drawable.flag_denmark);
                return Objects.requireNonNull(flagDenmark);
            }
            case ESTONIA: {
                Drawable flagEstonia = ContextCompat.getDrawable(c, R.drawable.flag_estonia);
                return Objects.requireNonNull(flagEstonia);
            }
            case FINLAND: {
                Drawable flagFinland = ContextCompat.getDrawable(c, R.drawable.flag_finland);
                return Objects.requireNonNull(flagFinland);
            }
            case FRANCE: {
                Drawable flagFrance = ContextCompat.getDrawable(c, R.drawable.flag_france);
                return Objects.requireNonNull(flagFrance);
            }
            case GERMANY: {
                Drawable flagGermany = ContextCompat.getDrawable(c, R.drawable.flag_germany);
                return Objects.requireNonNull(flagGermany);
            }
            case GIBRALTAR: {
                Drawable flagGibraltar = ContextCompat.getDrawable(c, R.drawable.flag_gibraltar);
                return Objects.requireNonNull(flagGibraltar);
            }
            case GREAT_BRITAIN: {
                Drawable flagGreatBritain = ContextCompat.getDrawable(c, R.drawable.flag_great_britain);
                return Objects.requireNonNull(flagGreatBritain);
            }
            case GREECE: {
                Drawable flagGreece = ContextCompat.getDrawable(c, R.drawable.flag_greece);
                return Objects.requireNonNull(flagGreece);
            }
            case HUNGARY: {
                Drawable flagHungary = ContextCompat.getDrawable(c, R.drawable.flag_hungary);
                return Objects.requireNonNull(flagHungary);
            }
            case ICELAND: {
                Drawable flagIceland = ContextCompat.getDrawable(c, R.drawable.flag_iceland);
                return Objects.requireNonNull(flagIceland);
            }
            case IRELAND: {
                Drawable flagIreland = ContextCompat.getDrawable(c, R.drawable.flag_ireland);
                return Objects.requireNonNull(flagIreland);
            }
            case ISRAEL: {
                Drawable flagIsrael = ContextCompat.getDrawable(c, R.drawable.flag_israel);
                return Objects.requireNonNull(flagIsrael);
            }
            case ITALY: {
                Drawable flagItaly = ContextCompat.getDrawable(c, R.drawable.flag_italy);
                return Objects.requireNonNull(flagItaly);
            }
            case KAZAKHSTAN: {
                Drawable flagKazakhstan = ContextCompat.getDrawable(c, R.drawable.flag_kazakhstan);
                return Objects.requireNonNull(flagKazakhstan);
            }
            case KOSOVO: {
                Drawable flagKosovo = ContextCompat.getDrawable(c, R.drawable.flag_kosovo);
                return Objects.requireNonNull(flagKosovo);
            }
            case LATVIA: {
                Drawable flagLatvia = ContextCompat.getDrawable(c, R.drawable.flag_latvia);
                return Objects.requireNonNull(flagLatvia);
            }
            case LIECHTENSTEIN: {
                Drawable flagLiechtenstein = ContextCompat.getDrawable(c, R.drawable.flag_liechtenstein);
                return Objects.requireNonNull(flagLiechtenstein);
            }
            case LITHUANIA: {
                Drawable flagLithuania = ContextCompat.getDrawable(c, R.drawable.flag_lithuania);
                return Objects.requireNonNull(flagLithuania);
            }
            case LUXEMBOURG: {
                Drawable flagLuxembourg = ContextCompat.getDrawable(c, R.drawable.flag_luxembourg);
                return Objects.requireNonNull(flagLuxembourg);
            }
            case MALTA: {
                Drawable flagMalta = ContextCompat.getDrawable(c, R.drawable.flag_malta);
                return Objects.requireNonNull(flagMalta);
            }
            case MOLDOVA: {
                Drawable flagMoldova = ContextCompat.getDrawable(c, R.drawable.flag_moldova);
                return Objects.requireNonNull(flagMoldova);
            }
            case MONACO: {
                Drawable flagMonaco = ContextCompat.getDrawable(c, R.drawable.flag_monaco);
                return Objects.requireNonNull(flagMonaco);
            }
            case MONTENEGRO: {
                Drawable flagMontenegro = ContextCompat.getDrawable(c, R.drawable.flag_montenegro);
                return Objects.requireNonNull(flagMontenegro);
            }
            case NETHERLANDS: {
                Drawable flagNetherlands = ContextCompat.getDrawable(c, R.drawable.flag_netherlands);
                return Objects.requireNonNull(flagNetherlands);
            }
            case NORWAY: {
                Drawable flagNorway = ContextCompat.getDrawable(c, R.drawable.flag_norway);
                return Objects.requireNonNull(flagNorway);
            }
            case POLAND: {
                Drawable flagPoland = ContextCompat.getDrawable(c, R.drawable.flag_poland);
                return Objects.requireNonNull(flagPoland);
            }
            case PORTUGAL: {
                Drawable flagPortugal = ContextCompat.getDrawable(c, R.drawable.flag_portugal);
                return Objects.requireNonNull(flagPortugal);
            }
            case ROMANIA: {
                Drawable flagRomania = ContextCompat.getDrawable(c, R.drawable.flag_romania);
                return Objects.requireNonNull(flagRomania);
            }
            case RUSSIA: {
                Drawable flagRussia = ContextCompat.getDrawable(c, R.drawable.flag_russia);
                return Objects.requireNonNull(flagRussia);
            }
            case SAN_MARINO: {
                Drawable flagSanMarino = ContextCompat.getDrawable(c, R.drawable.flag_san_marino);
                return Objects.requireNonNull(flagSanMarino);
            }
            case SERBIA: {
                Drawable flagSerbia = ContextCompat.getDrawable(c, R.drawable.flag_serbia);
                return Objects.requireNonNull(flagSerbia);
            }
            case SLOVAKIA: {
                Drawable flagSlovakia = ContextCompat.getDrawable(c, R.drawable.flag_slovakia);
                return Objects.requireNonNull(flagSlovakia);
            }
            case SLOVENIA: {
                Drawable flagSlovenia = ContextCompat.getDrawable(c, R.drawable.flag_slovenia);
                return Objects.requireNonNull(flagSlovenia);
            }
            case SPAIN: {
                Drawable flagSpain = ContextCompat.getDrawable(c, R.drawable.flag_spain);
                return Objects.requireNonNull(flagSpain);
            }
            case SWEDEN: {
                Drawable flagSweden = ContextCompat.getDrawable(c, R.drawable.flag_sweden);
                return Objects.requireNonNull(flagSweden);
            }
            case SWITZERLAND: {
                Drawable flagSwitzerland = ContextCompat.getDrawable(c, R.drawable.flag_switzerland);
                return Objects.requireNonNull(flagSwitzerland);
            }
            case TURKEY: {
                Drawable flagSwitzerland = ContextCompat.getDrawable(c, R.drawable.flag_turkey);
                return Objects.requireNonNull(flagSwitzerland);
            }
            case UKRAINE: {
                Drawable flagSwitzerland = ContextCompat.getDrawable(c, R.drawable.flag_ukraine);
                return Objects.requireNonNull(flagSwitzerland);
            }
            case VATICAN: {
                Drawable flagVatican = ContextCompat.getDrawable(c, R.drawable.flag_vatican);
                return Objects.requireNonNull(flagVatican);
            }
            case GEORGIA: {
                Drawable flagGeorgia = ContextCompat.getDrawable(c, R.drawable.flag_georgia);
                return Objects.requireNonNull(flagGeorgia);
            }
            default:
                Drawable flagAlbania = ContextCompat.getDrawable(c, R.drawable.flag_albania);
                return Objects.requireNonNull(flagAlbania);
        }
    }

    /**
     * @return Длина кода страны (1-5) либо 0.
     */
    public static int getCodeLength(Country country) {
        // Sorts constants into five groups. GREAT_BRITAIN, ICELAND, IRELAND and PORTUGAL return 1;
        // 31 countries return 2; 13 return 3; AZERBAIJAN and GEORGIA return 4; KAZAKHSTAN alone
        // returns 5. Together these cover all 51 constants, so the 0 default appears only for a
        // constant without a case. A null argument throws.
        switch (country) {
            case GREAT_BRITAIN:
            case ICELAND:
            case IRELAND:
            case PORTUGAL:
                return 1;

            case ALBANIA:
            case ANDORRA:
            case AUSTRIA:
            case BELGIUM:
            case BOSNIA_AND_HERZEGOVINA:
            case CROATIA:
            case CZECH_REPUBLIC:
            case DENMARK:
            case FRANCE:
            case GERMANY:
            case GIBRALTAR:
            case HUNGARY:
            case ITALY:
            case ISRAEL:
            case KOSOVO:
            case LIECHTENSTEIN:
            case LUXEMBOURG:
            case MALTA:
            case MONACO:
            case MONTENEGRO:
            case NETHERLANDS:
            case NORWAY:
            case POLAND:
            case SAN_MARINO:
            case SERBIA:
            case SLOVAKIA:
            case SLOVENIA:
            case SPAIN:
            case SWEDEN:
            case SWITZERLAND:
            case VATICAN:
                return 2;

            case BELARUS:
            case BULGARIA:
            case CYPRUS:
            case ESTONIA:
            case FINLAND:
            case GREECE:
            case LATVIA:
            case LITHUANIA:
            case MOLDOVA:
            case ROMANIA:
            case RUSSIA:
            case TURKEY:
            case UKRAINE:
                return 3;
            case AZERBAIJAN:
            case GEORGIA:
                return 4;
            case KAZAKHSTAN:
                return 5;
            default:
                return 0;
        }
    }

    /**
     * Declared final, so no constant body can replace it. This replaces the enum's default output
     * of the constant name.
     */
    @Override
    public final String toString() {
        // Prints the numeric code, e.g. GERMANY gives "16" and SPAIN gives "45". This is the text
        // that fromCodes parses back, so anything that prints a constant shows digits; getName
        // supplies the readable name, and name() and valueOf still use the constant identifiers.
        return String.valueOf(code);
    }
}
