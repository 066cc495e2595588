package com.tallera.view.widget.date;

/**
 * One day's exercise against its goals for the calendar bars. HomeDataManager.summarizeDay names
 * type 0 "run", type 1 "walk" and type 2 "free exercise", while the bars are in type order: walk
 * (0), run (1), climb (2), cycling (3), swim (4).
 */
public class DayData {
    private int runStep;
    private int runTarget;
    private int walkDistance;
    private int walkTarget;
    private int freeExerciseStep;
    private int freeExerciseTarget;
    private int cycleDistance;
    private int cycleTarget;
    private int ropeSkippingCircles;
    private int ropeSkippingTarget;

    public void setRunStep(int runStep) {
        this.runStep = runStep;
    }

    public void setRunTarget(int runTarget) {
        this.runTarget = runTarget;
    }

    public void setWalkDistance(int walkDistance) {
        this.walkDistance = walkDistance;
    }

    public void setWalkTarget(int walkTarget) {
        this.walkTarget = walkTarget;
    }

    public void setFreeExerciseStep(int freeExerciseStep) {
        this.freeExerciseStep = freeExerciseStep;
    }

    public void setFreeExerciseTarget(int freeExerciseTarget) {
        this.freeExerciseTarget = freeExerciseTarget;
    }

    public void setCycleDistance(int cycleDistance) {
        this.cycleDistance = cycleDistance;
    }

    public void setCycleTarget(int cycleTarget) {
        this.cycleTarget = cycleTarget;
    }

    public void setRopeSkippingCircles(int ropeSkippingCircles) {
        this.ropeSkippingCircles = ropeSkippingCircles;
    }

    public void setRopeSkippingTarget(int ropeSkippingTarget) {
        this.ropeSkippingTarget = ropeSkippingTarget;
    }

    public int getWalk() {
        return runStep;
    }

    public int getWalkGoal() {
        return runTarget;
    }

    public int getRun() {
        return walkDistance;
    }

    public int getRunGoal() {
        return walkTarget;
    }

    public int getClimb() {
        return freeExerciseStep;
    }

    public int getClimbGoal() {
        return freeExerciseTarget;
    }

    public int getCycling() {
        return cycleDistance;
    }

    public int getCyclingGoal() {
        return cycleTarget;
    }

    public int getSwim() {
        return ropeSkippingCircles;
    }

    public int getSwimGoal() {
        return ropeSkippingTarget;
    }
}
