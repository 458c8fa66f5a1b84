/*
 * Builds a readable device label from Build.MANUFACTURER and Build.MODEL for the feedback mail
 * header, upper-casing the first letter of each whitespace-separated word.
 */
package com.brarirex;

import android.os.Build;
import android.text.TextUtils;

public class DeviceName {
    private static String emptyText = "";

    /**
     * Returns the consumer friendly device name
     */
    public static String deviceName() {
        final String manufacturer = Build.MANUFACTURER;
        final String model = Build.MODEL;
        // The check is case-sensitive. When the model already starts with the manufacturer, only
        // the capitalised model is returned, so the brand is not written twice.
        if (model.startsWith(manufacturer)) {
            return capitalizeWords(model);
        }
        if (manufacturer.equalsIgnoreCase("HTC")) {
            // make sure "HTC" is fully capitalized.
            return "HTC " + model;
        }
        return capitalizeWords(manufacturer) + " " + model;
    }

     private static String capitalizeWords(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        char[] arr = text.toCharArray();

        String capitalize = emptyText;
        boolean capitalizeNext = true;
        for (char c : arr) {
            // Digits do not clear capitalizeNext, so "1st" becomes "1St". Only a letter does, and
            // other characters keep their case: "lg g6" gives "Lg G6".
            if (capitalizeNext && Character.isLetter(c)) {
            	capitalize =capitalize + Character.toUpperCase(c);
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            capitalize = capitalize + c;
        }
        return capitalize;
    }
}
