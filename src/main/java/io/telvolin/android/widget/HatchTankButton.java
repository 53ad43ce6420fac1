package io.telvolin.android.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.StringRes;
import android.support.v7.content.res.AppCompatResources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;

import io.telvolin.android.R;
import io.reactivex.functions.Action;

/**
 * Concrete representation of HatchTank's clickable button widget. The look of
 * the button is chosen by its {@link Type}.
 */
public class HatchTankButton extends LinearLayout {

    @BindView(R.id.rootView)
    LinearLayout mRootView;

    @BindView(R.id.iv_icon)
    ImageView mIcon;

    @BindView(R.id.tv_text)
    TextView mText;

    @BindColor(R.color.textColorTankButtonPrimary)
    int mTextColorPrimary;

    @BindColor(R.color.textColorTankButtonSecondary)
    int mTextColorSecondary;

    @BindColor(R.color.textColorTankButtonMediaPicker)
    int mTextColorMediaPicker;

    @BindColor(R.color.textColorTankButtonDisabled)
    int mTextColorDisabled;

    @BindDrawable(R.drawable.bg_hatchtank_button_primary)
    Drawable mPrimaryDrawable;

    @BindDrawable(R.drawable.bg_hatchtank_button_secondary)
    Drawable mSecondaryDrawable;

    @BindDrawable(R.drawable.bg_hatchtank_button_mediapicker)
    Drawable mMediaPickerDrawable;

    @BindDrawable(R.drawable.bg_hatchtank_button_reset)
    Drawable mResetDrawable;

    @BindDrawable(R.drawable.bg_hatchtank_button_disabled)
    Drawable mDisabledDrawable;

    private Drawable mBackground;
    private int mTextColor;

    @Nullable
    private Action mOnClickAction;

    /**
     * Order matters here. The XML button type integer is used as an index into values(), so 0 is
     * PRIMARY and 3 is RESET.
     */
    public enum Type {
        PRIMARY,
        SECONDARY,
        MEDIA_PICKER,
        RESET
    }

    public HatchTankButton(@NonNull Context context) {
        super(context);
        init(null);
    }

    public HatchTankButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public HatchTankButton(@NonNull Context context, @Nullable AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public HatchTankButton(@NonNull Context context, @Nullable AttributeSet attrs,
                           int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    @SuppressLint("CheckResult")
    private void init(@Nullable AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.view_hatchtank_button, this, true);

        ButterKnife.bind(this, view);
        setOrientation(LinearLayout.HORIZONTAL);

        String text = null;
        boolean textAllCaps = false;
        Drawable iconDrawable = null;

        // With null attrs, as from the one-argument constructor, every lookup returns its default:
        // no text, no caps, no icon and PRIMARY.
        TypedArray array = getContext().getTheme()
            .obtainStyledAttributes(attrs, R.styleable.HatchTankButton, 0, 0);

        // Attribute indices within R.styleable.HatchTankButton
        try {
            text = array.getString(R.styleable.HatchTankButton_buttonText);
            textAllCaps = array.getBoolean(R.styleable.HatchTankButton_buttonTextAllCaps, false);

            // -1 marks a missing icon attribute.
            int drawableId = array.getResourceId(R.styleable.HatchTankButton_buttonIcon, -1);
            if (drawableId != -1) {
                iconDrawable = AppCompatResources.getDrawable(getContext(), drawableId);
            }

            int buttonTypeId = array.getInteger(R.styleable.HatchTankButton_buttonType, 0);
            // A value outside 0..3 throws ArrayIndexOutOfBoundsException.
            Type buttonType = Type.values()[buttonTypeId];
            // Sets mBackground and mTextColor, which the text color below and setIsAvailable rely
            // on.
            setButtonType(buttonType);

        } finally {
            // Recycled in finally so the TypedArray is returned even if a lookup throws.
            array.recycle();
        }
        mText.setTextColor(mTextColor);
        mText.setText(text == null ? "" : text);
        mText.setAllCaps(textAllCaps);

        if (iconDrawable != null) mIcon.setImageDrawable(iconDrawable);
        mIcon.setVisibility(iconDrawable == null ? GONE : VISIBLE);

        // Clicks go to whichever action is current. Before onResume or after onPause they do
        // nothing.
        RxView.clicks(mRootView).doOnNext(_v -> {
            if (mOnClickAction != null) mOnClickAction.run();
        }).subscribe();
    }

    /**
     * Call this method when parent activity or fragment is resumed.
     *
     * @param onClickAction action to be performed when this view is clicked
     */
    public void onResume(@Nullable Action onClickAction) {
        mOnClickAction = onClickAction;
    }

    /**
     * Call this method when the parent activity or fragment is paused. This clears the
     * click action held by this view.
     */
    public void onPause() {
        mOnClickAction = null;
    }

    /**
     * Call this method to enable or disable the button. If {@code available}
     * is {@code false}, visual changes will be applied to make it look like
     * a disabled widget. Disabling this widget would also make it
     * unclickable and will deactivate every attached action.
     *
     * @param available determines if this button is available to be clicked or not
     */
    public void setIsAvailable(boolean available) {
        mRootView.setEnabled(available);
        mRootView.setFocusable(available);
        // Re-enabling restores the background and text color of the last type set.
        mRootView.setBackground(available ? mBackground : mDisabledDrawable);
        mText.setTextColor(available ? mTextColor : mTextColorDisabled);
    }

    /**
     * Call this method to set the text for this button.
     *
     * @param text string representation of the text
     */
    public void setButtonText(@NonNull String text) {
        mText.setText(text);
    }

    /**
     * Call this method to set the text for this button from the string resources.
     *
     * @param textId string resource id
     */
    public void setButtonText(@StringRes int textId) {
        mText.setText(textId);
    }

    /**
     * Call this method to set the type of the button. Setting this after declaring
     * button type on xml will override the default type that is set earlier.
     *
     * @param type new type for the button
     */
    public void setButtonType(Type type) {
        // The background and text color are applied at once. RESET shares the primary text color,
        // and the default branch keeps the previous color.
        switch (type) {
            case PRIMARY:
                mBackground = mPrimaryDrawable;
                mTextColor = mTextColorPrimary;
                break;

            case SECONDARY:
                mBackground = mSecondaryDrawable;
                mTextColor = mTextColorSecondary;
                break;

            case MEDIA_PICKER:
                mBackground = mMediaPickerDrawable;
                mTextColor = mTextColorMediaPicker;
                break;

            case RESET:
                mBackground = mResetDrawable;
                mTextColor = mTextColorPrimary;
                break;

            default:
                mBackground = mPrimaryDrawable;
        }
        mRootView.setBackground(mBackground);
        mText.setTextColor(mTextColor);
    }

    /**
     * Also shows the icon view, which is gone on a button declared without an icon.
     */
    public void setIcon(@DrawableRes int iconDrawableId) {
      mIcon.setImageResource(iconDrawableId);
      mIcon.setVisibility(VISIBLE);
    }
}
