/*
 * Enumerates five parking types, each tagged with a numeric code, and supplies their labels, icons
 * and display names. Two static calls enqueue server requests: one for counts per type, one for
 * the categories of a single type, whose reply is parsed by a kind-0 ResponseHandler.
 */
package app.auth;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.admin.AdminApi;
import app.callbacks.MultiCallback;
import com.velvitor.Application;
import com.velvitor.R;
import com.velvitor.network.AsyncRequest;

import java.util.Arrays;

public enum ParkingType {
    AUTOHOF(1),
    ASFINAG(2),
    PARKING_MOP(3),
    TANK_AND_RAST(4),
    EURORASTPARK(6);

    /**
     * Codes are not contiguous: 5 is absent, so fromCode(5) returns null.
     */
    public final int code;

    ParkingType(int code) {
        this.code = code;
    }


    /**
     * Asks for counts of categories 1, 2, 3 and 6 without payments; the reply goes to callback
     * through a MultiCallback built with 5.
     */
    public static void fetchParkingTypeCounts(Context context, ResultListener callback) {
        new AsyncRequest("https://www.mapservice.example/v3/other/parkingTypesCount", 0,
                new MultiCallback(5, callback, context),
                "categories=" + Arrays.toString(new int[]{1, 2, 3, 6}), "isPayments=false").enqueue(context);
    }

    /**
     * Linear scan over values() comparing the short as an int, so fromCode(6) gives the code-6
     * constant and an unknown code gives null.
     */
    public static ParkingType fromCode(short code) {
        for (ParkingType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return null;
    }

    public static void fetchCategories(int parkingType, CategoryNamer callback, Context context, boolean hasPayments) {
        // Runs before the request is built, on the "g_maps_filter_show_countries" preference key.
        Country.migrateStringSetFromJson(context, "g_maps_filter_show_countries");
        new AsyncRequest("https://www.mapservice.example/v3/points/findCategoryWithParkings",
                0,
                new ResponseHandler(parkingType, callback, context, hasPayments),
                com.google.android.libraries.places.internal.b_2.i(parkingType, "parkingType="),
                "isPayments=" + hasPayments).enqueue(context);
    }

    /**
     * The code-4 constant has no case and falls to the default null; a null type throws
     * NullPointerException at the switch.
     */
    public static String getLabel(ParkingType type) {
        switch (type) {
            case AUTOHOF:
                return Application.instance.getString(R.string.on_map_label_show_autohofs);
            case ASFINAG:
                return Application.instance.getString(R.string.on_map_label_show_asfinag);
            case PARKING_MOP:
                return Application.instance.getString(R.string.on_map_label_show_parking_mops);
            case EURORASTPARK:
                return Application.instance.getString(R.string.on_map_label_show_eurorastparks);
            default:
                return null;
        }
    }

    /**
     * The code-4 constant is the only one loaded by raw resource id; the default branch reuses the
     * code-1 constant's icon.
     */
    public static Drawable getIcon(Context context, ParkingType type) {
        switch (type) {
            case AUTOHOF:
                return AdminApi.loadDrawableResource(context, R.drawable.ic_autohof);
            case ASFINAG:
                return AdminApi.loadDrawableResource(context, R.drawable.ic_asfinag);
            case PARKING_MOP:
                return AdminApi.loadDrawableResource(context, R.drawable.ic_mops_parkings);
            case EURORASTPARK:
                return AdminApi.loadDrawableResource(context, R.drawable.ic_eurorastpark);
            case TANK_AND_RAST:
                return AdminApi.loadDrawableResource(context, 2131165605);
            default:
                return AdminApi.loadDrawableResource(context, R.drawable.ic_autohof);
        }
    }

    /**
     * Every constant has its own case, so the default text is unreachable for the current five.
     */
    public static String getName(ParkingType type) {
        switch (type) {
            case AUTOHOF:
                return "AUTOHOF";
            case ASFINAG:
                return "ASFINAG";
            case PARKING_MOP:
                return "Parking MOP";
            case EURORASTPARK:
                return "Eurorastpark";
            case TANK_AND_RAST:
                return "Tank and rast";
            default:
                return "Неизвестно";
        }
    }
}
