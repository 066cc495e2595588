package com.tallera.eventbus;

/**
 * Date-change messages of the detail pagers.
 */
public class HomeDate {
    /**
     * A pager moved: steps is the period (1 day, 2 week, 3 month), date its title text.
     */
    public static class StepDateChanged {
        public int steps;
        public String date;

        public StepDateChanged(int steps, String date) {
            this.steps = steps;
            this.date = date;
        }
    }
}
