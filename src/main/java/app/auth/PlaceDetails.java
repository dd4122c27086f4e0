/*
 * Holds the data of one place on top of BasePoint, which receives the type, name, category and
 * position. This class adds ids, two dates, a user, a count, a country, seven text fields and
 * thirty-seven int values. All of them are set once in the constructor, except count. Several of
 * them are exposed through getters that return the stored field directly. The class does no
 * parsing, validation or conversion of its own.
 */
package app.auth;

import com.google.android.gms.maps.model.LatLng;

/**
 * Instances come from a single constructor call that supplies all fifty-one of this class's own
 * values at once.
 */
public final class PlaceDetails extends BasePoint {

    public final int id;
    public final int index;
    public final String dateOfCreation;
    public final String dateOfUpdate;
    public final String user;
    /**
     * The only field not declared final, so code holding the object can reassign it after
     * construction.
     */
    public int count;
    /**
     * Stored as passed, null included, and getCountry returns the same reference.
     */
    public final Country country;
    public final String text1;
    public final int value1;
    public final int value2;
    public final String text2;
    public final int value3;
    public final int value4;
    public final String text3;
    public final int value5;
    public final int value6;
    public final int value7;
    public final int value8;
    public final int value9;
    public final String text4;
    public final int value10;
    public final int value11;
    public final int value12;
    public final int value13;
    public final int value14;
    public final int value15;
    public final String text5;
    public final int value16;
    public final int value17;
    public final String text6;
    public final int value18;
    public final int value19;
    public final int value20;
    public final int value21;
    public final int value22;
    public final int value23;
    public final int value24;
    public final int value25;
    public final int value26;
    public final int value27;
    public final int value28;
    public final int value29;
    public final int value30;
    public final int value31;
    public final int value32;
    public final int value33;
    public final int value34;
    public final int value35;
    public final int value36;
    public final int value37;
    public final String text7;

    /**
     * Takes every value by position. Type, name, category and point go to BasePoint and are not
     * kept in fields here. Each other argument is assigned to the field of the same name with no
     * checks, so nulls and any int values are kept exactly as given.
     */
    public PlaceDetails(byte type, int id, String name, int index, short category, LatLng point, String dateOfCreation, String dateOfUpdate, String user, int count, Country country, String text1, int value1, int value2, String text2, int value3, int value4, String text3, int value5, int value6, int value7, int value8, int value9, String text4, int value10, int value11, int value12, int value13, int value14, int value15, String text5, int value16, int value17, String text6, int value18, int value19, int value20, int value21, int value22, int value23, int value24, int value25, int value26, int value27, int value28, int value29, int value30, int value31, int value32, int value33, int value34, int value35, int value36, int value37, String text7) {
        super(type, name, category, point);
        this.id = id;
        this.index = index;
        this.dateOfCreation = dateOfCreation;
        this.dateOfUpdate = dateOfUpdate;
        this.user = user;
        this.count = count;
        this.country = country;
        this.text1 = text1;
        this.value1 = value1;
        this.value2 = value2;
        this.text2 = text2;
        this.value3 = value3;
        this.value4 = value4;
        this.text3 = text3;
        this.value5 = value5;
        this.value6 = value6;
        this.value7 = value7;
        this.value8 = value8;
        this.value9 = value9;
        this.text4 = text4;
        this.value10 = value10;
        this.value11 = value11;
        this.value12 = value12;
        this.value13 = value13;
        this.value14 = value14;
        this.value15 = value15;
        this.text5 = text5;
        this.value16 = value16;
        this.value17 = value17;
        this.text6 = text6;
        this.value18 = value18;
        this.value19 = value19;
        this.value20 = value20;
        this.value21 = value21;
        this.value22 = value22;
        this.value23 = value23;
        this.value24 = value24;
        this.value25 = value25;
        this.value26 = value26;
        this.value27 = value27;
        this.value28 = value28;
        this.value29 = value29;
        this.value30 = value30;
        this.value31 = value31;
        this.value32 = value32;
        this.value33 = value33;
        this.value34 = value34;
        this.value35 = value35;
        this.value36 = value36;
        this.value37 = value37;
        this.text7 = text7;
    }

    /**
     * Returns count as it is at the time of the call, since the field can be reassigned after
     * construction.
     */
    public final int getCount() {
        return count;
    }

    public final Country getCountry() {
        return country;
    }

    public final String getUser() {
        return user;
    }

    /**
     * This getter and the ones below return their field as stored, with no default or conversion,
     * so a null string passed to the constructor comes back as null.
     */
    public final String getText4() {
        return text4;
    }

    public final String getText2() {
        return text2;
    }

    public final int getIndex() {
        return index;
    }

    public final String getText1() {
        return text1;
    }

    public final String getText5() {
        return text5;
    }

    public final int getValue3() {
        return value3;
    }

    public final int getValue18() {
        return value18;
    }

    public final int getValue37() {
        return value37;
    }

    public final int getValue4() {
        return value4;
    }

    public final int getValue1() {
        return value1;
    }
}
