/*
 * Builds lists of half-hour labels between two times and converts between labels, positions and
 * end times, so a duration becomes a count of slots. getTimeSlots walks minutes from the begin
 * label to the end label. getTimeSlotIndex and getTimeSlot map labels to positions and back, and
 * getEndTime chains the two. The other methods start the dialer, the SMS app or WebViewActivity.
 */
package com.zendezo.manager.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.zendezo.manager.ZendezoActivity;
import com.zendezo.manager.activities.UsingTimeActivity;
import com.zendezo.manager.activities.WebViewActivity;

import io.nothing.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Half-hour "HH:mm" time slots (one hour of duration is two slots), plus dial, SMS and web page
 * launchers.
 */
public class ZendezoActivityUtils extends ActivityUtils {

    /**
     * Hour tick labels "00:00" to "23:00".
     */
    public static final String[] HOURS = UsingTimeActivity.TIME_OPTIONS;

    /**
     * Slots of the default opening hours, used when no arena is stored.
     */
    public static final String[] DEFAULT_TIME_SLOTS = getTimeSlots("09:00", "23:00");

    /**
     * Labels from bh to eh, both included: "09:00", "10:00" gives "09:00", "09:30", "10:00".
     */
    public static String[] getTimeSlots(String bh, String eh) {
        List<String> slots = new ArrayList<String>();
        // Steps of 30 minutes from 540 to 1380 give 29 labels for 09:00 to 23:00; an end before
        // the begin gives an empty array, and an end off the half-hour grid is not included, e.g.
        // "09:00" to "09:45" gives only "09:00" and "09:30".
        for (int m = toMinutes(bh); m <= toMinutes(eh); m += 30) {
            // %02d pads both parts, so 570 minutes prints as "09:30".
            slots.add(String.format("%02d:%02d", m / 60, m % 60));
        }
        return slots.toArray(new String[slots.size()]);
    }

    private static int toMinutes(String time) {
        // A label needs a colon and numeric parts; otherwise indexing hm or parseInt throws.
        String[] hm = time.split(":");
        return Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1]);
    }

    /**
     * -1 when the label is not a slot.
     */
    public static int getTimeSlotIndex(String[] slots, String time) {
        return Arrays.asList(slots).indexOf(time);
    }

    /**
     * null when the index is outside the slots.
     */
    public static String getTimeSlot(String[] slots, int index) {
        return index >= 0 && index < slots.length ? slots[index] : null;
    }

    /**
     * The label duration hours after bhour, e.g. "09:00" plus 1.5 gives "10:30".
     */
    public static String getEndTime(String[] slots, String bhour, double duration) {
        // The duration is doubled and truncated to whole slots: 1.2 hours gives 2 slots, the same
        // as 1 hour; an end past the last slot returns null.
        return getTimeSlot(slots, getTimeSlotIndex(slots, bhour) + (int) (2 * duration));
    }

    public static void callPhone(Context context, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; no call is placed.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public static void sendSms(Context context, String phone, String body) {
        // The smsto URI targets a messaging app, and sms_body prefills the text.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        intent.putExtra("sms_body", body);
        context.startActivity(intent);
    }

    /**
     * Shows the page in WebViewActivity; the context must be an Activity.
     */
    public static void openWebPage(Context context, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        // The result comes back under REQUEST_CODE_WEBVIEW.
        startActivityForResultWithBundle(context, WebViewActivity.class, ZendezoActivity.REQUEST_CODE_WEBVIEW, bundle);
    }
}
