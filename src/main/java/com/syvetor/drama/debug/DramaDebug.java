/*
 * Builds a debug panel of four rows: an on/off switch, a URL edit field, an upload button and an
 * ecpm edit field. The switch and both edit rows save through MediaStoreSettings under decoded
 * keys, using the public setters and private store methods, and the getters read the values back
 * with defaults. Each row calls CacheCleaner.clear after it acts. The upload button shows a shared
 * static loading dialog, loads the script list through the component service, turns each script
 * into a JSON object and uploads the array through DramaNetModel, then dismisses the dialog in
 * both callbacks.
 */
package com.syvetor.drama.debug;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.basis.base.dialog.LoadingV2Dialog;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.constant.DramaRouterPath;
import com.syvetor.drama.model.DramaNetModel;
import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItem;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemButtonFac;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemEditFac;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemSwitchFac;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppSdk;
import kotlin.jvm.functions.Function1;
import unnamed.Callbacks;
import unnamed.CacheCleaner;
import unnamed.MediaStoreSettings;
import unnamed.ScriptInfo;
import unnamed.StringDecoder;
import kotlin.Unit;

public class DramaDebug {

   /**
    * Shared by every click of the upload row. It is created on the first click and reused after
    * that, and both upload callbacks read it, so it must be set before loadDramaList starts.
    */
   private static LoadingV2Dialog loadingDialog;

