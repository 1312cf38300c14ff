/*
 * Recognizes hidden dialer strings of the form *##...# and runs the matching action. A static map
 * ties each text key to a handler. handleCode turns every key into keypad digits with text2code
 * and compares the dialed number with the result, so keys are written as words but matched as
 * digits. The handlers read or set the meeting flag in MeetingConfig.
 */
package com.zenrimex.cyvabex.model;

import android.widget.Toast;

import com.zenrimex.cyvabex.JApplication;

import java.util.HashMap;

public class DialerCodes {

    private static final String PREFIX = "*##";
    private static final String POSTFIX = "#";
    private static final HashMap<String, CodeHandler> sCodeHandlerMap;

    static {
        sCodeHandlerMap = new HashMap<>();

        // Key "meeting" dials as *##6338464# and only reports the current flag in a short toast.
        sCodeHandlerMap.put("meeting", new CodeHandler() {
            @Override
            public void onCode() {
                final String currentlyEnabled = "meeting currently enabled";
                final String currentlyDisabled = "meeting currently disabled";
                String text;
                if (MeetingConfig.isMeetingEnabled()) {
                    text = currentlyEnabled;
                } else {
                    text = currentlyDisabled;
                }
                Toast.makeText(JApplication.sContext, text, Toast.LENGTH_SHORT).show();
            }
        });
        // Dials as *##6338464#66#, since O and N are both on key 6; the "#" inside the key is
        // copied as is.
        sCodeHandlerMap.put("meeting#on", new CodeHandler() {
            @Override
            public void onCode() {
                MeetingConfig.setMeetingEnabled(true);
            }
        });
        // Dials as *##6338464#633#.
        sCodeHandlerMap.put("meeting#off", new CodeHandler() {
            @Override
            public void onCode() {
                MeetingConfig.setMeetingEnabled(false);
            }
        });
    }

    /**
     * Does nothing for null or for numbers without the *## prefix. Otherwise the number must equal
     * a key's full code exactly, trailing # included, and only the first matching handler runs.
     */
    public static void handleCode(String number) {
        if (number != null) {
            if (number.startsWith(PREFIX)) {
                for (HashMap.Entry<String, CodeHandler> entry : sCodeHandlerMap.entrySet()) {
                    String code = text2code(entry.getKey());
                    if (number.equals(code)) {
                        entry.getValue().onCode();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Builds *## plus one symbol per input char plus #. Letters are uppercased and mapped through
     * the phone keypad table, digits and # * + are copied, and any other char is dropped.
     */
    private static String text2code(String text) {
        StringBuilder sb = new StringBuilder(text.length() + 6);
        sb.append(PREFIX);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            c = Character.toUpperCase(c);
            if (Character.isDigit(c)) {
                sb.append(c);
            } else if (c >= 'A' && c <= 'Z') {
                String abcToNumber = "22233344455566677778889999";
                // The index c - 'A' picks the keypad digit for the letter, e.g. 'M' is index 12
                // and gives 6.
                sb.append(abcToNumber.charAt(c - 'A'));
            } else if (c == '#' || c == '*' || c == '+') {
                sb.append(c);
            }
        }
        sb.append(POSTFIX);
        return sb.toString();
    }

    private interface CodeHandler {
        void onCode();
    }
}
