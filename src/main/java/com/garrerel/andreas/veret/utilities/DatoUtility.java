/*
 * Translates English three-letter weekday and month abbreviations into full Norwegian names
 * through two independent static lookups that share no state.
 */
package com.garrerel.andreas.veret.utilities;

public class DatoUtility {

    /**
     * Matching is exact and case-sensitive, so "mon" or "Monday" falls to the default; a null
     * argument throws NullPointerException, as a String switch does.
     */
    public static String getDag(String dag){

        // The parameter is reused to hold the result, so "Wed" becomes "Onsdag" and is returned.
        switch (dag){
            case "Mon":
                dag="Mandag";
                break;
            case "Tue":
                dag="Tirsdag";
                break;
            case "Wed":
                dag="Onsdag";
                break;
            case "Thu":
                dag="Torsdag";
                break;
            case "Fri":
                dag="Fredag";
                break;
            case "Sat":
                dag="Lørdag";
                break;
            case "Sun":
                dag="Søndag";
                break;
            default:
                // Unknown input gives an empty string rather than null or an exception.
                dag="";
                break;
        }
        return dag;
    }

    /**
     * Same rules as getDag: "May" gives "Mai", null throws, and anything unmatched returns an
     * empty string.
     */
    public static String getMaaned(String maaned){

        switch (maaned){
            case "Jan":
                maaned="Januar";
                break;
            case "Feb":
                maaned="Februar";
                break;
            case "Mar":
                maaned="Mars";
                break;
            case "Apr":
                maaned="April";
                break;
            case "May":
                maaned="Mai";
                break;
            case "Jun":
                maaned="Juni";
                break;
            case "Jul":
                maaned="Juli";
                break;
            case "Aug":
                maaned="August";
                break;
            case "Sep":
                maaned="September";
                break;
            case "Oct":
                maaned="Oktober";
                break;
            case "Nov":
                maaned="November";
                break;
            case "Dec":
                maaned="Desember";
                break;
            default:
                maaned="";
                break;
        }
        return maaned;
    }
}
