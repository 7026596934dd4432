package unnamed;

/**
 * 广告事件回调接口
 */
public interface AdEventListener {

  /** 成功回调 */
  void onSuccess();

  /** 失败回调 */
  void onFailure(AdFailure adError);
}
