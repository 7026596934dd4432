/*
 * Looks up a privacy category in a JSON array read from an asset and caches the matching formatted
 * text in MMKV. cachePrivacyCategory checks its guards on the calling thread, then does the asset
 * read, parse and write on the shared TaskExecutor2 pool, so the cached value appears some time
 * after it returns.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ResourceUtils;
import com.talratra.guang.pack.bean.PrivacyConfigBean;

import java.util.List;

public class PrivacyConfigLoader {
    public static void cachePrivacyCategory(final String privacyCategory) {
        long begin_mthod=System.currentTimeMillis();
        // Nothing is read or cached when ads are blocked or the category is null or empty.
        if (PrivacyPolicyManager.getInstance().isAdsBlocked() || TextUtils.isEmpty(privacyCategory)) {
            long end_mthod=System.currentTimeMillis()-begin_mthod;
            if(end_mthod>1706065732706L){
                System.out.println(end_mthod+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        TaskExecutor2.executeOnShared(new Runnable() {
            @Override
            public void run() {
                long begin_mthod=System.currentTimeMillis();
                String json = ResourceUtils.readAssets2String(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A missing asset string ends the task with the cache untouched.
                if (json == null) {
                    long end_mthod=System.currentTimeMillis()-begin_mthod;
                    if(end_mthod>1706065732706L){
                        System.out.println(end_mthod+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                try {
                    List<PrivacyConfigBean> privacyConfigBeans = JSON.parseArray(json, PrivacyConfigBean.class);
                    for (PrivacyConfigBean bean : privacyConfigBeans) {

                        if (bean == null) continue;
                        // First match wins: for beans with categoryIn A, B, B and category B, the
                        // second bean is used and the loop stops.
                        if (privacyCategory.equals(bean.categoryIn)) {
                            // The cached text combines categoryOut and content through a decoded
                            // format string.
                            String result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.categoryOut, bean.content);

                            MmkvProvider2.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{})).encode(StringDecoder.decode(new byte[]{}, new byte[]{}), result);
                            break;
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                long end_mthod=System.currentTimeMillis()-begin_mthod;
                if(end_mthod>1706065732706L){
                    System.out.println(end_mthod+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long end_mthod=System.currentTimeMillis()-begin_mthod;
        if(end_mthod>1706065732706L){
            System.out.println(end_mthod+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
