/*
 * Shows a bottom-sheet chooser with two rows, take photo and pick picture, and reports the tapped
 * row to an OnAttachSelectListener before closing itself. The listener comes from the host context
 * in onAttach or from setOnAttachSelectListener. The click handlers are wired by ButterKnife.bind
 * in onCreateView.
 */
package io.telvolin.android.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import io.telvolin.android.R;

public class AttachDialog extends AppCompatDialogFragment {

    @Nullable
    private OnAttachSelectListener mOnAttachSelectListener;

    @NonNull
    public static AttachDialog newInstance() {
        return new AttachDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_chooser_attach, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Returning a BottomSheetDialog makes the view from onCreateView appear as a sheet rising
        // from the bottom instead of a centred dialog.
        return new BottomSheetDialog(getActivity(), getTheme());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A listener passed to the setter before attach is replaced here only when the host
        // implements the interface; otherwise it is kept.
        if (context instanceof OnAttachSelectListener) {
            mOnAttachSelectListener = (OnAttachSelectListener) context;
        }
    }

    public void setOnAttachSelectListener(@Nullable OnAttachSelectListener onAttachSelectListener) {
        mOnAttachSelectListener = onAttachSelectListener;
    }

    @OnClick(R.id.attach_chooser_take_photo)
    public void onMakePhotoClick() {
        if (mOnAttachSelectListener != null) {
            mOnAttachSelectListener.onTakePhoto();
        }
        // Dismisses even with no listener, so a tap always closes the sheet.
        dismiss();
    }

    @OnClick(R.id.attach_chooser_pictures)
    public void onChoosePhoto() {
        if (mOnAttachSelectListener != null) {
            mOnAttachSelectListener.onChoosePhoto();
        }
        dismiss();
    }

    public interface OnAttachSelectListener {

        void onTakePhoto();

        void onChoosePhoto();

    }

}
