package io.telvolin.android.view.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateFormat;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * Picks the date of a date answer, then its time too when the answer has one, starting from now.
 * The picked values go to the listener once, when the last picker is set.
 */
public class DateDialogFragment extends DialogFragment
        implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    private static final String HAS_TIME = "hasTime";

    @Nullable private OnDatePickedListener mListener;
    private int mYear;
    private int mMonth;
    private int mDay;

    /**
     * The context must be an AppCompatActivity.
     */
    public static void showDateDialog(@NonNull Context context, boolean hasTime,
                                      @NonNull OnDatePickedListener listener) {
        Bundle arguments = new Bundle();
        arguments.putBoolean(HAS_TIME, hasTime);
        DateDialogFragment fragment = new DateDialogFragment();
        fragment.setArguments(arguments);
        fragment.mListener = listener;
        fragment.show(((AppCompatActivity) context).getSupportFragmentManager(),
                DateDialogFragment.class.getSimpleName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Calendar now = Calendar.getInstance();
        return new DatePickerDialog(requireContext(), this, now.get(Calendar.YEAR),
                now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * The month counts from 0.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Bundle arguments = getArguments();
        if (arguments == null || !arguments.getBoolean(HAS_TIME)) {
            deliver(year, month, dayOfMonth, 0, 0);
            return;
        }
        mYear = year;
        mMonth = month;
        mDay = dayOfMonth;
        Calendar now = Calendar.getInstance();
        new TimePickerDialog(requireContext(), this, now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE), DateFormat.is24HourFormat(requireContext())).show();
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        deliver(mYear, mMonth, mDay, minute, hourOfDay);
    }

    private void deliver(int year, int month, int dayOfMonth, int minute, int hours) {
        // A dialog brought back by the system after a restart has no listener.
        if (mListener != null) mListener.onDatePicked(year, month, dayOfMonth, minute, hours);
    }

    /**
     * Gets the picked date; the month counts from 0.
     */
    public interface OnDatePickedListener {
        void onDatePicked(int year, int monthOfYear, int dayOfMonth, int minute, int hours);
    }
}
