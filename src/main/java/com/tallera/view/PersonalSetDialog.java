/*
 * Shows a bottom-sheet dialog with a wheel picker for one personal setting, such as height,
 * weight, sex, age or a daily goal, and reports the picked text to a listener. Dialog calls
 * onCreate on first show. onCreate shapes the window and calls initView, which inflates the
 * layout, reads every stored setting through loadSavedValues, then calls restorePickerState.
 * restorePickerState builds the value list for the dialog's type and selects the saved entry. The
 * fill methods and the wheel's change listener share the values array and selectedValue. OK hands
 * selectedValue and the type to OnSelectItemValue.
 */
package com.tallera.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.tallera.R;
import com.tallera.utils.MySharedPf;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PersonalSetDialog extends Dialog implements View.OnClickListener {

    private final String logTag = PersonalSetDialog.class.getSimpleName();
    NumberPickerView valuePicker;
    TextView okButton;
    TextView cancelButton;
    TextView unitText;
    private int stepGoal;
    private int sleepGoal;
    private int circleGoal;
    private int climbGoal;
    private int cyclingGoal;
    private int distanceGoal;
    private int walkGoal;
    private String savedWeight;
    private String savedHeight;
    private int birthYear;
    private int savedHeightCm;
    private int savedWeightKg;
    private String sex;
    /**
     * valueList is a scratch list that each fill method clears and rebuilds. values is its array
     * copy, shown by the picker and indexed by the change listener, so both must come from the
     * same fill call.
     */
    private List<String> valueList = new ArrayList<>();
    private String[] values;
    OnSelectItemValue listener;
    Type type;
    /**
     * Text of the picked entry, handed to the listener on OK. It starts null and is set only by
     * restorePickerState or by a wheel change.
     */
    String selectedValue = null;

    private Context context;

    /**
     * Holds 100 to 250 cm, 151 entries, so an entry's index is its value minus 100: 175 cm sits at
     * index 75.
     */
    private void fillCmValues() {
        valueList.clear();
        for (int i = 100; i <= 250; i++) {
            valueList.add("" + i);
        }
        values = valueList.toArray(new String[valueList.size()]);
    }

    /**
     * Holds 30 to 150 kg, and the index is kg minus 30, so 70 kg is index 40.
     */
    private void fillWeightKgValues() {
        valueList.clear();
        for (int i = 30; i <= 150 ; i++) {
            valueList.add("" +i);
        }
        values = valueList.toArray(new String[valueList.size()]);
    }

    /**
     * Holds 70 to 551 pounds. restorePickerState finds a saved pound value by matching its text,
     * not by offset.
     */
    private void fillPoundValues() {
        valueList.clear();
        for (int i = 70; i <= 551 ; i++) {
            valueList.add("" +i);
        }
        values = valueList.toArray(new String[valueList.size()]);
    }

    /**
     * Builds 60 feet-and-inches labels starting at 3'3". After inch 11 the foot count rises and
     * inches restart at 0, so the list runs 3'3" to 3'11", then 4'0", and ends at 8'2".
     */
    private void fillInchValues() {
        valueList.clear();
        int feetIndex = 3;
        int inchIndex = 3 ;
        for (int i = 0; i < 60; i++) {
            valueList.add(feetIndex + "'" + inchIndex + "\"");
            if (inchIndex >= 11) {
                feetIndex++;
                inchIndex = 0;
            } else {
                inchIndex++;
            }
        }
        values = valueList.toArray(new String[valueList.size()]);
    }

    /**
     * Holds 4 to 16 hours, and the index is the goal minus 4.
     */
    private void fillSleepValues() {
        valueList.clear();
        for (int i = 4; i <= 16; i++) {
            valueList.add("" + i);
        }
        values = valueList.toArray(new String[valueList.size()]);
    }

    /**
     * Holds 1000 to 20000 in steps of 100, 191 entries, shared by the step, climb and walk goals.
     * The index is (goal − 1000) / 100, so 8000 gives 70, and an uneven 8050 truncates to the same
     * 70.
     */
    private void fillStepValues() {
        valueList.clear();
        for (int i = 1000; i <= 20000; i += 100) {
            valueList.add("" + i);
        }
        values = valueList.toArray(new String[valueList.size()]);
    }

    /**
     * Holds 1 to 16 circles, and the index is the goal minus 1.
     */
    private void fillCircleValues() {
        valueList.clear();
        for (int i = 1; i <= 16; i++) {
            valueList.add("" + i);
        }
        values = valueList.toArray(new String[valueList.size()]);
    }

    /**
     * Holds 1 to 50 km, used by both the distance and cycling goals; the index is the goal minus
     * 1.
     */
    private void fillDistanceValues() {
        valueList.clear();
        for (int i = 1; i <= 50; i++) {
            valueList.add("" + i);
        }
        values = valueList.toArray(new String[valueList.size()]);
    }

    /**
     * Holds 0 to 100 years, so the index equals the age that restorePickerState derives from the
     * birth year.
     */
    private void fillAgeValues() {
        valueList.clear();
        for (int i = 0; i <= 100; i++) {
            valueList.add("" + i);
        }
        values = valueList.toArray(new String[valueList.size()]);
    }

    /**
     * Localized male goes to index 0 and female to index 1, the order restorePickerState relies on
     * when it picks 0 or 1.
     */
    private void fillSexValues() {
        valueList.clear();
        valueList.add(getContext().getString(R.string.male));
        valueList.add(getContext().getString(R.string.female));
        values = valueList.toArray(new String[valueList.size()]);
    }

    /**
     * Reads all stored settings into fields whatever the type, so restorePickerState can use the
     * one it needs.
     */
    private void loadSavedValues() {
        MySharedPf mySharedPf = MySharedPf.getInstance(context);
        birthYear = mySharedPf.getBirthYear();
        String sexString = mySharedPf.getSex();
        // The stored sex may be the fixed literal or the localized male string, and both become
        // the localized male string. Anything else becomes female, so the later comparison with
        // R.string.male yields index 0 or 1.
        if (sexString.equals("男") || sexString.equals(getContext().getString(R.string.male))) {
            sex = getContext().getString(R.string.male);
        } else {
            sex = getContext().getString(R.string.female);
        }
        savedHeight = mySharedPf.getHeight();
        savedWeight = mySharedPf.getWeight();
        stepGoal = mySharedPf.getStepGoal();
        sleepGoal = mySharedPf.getSleepGoal();
        climbGoal = mySharedPf.getClimbGoal();
        circleGoal = mySharedPf.getCircleGoal();
        cyclingGoal = mySharedPf.getCyclingGoal();
        distanceGoal = mySharedPf.getDistanceGoal();
        walkGoal = mySharedPf.getWalkGoal();
    }

    /**
     * Fills values for the dialog's type, sets the unit label and moves the wheel to the saved
     * entry. It also sets selectedValue to that entry, so OK works without a wheel move. For
     * height and weight, the stored imperial flag chooses between the metric and imperial lists.
     */
    private void restorePickerState() {
        if (type == Type.Height) {
            if (!MySharedPf.getInstance(getContext()).isImperialUnit()) {

                fillCmValues();
                // With no saved height, nothing is selected and the unit label keeps its layout
                // text.
                if (!TextUtils.isEmpty(savedHeight)) {
                    savedHeightCm = Integer.parseInt(savedHeight);
                    Log.d(logTag, "generatorData: mSavedHeightInt:" + savedHeightCm);
                    selectedValue = values[savedHeightCm - 100];
                    valuePicker.setDisplayedValuesAndPickedIndex(values, savedHeightCm - 100, false);
                    unitText.setText(getContext().getString(R.string.cm));
                }
            } else {
                fillInchValues();
                // Imperial heights are stored as labels such as 5'7", so the entry is found by
                // text. Without a match the index stays 0, which is the first entry, 3'3".
                if (!TextUtils.isEmpty(savedHeight)) {
                    int index = 0;
                    for (int i = 0; i < values.length; i++) {
                        if (values[i].equals(savedHeight)) {
                            index = i;
                            break;
                        }
                    }
                    Log.d(logTag, "generatorData: mSavedHeightInt:" + savedHeightCm);
                    selectedValue = values[index];
                    valuePicker.setDisplayedValuesAndPickedIndex(values, index, false);
                    unitText.setText(getContext().getString(R.string.inch));

                }
            }
        } else if (type == Type.Weight) {
            if (!MySharedPf.getInstance(getContext()).isImperialUnit()) {

                fillWeightKgValues();
                // A parse failure is caught and printed, and savedWeightKg keeps its previous
                // value.
                try {
                    if (!TextUtils.isEmpty(savedWeight)) {
                        savedWeightKg = Integer.parseInt(savedWeight);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                selectedValue = values[savedWeightKg - 30];
                valuePicker.setDisplayedValuesAndPickedIndex(values, savedWeightKg - 30, false);
                unitText.setText(getContext().getString(R.string.kg));
            } else {
                fillPoundValues();
                // Pounds are matched by text. An unmatched value leaves index 0, which is 70.
                if (!TextUtils.isEmpty(savedWeight)) {
                    int index = 0;
                    for (int i = 0; i < values.length; i++) {
                        if (values[i].equals(savedWeight)) {
                            index = i;
                            break;
                        }
                    }
                    Log.d(logTag, "generatorData: mSavedWeight:" + savedWeight);
                    selectedValue = values[index];
                    valuePicker.setDisplayedValuesAndPickedIndex(values, index, false);
                    unitText.setText(getContext().getString(R.string.pound));

                }
            }
        } else if (type == Type.Sleep) {
            fillSleepValues();
            unitText.setText(getContext().getString(R.string.hour));
            Log.d(logTag, "generatorData: mSleepGoal:" + sleepGoal);

            // A sleep goal of 8 selects index 4.
            valuePicker.setDisplayedValuesAndPickedIndex(values, sleepGoal - 4, false);
            selectedValue = values[sleepGoal - 4];
        } else if (type == Type.Step) {
            fillStepValues();
            unitText.setText(getContext().getString(R.string.Unit_step));
            Log.d(logTag, "generatorData: mStepGoal:" + stepGoal);
            Log.d(logTag, "generatorData: mStepGoal INdex:" + (stepGoal - 1000) / 100);

            valuePicker.setDisplayedValuesAndPickedIndex(values, (stepGoal - 1000) / 100, false);
            selectedValue = values[(stepGoal - 1000) / 100];
        } else if (type == Type.Cicle) {
            fillCircleValues();
            unitText.setText(getContext().getString(R.string.circle));
            Log.d(logTag, "generatorData: mSwimGoal:" + circleGoal);

            valuePicker.setDisplayedValuesAndPickedIndex(values, circleGoal - 1, false);
            selectedValue = values[circleGoal - 1];

        } else if (type == Type.Distance) {
            fillDistanceValues();
            unitText.setText(getContext().getString(R.string.kilometer));

            valuePicker.setDisplayedValuesAndPickedIndex(values, distanceGoal - 1, false);
            selectedValue = values[distanceGoal - 1];
        } else if (type == Type.Cycling) {
            fillDistanceValues();
            unitText.setText(getContext().getString(R.string.kilometer));

            valuePicker.setDisplayedValuesAndPickedIndex(values, cyclingGoal - 1, false);
            selectedValue = values[cyclingGoal - 1];
        } else if (type == Type.Age) {
            fillAgeValues();
            unitText.setText(getContext().getString(R.string.years));

            // The age index is the current year minus the stored birth year, so someone born 30
            // years ago lands on index 30.
            valuePicker.setDisplayedValuesAndPickedIndex(values, Calendar.getInstance().get(Calendar.YEAR) - birthYear, false);
            selectedValue = values[Calendar.getInstance().get(Calendar.YEAR) - birthYear];
        } else if (type == Type.Sex) {
            fillSexValues();
            unitText.setText(getContext().getString(R.string.sex));

            // Male maps to 0 and every other value to 1, matching the order in fillSexValues.
            valuePicker.setDisplayedValuesAndPickedIndex(values, getContext().getString(R.string.male).equals(sex) ? 0 : 1, false);
            selectedValue = values[getContext().getString(R.string.male).equals(sex) ? 0 : 1];
        }

        else if(type == Type.Climb)
        {
            // The climb and walk goals reuse the step list and its (goal − 1000) / 100 index.
            fillStepValues();
            unitText.setText(getContext().getString(R.string.Unit_step));
            valuePicker.setDisplayedValuesAndPickedIndex(values, (climbGoal - 1000) / 100, false);
            selectedValue = values[(climbGoal - 1000) / 100];

        } else if(type == Type.Walk)
        {
            fillStepValues();
            unitText.setText(getContext().getString(R.string.Unit_step));
            valuePicker.setDisplayedValuesAndPickedIndex(values, (walkGoal - 1000) / 100, false);
            selectedValue = values[(walkGoal - 1000) / 100];

        }
    }


    /**
     * The constructor only stores its arguments. The view is built in onCreate, so the picker and
     * text fields stay null until the dialog is first shown.
     */
    public PersonalSetDialog(Context context, Type type, OnSelectItemValue listener) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        this.type = type;
        this.listener = listener;
    }

    /**
     * Loading must come before restoring, because restorePickerState reads the fields that
     * loadSavedValues fills.
     */
    public void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_othersetting,null);
        valuePicker = (NumberPickerView) view.findViewById(R.id.valueView);
        okButton = (TextView) view.findViewById(R.id.txtOk);
        cancelButton = (TextView) view.findViewById(R.id.txtCancel);
        unitText = (TextView) view.findViewById(R.id.txtType);

        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // Sex needs no unit, so its label is hidden even though restorePickerState still sets its
        // text.
        if (type == Type.Sex) {
            unitText.setVisibility(View.GONE);
        }
        setContentView(view);
        loadSavedValues();
        restorePickerState();


        // The listener is attached after restorePickerState. newVal is an index into the current
        // values array, so values must be the array the picker is displaying.
        valuePicker.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                selectedValue = values[newVal];
            }
        });
    }


    /**
     * OK reports selectedValue with the type and then dismisses; with no listener set, OK leaves
     * the dialog open. Cancel dismisses without any callback.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtOk:
                if (listener != null) {
                    listener.onValueSelected(selectedValue, type);
                    dismiss();
                }
                break;
            case R.id.txtCancel:
                dismiss();
                break;
        }
    }


    /**
     * The constant chooses the value list and unit in restorePickerState and is passed back with
     * the value, so one listener can tell the settings apart.
     */
    public enum Type {
        Height, Weight, Sleep, Step, Cicle, Distance, Cycling, Age, Sex,Climb,Swim,Walk
    }

    public interface OnSelectItemValue {
        void onValueSelected(String value, Type type);
    }

    /**
     * Anchors the window to the bottom, removes the decor padding and stretches the window to full
     * width so it appears as a bottom sheet, then builds the content.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        initView();    // 初始化页面
    }
}
