package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.talratra.guang.debugtools.model.IDebugModelItemSetting;
import com.talratra.guang.debugtools.model.subitem.DebugModelItem;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemEditFac;

import unnamed.PreferenceStore;
import unnamed.StringDecoder;

/**
 * 调试面板中的信息编辑项：服务器地址（PreferenceStore，调试模式下 DeviceInfoBuilder.getPrefixByMode 读取）
 * 与同步用的价格（SyncManager 读取）
 */
public class InformationEdit extends DebugModelItem<IDebugModelItemSetting> {
    private static String priceText = "";

    private final DebugModelItemEditFac.DebugModelItemEdit serverItem;
    private final DebugModelItemEditFac.DebugModelItemEdit priceItem;

    private InformationEdit(Activity activity) {
        super(() -> StringDecoder.decode(new byte[]{}, new byte[]{}));
        serverItem = new DebugModelItemEditFac.DebugModelItemEdit(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String defaultValue() {
                return PreferenceStore.getInstance().getStoredValue();
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                PreferenceStore.getInstance().setStoredValue(value == null ? "" : value.trim());
                return true;
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });
        priceItem = new DebugModelItemEditFac.DebugModelItemEdit(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String defaultValue() {
                return priceText;
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                priceText = value == null ? "" : value.trim();
                return true;
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });
    }

    public static InformationEdit create(Activity activity) {
        return new InformationEdit(activity);
    }

    public static String getPriceText() {
        return priceText;
    }

    public DebugModelItemEditFac.DebugModelItemEdit getServerItem() {
        return serverItem;
    }

    @Override
    public View createView(Context context) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(serverItem.createView(context));
        column.addView(priceItem.createView(context));
        return column;
    }
}
