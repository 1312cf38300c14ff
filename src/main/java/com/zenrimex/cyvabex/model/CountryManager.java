/*
 * Builds and caches country data from the country_code string array resource, which holds
 * alternating ISO region and dialing code entries, and answers lookups between the two.
 * getCountryList turns each pair into a Country with a name in the current app locale, sorts them
 * by name and fills the section letters and first positions that getSections and getFstSectPos
 * return. Those two stay null until getCountryList has run. The code array, the list and the
 * section data are shared static state, loaded lazily through the application context; clear drops
 * only the list, so the next getCountryList rebuilds it and its sections.
 */
package com.zenrimex.cyvabex.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zenrimex.cyvabex.JApplication;
import com.cyvabex.R;
import com.cyvabex.ui.LanguageUtil;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

public class CountryManager {

    /**
     * Parcelable country record: mCountryIso holds the region code, mCountryCode the dialing code
     * with a leading "+", and mCountryName the localized name. getCountryList leaves
     * mCountryLocalName unset.
     */
    public static class Country implements Parcelable {
        public String mCountryName;
        public String mCountryLocalName;
        public String mCountryIso;
        public String mCountryCode;

        public Country() {
        }

        /**
         * Reads the four strings in the same order writeToParcel writes them; changing one order
         * without the other shifts every field.
         */
        protected Country(Parcel in) {
            mCountryName = in.readString();
            mCountryLocalName = in.readString();
            mCountryIso = in.readString();
            mCountryCode = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mCountryName);
            dest.writeString(mCountryLocalName);
            dest.writeString(mCountryIso);
            dest.writeString(mCountryCode);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Country> CREATOR = new Creator<Country>() {
            @Override
            public Country createFromParcel(Parcel in) {
                return new Country(in);
            }

            @Override
            public Country[] newArray(int size) {
                return new Country[size];
            }
        };
    }

    /**
     * Loaded once, on first use by any lookup. Each even index holds an ISO code, and the odd
     * index after it holds that region's dialing code without "+".
     */
    private static String[] sCountryCodeArray;
    private static ArrayList<Country> sCountryList;
    /**
     * sFstSectPos[k] is the index in sCountryList of the first country listed under sSections[k];
     * both arrays have the same length.
     */
    private static int[] sFstSectPos;
    private static String[] sSections;

    /**
     * Orders countries by name with a Collator for the default locale, so accented and mixed-case
     * names sort in dictionary order rather than by char value.
     */
    public static class CountryComparator implements Comparator<Country> {
        Collator mCollator;

        CountryComparator() {
            mCollator = Collator.getInstance();
        }

        public int compare(Country o1, Country o2) {
            return mCollator.compare(o1.mCountryName, o2.mCountryName);
        }
    }

    /**
     * Maps a dialing code, with or without a leading "+", to its ISO code, or returns an empty
     * string when no entry matches.
     */
    public static String getCountryIso(String code) {
        if (null == sCountryCodeArray) {
            sCountryCodeArray = JApplication.sContext.getResources().getStringArray(R.array.country_code);
        }
        if(code.startsWith("+"))code = code.substring(1);
        // Code 44 is answered directly with "UK" instead of the array's entry.
        if(!TextUtils.equals(code,"44")) {
            // Walks the dialing-code slots from the end, so when several regions share one code
            // the last such pair in the array wins.
            for(int i = sCountryCodeArray.length - 1; i > 0; i -= 2){
                if(0 == code.compareToIgnoreCase(sCountryCodeArray[i])){
                    return sCountryCodeArray[i-1];
                }
            }
        } else {
            return "UK";
        }
        return "";
    }
    
