/*
 * Finds every run of five or more digits, optionally led by '+', in free text and opens the SMS
 * composer addressed to all of them, joined by ';'.
 */
package com.mirovio.xboss.utils.invite;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Invites contacts by SMS: the phone numbers found in contactsInfo go to the SMS composer.
 */
public class ContactInviter {

    private static final Pattern PHONE = Pattern.compile("\\+?\\d{5,}");

    public static void invite(Activity activity, String contactsInfo, String from) {
        List<String> numbers = new ArrayList<String>();
        if (contactsInfo != null) {
            Matcher matcher = PHONE.matcher(contactsInfo);
            // Example: "Ann 123456, Bob +4412345" gives "smsto:123456;+4412345". Separators split
            // numbers, so "138-0000-0000" gives nothing, because no part has five digits.
            while (matcher.find()) {
                numbers.add(matcher.group());
            }
        }
        StringBuilder to = new StringBuilder();
        for (String number : numbers) {
            if (to.length() > 0) {
                to.append(';');
            }
            to.append(number);
        }
        // With no numbers the URI is just "smsto:", and the composer opens with no recipients.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + to));
        // When no app handles SENDTO for smsto, nothing happens and the caller is not told.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }
}
