package auth;

import app.auth.TimeSlot;

import com.google.android.gms.maps.model.LatLng;

/**
 * One point of the points answer, as its detail sheet shows it: the name and creation date, the
 * company line, its number, the author card (author and date), the opening hours
 * (slots), the comment (the point's description), the six service statuses and the document statuses, the number
 * of comments, and the moderation status (-1 rejected).
 */
public final class RouteInfo {
    public final byte pointType;
    public final short parking;
    public final String name;
    public final String details;
    public final String label;
    public final LatLng location;
    public final int number;
    public final String cardTitle;
    public final String cardText;
    public final CharSequence hoursText;
    public final TimeSlot[] timeSlots;
    public final int summaryFirst;
    public final int summarySecond;
    public final int summaryThird;
    public final int summaryFourth;
    public final int summaryFifth;
    public final int summarySixth;
    public final int[] summaryValues;
    public final int transporterId;
    public final int status;

    public RouteInfo(byte pointType, String label, int index, short parking, LatLng location, String date, String user,
                     String description, String company, TimeSlot[] openingHours, int commentariesSize, int tickets, int cmr,
                     int booking, int pause, int damage, int shoe, int[] documents, int status, String moderationDescription) {
        this.pointType = pointType;
        this.parking = parking;
        this.name = label;
        this.details = date;
        this.label = company;
        this.location = location;
        this.number = index;
        this.cardTitle = user;
        this.cardText = date;
        this.hoursText = description;
        this.timeSlots = openingHours;
        this.summaryFirst = tickets;
        this.summarySecond = cmr;
        this.summaryThird = booking;
        this.summaryFourth = pause;
        this.summaryFifth = damage;
        this.summarySixth = shoe;
        this.summaryValues = documents;
        this.transporterId = commentariesSize;
        this.status = status;
    }
}
