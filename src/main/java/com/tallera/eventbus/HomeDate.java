package com.tallera.eventbus;

/**
 * Date-change messages of the detail pagers.
 */
public class HomeDate {
    /**
     * A pager moved: period is 1 day, 2 week or 3 month, date its title text.
     */
    public static class StepDateChanged {
        public int period;
        public String date;

        /**
         * period must be 1, 2 or 3. date is the title text as shown and is not parsed here.
         */
        public StepDateChanged(int period, String date) {
            this.period = period;
            this.date = date;
        }
    }
}
