package cn.synenia.jkf.utils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import cn.synenia.jkf.screenshare.phone.R;

/**
 * One line of text entry: type 4000 edits the device name, 4001 asks for the receiver's PIN. OK
 * hands the text to updateListener, then either button closes the dialog.
 */
public class EditDialog extends AppCompatDialog {
    public final Context context;
    public final int type;
    public UpdateListener updateListener;
    public EditText editText;

    public EditDialog(@NonNull Context context, int type) {
        super(context, R.style.TipDialogTheme);
        this.context = context;
        this.type = type;
    }

    /**
     * Receives the entered text when OK is tapped.
     */
    public interface UpdateListener {
        void update(String value);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit);
        TextView title = findViewById(R.id.text_title);
        editText = findViewById(R.id.edit_text);
        if (type == 4001) {
            title.setText(R.string.str_dialog_screen_verify);
        } else {
            title.setText(R.string.str_modify_name);
            editText.setHint(R.string.str_edit_hint);
        }
        findViewById(R.id.btnOk).setOnClickListener(this::onViewClicked);
        findViewById(R.id.btnCancel).setOnClickListener(this::onViewClicked);
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.btnOk && updateListener != null) {
            updateListener.update(editText.getText().toString());
        }
        dismiss();
    }
}
