// Stand-in for the Pollfish survey SDK (com.pollfish.main): an ad/survey service that can't run
// here. No survey is ever available, so showing one does nothing and no reward follows; only a
// test's own call to setSurveyAvailable may make show() count as shown.
package com.pollfish.main;

public final class PollFish {
    private static boolean surveyAvailable;
    private static int shown;

    private PollFish() {
    }

    public static void show() {
        if (surveyAvailable) {
            shown++;
        }
    }

    /** For tests only. */
    public static void setSurveyAvailable(boolean available) {
        surveyAvailable = available;
    }

    /** How many surveys were shown. */
    public static int getShownCount() {
        return shown;
    }
}
