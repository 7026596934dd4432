package com.talratra.guang.debugtools.model.subitem;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talratra.guang.debugtools.model.IDebugModelItemSetting;

import unnamed.DebugItemFactory;

/**
 * 输入项：显示当前值，点按钮弹出输入框修改
 */
public class DebugModelItemEditFac extends DebugItemFactory<DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit> {

    @Override
    public DebugModelItem<DebugModelItemEdit.ISettingEdit> createItem(DebugModelItemEdit.ISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    public static class DebugModelItemEdit extends DebugModelItem<DebugModelItemEdit.ISettingEdit> {

        public DebugModelItemEdit(ISettingEdit setting) {
            super(setting);
        }

        @Override
        public View createView(Context context) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            TextView title = new TextView(context);
            title.setText(setting.showTitle());
            TextView value = new TextView(context);
            value.setText(setting.defaultValue());
            android.widget.Button change = new android.widget.Button(context);
            change.setText(setting.rightButtonShow());
            change.setOnClickListener(v -> showEditDialog(v.getContext(), value));
            row.addView(title);
            row.addView(value);
            row.addView(change);
            return row;
        }

        public AlertDialog showEditDialog(Context context, TextView valueView) {
            EditText input = new EditText(context);
            input.setText(setting.defaultValue());
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setTitle(setting.editDialogTitleShow())
                    .setView(input)
                    .setPositiveButton(setting.rightButtonShow(), (d, which) -> {
                        if (setting.onChangeValue(context, input.getText().toString())) {
                            valueView.setText(setting.defaultValue());
                        }
                    })
                    .create();
            dialog.show();
            return dialog;
        }

        public interface ISettingEdit extends IDebugModelItemSetting {
            String defaultValue();

            String editDialogTitleShow();

            boolean onChangeValue(Context context, String value);

            String rightButtonShow();
        }
    }
}
