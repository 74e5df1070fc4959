package com.quararex.dna.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class StringUtils2 {
    /**
     * Whitespace-only strings count as not empty here; isBlank treats them as blank.
     */
    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }

    /**
     * <p>
     * Checks if a CharSequence is whitespace, empty ("") or null.
     * </p>
     * 
     * <pre>
     * StringUtils.isBlank(null)      = true
     * StringUtils.isBlank(&quot;&quot;)        = true
     * StringUtils.isBlank(&quot; &quot;)       = true
     * StringUtils.isBlank(&quot;bob&quot;)     = false
     * StringUtils.isBlank(&quot;  bob  &quot;) = false
     * </pre>
     * 
     * @param cs  the CharSequence to check, may be null
     * @return {@code true} if the CharSequence is null, empty or whitespace
     */
    public static boolean isBlank(final CharSequence cs) {
        int strLen;
        if (cs == null || (strLen = cs.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(cs.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * <p>
     * Checks if a CharSequence is not empty (""), not null and not whitespace only.
     * </p>
     *
     * <pre>
     * StringUtils.isNotBlank(null)      = false
     * StringUtils.isNotBlank(&quot;&quot;)        = false
     * StringUtils.isNotBlank(&quot; &quot;)       = false
     * StringUtils.isNotBlank(&quot;bob&quot;)     = true
     * StringUtils.isNotBlank(&quot;  bob  &quot;) = true
     * </pre>
     * 
     * @param cs  the CharSequence to check, may be null
     * @return {@code true} if the CharSequence is not empty and not null and not whitespace
     */
    public static boolean isNotBlank(final String cs) {
        return !isBlank(cs);
    }

    /**
     * <p>
     * Checks if the CharSequence contains only Unicode digits. A decimal point is not a Unicode digit and returns false.
     * </p>
     * <p>
     * {@code null} will return {@code false}. An empty CharSequence (length()=0) will return {@code false}.
     * </p>
     *
     * <pre>
     * StringUtils.isNumeric(null)   = false
     * StringUtils.isNumeric(&quot;&quot;)     = false
     * StringUtils.isNumeric(&quot;  &quot;)   = false
     * StringUtils.isNumeric(&quot;123&quot;)  = true
     * StringUtils.isNumeric(&quot;12 3&quot;) = false
     * StringUtils.isNumeric(&quot;ab2c&quot;) = false
     * StringUtils.isNumeric(&quot;12-3&quot;) = false
     * StringUtils.isNumeric(&quot;12.3&quot;) = false
     * </pre>
     * 
     * @param cs  the CharSequence to check, may be null
     * @return {@code true} if only contains digits, and is non-null
     */
   public static boolean isNumeric(final CharSequence cs) {
        if (cs == null || cs.length() == 0) {
            return false;
        }
        int sz = cs.length();
        for (int i = 0; i < sz; i++) {
            // Character.isDigit accepts any Unicode digit, not only ASCII 0 to 9. A leading sign
            // makes the result false.
            if (!Character.isDigit(cs.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the returnStr field whatever Result holds; a Result other than "0" is only logged.
     * Empty input, bad JSON, or a missing Result or returnStr key gives null, because getString
     * throws JSONException.
     */
    public static String parseJsonResult(String jsonStr, String returnStr) {
        String result = null;
        if (!isEmpty(jsonStr)) {
            JSONObject jObj;
            try {
                jObj = new JSONObject(jsonStr);
                String resultCode = jObj.getString("Result");
                if (resultCode != null && "0".equals(resultCode)) {
                    result = jObj.getString(returnStr);
                }else{
                	System.out.println("result may be have some problem .");
                	result = jObj.getString(returnStr);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Only a Result equal to -10242504 gives true; "0" gives false. Empty or unparsable input also
     * gives false.
     */
    public static boolean isSuccessResult(String jsonStr) {
        boolean result = false;
        if (!isEmpty(jsonStr)) {
            JSONObject jObj;
            try {
                jObj = new JSONObject(jsonStr);
                String resultCode = jObj.getString("Result");
                if (resultCode != null && "-10242504".equals(resultCode)) {
                    result = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Needs both a zero resultCode and a non-empty errorCode.
     */
    public static boolean isOkResult(int resultCode, String errorCode) {
        return resultCode == 0 && StringUtils2.isNotEmpty(errorCode);
    }
    
    /**
     * Returns its argument unchanged, including null.
     */
    public static String encode(String str){
    	return str;
    }
    
    /**
     * Returns its argument unchanged, including null.
     */
    public static String decode(String str){
        return str;
    }
    
}
