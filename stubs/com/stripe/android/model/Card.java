// Stand-in for the Stripe Android SDK's Card (com.stripe.android.model): not served here. Checks a
// card's number (length and Luhn sum), expiry and CVC locally and names its brand from the number.
// The SDK's brand icons are not available: getBrandIcon answers 0 (no image).
package com.stripe.android.model;

import java.util.Calendar;

public class Card {
    public static final String AMERICAN_EXPRESS = "American Express";
    public static final String DISCOVER = "Discover";
    public static final String JCB = "JCB";
    public static final String DINERS_CLUB = "Diners Club";
    public static final String VISA = "Visa";
    public static final String MASTERCARD = "MasterCard";
    public static final String UNIONPAY = "UnionPay";
    public static final String UNKNOWN = "Unknown";

    private final String number;
    private final Integer expMonth;
    private final Integer expYear;
    private final String cvc;

    private Card(String number, Integer expMonth, Integer expYear, String cvc) {
        this.number = number == null ? null : number.replaceAll("[\\s-]", "");
        this.expMonth = expMonth;
        this.expYear = expYear;
        this.cvc = cvc == null ? null : cvc.trim();
    }

    public static Card create(String number, Integer expMonth, Integer expYear, String cvc) {
        return new Card(number, expMonth, expYear, cvc);
    }

    public static int getBrandIcon(String brand) {
        return 0;
    }

    public String getBrand() {
        if (number == null || number.isEmpty()) {
            return UNKNOWN;
        }
        if (number.startsWith("34") || number.startsWith("37")) {
            return AMERICAN_EXPRESS;
        }
        if (number.startsWith("60") || number.startsWith("64") || number.startsWith("65")) {
            return DISCOVER;
        }
        if (number.startsWith("35")) {
            return JCB;
        }
        if (number.startsWith("300") || number.startsWith("301") || number.startsWith("302") || number.startsWith("303")
                || number.startsWith("304") || number.startsWith("305") || number.startsWith("309")
                || number.startsWith("36") || number.startsWith("38") || number.startsWith("39")) {
            return DINERS_CLUB;
        }
        if (number.startsWith("4")) {
            return VISA;
        }
        if (number.matches("^(5[1-5]|2[2-7]).*")) {
            return MASTERCARD;
        }
        if (number.startsWith("62")) {
            return UNIONPAY;
        }
        return UNKNOWN;
    }

    public String getLast4() {
        return number == null || number.length() < 4 ? number : number.substring(number.length() - 4);
    }

    public boolean validateNumber() {
        if (number == null || !number.matches("\\d+")) {
            return false;
        }
        String brand = getBrand();
        int length = number.length();
        if (AMERICAN_EXPRESS.equals(brand) && length != 15) {
            return false;
        }
        if (DINERS_CLUB.equals(brand) && length != 14 && length != 16) {
            return false;
        }
        if (length < 12 || length > 19) {
            return false;
        }
        int sum = 0;
        boolean odd = true;
        for (int i = length - 1; i >= 0; i--) {
            int digit = number.charAt(i) - '0';
            if (!odd) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            odd = !odd;
        }
        return sum % 10 == 0;
    }

    public boolean validateExpMonth() {
        return expMonth != null && expMonth >= 1 && expMonth <= 12;
    }

    public boolean validateExpYear() {
        if (expYear == null) {
            return false;
        }
        return fullYear(expYear) >= Calendar.getInstance().get(Calendar.YEAR);
    }

    public boolean validateExpiryDate() {
        if (!validateExpMonth() || !validateExpYear()) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        int year = fullYear(expYear);
        return year > now.get(Calendar.YEAR) || expMonth >= now.get(Calendar.MONTH) + 1;
    }

    public boolean validateCVC() {
        if (cvc == null || !cvc.matches("\\d+")) {
            return false;
        }
        if (AMERICAN_EXPRESS.equals(getBrand())) {
            return cvc.length() == 4;
        }
        return cvc.length() == 3 || cvc.length() == 4;
    }

    public boolean validateCard() {
        return validateNumber() && validateExpiryDate() && validateCVC();
    }

    private static int fullYear(int year) {
        return year < 100 ? 2000 + year : year;
    }
}