   private static final String debugKeyOne = StringDecoder.decode(new byte[]{}, new byte[]{});
   private static final String debugKeyTwo = StringDecoder.decode(new byte[]{}, new byte[]{});
   private static final String debugKeyThree = StringDecoder.decode(new byte[]{}, new byte[]{});
   private static final String debugKeyFour = StringDecoder.decode(new byte[]{}, new byte[]{});
   /**
    * Stores the flag as text. isSwitchEnabled parses it with Boolean.parseBoolean, so any text
    * other than "true" (in any case) reads back as false.
    */
   private static void storeBooleanSetting(String booleanStr) {
      MediaStoreSettings.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), booleanStr);
   }
   private static void storeFloatWindowUrl(String floatWindowUrl) {
      MediaStoreSettings.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), floatWindowUrl);
   }
   /**
    * Public entry point that delegates to the private store method; getEcpm reads back the same
    * setting.
    */
   public static void setEcpm(String value) {
      storeEcpm(value);
   }
   public static void setFloatWindowUrl(String value) {
      storeFloatWindowUrl(value);
   }
   /**
    * The order of the appendItem calls sets the row order: switch, URL, upload, ecpm.
    */
   public static DebugModel createDebugModel() {
      DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch switchSetting = new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
         @Override
         public boolean defaultValue() {
            // Shows the saved value, so the switch opens in the state it was last left in.
            return DramaDebug.isSwitchEnabled();
         }

         @Override
         public void onChangeValue(Context context, boolean value) {
            // Boolean.toString gives "true" or "false", which isSwitchEnabled parses back. The
            // value is saved before the cache is cleared.
            DramaDebug.setSwitchValue(Boolean.toString(value));
            CacheCleaner.clear(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         @Override
         public String showTitle() {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
         }

         @Override
         public boolean canClick() {
            return true;
         }
      };
      DebugModelItem switchItem = (new DebugModelItemSwitchFac()).createItem(switchSetting);
      DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit urlSetting = new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
         @Override
         public String defaultValue() {
            String url = DramaDebug.getFloatWindowUrl();
            // TextUtils.isEmpty treats null and "" alike. With nothing saved, getFloatWindowUrl
            // returns "" and the field shows the session path suffix from DramaRouterPath instead.
            return TextUtils.isEmpty(url)?DramaRouterPath.INSTANCE.getInstance().getSessionPathSuffix():url;
         }

         @Override
         public String editDialogTitleShow() {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
         }

         @Override
         public boolean onChangeValue(Context context, String value) {
            DramaDebug.setFloatWindowUrl(value);
            CacheCleaner.clear(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Any input is accepted and saved, including an empty string. An empty value makes
            // defaultValue fall back to the session path suffix again.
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
      };
      DebugModelItem urlItem = (new DebugModelItemEditFac()).createItem(urlSetting);
      DebugModelItemButtonFac.MISettingButton uploadButton = new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
         @Override
         public void onClick(Context context) {
            try {
               CacheCleaner.clear(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
               // Lazy creation binds the dialog to the context of the first click. Later clicks
               // reuse that instance even if they come from another context. Making it cancelable
               // lets the user close it before the upload finishes.
               if(DramaDebug.getLoadingDialog() == null) {
                  DramaDebug.setLoadingDialog(new LoadingV2Dialog(context));
                  DramaDebug.getLoadingDialog().setCancelable(true);
               }
               DramaDebug.getLoadingDialog().show();
               // Runs asynchronously. The dialog stays up through the load and is dismissed only
               // in the upload callbacks.
               ComponentManager.Companion.getInstance().getThirdGGSdkService().getDramaService().loadDramaList(context, new Function1<List<ScriptInfo>, Unit>() {
                  @Override
                  public Unit invoke(List<ScriptInfo> gzdpDramas) {
                     JSONArray array = new JSONArray();
                     // A raw map from script type to the number of scripts with that type. For
                     // example, types [a, b, a] give {a=2, b=1}.
                     Map typeCounts = new HashMap();

                     for (ScriptInfo drama : gzdpDramas) {
                        JSONObject object = new JSONObject();

                        // A JSONException here is swallowed. The object, possibly only partly
                        // filled, is still added to the array.
                        try {
                           object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), drama.scriptId);
                           object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), drama.title);
                           object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                           object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), drama.type);
                        } catch (JSONException e) {
                           ;
                        }

                        // Starts at zero for a type not seen yet. For the second "a" in [a, b, a],
                        // the stored 1 is read, incremented to 2 and stored back.
                        int count = 0;
                        if(typeCounts.containsKey(drama.type)) {
                           count = ((Integer)typeCounts.get(drama.type)).intValue();
                        }

                        ++count;
                        typeCounts.put(drama.type, Integer.valueOf(count));
                        array.put(object);
                     }

                     StringDecoder.decode(new byte[]{}, new byte[]{});
                     typeCounts.toString();
                     // The whole array is sent in one call. Success and error both dismiss the
                     // dialog and clear the cache, so a failed upload doesn't leave the dialog
                     // open.
                     DramaNetModel.Companion.getInstance().uploadArray(array, new Callbacks.SuccessListener<JSONObject>() {
                        @Override
                        public void onSuccess(JSONObject response) {
                           DramaDebug.getLoadingDialog().dismiss();
                           CacheCleaner.clear(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                     }, new Callbacks.ErrorListener() {
                        @Override
                        public void onError(VolleyError error) {
                           DramaDebug.getLoadingDialog().dismiss();
                           CacheCleaner.clear(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                     });
                     return null;
                  }
               });
            } catch (Exception e) {

            }
         }
      };
      DebugModelItem uploadItem = (new DebugModelItemButtonFac()).createItem(uploadButton);
      DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit ecpmSetting = new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
         @Override
         public String defaultValue() {
            return DramaDebug.getEcpm();
         }

         @Override
         public String editDialogTitleShow() {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
         }

         @Override
         public boolean onChangeValue(Context context, String value) {
            DramaDebug.setEcpm(value);
            CacheCleaner.clear(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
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
      };
      DebugModelItem ecpmItem = (new DebugModelItemEditFac()).createItem(ecpmSetting);
      return DebugModel.newDebugModel(AppSdk.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{})).appendItem(switchItem).appendItem(urlItem).appendItem(uploadItem).appendItem(ecpmItem);
   }
   /**
    * Replaces any earlier dialog and returns the argument, so callers can chain on it.
    */
   public static LoadingV2Dialog setLoadingDialog(LoadingV2Dialog loadingDialog) {
      DramaDebug.loadingDialog = loadingDialog;
      return loadingDialog;
   }

   private static void storeEcpm(String ecpm) {
      MediaStoreSettings.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), ecpm);
   }
   public static boolean isSwitchEnabled() {
      // The second decoded string is the default used when the key is unset. Boolean.parseBoolean
      // turns null or any text other than "true" into false.
      return Boolean.parseBoolean(MediaStoreSettings.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
   }
   public static LoadingV2Dialog getLoadingDialog() {
      return loadingDialog;
   }
   /**
    * Returns "" when nothing is saved, and the ecpm edit row shows that as its starting value.
    */
   public static String getEcpm() {
      return MediaStoreSettings.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
   }
   public static void setSwitchValue(String value) {
      storeBooleanSetting(value);
   }
   /**
    * Returns "" when unset, which makes the URL row fall back to the session path suffix.
    */
   public static String getFloatWindowUrl() {
      return MediaStoreSettings.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
   }
}