    /**
     * Gives the display name of the region in the current app locale, e.g. "DE" gives "Germany"
     * under an English locale.
     */
    public static String getCountry(String country) {
        Locale locale = LanguageUtil.getCurrentLocale(JApplication.sContext);
        Locale source = new Locale(locale.getLanguage(),country);
        return source.getDisplayCountry(locale);
    }
    /**
     * Reverse of getCountryIso: compares the ISO slots case-insensitively from the start and
     * returns the first match's dialing code without "+", or an empty string.
     */
    public static String getCountryCode(String country) {
        if (null == sCountryCodeArray) {
            sCountryCodeArray = JApplication.sContext.getResources().getStringArray(R.array.country_code);
        }

        String ret = "";
        for(int i = 0; i < sCountryCodeArray.length; i += 2){
            if(0 == country.compareToIgnoreCase(sCountryCodeArray[i])){
                ret = sCountryCodeArray[i + 1];
                break;
            }
        }

        return ret;
    }

    /**
     * Returns the cached list when present. Otherwise it builds one Country per array pair, sorts
     * the list and derives the index sections, so a rebuild after clear picks up a changed app
     * locale.
     */
    public static ArrayList<Country> getCountryList() {
        if (null != sCountryList) {
            return sCountryList;
        }
        int i, j;
        if (null == sCountryCodeArray) {
            sCountryCodeArray = JApplication.sContext.getResources().getStringArray(R.array.country_code);
        }

        Locale env = LanguageUtil.getCurrentLocale(JApplication.sContext);
        String language = env.getLanguage();

        j = sCountryCodeArray.length;
        sCountryList = new ArrayList<Country>(j / 2 + 1);
        for (i = 0; i < j; i += 2) {
            Country country = new Country();
            country.mCountryIso = sCountryCodeArray[i];
            country.mCountryCode = "+" + sCountryCodeArray[i + 1];
            Locale source = new Locale(language, country.mCountryIso);

            country.mCountryName = source.getDisplayCountry(env);
            sCountryList.add(country);
        }

        // The section passes below depend on this order, since a section starts wherever a name's
        // first character differs from the previous counted name's.
        Collections.sort(sCountryList, new CountryComparator());

        // The first pass only counts sections so the arrays can be sized. It must skip exactly the
        // names the second pass skips or the counts will not match; Albania, Algeria, Belgium
        // gives a count of 2.
        String fstChar, lstFstChar = " ";
        int count = 0;
        for (i = 0; i < sCountryList.size(); i++) {
            Country country = sCountryList.get(i);
            String name = country.mCountryName;
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            fstChar = name.substring(0, 1);
            // Names starting with "Å" never open a section and fall under whichever section
            // precedes them; empty names are skipped the same way.
            if (fstChar.equals(lstFstChar) || fstChar.equals("Å")) {
                continue;
            }
            lstFstChar = fstChar;
            count += 1;
        }
        // The second pass records each section letter and its list position; for Albania, Algeria,
        // Belgium that is sections A, B at positions 0, 2.
        sSections = new String[count];
        sFstSectPos = new int[count];
        count = 0;
        lstFstChar = " ";
        for (i = 0; i < sCountryList.size(); i++) {
            Country country = sCountryList.get(i);
            String name = country.mCountryName;
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            fstChar = name.substring(0, 1);
            if (fstChar.equals(lstFstChar) || fstChar.equals("Å")) {
                continue;
            }
            sFstSectPos[count] = i;
            sSections[count] = fstChar;
            lstFstChar = fstChar;
            count += 1;
        }

        return sCountryList;
    }

    /**
     * Adds the missing "+" and scans the sorted list, returning the first country with that
     * dialing code. It returns null for empty input or no match, and builds the list first if
     * needed.
     */
    public static Country getCountryByCountryCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return null;
        }

        ArrayList<Country> countries = getCountryList();
        if (!code.startsWith("+")) {
            code = "+" + code;
        }

        for (Country country : countries) {
            if (TextUtils.equals(country.mCountryCode, code)) {
                return country;
            }
        }

        return null;
    }

    public static String[] getSections() {
        return sSections;
    }

    public static int[] getFstSectPos() {
        return sFstSectPos;
    }

    /**
     * Only the list is dropped; the code array and the section arrays keep their old values until
     * getCountryList rebuilds them.
     */
    public static void clear() {
        if (null != sCountryList) {
            sCountryList = null;
        }
    }
}
