/*
 * A loader for one ad position that plugs into the AdChainLoader chain. The constructor fixes
 * positionId, registers it with loaderManager, and creates the AdPositionLoader requester.
 * setPositionConfig can therefore run only after construction, and it stores the bean and forwards
 * it to that requester so both share the same config. getSourceName reports whether a usable
 * config is present, and getTag returns a prefixed log tag.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * 单一广告位的链路逻辑处理类
 */
public abstract class BasePositionAd extends AdChainLoader {
    /**
     * Field initializers run after the super constructor, so the inherited logTag is already set
     * when this prefix is added.
     */
    public final String logTag2 = StringDecoder.decode(new byte[]{}, new byte[]{}) + logTag;
    public PositionConfigBean positionConfig;
    public ViewConfig adLoader;

    public BasePositionAd(ViewConfig adLoader, PositionConfigBean pBean) {
        super(adLoader, pBean);
        // positionId is set before setPositionId and the AdPositionLoader construction, so both
        // see the same value.
        positionId = StringDecoder.decode(new byte[]{}, new byte[]{});
        this.adLoader = adLoader;
        loaderManager.setPositionId(positionId);
        // requester exists only from this point on, so setPositionConfig relies on construction
        // having finished.
        requester = new AdPositionLoader(this, pBean, adLoader, checkReady());
    }

    public void setCacheTime(long time) {
        long sl24967XX = System.currentTimeMillis();

        // Writes the time into the inherited config through setTimestamp; this class does no
        // conversion of the value.
        config.setTimestamp(time);

        long sl24968XX = System.currentTimeMillis() - sl24967XX;
        if(sl24968XX > 1706065732535L){
            System.out.println(sl24968XX+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getTag() {
        long sl24967XX = System.currentTimeMillis();

        long sl24968XX = System.currentTimeMillis() - sl24967XX;
        if(sl24968XX > 1706065732535L){
            System.out.println(sl24968XX+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag2;

    }

    /**
     * 设置广告位配置    AdPositionLoader对象也会获取到对应的消息
     */
    public void setPositionConfig(PositionConfigBean positionBean) {
        long sl24967XX = System.currentTimeMillis();

        positionConfig = positionBean;
        // Forwarding keeps AdPositionLoader in step with positionConfig. Assigning positionConfig
        // directly skips this step.
        requester.setConfig(positionBean);

        long sl24968XX = System.currentTimeMillis() - sl24967XX;
        if(sl24968XX > 1706065732535L){
            System.out.println(sl24968XX+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean getSourceName() {
        long sl24967XX = System.currentTimeMillis();

        long sl24968XX = System.currentTimeMillis() - sl24967XX;
        if(sl24968XX > 1706065732535L){
            System.out.println(sl24968XX+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
       // Returns true when positionConfig is null or the bean reports itself empty, so the result
       // is false only while a non-empty bean is held.
       return positionConfig == null || positionConfig.isEmpty();

    }

    @Override
    public void onTimeout() {
        long sl24967XX = System.currentTimeMillis();

        super.onTimeout();

        long sl24968XX = System.currentTimeMillis() - sl24967XX;
        if(sl24968XX > 1706065732535L){
            System.out.println(sl24968XX+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
