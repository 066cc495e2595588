/*
 * Plain holder of ten ints, one value and one goal for each exercise type, filled by setters and
 * read by shorter getters. Nothing is derived or checked, so every value, zero goals included,
 * comes back exactly as set, and each starts at zero.
 */
package com.tallera.view.widget.date;

/**
 * One day's exercise against its goals for the calendar bars, in type order: walk (0), run (1),
 * climb (2), cycling (3), swim (4).
 */
public class DayData {
    private int walkStep;
    private int walkTarget;
    /**
     * Run and cycling keep a distance and swim a count of circles, while walk and climb keep
     * steps. The getters drop these units from their names, so getRun returns runDistance.
     */
    private int runDistance;
    private int runTarget;
    private int climbStep;
    private int climbTarget;
    private int cyclingDistance;
    private int cyclingTarget;
    private int swimCircles;
    private int swimTarget;

    public void setWalkStep(int walkStep) {
        this.walkStep = walkStep;
    }

    public void setWalkTarget(int walkTarget) {
        this.walkTarget = walkTarget;
    }

    public void setRunDistance(int runDistance) {
        this.runDistance = runDistance;
    }

    public void setRunTarget(int runTarget) {
        this.runTarget = runTarget;
    }

    public void setClimbStep(int climbStep) {
        this.climbStep = climbStep;
    }

    public void setClimbTarget(int climbTarget) {
        this.climbTarget = climbTarget;
    }

    public void setCyclingDistance(int cyclingDistance) {
        this.cyclingDistance = cyclingDistance;
    }

    public void setCyclingTarget(int cyclingTarget) {
        this.cyclingTarget = cyclingTarget;
    }

    public void setSwimCircles(int swimCircles) {
        this.swimCircles = swimCircles;
    }

    public void setSwimTarget(int swimTarget) {
        this.swimTarget = swimTarget;
    }

    /**
     * Each value getter pairs with the goal getter of the same type, which is the pair a bar
     * needs.
     */
    public int getWalk() {
        return walkStep;
    }

    public int getWalkGoal() {
        return walkTarget;
    }

    public int getRun() {
        return runDistance;
    }

    public int getRunGoal() {
        return runTarget;
    }

    public int getClimb() {
        return climbStep;
    }

    public int getClimbGoal() {
        return climbTarget;
    }

    public int getCycling() {
        return cyclingDistance;
    }

    public int getCyclingGoal() {
        return cyclingTarget;
    }

    public int getSwim() {
        return swimCircles;
    }

    public int getSwimGoal() {
        return swimTarget;
    }
}
