/*
 * Builds an alert dialog with two number pickers for choosing only a month and a year. The
 * constructor inflates the layout, wires the buttons and fills the pickers. The caller must set a
 * listener before Okay is pressed, and Okay forwards the chosen year and month to it. show creates
 * the dialog once and keeps it in a field, so later calls and Cancel use the same instance.
 */
package com.galdenia.util2;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.galdenia.isp.R;

import java.util.Calendar;

public class DatePickerBuilder extends AlertDialog.Builder {


    private AlertDialog dialog;
    private DatePickerDialog.OnDateSetListener dateListener;
    private NumberPicker monthPicker, yearPicker;
    private View pickerView;
    /**
     * Both start at -1, but setupPickers, run by the constructor, overwrites them with the current
     * month and year.
     */
    private int selectedMonth=-1;
    private int selectedYear=-1;


    public DatePickerBuilder(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        pickerView = LayoutInflater.from(getContext()).inflate(R.layout.date_picker_dialog, null);

        setTitle("Select Month & Year");
        setView(pickerView);

        setPositiveButton("Okay", (dialog, which) -> {
            selectedMonth = monthPicker.getValue();
            selectedYear = yearPicker.getValue();
            // The view argument is null and the day is -1 because only month and year are picked.
            // The month is the picker's 1-12 value.
            dateListener.onDateSet(null,selectedYear,selectedMonth,-1);
        });

        // This is the field, set by show() before the dialog is shown.
        setNegativeButton("Cancel", (dialogInterface, which) -> dialog.dismiss());

        create();

        // Setup NumberPickers
        setupPickers();
    }

    private void setupPickers() {
        Calendar calendar = Calendar.getInstance();


        monthPicker = pickerView.findViewById(R.id.picker_month);
        yearPicker = pickerView.findViewById(R.id.picker_year);

        // Month (1-12)
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);

        // Calendar.MONTH counts from 0, so adding 1 matches the picker's 1-12 range.
        selectedMonth=(calendar.get(Calendar.MONTH) + 1);

        monthPicker.setValue(selectedMonth);

        // Year (current year - 5 to current year)
        selectedYear=calendar.get(Calendar.YEAR);

        yearPicker.setMinValue(selectedYear - 5);
        yearPicker.setMaxValue(selectedYear);
        yearPicker.setValue(selectedYear);
    }

    /**
     * Has effect only once setupPickers has run. The month must lie in 1-12 and the year in the
     * six-year range set there.
     */
    public void setDate(int month, int year) {
        if(monthPicker !=null && yearPicker !=null){
            monthPicker.setValue(month);
            yearPicker.setValue(year);
        }
    }

    public void setOnDateSetListener(DatePickerDialog.OnDateSetListener listener) {
        this.dateListener = listener;
    }

    @Override
    public AlertDialog show() {
        if (dialog == null) {
            dialog = create();
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return dialog;
    }
}
