package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.android.volley.VolleyError;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import com.talratra.guang.convert.Convert;

public class AlipayAuthHandler extends ApplicationHolder implements AdLoader2 {
   private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
   private JsonApi requestManager;
   private long lastRequestTime;

   private void onRequestError(AdCallback adCallback, VolleyError error) {
      long startTime = System.currentTimeMillis();
      this.reportError(StringDecoder.decode(new byte[]{}, new byte[]{}), adCallback);
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1706065732305L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   private void processAuthResult(String result, String targetUserId) {
      long startTime = System.currentTimeMillis();
      if (!TextUtils.isEmpty(result)) {
         try {
            JSONObject authResponse = new JSONObject(result);
            JSONObject info = authResponse.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String authorizedUserId = info.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(authorizedUserId)) {
               this.requestManager.postJson(result, targetUserId);
            }
         } catch (JSONException e) {
            e.printStackTrace();
         }
      }

      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1706065732305L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   private void payWithAlipay(Activity activity, String orderInfo, LoadCallback2 loadCallback, String bizTag) {
      long startTime = System.currentTimeMillis();

      try {
         Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
         PayTask task = new PayTask(activity);
         Map payResult = task.payV2(orderInfo,true);
         ThreadUtils2.execute(new Runnable() {
            @Override
            public void run() {
               long runStartTime = System.currentTimeMillis();
               if (payResult != null) {
                  String resultStatus = (String)payResult.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                  String resultMsg = (String)payResult.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                  if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(resultStatus)) {
                     loadCallback.onLoadSuccess();
                  } else {
                     try {
                        int statusCode = Integer.parseInt(resultStatus);
                        loadCallback.onLoadError(statusCode, resultMsg);
                     } catch (Exception e) {
                        loadCallback.onLoadError(500, StringDecoder.decode(new byte[]{}, new byte[]{}));
                     }

                     try {
                        AlipayAuthHandler.processAuthResultFor(AlipayAuthHandler.this, (String)payResult.get(StringDecoder.decode(new byte[]{}, new byte[]{})), bizTag);
                     } catch (Exception e) {
                     }
                  }
               } else {
                  loadCallback.onLoadError(502, StringDecoder.decode(new byte[]{}, new byte[]{}));
               }

               long runElapsed = System.currentTimeMillis() - runStartTime;
               if (runElapsed > 1706065732304L) {
                  System.out.println(runElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
               }

            }
         });
      } catch (ClassNotFoundException e) {
         loadCallback.onLoadError(501, StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1706065732305L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   private void authWithAlipay(Activity activity, String authInfo, AdCallback callback) {
      long startTime = System.currentTimeMillis();

      try {
         Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
         if (PackageUtils.canHandleUri(activity.getApplicationContext())) {
            this.sendStatusEvent(1, StringDecoder.decode(new byte[]{}, new byte[]{}), null, null);
         } else {
            this.sendStatusEvent(1, StringDecoder.decode(new byte[]{}, new byte[]{}), null, null);
         }

         AuthTask task = new AuthTask(activity);
         Map authResult = task.authV2(authInfo,true);
         ThreadUtils2.execute(new Runnable() {
            @Override
            public void run() {
               long runStartTime = System.currentTimeMillis();
               SessionConfig config = new SessionConfig(authResult,true);
               String assetId = config.getAppId();
               Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + assetId);
               if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(assetId)) {
                  String userInfoUrl = config.getPrimaryUrl();
                  String userId = config.getSecondaryUrl();
                  AlipayAuthHandler.dispatchStatusEvent(AlipayAuthHandler.this, 2, StringDecoder.decode(new byte[]{}, new byte[]{}), userId, userInfoUrl);
                  AlipayAuthHandler.getRequestManager(AlipayAuthHandler.this).postJsonWithCallbacks(userInfoUrl, userId, (response) -> {
                     this.onAuthSuccess(userId, callback, userInfoUrl, response);
                  }, (error) -> {
                     this.onAuthError(callback, userId, userInfoUrl, error);
                  });
               } else {
                  String reportData = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), assetId, config.getToken());
                  callback.onAdError(StringDecoder.decode(new byte[]{}, new byte[]{}) + assetId);
                  AlipayAuthHandler.dispatchStatusEvent(AlipayAuthHandler.this, 3, reportData, null, null);
               }

               long runElapsed = System.currentTimeMillis() - runStartTime;
               if (runElapsed > 1706065732304L) {
                  System.out.println(runElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
               }

            }

            private void onAuthSuccess(String userId, AdCallback callback, String accessToken, JSONObject userInfo) {
               long callStartTime = System.currentTimeMillis();
               UserService service = ServiceLocator.getInstance(UserService.class);
               service.setToken(userId);
               Tag userTag = new Tag();
               userTag.setTag(userId);
               callback.onAdLoaded(userTag);
               String statusMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
               Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), statusMessage);
               AlipayAuthHandler.notifyAuthResult(AlipayAuthHandler.this, true, statusMessage, userId, accessToken);
               long callElapsed = System.currentTimeMillis() - callStartTime;
               if (callElapsed > 1706065732304L) {
                  System.out.println(callElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
               }

            }

            private void onAuthError(AdCallback callback, String assetId, String userInfoUrl, VolleyError error) {
               long callStartTime = System.currentTimeMillis();
               String errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + error.toString();
               Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), errorMessage);
               callback.onAdError(errorMessage);
               AlipayAuthHandler.notifyAuthResult(AlipayAuthHandler.this, false, errorMessage, assetId, userInfoUrl);
               long callElapsed = System.currentTimeMillis() - callStartTime;
               if (callElapsed > 1706065732304L) {
                  System.out.println(callElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
               }

            }
         });
      } catch (ClassNotFoundException e) {
         ThreadUtils2.execute(new Runnable() {
            @Override
            public void run() {
               long runStartTime = System.currentTimeMillis();
               String errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
               callback.onAdError(errorMessage);
               AlipayAuthHandler.dispatchStatusEvent(AlipayAuthHandler.this, 3, errorMessage, null, null);
               long runElapsed = System.currentTimeMillis() - runStartTime;
               if (runElapsed > 1706065732304L) {
                  System.out.println(runElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
               }

            }
         });
      }

      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1706065732305L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   private void sendStatusEvent(int code, String payload, String paradata, String authListener) {
      long startTime = System.currentTimeMillis();
      JSONObject event = new JSONObject();

      try {
         event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
         event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
         event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
         if (!TextUtils.isEmpty(paradata)) {
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), paradata);
         }

         if (!TextUtils.isEmpty(authListener)) {
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authListener);
         }
      } catch (JSONException e) {
         e.printStackTrace();
      }

      AppSdk.reportJson(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1706065732305L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   private void startAuthInBackground(Activity activity, String authData, AdCallback callback) {
      long startTime = System.currentTimeMillis();
      TaskExecutor2.executeOnShared(() -> {
         this.authWithAlipay(activity, authData, callback);
      });
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1706065732305L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   public static JsonApi getRequestManager(AlipayAuthHandler handler) {
      long startTime = System.currentTimeMillis();
      JsonApi requestManager = handler.requestManager;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1706065732305L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return requestManager;
   }

   public static void dispatchStatusEvent(AlipayAuthHandler handler, int code, String payload, String paradata, String authListener) {
      long startTime = System.currentTimeMillis();
      handler.sendStatusEvent(code, payload, paradata, authListener);
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1706065732305L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   public static void processAuthResultFor(AlipayAuthHandler handler, String redirectUrl, String userId) {
      long startTime = System.currentTimeMillis();
      handler.processAuthResult(redirectUrl, userId);
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1706065732305L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   public static void notifyAuthResult(AlipayAuthHandler handler, boolean success, String message, String userId, String clientSecret) {
      long startTime = System.currentTimeMillis();
      handler.reportAuthEvent(success, message, userId, clientSecret);
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1706065732305L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   private void reportAuthEvent(boolean isSuccess, String resultMessage, String userId, String userData) {
      long startTime = System.currentTimeMillis();
      JSONObject authReport = new JSONObject();

      try {
         authReport.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isSuccess);
         authReport.put(StringDecoder.decode(new byte[]{}, new byte[]{}), resultMessage);
         if (!TextUtils.isEmpty(userId)) {
            authReport.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
         }

         if (!TextUtils.isEmpty(userData)) {
            authReport.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userData);
         }
      } catch (JSONException e) {
         e.printStackTrace();
      }

      AppSdk.reportJson(StringDecoder.decode(new byte[]{}, new byte[]{}), authReport);
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1706065732305L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   private void requestLogin(Activity activity, boolean isLogin, AdCallback adCallback) {
      long startTime = System.currentTimeMillis();
      // Ignore a request made within one second of the previous one.
      if (this.lastRequestTime != 0L && System.currentTimeMillis() - this.lastRequestTime < 1000L) {
         Logger3.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
         long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1706065732305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

      } else {
         this.lastRequestTime = System.currentTimeMillis();
         this.requestManager.getJson((response) -> {
            this.handleLoginResponse(isLogin, activity, adCallback, response);
         }, (error) -> {
            this.onRequestError(adCallback, error);
         });
         long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1706065732305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

      }
   }

   private void handleLoginResponse(boolean isLogin, Activity activity, AdCallback adCallback, JSONObject response) {
      long startTime = System.currentTimeMillis();

      try {
         if (response != null && response.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            String loginSDK = response.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            loginSDK = Convert.decode(loginSDK);
            if (!loginSDK.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
               if (isLogin) {
                  loginSDK = loginSDK + StringDecoder.decode(new byte[]{}, new byte[]{});
               } else {
                  loginSDK = loginSDK + StringDecoder.decode(new byte[]{}, new byte[]{});
               }
            }

            this.startAuthInBackground(activity, loginSDK, adCallback);
         } else {
            this.reportError(StringDecoder.decode(new byte[]{}, new byte[]{}), adCallback);
         }
      } catch (JSONException e) {
         e.printStackTrace();
         this.reportError(StringDecoder.decode(new byte[]{}, new byte[]{}), adCallback);
      }

      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1706065732305L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   private void reportError(String errorMessage, AdCallback adCallback) {
      long startTime = System.currentTimeMillis();
      adCallback.onAdError(errorMessage);
      this.sendStatusEvent(3, errorMessage, null, null);
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1706065732305L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   @Override
   public void showSplashAd(Activity activity, boolean isLogin, AdCallback adCallback) {
      long startTime = System.currentTimeMillis();
      UserService userService = ServiceLocator.getInstance(UserService.class);
      if (userService.isVipUser()) {
         this.reportAuthEvent(true, StringDecoder.decode(new byte[]{}, new byte[]{}), userService.getUserInfo().getAliUserId(), null);
         Tag tag = new Tag();
         tag.setTag(userService.getUserInfo().getAliUserId());
         adCallback.onAdLoaded(tag);
         long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1706065732304L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

      } else {
         this.requestLogin(activity, isLogin, adCallback);
         long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1706065732304L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

      }
   }

   @Override
   public void initAds(Context context, String url) {
      long startTime = System.currentTimeMillis();
      Uri uri = Uri.parse(url);
      Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
      intent.setFlags(268435456);
      context.startActivity(intent);
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1706065732305L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   @Override
   public void setApplication(Application application) {
      long startTime = System.currentTimeMillis();
      super.setApplication(application);
      this.requestManager = new JsonApi(this.application);
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1706065732304L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   @Override
   public void loadRewardAd(Activity activity, String taskKey, String taskData, LoadCallback2 callback) {
      long startTime = System.currentTimeMillis();
      TaskExecutor2.executeOnShared(() -> {
         this.payWithAlipay(activity, taskKey, callback, taskData);
      });
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1706065732304L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }
}
