/*
 * Lets the user pick a day and attaches the log file modified on that day. init inflates the
 * layout into this view, binds the fields and subscribes to clicks on the date icon. A click opens
 * a date picker whose callback scans the log directory, stores the match in mLogFile, shows its
 * name and passes the file to the consumer given through onResume. getLogFile returns the current
 * choice, or null when the last pick found nothing.
 */
package io.telvolin.android.widget;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;

import io.telvolin.android.R;
import io.telvolin.android.util.FileUtils;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class AttachView extends LinearLayout
{
    @BindView(R.id.pick_date_icon)
    ImageView mIconPickDate;
    @BindView(R.id.input_text_value)
    TextView  mText;
    /**
     * Replaced on each onResume call; it may be null, in which case a match is only stored and
     * shown.
     */
    private Consumer<File> consumer;
    private File mLogFile;

    public AttachView(@NonNull Context context)
    {
        super(context);
        init();
    }

    public AttachView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public AttachView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    protected void init()
    {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Inflating with attachToRoot set to true places the views under this layout, so
        // ButterKnife.bind(this) can find them.
        layoutInflater.inflate(R.layout.view_attach, this, true);
        ButterKnife.bind(this);

        // Runs only after binding, because the click subscription needs mIconPickDate.
        onViewCreated();
    }

    @SuppressLint("CheckResult")
    protected void onViewCreated()
    {
        RxView.clicks(mIconPickDate).subscribe(o -> onDatePickClick());
    }

    private void onDatePickClick()
    {
        // Starts at the current time in the device time zone, so the picker opens on today's date.
        Calendar calendar = new GregorianCalendar();
        new DatePickerDialog(
            getContext(), (datePicker, year, month, day) -> {
            try
            {
                // The picker reports a zero-based month, as Calendar does, so the values go
                // straight into set.
                calendar.set(year, month, day);
                // pick the first log file last modified on the chosen day
                for (File file : FileUtils.getLogFileRoot().listFiles())
                {
                    Calendar modified = new GregorianCalendar();
                    modified.setTimeInMillis(file.lastModified());
                    // Year and day of year are compared in the device time zone. A file modified
                    // at 23:59 on the chosen day matches, while one modified at 00:01 the next day
                    // does not.
                    if (calendar.get(Calendar.YEAR) == modified.get(Calendar.YEAR)
                        && calendar.get(Calendar.DAY_OF_YEAR) == modified.get(Calendar.DAY_OF_YEAR))
                    {
                        mLogFile = file;
                        mText.setText(file.getName());
                        // The consumer hears only about matches; a miss updates the text and
                        // mLogFile but does not notify it.
                        if (consumer != null) consumer.accept(file);
                        // Stops at the first match. File.listFiles returns files in no guaranteed
                        // order, so when several logs share the chosen day, which one wins is not
                        // fixed.
                        return;
                    }
                }

                // Nothing matches, so no earlier file stays chosen.
                mLogFile = null;
                mText.setText(R.string.no_logs_for_this_date);
            }
            catch (Exception e)
            {
                // Any failure, including listFiles() returning null, is taken as finding no match.
                mLogFile = null;
                mText.setText(R.string.no_logs_for_this_date);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
        ).show();
    }

    public void onResume(@Nullable Consumer<File> consumer)
    {
        this.consumer = consumer;
    }

    @Nullable
    public File getLogFile()
    {
        // Null until a pick finds a file, and again after any pick that finds none.
        return mLogFile;
    }

    public void setText(String text)
    {
        // Null shows the no-logs message instead of an empty field; mLogFile is left unchanged
        // either way.
        if (text == null)
        {
            mText.setText(R.string.no_logs_for_this_date);
        }
        else
        {
            mText.setText(text);
        }
    }
}
