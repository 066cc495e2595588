package com.tallera.view.widget.date;

/**
 * One day's exercise totals and goals for the calendar bars. HomeDataManager.summarizeDay fills
 * it per exercise type; CalendarCard reads the five bars walk, run, climb, cycling and swim.
 * Free exercise (type 2) fills the climb bar and rope skipping (type 4) the swim bar.
 * Unset values stay 0.
 */
public class DayData {
    private int walk;
    private int walkGoal;
    private int run;
    private int runGoal;
    private int climb;
    private int climbGoal;
    private int cycling;
    private int cyclingGoal;
    private int swim;
    private int swimGoal;

    public int getWalk() {
        return walk;
    }

    public void setWalkDistance(int walk) {
        this.walk = walk;
    }

    public int getWalkGoal() {
        return walkGoal;
    }

    public void setWalkTarget(int walkGoal) {
        this.walkGoal = walkGoal;
    }

    public int getRun() {
        return run;
    }

    public void setRunStep(int run) {
        this.run = run;
    }

    public int getRunGoal() {
        return runGoal;
    }

    public void setRunTarget(int runGoal) {
        this.runGoal = runGoal;
    }

    public int getClimb() {
        return climb;
    }

    public void setFreeExerciseStep(int climb) {
        this.climb = climb;
    }

    public int getClimbGoal() {
        return climbGoal;
    }

    public void setFreeExerciseTarget(int climbGoal) {
        this.climbGoal = climbGoal;
    }

    public int getCycling() {
        return cycling;
    }

    public void setCycleDistance(int cycling) {
        this.cycling = cycling;
    }

    public int getCyclingGoal() {
        return cyclingGoal;
    }

    public void setCycleTarget(int cyclingGoal) {
        this.cyclingGoal = cyclingGoal;
    }

    public int getSwim() {
        return swim;
    }

    public void setRopeSkippingCircles(int swim) {
        this.swim = swim;
    }

    public int getSwimGoal() {
        return swimGoal;
    }

    public void setRopeSkippingTarget(int swimGoal) {
        this.swimGoal = swimGoal;
    }
}
