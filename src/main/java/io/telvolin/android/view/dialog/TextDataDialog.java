/*
 * A dialog fragment that lets the user edit one text value tied to an integer blank id and reports
 * the result to an optional listener. newInstance puts the id and the starting text into the
 * arguments bundle. onCreateView inflates the layout and binds the views. onViewCreated reads the
 * arguments back, fills the text box, keeps Save enabled only while the text is non-empty, and
 * wires Save and Cancel to report the id and current text before dismissing. The listener is kept
 * only in a field, not in the arguments.
 */
package io.telvolin.android.view.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;

import io.telvolin.android.R;
import io.telvolin.android.util.KeyboardUtil;
import io.telvolin.android.widget.TextBoxView;

public class TextDataDialog extends DialogFragment {

    public static final String TEXT = "text";
    public static final String BLANK_ID = "blankId";

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.textArea)
    TextBoxView mTextArea;

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.btnCancel)
    TextView mCancel;

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.btnSave)
    TextView mSave;

    /**
     * Stays null until setListener is called; both click handlers skip the callback while it is
     * null but still dismiss.
     */
    private TextDataDialogListener mListener;

    /**
     * The id and text go into the arguments bundle so that onViewCreated can read them back; a
     * null text is stored as null and later leaves the text box as it is.
     */
    public static TextDataDialog newInstance(int blankId, @Nullable String text) {
        final Bundle bundle = new Bundle();
        bundle.putInt(BLANK_ID, blankId);
        bundle.putString(TEXT, text);

        final TextDataDialog textDataDialog = new TextDataDialog();
        textDataDialog.setArguments(bundle);

        return textDataDialog;
    }

    public void setListener(TextDataDialogListener listener) {
        this.mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.view_inflate_madlib_dialog, container, false);
        // This must run before onViewCreated uses mTextArea, mSave or mCancel, which stay null
        // until bound.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Save starts enabled only if the box already holds text; the change callback then keeps
        // it in step, so deleting the last character disables it.
        mSave.setEnabled(!TextUtils.isEmpty(mTextArea.getValue()));
        mTextArea.setOnTextChanged((id, text) -> mSave.setEnabled(!TextUtils.isEmpty(text)));

        final Bundle args = getArguments();

        if (args != null) {
            // Integer.MIN_VALUE is only a fallback for a missing key, since newInstance always
            // stores an id.
            final int id = args.getInt(BLANK_ID, Integer.MIN_VALUE);
            final String text = args.getString(TEXT);

            if (text != null) {
                mTextArea.setText(text);
            }

            // -1 marks the "other" blank
            if (id == -1) {
                mTextArea.setHintValue(R.string.response_default_other_text_box);
            }

            // Click handling is subscribed only when arguments exist, and each click passes along
            // the id captured above.
            RxView.clicks(mSave)
                    .doOnNext(o -> onClickDone(id))
                    .subscribe();

            RxView.clicks(mCancel)
                    .doOnNext(o -> onClickCancel(id))
                    .subscribe();
        }

        showKeyBoard();
    }

    private void showKeyBoard() {
        // A null context means the fragment is not attached, so the keyboard step is skipped.
        final AppCompatActivity activity = (AppCompatActivity) getContext();

        if (activity == null) {
            return;
        }

        final EditText view = mTextArea.getEditText();

        view.requestFocus();
        // Focus is requested first, then the keyboard call is posted to the view's queue to run
        // 100 ms later.
        view.postDelayed(() -> KeyboardUtil.showKeyboard(activity, view), 100);
    }

    @Override
    public void onResume() {
        try {
            // Makes the dialog window full width, with its height fitted to the content; if
            // getDialog or getWindow is null, the catch prints the trace and the window keeps its
            // default size.
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().setAttributes(params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onResume();
    }

    private void onClickDone(int id) {
        if (mListener != null) {
            mListener.onDoneFillingText(id, mTextArea.getValue());
        }

        dismiss();
    }

    /**
     * Cancel still passes the typed text, so the listener sees what was entered even when nothing
     * is saved.
     */
    private void onClickCancel(int id) {
        if (mListener != null) {
            mListener.onCancelFillingText(id, mTextArea.getValue());
        }

        dismiss();
    }

    public interface TextDataDialogListener {
        void onDoneFillingText(int id, String response);

        void onCancelFillingText(int id, String response);
    }
}
